/*
 * Shows a preview of one clan and one member from the Intent extras: the clan's picture, name, ID
 * and description, the member's avatar, name, encoded id and description, plus a lock badge. The
 * enter button opens the clan's chat room through ChatRoomEntrance, but only when the clan's
 * language matches the user's. The loading indicator opens in the entrance listener's onStart and
 * closes in its result methods. The stick button is shown only when InfoDetail.is_agent_gm is set.
 * After a confirmation dialog it sends a stick request through ClanQueryController, and the result
 * comes back to this activity's ClanTransferCallback methods.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.ClanMember;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.clan.ClanTransferCallback;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;

public class ClanPreviewActivity extends BaseActivity implements ClanTransferCallback {
    @BindView(R.id.iv_back_title_bar)
    ImageView back;
    @BindView(R.id.tv_title_bar)
    AppCompatTextView title;
    @BindView(R.id.into_clan_btn)
    Button intoClanBtn;
    @BindView(R.id.preview_clan_pic)
    AppCompatImageView previewClanPic;
    @BindView(R.id.preview_clan_name)
    AppCompatTextView previewClanName;
    @BindView(R.id.preview_clan_id)
    AppCompatTextView previewClanId;
    @BindView(R.id.preview_clan_manifesto)
    AppCompatTextView previewClanManifesto;

    @BindView(R.id.preview_clan_user_avatar)
    CircleImageView previewClanUserAvatar;
    @BindView(R.id.preview_clan_user_name)
    AppCompatTextView previewClanUserName;
    @BindView(R.id.preview_clan_user_id)
    AppCompatTextView previewClanUserId;
    @BindView(R.id.preview_clan_user_manifesto)
    AppCompatTextView previewClanUserManifesto;

    @BindView(R.id.stick_clan_btn)
    Button stickClanBtn;

    @BindView(R.id.room_lock_flag_img)
    ConstraintLayout roomLockFlagImg;

    private ClanInfo clanInfo;
    private ClanMember clanMember;
    private ClanQueryController presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clanpreview;
    }

    @Override
    protected void init() {
        // Neither extra is checked for null; initData dereferences both clanInfo and clanMember.
        presenter = new ClanQueryController();
        Intent intent = getIntent();
        clanInfo = (ClanInfo) intent.getSerializableExtra("clanInfo");
        clanMember = (ClanMember) intent.getSerializableExtra("clanMember");
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        back.setVisibility(View.VISIBLE);
        previewClanName.setText(clanInfo.getName());
        previewClanId.setText("ID:" + clanInfo.getNick_id());
        previewClanManifesto.setText(clanInfo.getDesc());

        GlideImageUtils.loadUrlDefault(context, clanInfo.getAvatar(), previewClanPic);
        GlideImageUtils.loadUrlCircle(context, clanMember.getAvatar(), previewClanUserAvatar);
        previewClanUserName.setText(clanMember.getNick_name());
        // The member's _id is shown only after passing through DeviceUtils.encodeUserId, never as
        // stored.
        previewClanUserId.setText(DeviceUtils.encodeUserId(clanMember.get_id()));
        // Both a null and an empty description fall back to the no_desc string resource.
        if (clanMember.getDesc() != null && clanMember.getDesc().length() > 0) {
            previewClanUserManifesto.setText(clanMember.getDesc());
        } else {
            previewClanUserManifesto.setText(R.string.no_desc);
        }
        // GONE removes the stick button from the layout, so it takes no space for users without
        // the flag.
        if (InfoDetail.is_agent_gm) {
            stickClanBtn.setVisibility(View.VISIBLE);
        } else {
            stickClanBtn.setVisibility(View.GONE);
        }

        // The badge appears only when the app-wide lock setting is on and this clan is locked.
        // INVISIBLE keeps its space, unlike the stick button.
        if (app.isLockEnabled() && clanInfo.isLock()) {
            roomLockFlagImg.setVisibility(View.VISIBLE);
        } else {
            roomLockFlagImg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                supportFinishAfterTransition();
            }
        });
        // The title is set here in initListeners, not with the other text in initData.
        title.setText(R.string.family_name);
        intoClanBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // All three of the clan id, the clan's language and InfoDetail.lang must be
                // non-empty, and the two languages must be equal. Otherwise the same
                // no_go_to_other_server toast is shown and no room entry starts. Example: a clan
                // whose language differs from the user's stops at the inner check and returns.
                if(!TextUtils.isEmpty(clanInfo.get_id()) && !TextUtils.isEmpty(clanInfo.getLang()) && !TextUtils.isEmpty(InfoDetail.lang)) {
                    if(!InfoDetail.lang.equals(clanInfo.getLang())) {
                        ToastUtils.getInstance().showShortToastResId(R.string.no_go_to_other_server);
                        return;
                    }
                    checkAndEnterRoom(context, clanInfo.get_id());
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.no_go_to_other_server);
                }
            }
        });
        stickClanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                showStickConfirm();
            }
        });
    }

    private void checkAndEnterRoom(Context context, String clanId) {
        // The first argument is false and the clan id serves as the room id. onStart, onFailed and
        // onSuccess2 only show or dismiss the loading indicator, and onSkipped does nothing.
        ChatRoomEntrance.getInstance().enterRoom(false, clanId, context, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onFailed() {
                dismissLoading();
            }

            @Override
            public void onStart() {
                showLoadingCancelable("", false);
            }

            @Override
            public void onPassed(boolean permitSkip, String id) {
                dismissLoading();
                // The loading indicator closes before the password dialog opens. this is the
                // EnterRoomListener, so the dialog gets the same listener along with permitSkip
                // and the room id.
                new RoomPasswordDialog(context, permitSkip, id, this).show();
            }

            @Override
            public void onSuccess2() {
                dismissLoading();
            }

            @Override
            public void onSkipped(String id) {

            }
        });
    }


    /**
     * The stick request is sent only after confirmation, and its result arrives in onTransferFailed or
     * onTransferDone.
     */
    private void showStickConfirm() {
        new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                // The request carries the clan's _id and the current user's InfoDetail._id, with
                // this activity as the callback.
                presenter.stickClan(clanInfo.get_id(), InfoDetail._id, ClanPreviewActivity.this);
            }
        }).showMessageWithDismissCallback(getString(R.string.are_you_sure_stick_clan));
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onTransferFailed(String code, String message) {
        // Codes are compared as strings. Only 2038 and 2037 get localized messages; every other
        // code shows the server's message text.
        if (code.equals("2038")) {
            // stick clan number run out
            ToastUtils.getInstance().showShortToastResId(R.string.stick_clan_num_run_out);
        } else if (code.equals("2037")) {
            // not served in this area
            ToastUtils.getInstance().showShortToastResId(R.string.you_not_this_area_serivce);
        } else {
            ToastUtils.getInstance().showShortToastText(message);
        }
    }

    @Override
    public void onTransferDone() {
        // Success only shows a toast; nothing on the screen changes.
        ToastUtils.getInstance().showShortToastResId(R.string.stick_clan_success);
    }

    @Override
    protected void onRefresh2() {

    }
}
