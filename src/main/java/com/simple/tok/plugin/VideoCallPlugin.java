package com.simple.tok.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.simple.tok.R;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.room.CallHelper;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * Video-call button of the chat input panel: loads the chat partner's profile and hands it to
 * CallHelper.startVideoCall, which checks the call may start and opens the call screen. Taps while
 * a start is under way are ignored.
 */
public class VideoCallPlugin implements IPluginModule, UserDetailCallback, CallHelper.CallCallback {

    private final UserPresenter userPresenter = new UserPresenter();
    private Activity activity;
    private boolean starting;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.ic_live_status_small);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.video_chat);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        if (starting) {
            return;
        }
        starting = true;
        activity = currentFragment.getActivity();
        userPresenter.loadUserProfile(extension.getTargetId(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This plugin starts no activity for a result.
    }

    @Override
    public void onUserDetail(UserDetail detail) {
        CallHelper.getInstance().startVideoCall(activity, detail, this);
    }

    @Override
    public void onUserError(String message) {
        starting = false;
    }

    @Override
    public void onUserResult(int code, String message, UserDetail detail, boolean... flags) {
        // Not asked for by loadUserProfile.
    }

    @Override
    public void onUserStats(UserDetail detail, int age, double distance, String gender, Object object) {
        // Not asked for by loadUserProfile.
    }

    @Override
    public void onCallAllowed() {
        starting = false;
    }

    @Override
    public void onCallDenied() {
        starting = false;
    }
}
