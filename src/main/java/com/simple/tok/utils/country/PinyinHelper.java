package com.simple.tok.utils.country;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Latin spelling of country names for sorting and searching: Chinese characters become their
 * pinyin without tone marks, other scripts their Latin transliteration, and Latin text stays.
 */
public class PinyinHelper {

    private static PinyinHelper instance;
    private final Transliterator transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    /**
     * "中国" gives "zhong guo"; "China" stays "China".
     */
    public String toPinyin(String text) {
        return transliterator.transliterate(text);
    }

    /**
     * The upper-case Latin spelling, so names sort by their first letter.
     */
    public String getSortKey(String name) {
        return toPinyin(name).toUpperCase(Locale.ROOT);
    }
}
