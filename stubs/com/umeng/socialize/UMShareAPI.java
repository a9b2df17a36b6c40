// Stand-in for Umeng share's UMShareAPI (WeChat sign-in): signs in only the account id that the system property tok.signin.<platform> names (tok.signin.wechat for WEIXIN), and else reports a cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Opens no platform app, unlike Umeng: getPlatformInfo answers synchronously, putting the property
 * value under every id and name key with a random access_token, and onActivityResult does nothing.
 */
public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig shareConfig;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String name = platform == SHARE_MEDIA.WEIXIN ? "wechat" : platform.name().toLowerCase(Locale.ROOT);
        String accountId = System.getProperty("tok.signin." + name);
        if (TextUtils.isEmpty(accountId)) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", accountId);
        data.put("uid", accountId);
        data.put("unionid", accountId);
        data.put("name", accountId);
        data.put("access_token", UUID.randomUUID().toString());
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
