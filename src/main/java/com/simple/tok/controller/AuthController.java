/*
 * Puts an AccountModel, used through its MultiAuthCallback interface, behind methods the UI calls.
 * Most methods pass straight through to the model. A few first validate input and report the first
 * failure on the given callback with code 100999 and a localized hint. Third-party sign-in ends in
 * bindPlatformAccount: Twitter and WeChat do this from their own SDK callbacks, while Facebook
 * does it from the profile tracker that loginWithFacebook creates. loginWithFacebookSdk only
 * starts the Facebook login, so loginWithFacebook must have run for the account to be bound.
 */
package com.simple.tok.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.simple.tok.R;
import com.simple.tok.bean.LangRegion;
import com.simple.tok.callback.person.LangCallback;
import com.simple.tok.callback.person.LangRegionCallback;
import com.simple.tok.callback.person.PersonNameCallback;
import com.simple.tok.callback.person.PersonPairCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.callback.person.PersonTagCallback;
import com.simple.tok.model.MultiAuthCallback;
import com.simple.tok.model.impl.AccountModel;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.LogUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.Map;

public class AuthController {

    /**
     * Every request from this controller goes through this one model instance, together with the
     * caller's callback.
     */
    private MultiAuthCallback authService = new AccountModel();

    /**
     * Stays null until loginWithFacebook assigns it, and each call to that method replaces it;
     * stopProfileTracking checks for null.
     */
    private ProfileTracker profileTracker;

    /**
     * The platform name fills both the first argument and the slot where wechatLogin passes the
     * unionid.
     */
    private void facebookLogin(String uid,String access_token,String nickname,PersonNameCallback callback){
        authService.bindPlatformAccount("facebook",uid,access_token,"facebook",nickname,callback);
    }

    private void twitterLogin(String uid,String access_token,String nickname,PersonNameCallback callback){
        authService.bindPlatformAccount("twitter",uid,access_token,"twitter",nickname,callback);
    }

    /**
     * Unlike the Facebook and Twitter helpers, the fourth argument here is the unionid taken from
     * the WeChat data map, which can be null.
     */
    private void wechatLogin(String uid,String access_token,String unionid,String nickname,PersonNameCallback callback){
        authService.bindPlatformAccount("wechat",uid,access_token,unionid,nickname,callback);
    }


    /**
     * A null langRegion never reaches the model and is reported on onRegionFailed with code
     * 100999; if the callback is also null, nothing happens.
     */
    public void fetchLangRegion(LangRegion langRegion, LangRegionCallback callback){

        if (langRegion != null) {
            authService.changeLang(langRegion,callback);

        } else if (callback != null) {
            callback.onRegionFailed("100999", " lang is null");
        }
    }

    /**
     * Delegates to the model's getAccountSecurityInfo with the listener and does no validation.
     */
    public void fetchCountryList(LangCallback listener) {
        authService.getAccountSecurityInfo(listener);
    }


    /**
     * Delegates to the model's loadLangs with the callback.
     */
    public void fetchSettings(LangRegionCallback callback){
        authService.loadLangs(callback);
    }

    /**
     * Sends the model's logout request; SessionManager.forceLogout calls this with itself as the
     * callback.
     */
    public void fetchVerifyInfo(PersonPairCallback callback){
        authService.logout(callback);
    }

    /**
     * Sends the model's goOffline request; SessionManager calls this from onLoggedOut.
     */
    public void fetchLanguages(PersonStateCallback callback){
        authService.goOffline(callback);
    }

    /**
     * Sends the model's goOnline request with the state callback.
     */
    public void fetchRegions(PersonStateCallback callback){
        authService.goOnline(callback);
    }


    /**
     * A null or empty phone stops here with the phone hint on onCodeSendFailed. Region is passed
     * through unchecked.
     */
    public void sendVerifyCode(String phone,String region,final PersonTagCallback callback){

        if (TextUtils.isEmpty(phone)) {
            if (callback != null) {
                callback.onCodeSendFailed("100999", ViewUtils.getString2(R.string.phone_number_hint));
            }
            return;
        }
        authService.sendFindPasswordCode(phone,region,callback);

    }

