package com.simple.tok.utils;

import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Person;

/**
 * Attribution reporting. The AppsFlyer SDK is not part of this build, so the helper keeps the
 * customer user id and writes the events it would report to the log.
 */
public class AppsFlyerHelper {

    private static final String TAG = "AppsFlyerHelper";
    private static AppsFlyerHelper instance;
    private String userId;

    private AppsFlyerHelper() {
    }

    public static synchronized AppsFlyerHelper getInstance() {
        if (instance == null) {
            instance = new AppsFlyerHelper();
        }
        return instance;
    }

    public void init(BaseApp app) {
        LogUtils.logInfo(TAG, "init " + app.getPackageName());
    }

    public void setUserId(String userId) {
        this.userId = userId;
        LogUtils.logInfo(TAG, "customer user id " + userId);
    }

    public void logSignUp(Person person) {
        if (person != null) {
            userId = person.get_id();
        }
        LogUtils.logInfo(TAG, "af_complete_registration user=" + userId);
    }
}
