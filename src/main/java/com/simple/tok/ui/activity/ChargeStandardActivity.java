/*
 * Shows and changes whether others may call me by voice and by video, each with its per-call price
 * from BaseApp. initData draws the stored state through showState; a user toggle sends both flags
 * and both prices in one request through saveState, which locks the switches until the reply. On
 * success the answered state is stored and drawn, on error the stored state is drawn again, so the
 * switches always end up matching what BaseApp holds.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.api.group.FetchGroupMembers;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.base.BaseApp;
import com.simple.tok.domain.ChargeStandard;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns voice and video calls to me on or off. Each change goes to MY_AVPAY_URL; the state the
 * server answers is kept in BaseApp and InfoDetail, and a refused change flips the switch back.
 */
public class ChargeStandardActivity extends BaseActivity {

    @BindView(R.id.video_control_layout)
    RelativeLayout videoControl;
    @BindView(R.id.tv_title_bar)
    TextView tvTitle;
    @BindView(R.id.iv_back_title_bar)
    ImageView ivBack;
    @BindView(R.id.sw_video)
    SwitchCompat swVideo;
    @BindView(R.id.tv_video_switch)
    TextView tvVideoSwitch;
    @BindView(R.id.iv_ban_audio)
    ImageView ivBanAudio;
    @BindView(R.id.sw_audio)
    SwitchCompat swAudio;
    @BindView(R.id.tv_audio_switch)
    TextView tvAudioSwitch;
    @BindView(R.id.iv_ban_video)
    ImageView ivBanVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_standard;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.charge_standard);
        // The video row is offered only where video calls are enabled for the app.
        videoControl.setVisibility(BaseApp.getInstance().getVideoEnabled() ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals treats a null stored flag as off.
        showState(Boolean.TRUE.equals(BaseApp.getAudioEnable()), Boolean.TRUE.equals(BaseApp.getVideoEnable()));
    }

    private void showState(boolean audio, boolean video) {
        swAudio.setChecked(audio);
        swVideo.setChecked(video);
        // The price is filled into the string as its format argument, in both the on and the off
        // text.
        tvAudioSwitch.setText(getString(audio ? R.string.voice_call_on : R.string.voice_call_off, BaseApp.getAudioPrice()));
        tvVideoSwitch.setText(getString(video ? R.string.video_call_on : R.string.video_call_off, BaseApp.getVideoPrice()));
        // The ban icon is the inverse of the switch: shown when calls are off.
        ivBanAudio.setVisibility(audio ? View.GONE : View.VISIBLE);
        ivBanVideo.setVisibility(video ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(v -> supportFinishAfterTransition());
        // isPressed() leaves out the programmatic setChecked calls of showState.
        swAudio.setOnCheckedChangeListener((button, checked) -> {
            if (button.isPressed()) saveState(checked, swVideo.isChecked());
        });
        swVideo.setOnCheckedChangeListener((button, checked) -> {
            if (button.isPressed()) saveState(swAudio.isChecked(), checked);
        });
    }

    private void saveState(boolean audio, boolean video) {
        // Both switches stay disabled until the reply, so a second toggle cannot send an
        // overlapping request.
        swAudio.setEnabled(false);
        swVideo.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        // Both flags are sent every time, so changing one resends the other's current value;
        // prices are resent unchanged from BaseApp.
        params.put("audio_enable", String.valueOf(audio));
        params.put("video_enable", String.valueOf(video));
        params.put("audio_pay", String.valueOf(BaseApp.getAudioPrice()));
        params.put("video_pay", String.valueOf(BaseApp.getVideoPrice()));
        new FetchGroupMembers(params, new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {
                ChargeStandard standard = GsonUtils.fromJsonNode(result, ChargeStandard.class, "data");
                boolean audioOn = audio;
                boolean videoOn = video;
                // A field the server returns wins over the requested value; a missing data object
                // or field keeps what was asked for. parseBoolean gives true only for "true" in
                // any letter case.
                if (standard != null && standard.audio_enable != null) audioOn = Boolean.parseBoolean(standard.audio_enable);
                if (standard != null && standard.video_enable != null) videoOn = Boolean.parseBoolean(standard.video_enable);
                BaseApp.setAudioEnable(audioOn);
                BaseApp.setVideoEnable(videoOn);
                // InfoDetail keeps the same flags as strings, "true" or "false".
                InfoDetail.audio_enable = String.valueOf(audioOn);
                InfoDetail.video_enable = String.valueOf(videoOn);
                enableSwitches();
                showState(audioOn, videoOn);
            }

            @Override
            public void onError(String code, String msg, String response) {
                ToastUtils.getInstance().showShortToastText(msg);
                // Drawing the stored state again flips the touched switch back to where it was
                // before.
                enableSwitches();
                showState(Boolean.TRUE.equals(BaseApp.getAudioEnable()), Boolean.TRUE.equals(BaseApp.getVideoEnable()));
            }
        });
    }

    private void enableSwitches() {
        swAudio.setEnabled(true);
        swVideo.setEnabled(true);
    }
}
