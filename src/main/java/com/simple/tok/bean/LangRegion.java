/*
 * Holds a language entry with a name and two code-like strings, language and lang, plus a nested
 * list of LangRegion, so one instance can also act as a container for child entries of the same
 * type.
 */
package com.simple.tok.bean;

import java.util.List;

public class LangRegion {
    private String language;
    private String name;
    private String lang;
    /**
     * Null until setList is called, and the getter hands back the stored list itself, so callers
     * iterating it must check for null first.
     */
    private List<LangRegion>list;

    public String getLang() {
        return lang;
    }

    public String getLanguage() {
        return language;
    }

    public List<LangRegion> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setList(List<LangRegion> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
