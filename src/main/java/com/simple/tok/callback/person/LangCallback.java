/*
 * Listener for account security info: login type, mobile and four binding flags, or error text.
 */
package com.simple.tok.callback.person;

public interface LangCallback {
    void onSecurityInfo(String loginType, String mobile, boolean bindMobile, boolean bindWechat, boolean bindFacebook, boolean bindTwitter);
    void onSecurityInfoFailed(String error);
}
