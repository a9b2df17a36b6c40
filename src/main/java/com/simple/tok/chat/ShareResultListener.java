/*
 * Reacts to how a share ends. On success it shows a toast, adds one to the locally stored share
 * count for the logged-in user and, when a source was given, reports the share to the server.
 * Failure and cancel only show a toast. The server reply carries the user's level, and a level
 * above the stored one updates InfoDetail, refreshes user info and opens UplevelWindow.
 */
package com.simple.tok.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.simple.tok.R;
import com.simple.tok.api.profile.UserLevelSync;
import com.simple.tok.base.BaseApp;
import com.simple.tok.cache.ShareStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.popupWindow.UplevelWindow;
import com.simple.tok.utils.ShareUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.LogUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class ShareResultListener implements UMShareListener {
    /**
     * Names where the share started. When it is null or empty, the share is counted locally but
     * not reported.
     */
    private String source;
    private ShareStore shareRecord;

    public ShareResultListener(String source) {
        this.source = source;
        shareRecord = ShareStore.getInstance(BaseApp.getInstance());
    }

    private void reportShare(SHARE_MEDIA share_media, String source) {
        String type = ShareUtils.platformName(share_media);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("source", source);
        params.put("udid", BaseApp.getUdid());
        new UserLevelSync(new UserLevelSync.UserLevelListener() {
            @Override
            public void onUserLevelChanged(int user_level) {
                LogUtils.log("tag","user_level--->"+user_level);
                // Only an increase counts: a stored level of 3 and a returned 4 open the upgrade
                // window with 4, while an equal or lower level is only logged.
                if (InfoDetail.user_level.getUser_level() < user_level) {
                    InfoDetail.user_level.setUser_level(user_level);
                    BaseApp.getInstance().fetchUserInfo(true, null);
                    Intent intent = new Intent(BaseApp.getInstance(),
                            UplevelWindow.class);
                    intent.putExtra("level", user_level);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().startActivity(intent);
                }
            }
        }, params);
    }

    private void incrementShareCount() {
        // This read-modify-write is keyed by the current user id, so each account keeps its own
        // count.
        int total = shareRecord.getShareNum(InfoDetail._id);
        total += 1;
        shareRecord.setShareNum(InfoDetail._id, total);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.getInstance().showShortToastResId(R.string.share_success);
        incrementShareCount();
        if (!TextUtils.isEmpty(source)) {
            reportShare(share_media, source);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.getInstance().showShortToastResId(R.string.share_fail);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.getInstance().showShortToastResId(R.string.share_cancel);
    }
}
