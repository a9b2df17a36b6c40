/*
 * Pairs a language value with a display label, and toString returns that label so the object shows
 * readable text wherever its string form is taken.
 */
package com.simple.tok.bean;

public class Language {
    private String displayLanguage;
    private String language;

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns displayLanguage as it is, which stays null until setDisplayLanguage is called.
     */
    @Override
    public String toString() {
        return displayLanguage;
    }
}
