// Stand-in for Umeng analytics' MobclickAgent: the analytics service can't be had, so events go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onProfileSignIn(String userId) {
    }
}
