package com.simple.tok.callback.person;

import com.simple.tok.bean.Person;

import java.util.Map;

public interface PersonDetailCallback {
    void onPlatformLogin(Person person, Map<String, String> profileParams, boolean firstLogin);
    void onLoginFailed(String errorCode, String errorType);
    /**
     * This method takes seven String parameters, so swapped arguments compile silently. Match the
     * declared order exactly.
     */
    void onPlatformAuthorized(String platform, String openId, String unionId, String accessToken, String nickName, String gender, String avatar);
    /**
     * result and person arrive together, and person is not guaranteed to be non-null by this
     * contract.
     */
    void onTouristLogin(boolean result, Person person);
    void onAuthStarted();
    void onAuthFailed();
}
