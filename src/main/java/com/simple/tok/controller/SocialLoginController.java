/*
 * Turns each third-party sign-in result into one call on PersonDetailCallback and forwards phone,
 * platform and tourist logins to the account model. Facebook works in two stages: the login
 * callback saves the token and an id string in fields, and the ProfileTracker created alongside it
 * reads that state later when the profile arrives. The Facebook callback manager and the Twitter
 * auth client are exposed so the hosting Activity can pass its activity results to them. The Umeng
 * flow also reports its start, and both the Umeng and Twitter flows report failure through
 * onAuthFailed.
 */
package com.simple.tok.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.simple.tok.R;
import com.simple.tok.callback.person.PersonCallback;
import com.simple.tok.callback.person.PersonDetailCallback;
import com.simple.tok.callback2.NetworkApi;
import com.simple.tok.model.impl.AccountModel;
import com.simple.tok.utils.EncryptUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

/**
 * Wraps three social sign-ins plus phone login. The Facebook, Umeng and Twitter flows all report
 * through PersonDetailCallback.onPlatformAuthorized(platform, userId, unionId, accessToken, nickName,
 * gender, avatar).
 */
public class SocialLoginController {
    private final String TAG = SocialLoginController.class.getSimpleName();
    private CallbackManager facebookCallbackManager;
    /**
     * Token from the last successful Facebook login, used for the Graph request; null until then.
     */
    private AccessToken accessToken;
    /**
     * Filled by the login callback and later sent in the access-token slot of
     * onPlatformAuthorized; empty until a login succeeds.
     */
    private String facebookUserId = "";
    /**
     * Replaced on each loginWithFacebook call.
     */
    private ProfileTracker profileTracker;
    private NetworkApi userRepository = new AccountModel();
    private TwitterAuthClient twitterAuthClient = new TwitterAuthClient();

