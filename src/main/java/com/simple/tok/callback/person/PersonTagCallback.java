package com.simple.tok.callback.person;

public interface PersonTagCallback {
    /**
     * This interface has four abstract methods, and every implementer must define them all.
     */
    void onTagSelected(String text);
    void onTagAdded(String global_id, String name);
    void onTagRemoved(String name, String key);
    void onTagUpdated(String name, String content);
}
