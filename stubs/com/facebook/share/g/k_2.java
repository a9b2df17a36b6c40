// Stand-in for the Facebook SDK's ShareDialog under its obfuscated name: Facebook can't be reached, so a share reports a cancel.
package com.facebook.share.g;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class k_2 {
    private FacebookCallback<Sharer.Result> callback;

    public k_2(Activity activity) {
    }

    /** registerCallback */
    public void d(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** show */
    public void J(ShareLinkContent content, d_2 mode) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /** ShareDialog.Mode */
    public enum d_2 {
        AUTOMATIC
    }
}
