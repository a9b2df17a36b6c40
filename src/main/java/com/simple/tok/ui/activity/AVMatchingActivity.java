package com.simple.tok.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.EmptyCallback;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.chat.MessageDispatcher;
import com.simple.tok.controller.FriendController;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.model.impl.TalkModel;
import com.simple.tok.ui.message.TalkMatchMsg;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.LiveChatView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

/**
 * Random voice or video match (extra "type": "audio" or "video"). Start asks the server for a
 * match; the partner arrives as a TalkMatchMsg and is shown in the match panel, where the user
 * accepts or skips. Accepting switches to the call panel with its timer, mic and speaker
 * switches, gift and follow buttons; hanging up ends the match on the server.
 */
public class AVMatchingActivity extends BaseActivity {

    @BindView(R.id.constrain_match)
    ConstraintLayout conMatch;
    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;
    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBackImg;
    @BindView(R.id.rel_title_bar)
    ConstraintLayout reltitle;
    @BindView(R.id.matching_tip)
    AppCompatTextView matchTip;
    @BindView(R.id.avater_img)
    CircleImageView avater;
    @BindView(R.id.nick_name)
    AppCompatTextView nickName;
    @BindView(R.id.user_age_gender_layout)
    LinearLayoutCompat userDetail;
    @BindView(R.id.user_age)
    AppCompatTextView userAge;
    @BindView(R.id.user_gender)
    AppCompatImageView userGender;
    @BindView(R.id.match_jump)
    AppCompatTextView matchSkipe;
    @BindView(R.id.match_start)
    AppCompatTextView matchStart;
    @BindView(R.id.user_level_tv)
    AppCompatTextView userLevel;
    @BindView(R.id.match_loading)
    AppCompatImageView matchLoading;
    @BindView(R.id.constrain_live)
    ConstraintLayout conLive;
    @BindView(R.id.live_big)
    LiveChatView liveBig;
    @BindView(R.id.live_small)
    LiveChatView liveSmall;
    @BindView(R.id.audio_name)
    AppCompatTextView audioName;
    @BindView(R.id.audio_time)
    Chronometer audioTime;
    @BindView(R.id.user_avater)
    AppCompatImageView userAvater;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.live_time)
    Chronometer liveTime;
    @BindView(R.id.match_off)
    AppCompatImageView matchOff;
    @BindView(R.id.match_left)
    AppCompatImageView matchLeft;
    @BindView(R.id.match_right)
    AppCompatImageView matchRight;
    @BindView(R.id.match_gift)
    AppCompatImageView matchGift;
    @BindView(R.id.match_friend)
    AppCompatImageView matchFriend;

    private boolean video;
    private TalkModel talkModel;
    private AudioManager audioManager;
    /** True from the start request until a partner arrives or the match ends. */
    private boolean matching;
    /** The partner shown in the match panel or on the call, null while there is none. */
    private UserDetail partner;
    private boolean live;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_av_matching;
    }

    @Override
    protected void init() {
        video = "video".equals(getIntent().getStringExtra("type"));
        talkModel = new TalkModel();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        MessageDispatcher.register(getHandler());
    }

    @Override
    protected void initData() {
        setStatusBarPadding(reltitle, this);
        ivBackImg.setVisibility(View.VISIBLE);
        titleText.setText(video ? R.string.video_chat : R.string.voice_chat);
        conLive.setVisibility(View.GONE);
        showIdle();
    }

    /** The match panel before a search: my own card and the start button. */
    private void showIdle() {
        matching = false;
        partner = null;
        conMatch.setVisibility(View.VISIBLE);
        GlideImageUtils.loadUrlCircle(this, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), avater);
        nickName.setText(InfoDetail.nick_name);
        userAge.setText(InfoDetail.age);
        ViewUtils.setUserInfoBackground(InfoDetail.gender, userGender, userDetail);
        userLevel.setText(InfoDetail.user_level == null ? "" : "Lv." + InfoDetail.user_level.getUser_level());
        matchTip.setText(R.string.match_now);
        matchLoading.setVisibility(View.GONE);
        matchSkipe.setVisibility(View.GONE);
        matchStart.setText(R.string.match_start);
        matchStart.setEnabled(true);
    }

    @Override
    protected void initListeners() {
        ivBackImg.setOnClickListener(v -> hangUp());
        matchStart.setOnClickListener(v -> {
            if (partner != null) {
                goLive();
            } else if (!matching) {
                startMatching();
            }
        });
        matchSkipe.setOnClickListener(v -> {
            endMatch();
            startMatching();
        });
        matchOff.setOnClickListener(v -> hangUp());
        matchLeft.setOnClickListener(v -> {
            boolean mute = !audioManager.isMicrophoneMute();
            audioManager.setMicrophoneMute(mute);
            matchLeft.setImageResource(mute ? R.mipmap.match_speak_on : R.mipmap.match_speak_off);
        });
        matchRight.setOnClickListener(v -> {
            boolean speaker = !audioManager.isSpeakerphoneOn();
            audioManager.setSpeakerphoneOn(speaker);
            matchRight.setImageResource(speaker ? R.mipmap.match_video_off : R.mipmap.match_video_on);
        });
        matchGift.setOnClickListener(v -> {
            if (partner != null) {
                GiftPopuWindow.startGiftPopup(this, partner, 0, video ? "3" : "2", "", false, true);
            }
        });
        matchFriend.setOnClickListener(v -> {
            if (partner != null) followPartner();
        });
    }

    private void startMatching() {
        matching = true;
        matchStart.setEnabled(false);
        matchSkipe.setVisibility(View.GONE);
        talkModel.startTalkMatch(video ? "video" : "audio", "start", new EmptyCallback() {
            @Override
            public void onInfo(String message, String code) {
                ToastUtils.getInstance().showShortToastText(message);
                showIdle();
            }

            /** The server queued the request; the partner comes later as a message. */
            @Override
            public void onEmpty() {
                matchTip.setText(R.string.matching);
                matchLoading.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Handles the match messages that MessageDispatcher posts to this screen's handler. */
    @Override
    public void onMessage(Message msg) {
        if (msg.what != MessageDispatcher.MSG_TALK_MATCH || !(msg.obj instanceof TalkMatchMsg)) return;
        TalkMatchMsg match = (TalkMatchMsg) msg.obj;
        if ("success".equals(match.getStatus())) {
            if (matching) loadPartner(match.getUserId());
        } else if (partner != null && match.getUserId() != null && match.getUserId().equals(partner._id)) {
            // The partner left: the call or the offer ends here too.
            ToastUtils.getInstance().showShortToastResId(R.string.match_ended);
            stopLive();
            showIdle();
        }
    }

    private void loadPartner(String userId) {
        new UserPresenter().loadUserDetail(userId, new UserDetailCallback() {
            @Override
            public void onUserDetail(UserDetail detail) {
                showPartner(detail);
            }

            @Override
            public void onUserResult(int code, String message, UserDetail detail, boolean... flags) {
                showPartner(detail);
            }

            @Override
            public void onUserStats(UserDetail detail, int age, double distance, String gender, Object object) {
                showPartner(detail);
            }

            @Override
            public void onUserError(String message) {
                ToastUtils.getInstance().showShortToastText(message);
                endMatch();
                showIdle();
            }
        });
    }

    private void showPartner(UserDetail detail) {
        if (detail == null || isFinishing()) return;
        matching = false;
        partner = detail;
        GlideImageUtils.loadUrlCircle(this, ApiUrls.buildImageWebpUrl(detail.avatar), avater);
        nickName.setText(detail.nick_name);
        userAge.setText(detail.age);
        ViewUtils.setUserInfoBackground(detail.gender, userGender, userDetail);
        userLevel.setText(detail.level == null ? "" : "Lv." + detail.level.getUser_level());
        matchLoading.setVisibility(View.GONE);
        matchTip.setText(R.string.match_success);
        matchStart.setText(R.string.accept_text);
        matchStart.setEnabled(true);
        matchSkipe.setVisibility(View.VISIBLE);
    }

    /** Switches to the call panel: the video views or the partner's card, and a running timer. */
    private void goLive() {
        live = true;
        conMatch.setVisibility(View.GONE);
        conLive.setVisibility(View.VISIBLE);
        liveBig.setVisibility(video ? View.VISIBLE : View.GONE);
        liveSmall.setVisibility(video ? View.VISIBLE : View.GONE);
        audioName.setVisibility(video ? View.VISIBLE : View.GONE);
        audioTime.setVisibility(video ? View.VISIBLE : View.GONE);
        userAvater.setVisibility(video ? View.GONE : View.VISIBLE);
        userName.setVisibility(video ? View.GONE : View.VISIBLE);
        liveTime.setVisibility(video ? View.GONE : View.VISIBLE);
        Chronometer timer = video ? audioTime : liveTime;
        audioName.setText(partner.nick_name);
        userName.setText(partner.nick_name);
        GlideImageUtils.loadUrlDefault(this, ApiUrls.buildImageWebpUrl(partner.avatar), userAvater);
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    private void stopLive() {
        if (!live) return;
        live = false;
        audioTime.stop();
        liveTime.stop();
        conLive.setVisibility(View.GONE);
    }

    private void followPartner() {
        new FriendController().followUser(0, partner._id, new FriendActionCallback() {
            @Override
            public void onFriendAdded(String friendID) {
                ToastUtils.getInstance().showShortToastResId(R.string.follow_success);
                matchFriend.setEnabled(false);
            }

            @Override
            public void onFriendRemoved() {
                matchFriend.setEnabled(true);
            }

            @Override
            public void onFriendChanged(String friendID, int addTime) {
                ToastUtils.getInstance().showShortToastResId(R.string.follow_success);
            }
        });
    }

    /** Tells the server that this match is over; the partner's id names the match. */
    private void endMatch() {
        if (matching || partner != null) {
            talkModel.endTalkMatch(partner == null ? "" : partner._id, null);
        }
        matching = false;
        partner = null;
    }

    private void hangUp() {
        stopLive();
        endMatch();
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        MessageDispatcher.unregister(getHandler());
        stopLive();
        endMatch();
        audioManager.setMicrophoneMute(false);
        super.onDestroy();
    }
}
