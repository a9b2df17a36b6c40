/*
 * Shows a one-to-one voice call screen for the RongCallSession passed in the launching Intent.
 * init reads the session. initData fills the title, both avatars and the background from it, and
 * starts the two loading animations that onDestroy stops. initListeners wires the mic, speaker,
 * close and gift controls to RongCallClient and the gift popup, with the speakerOn and micOn flags
 * driving both the views' selected state and the call's audio settings. The back key is swallowed,
 * so the close button is the exit wired here.
 */
package com.simple.tok.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.model.impl.UserModel;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.ui.view.LoadingImage;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import e.g.a.y.c_2;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 语音通话
 */
public class RongCallAudioActivity extends BaseActivity {

    @BindView(R.id.constraint_view)
    ConstraintLayout constraintLayout;      // root控图
    @BindView(R.id.title_text)
    AppCompatTextView titleText;            // 标题
    @BindView(R.id.close_btn)
    AppCompatImageButton closeBtn;          // 关闭按钮
    @BindView(R.id.chatroom_voice)
    AppCompatImageView chatroomVoice;       // 扬声器/听筒
    @BindView(R.id.chatroom_mic)
    AppCompatImageView chatroomMic;         // 禁音
    @BindView(R.id.mute_btn)
    AppCompatImageView muteBtn;
    @BindView(R.id.hangup_btn)
    AppCompatImageView hangupBtn;
    @BindView(R.id.speaker_btn)
    AppCompatImageView speakerBtn;
    @BindView(R.id.online_num)
    AppCompatTextView onlineNumText;        // 在线人数
    @BindView(R.id.gift_btn)
    AppCompatImageView giftBtn;             // 礼物
    @BindView(R.id.loading_img_1)
    LoadingImage loadingImage1;
    @BindView(R.id.loading_img_2)
    LoadingImage loadingImage2;

    @BindView(R.id.first_img)
    AppCompatImageView firstImg;
    @BindView(R.id.second_img)
    AppCompatImageView secondImg;

