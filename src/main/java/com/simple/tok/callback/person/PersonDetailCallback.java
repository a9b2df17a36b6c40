package com.simple.tok.callback.person;

import com.simple.tok.bean.Person;

import java.util.Map;

public interface PersonDetailCallback {
    void onDetailLoaded(Person person, Map<String, String> map, boolean book);
    void onDetailEdited(String cover, String full_name);
    /**
     * This method takes seven String parameters, so swapped arguments compile silently. Match the
     * declared order exactly.
     */
    void onDetailSaved(String pcover, String gender, String choice_json, String pic, String wallpaper, String full_name, String national_flag_url);
    /**
     * follow and person arrive together, and person is not guaranteed to be non-null by this
     * contract.
     */
    void onDetailFollow(boolean follow, Person person);
    void onDetailShown();
    void onDetailClosed();
}
