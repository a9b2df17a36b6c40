package com.simple.tok.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Checks user text (chat, profile and clan texts) against the list of words the app does not show,
 * ignoring case, and masks them in world messages. The list ships with the app.
 */
public class SensitiveWordFilter2 {

    private static final String[] DEFAULT_WORDS = {
            "fuck", "shit", "bitch", "asshole", "bastard", "cunt", "whore", "slut", "porn"
    };

    private static Set<String> words = Collections.emptySet();

    private SensitiveWordFilter2() {
    }

    /**
     * Loads the word list once; later calls keep it.
     */
    public static synchronized void init(Context context) {
        if (words.isEmpty()) {
            words = new LinkedHashSet<>(Arrays.asList(DEFAULT_WORDS));
        }
    }

    private static Set<String> words() {
        if (words.isEmpty()) {
            init(null);
        }
        return words;
    }

    public static boolean hasSensitiveWord(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words()) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each listed word in text is replaced by as many '*' as it has letters; "Shit happens" gives
     * "**** happens".
     */
    public static String filter(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(text);
        for (String word : words()) {
            int from = indexOfIgnoreCase(text, word, 0);
            while (from >= 0) {
                for (int i = from; i < from + word.length(); i++) {
                    result.setCharAt(i, '*');
                }
                from = indexOfIgnoreCase(text, word, from + word.length());
            }
        }
        return result.toString();
    }

    private static int indexOfIgnoreCase(String text, String word, int from) {
        for (int i = from; i + word.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, word, 0, word.length())) {
                return i;
            }
        }
        return -1;
    }
}