    /**
     * Both flags start true; initListeners copies them into the selected state of chatroomVoice
     * and chatroomMic and applies the speaker flag to the call before any tap.
     */
    private boolean speakerOn = true;       // 扬声器状态
    private boolean micOn = true;           // 麦克风状态
    /**
     * Declared as the SettingsCallback interface but built as a UserModel in initData; only
     * showGiftPopup uses it, to fetch the call target's details.
     */
    private SettingsCallback userPresenter;
    RongCallSession callSession;
    /**
     * Null until the first successful fetch in showGiftPopup; once set, later taps open the popup
     * without another request.
     */
    private UserDetail cachedUserDetail = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rong_callaudio;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingImage1.stopLoading();
        loadingImage2.stopLoading();
    }

    @Override
    protected void init() {
        setPopEnabled(false);
        setNoToClan(false);
        // initData and the close and gift handlers use this session without a null check, so the
        // launching Intent must carry it under "callSession".
        callSession = getIntent().getParcelableExtra("callSession");
    }

    @Override
    protected void initData() {
        userPresenter = new UserModel();
        setStatusBarPadding(findViewById(R.id.title_bar),this);
        // The count is fixed text, the online label followed by ":2", not a value read from the
        // session.
        onlineNumText.setText(getString(R.string.online)+":2");
        // The background arrives asynchronously and is set on the root layout only when Glide
        // delivers it.
        GlideImageUtils.loadResourceFitTarget(this, R.drawable.chat_room_bg, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                constraintLayout.setBackground(resource);
            }
        });

        // The other party's name and portrait come from the Rong cache, keyed by the session's
        // target id.
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(callSession.getTargetId());

        // A cache miss or an empty name falls back to the target id with the name "Unkown" and a
        // null portrait; String.valueOf then turns that null portrait into the text "null" for the
        // image loaders below.
        if(userInfo==null || TextUtils.isEmpty(userInfo.getName())){
            userInfo = new UserInfo(callSession.getTargetId(),"Unkown",null);
        }
        LogUtils.log("RongCallAudioActivity","userInfo="+userInfo.toString());
        //需要根据 到底是主叫  还是被叫  来设置训醒avatar
        if(callSession.getCallerUserId().equals(RongIM.getInstance().getCurrentUserId())){
            // Reached when the current user placed the call: InfoDetail.nick_name leads the title,
            // e.g. "X/Unkown" on a cache miss, and InfoDetail.avatar, turned into a URL by
            // ApiUrls.buildImageWebpUrl, goes in firstImg while the target's portrait URI goes in
            // secondImg as-is.
            titleText.setText(InfoDetail.nick_name+"/" + userInfo.getName());
            GlideImageUtils.loadUrlDefault(this, ApiUrls.buildImageWebpUrl(InfoDetail.avatar),firstImg);
            GlideImageUtils.loadUrlDefault(this,
                    String.valueOf(userInfo.getPortraitUri()),
                    secondImg);
        }else{
            // Otherwise the order is reversed: the target's name and portrait lead, and
            // InfoDetail's nick and avatar follow.
            titleText.setText(userInfo.getName() + "/" + InfoDetail.nick_name);
            GlideImageUtils.loadUrlDefault(this, String.valueOf(userInfo.getPortraitUri()),firstImg);
            GlideImageUtils.loadUrlDefault(this,
                    ApiUrls.buildImageWebpUrl(InfoDetail.avatar),
                    secondImg);
        }

        loadingImage1.startLoading();
        loadingImage2.startLoading();
    }

    @Override
    protected void initListeners() {

        // Views are synced to the flags and the speakerphone is set before any listener runs, so
        // the screen and the call start in agreement.
        chatroomMic.setSelected(micOn);
        chatroomVoice.setSelected(speakerOn);
        RongCallClient.getInstance().setEnableSpeakerphone(speakerOn);
        chatroomMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Each tap flips the flag, then mirrors it in the selected state and in the call's
                // local audio, keeping all three equal.
                micOn = !micOn;
                chatroomMic.setSelected(micOn);
                RongCallClient.getInstance().setEnableLocalAudio(micOn);
            }
        });

        chatroomVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Same flip-then-apply order for the speakerphone.
                speakerOn = !speakerOn;
                chatroomVoice.setSelected(speakerOn);
                RongCallClient.getInstance().setEnableSpeakerphone(speakerOn);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // Hangs up by call id before finishing, so leaving through this button also ends
                // the call in RongCallClient.
                RongCallClient.getInstance().hangUpCall(callSession.getCallId());
                supportFinishAfterTransition();
            }
        });

        giftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                showGiftPopup();

            }
        });
    }

    /**
     * The target's UserDetail is fetched on the first tap only and cached for later taps. If the
     * fetch fails, its error is shown and the cache stays null, so the next tap tries again.
     */
    private void showGiftPopup() {
        if(cachedUserDetail!=null){
            GiftPopuWindow.startGiftPopup(this,
                    cachedUserDetail,
                    0,
                    "2",
                    "0",
                    false,
                    false);
        }else{
            // Only onUserDetail and onUserError act; the other two callbacks are left empty here.
            userPresenter.loadUserDetailSimple( callSession.getTargetId(), new UserDetailCallback() {
                @Override
                public void onUserResult(int micPostion, String clanId, UserDetail userInfoEntity, boolean... isself) {

                }

                @Override
                public void onUserDetail(UserDetail userDetail) {
                    cachedUserDetail = userDetail;
                    GiftPopuWindow.startGiftPopup(context,
                            userDetail,
                            0,
                            "2",
                            "0",
                            false,
                            false);
                }

                @Override
                public void onUserStats(UserDetail userDetail,int type,double goldCount, String contribution, Object any) {}

                @Override
                public void onUserError(String error) {
                    ToastUtils.getInstance().showShortToastText(error);
                }
            });
        }

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message message) {

    }
    /**
     * Empty body, so the back key neither closes the screen nor hangs up.
     */
    @Override
    public void onBackPressed() {
        // 拦截返回键
    }

}