    /**
     * Checks run in this order: phone, verify code, both passwords present, passwords equal. The
     * first failure is reported on onFindPasswordFailed and nothing is sent.
     */
    public void register(String phone,
                         String region,
                         String pwd,
                         String confirm_pwd,
                         String verify,
                         final PersonTagCallback callback){

        if (TextUtils.isEmpty(phone)) {
            if (callback != null) {
                callback.onFindPasswordFailed("100999", ViewUtils.getString2(R.string.phone_number_hint));
            }
        } else if (TextUtils.isEmpty(verify)) {
            if (callback != null) {
                callback.onFindPasswordFailed("100999", ViewUtils.getString2(R.string.verification_code_hint));
            }
        } else {
            //判断密码是否为空，不为空再判断是否相同
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm_pwd)) {
                if (callback != null) {
                    callback.onFindPasswordFailed("100999", ViewUtils.getString2(R.string.hint_set_password));
                }
            } else if (!pwd.equals(confirm_pwd)) {
                if (callback != null) {
                    callback.onFindPasswordFailed("100999", ViewUtils.getString2(R.string.two_pwd_atypism_text));
                }

            } else {
                // Only reached when phone, code and both passwords are non-empty and equal;
                // confirm_pwd is not passed on because it matches pwd.
                authService.verifyFindPasswordCode(phone,region,pwd,verify,callback);
            }
        }
    }



   /**
    * While AccessToken.l() returns non-null, this calls LoginManager.k().D() and recurses. The
    * else branch, which asks for public_profile and user_friends, runs only once AccessToken.l()
    * returns null. Outcomes come through the listener and tracker that loginWithFacebook installs.
    */
   public void loginWithFacebookSdk(final Activity activity, final PersonNameCallback callback){
       if(AccessToken.l()!=null){
           // 已有会话时先登出，再重新发起登录
           LoginManager.k().D();
           loginWithFacebookSdk(activity, callback);
       }else{
           LoginManager.k().z(activity, Arrays.asList(
                   "public_profile",
                   "user_friends"
           ));
       }

   }


    /**
     * Registers the result listener on LoginManager.k() with the given callbackManager, then
     * creates a new profile tracker. Cancel and error become onPlatformFailed with platform
     * "facebook" and the localized cancel or failure text.
     */
    public void loginWithFacebook( CallbackManager callbackManager, final PersonNameCallback callback) {

        LoginManager.k()
                .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // 用户信息由 profileTracker 回调处理
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onPlatformFailed("facebook", ViewUtils.getString2(R.string.oauth_cancel));
                        }
                    }

                    @Override
                    public void onError(FacebookException face_error) {
                        if (callback != null) {
                            callback.onPlatformFailed("facebook", ViewUtils.getString2(R.string.oauth_fail));
                        }
                    }
                });

        // Each call replaces the previous tracker reference, so stopProfileTracking only reaches
        // the latest one.
        profileTracker = new ProfileTracker() {
            @Override protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                LogUtils.debug("AcountOptController", "回调了getFacebookUserInfo()");

                // Starts empty so that the guard below skips binding when AccessToken.l() is null.
                String access_token = "";
                if (AccessToken.l() != null) {
                    access_token = AccessToken.l().x();
                }

                // Binding needs both a non-empty token and a non-null current profile; a change to
                // a null profile binds nothing.
                if (!TextUtils.isEmpty(access_token) && currentProfile != null) {
                    // The profile's f() and j() are passed as the uid and nickname.
                    facebookLogin(currentProfile.f(), access_token, currentProfile.j(), callback);
                }

            }
        };
    }

    public void loginWithTwitter(Activity activity, final Button tw_btn, final TwitterAuthClient twitterAuth, final PersonNameCallback callback){

        // Disabled before authorizing, so a second tap cannot start another authorization while
        // this one runs.
        tw_btn.setEnabled(false);
        twitterAuth.authorize(activity, new Callback<TwitterSession>() {
                    @Override
                    public void failure(TwitterException exception) {
                        if (callback != null) {
                            // The exception message is passed as it is, while the Facebook and
                            // WeChat paths use localized strings.
                            callback.onPlatformFailed("twitter", exception.getMessage());
                        }
                    }

                    @Override
                    public void success(Result<TwitterSession> result) {
                        //继续获取uid , nickname 等信息
                        String access_token = result.a.a().b;
                        // Concatenating with an empty string turns c() into a String, whatever its
                        // type.
                        String uid = "" + result.a.c();

                        //登录同步到我们服务器
                        twitterLogin(uid, access_token, result.a.d(), callback);
                    }


        });
    }
    public void loginWithWechat(Activity activity, final  Button wx_btn, final UMShareAPI umShareAPI, final PersonNameCallback callback){
        // The button is disabled in onStart rather than before the call, so it stays enabled until
        // the share SDK reports the start.
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                wx_btn.setEnabled(false);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // openid is preferred; when it is null or empty, "uid" from the same map is used
                // instead. Example: {openid: "", uid: "u1"} gives uid "u1".
                String uid = data.get("openid");
                String unionid = data.get("unionid");
                if (TextUtils.isEmpty(uid)) {
                    uid = data.get("uid");
                }
                // Only the key set is logged, not the values.
                LogUtils.debug("tag", "友盟返回的信息----->" + data.keySet());
                String nickname = data.get("name");
                String access_token = data.get("access_token");
                // nickname, token and unionid are null when the map lacks their keys; they are
                // passed on without checks.
                wechatLogin(uid, access_token, unionid, nickname, callback);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onPlatformFailed("wechat", ViewUtils.getString2(R.string.oauth_cancel));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    callback.onPlatformFailed("wechat", ViewUtils.getString2(R.string.oauth_fail));
                }
            }
        });

    }

    /**
     * Disables the button, then sends the model's unbindPlatformAccount for the platform named by
     * from, with the name callback.
     */
    public void loginWithPlatform(final Button mBtn, String from, final PersonNameCallback callback) {

        mBtn.setEnabled(false);
        authService.unbindPlatformAccount(from,callback);
    }

    public void stopProfileTracking() {


        // Does nothing when loginWithFacebook has not run, since the tracker is still null.
        if (profileTracker != null) {
            profileTracker.e();
        }
    }

}
