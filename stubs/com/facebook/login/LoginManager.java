// Stand-in for the Facebook SDK's LoginManager (obfuscated members as the app calls them): signs in only the account id that the system property tok.signin.facebook names, and else reports a cancel, to the callback registered last.
package com.facebook.login;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** getInstance */
    public static LoginManager k() {
        return getInstance();
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** logInWithReadPermissions */
    public void z(Activity activity, Collection<String> permissions) {
        String accountId = System.getProperty("tok.signin.facebook");
        if (TextUtils.isEmpty(accountId)) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        AccessToken token = new AccessToken(accountId);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
        Profile.setCurrentProfile(new Profile(accountId, accountId));
    }

    /** logOut */
    public void D() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