    /**
     * Starts no login itself. It creates a new callback manager, registers the login callback on
     * it and replaces the profile tracker. A cancelled or failed login is only logged, so callback
     * hears nothing in that case.
     */
    public void loginWithFacebook(final PersonDetailCallback callback) {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        LogUtils.i("facecc","登陆成功->");
                        accessToken = loginResult.getAccessToken();
                        facebookUserId = loginResult.getAccessToken().x();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                        LogUtils.i("facecc","onError->"+e.getMessage());
                    }
                });
        // The previous tracker, if any, gets e() before the new one replaces it.
        if (null != profileTracker) {
            profileTracker.e();
        }
        // Fires when the current Facebook profile changes. A null profile or a null callback ends
        // it without reporting.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile profile) {
                LogUtils.i("facecc","获取个人信息--11->");
                if (null == profile) {
                    return;
                }

                if (null == callback) {
                    return;
                }
                final String userId = profile.f();
                // The id string saved by the login callback goes in the access-token slot. If the
                // profile arrives before login succeeds, it is still empty.
                String accessToken = facebookUserId;
                String nickName = profile.j();
                // The avatar url is the profile picture at 480 by 320.
                String avatar = profile.getProfilePictureUri(480, 320).toString();
                // Gender is fixed to "男" for Facebook, just as the union id is fixed to
                // "facebook".
                String mGender = "男";

                callback.onPlatformAuthorized("facebook", userId, "facebook", accessToken, nickName, mGender, avatar);
                // After reporting, requests the email field through the Graph API with the saved
                // token; the response is only logged.
                GraphRequest request = GraphRequest.newMeRequest(SocialLoginController.this.accessToken,
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                LogUtils.i("facecc","获取个人信息--11->"+object);
                                LogUtils.i("facecc","获取个人信息--11->"+response.j());
                                LogUtils.i("facecc","获取个人信息--11->"+response.i());
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "email");
                request.setParameters(parameters);
                request.i();
            }
        };
    }


    /**
     * Returns null until loginWithFacebook has run.
     */
    public CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManager;
    }

    /**
     * Asks Umeng for the user's platform info and maps its result keys onto onPlatformAuthorized.
     * Start goes to onAuthStarted, while error and cancel go to onAuthFailed. Cancel also shows a
     * toast, even without a callback.
     */
    public void loginWithUmeng(Activity activity, UMShareAPI umShareAPI, final SHARE_MEDIA platform, final PersonDetailCallback callback) {

        umShareAPI.getPlatformInfo(activity,
                platform,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (null == callback) {
                            return;
                        }
                        callback.onAuthStarted();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media,
                                           int action,
                                           Map<String, String> map) {
                        LogUtils.i("control", "信息=" + map.keySet());
                        // Key names differ by platform, so each field has a fallback: openid then
                        // uid for the user id, and access_token then accessToken for the token.
                        // Gender defaults to "男".
                        String userId = map.get("openid");
                        String union_id = map.get("unionid");
                        if (TextUtils.isEmpty(userId)) {
                            userId = map.get("uid");
                        }
                        String accessToken = map.get("access_token");
                        if (TextUtils.isEmpty(accessToken)) {
                            accessToken = map.get("accessToken");
                        }
                        String nickName = map.get("name");
                        String avatar = map.get("iconurl");
                        String gender = map.get("gender");
                        if (TextUtils.isEmpty(gender)) {
                            gender = "男";
                        }
                        // The switch uses share_media, the platform Umeng reports, not the
                        // platform argument. Only WeChat and Twitter get a platform name; any
                        // other platform is reported with an empty string. For Twitter the union
                        // id is replaced by "twitter".
                        String platform_s = "";
                        switch (share_media) {
                            case WEIXIN:
                                platform_s = "wechat";
                                break;
                            case TWITTER:
                                platform_s = "twitter";
                                union_id = "twitter";
                                break;
                        }
                        if (null == callback) {
                            return;
                        }
                        callback.onPlatformAuthorized(platform_s,
                                userId,
                                union_id,
                                accessToken,
                                nickName,
                                gender,
                                avatar);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        if (null == callback) {
                            return;
                        }
                        callback.onAuthFailed();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtils.getInstance().showToast(R.string.cancel);
                        if (null == callback) {
                            return;
                        }
                        callback.onAuthFailed();
                    }
                });
    }

    public ProfileTracker getProfileTracker() {
        return profileTracker;
    }

    /**
     * Runs Twitter authorization in activity. A failure becomes onAuthFailed, and results are
     * dropped when callback is null.
     */
    public void loginWithTwitter(Activity activity, final PersonDetailCallback callback) {

        twitterAuthClient.authorize(activity,
                new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                long userId = result.data.c();
                // The numeric id becomes a string by concatenation, so 12345 becomes "12345".
                String userId_s = "" + userId;
                String name = result.data.d();
                String secret = result.data.a().b;
                if (null == callback) {
                    return;
                }
                // Uses the same argument order as onPlatformAuthorized. The secret takes the access-token
                // slot, and gender and avatar are sent empty.
                callback.onPlatformAuthorized("twitter", userId_s, "twitter", secret, name, "", "");
            }

            @Override
            public void failure(TwitterException e) {
                if (null == callback) {
                    return;
                }
                callback.onAuthFailed();
            }
        });
    }

    /**
     * Exposed so the Activity can forward its activity result to the client that started
     * authorization.
     */
    public TwitterAuthClient getTwitterAuthClient() {
        return twitterAuthClient;
    }

    // 验证登陆
    public void login(String phoneNumber,
                      String password,
                      String mobileLac,
                      String deviceId,
                      PersonCallback callback) {
        // Checks phone number, then password, and fails with "100999" for the first empty one; as
        // with registration, a null callback skips the checks. The password goes through
        // EncryptUtils.encrypt before it reaches the model.
        if (TextUtils.isEmpty(phoneNumber) && null != callback) {
            callback.onLoginFailed("100999", ViewUtils.getString2(R.string.hint_number));
        } else if (TextUtils.isEmpty(password) && null != callback) {
            callback.onLoginFailed("100999", ViewUtils.getString2(R.string.hint_password));
        } else {
            userRepository.login(phoneNumber, EncryptUtils.encrypt(password),
                    mobileLac, deviceId, callback);
        }
    }

    /**
     * Passes both maps to the model's loginWithOther unchanged.
     */
    public void loginWithPlatform(Map<String, String> loginParams,
                                  Map<String, String> profileParams,
                                  PersonDetailCallback callback) {
        userRepository.loginWithOther(loginParams, profileParams, callback);
    }

    /**
     * Requires loginWithFacebook to have run first, since profileTracker is null until then.
     */
    public void stopProfileTracking() {
        profileTracker.e();
    }

    /**
     * Starts a tourist login through the account model.
     */
    public void fetchUserInfo(PersonDetailCallback callback) {
        userRepository.touristLogin(callback);
    }
}
