/*
 * Adds a gift entry to the chat panel that opens the gift popup for the conversation's peer. The
 * popup needs the peer's UserDetail, which UserModel loads on first use; it is then cached so
 * later taps for the same peer open the popup without a request.
 */
package com.simple.tok.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.model.impl.UserModel;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class GiftPlugin implements IPluginModule {
    /**
     * Last loaded peer, reused only while its _id equals the current target id.
     */
    private UserDetail selectedUser;
    private SettingsCallback userDetailService = new UserModel();

    @Override
    public Drawable obtainDrawable(Context context) {
        // 设置插件面板展示的 icon
        return context.getResources().getDrawable(R.drawable.plugin_gift_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        // 设置插件的展示名称
        return context.getString(R.string.gift);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

        // Gifts are offered only when the application's gift flag is set; otherwise a long toast
        // explains that gifts are unavailable.
        BaseApp baseApp = ((BaseApp) currentFragment.getActivity().getApplicationContext());

        if (baseApp != null && baseApp.getGiftEnabled()) {
            showGiftPopup(currentFragment.getContext(), extension.getTargetId());
        } else {
            ToastUtils.getInstance().showLongToastResId(R.string.toast_gift_sorry_text);
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }


    private void showGiftPopup(Context context, String targetId) {
        // A cached user for a different peer, e.g. left from another conversation, is replaced by
        // a fresh load.
        if (selectedUser != null && selectedUser._id.equals(targetId)) {
            GiftPopuWindow.startGiftPopup(context, selectedUser, 0, "0", "0", false, false);
        } else {
            // If the load fails, its error is shown instead of the popup and the cache is left unchanged.
            userDetailService.loadUserDetailSimple(targetId, new UserDetailCallback() {
                @Override
                public void onUserResult(int micPostion, String clanId, UserDetail userDetail, boolean... threeCall) {

                }

                @Override
                public void onUserDetail(UserDetail userDetail) {
                    // Caches the loaded user before opening the popup so the next tap for this
                    // peer skips the request.
                    selectedUser = userDetail;
                    GiftPopuWindow.startGiftPopup(context, selectedUser, 0, "0", "0", false, false);
                }

                @Override
                public void onUserError(String errInfo) {
                    ToastUtils.getInstance().showShortToastText(errInfo);
                }

                @Override
                public void onUserStats(UserDetail userDetail, int sendType, double balance, String reqid, Object param) {

                }
            });
        }
    }

}
