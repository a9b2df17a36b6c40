package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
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
import com.simple.tok.chat.MessageDispatcher;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.model.impl.TalkModel;
import com.simple.tok.ui.message.TalkMatchMsg;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.LiveChatView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

/**
 * Random voice or video match (extra "type": "audio" or "video"). Start asks the server for a
 * match; the partner arrives as a TalkMatchMsg and is shown in the match panel, where the user
 * accepts or skips. Accepting makes the match the live call (AVLiveActivity), which ends the match
 * on the server when either side hangs up.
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

    private static final int LIVE = 1;
    private boolean video;
    private TalkModel talkModel;
    /** True from the start request until a partner arrives or the match ends. */
    private boolean matching;
    /** The partner shown in the match panel or on the call, null while there is none. */
    private UserDetail partner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_av_matching;
    }

    @Override
    protected void init() {
        video = "video".equals(getIntent().getStringExtra("type"));
        talkModel = new TalkModel();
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
    }

    private void startMatching() {
        matching = true;
        matchStart.setEnabled(false);
        matchSkipe.setVisibility(View.GONE);
        talkModel.startTalkMatch(video ? "video" : "audio", "start", new EmptyCallback() {
            @Override
            public void onFailed(String message, String code) {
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

    /** The match becomes the live call, in the room that both sides name by their two ids. */
    private void goLive() {
        String me = InfoDetail._id, other = partner._id;
        Intent intent = new Intent(this, AVLiveActivity.class).putExtra("type", video ? "video" : "audio");
        startActivityForResult(intent.putExtra("matchId", me.compareTo(other) < 0 ? me + "-" + other : other + "-" + me), LIVE);
    }

    /** The call screen answers 4 when the call is over, which ended the match on the server. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LIVE && resultCode == 4) showIdle();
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
        endMatch();
        super.onDestroy();
    }
}
