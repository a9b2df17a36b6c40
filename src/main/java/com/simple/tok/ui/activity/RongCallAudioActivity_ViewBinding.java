/*
 * Binds RongCallAudioActivity's view fields to the views in its layout and clears them again, in
 * the form ButterKnife generates. The one-argument constructor searches the activity's window
 * decor view. The two-argument one fills every field through Utils.findRequiredViewAsType, which
 * fails at once when an id is missing or has another type, naming the field in its message. unbind
 * nulls the same fields and can run only once.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.LoadingImage;

public class RongCallAudioActivity_ViewBinding implements Unbinder {
    private RongCallAudioActivity target;

    @UiThread
    public RongCallAudioActivity_ViewBinding(RongCallAudioActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RongCallAudioActivity_ViewBinding(RongCallAudioActivity target, View source) {
        // Kept only so unbind can reach the same activity later.
        this.target = target;

        // Field order follows the @BindView declarations; adding a bound field needs a matching
        // line here and in unbind.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_view, "field 'constraintLayout'", ConstraintLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", AppCompatTextView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", AppCompatImageButton.class);
        target.chatroomVoice = Utils.findRequiredViewAsType(source, R.id.chatroom_voice, "field 'chatroomVoice'", AppCompatImageView.class);
        target.chatroomMic = Utils.findRequiredViewAsType(source, R.id.chatroom_mic, "field 'chatroomMic'", AppCompatImageView.class);
        target.muteBtn = Utils.findRequiredViewAsType(source, R.id.mute_btn, "field 'muteBtn'", AppCompatImageView.class);
        target.hangupBtn = Utils.findRequiredViewAsType(source, R.id.hangup_btn, "field 'hangupBtn'", AppCompatImageView.class);
        target.speakerBtn = Utils.findRequiredViewAsType(source, R.id.speaker_btn, "field 'speakerBtn'", AppCompatImageView.class);
        target.onlineNumText = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'onlineNumText'", AppCompatTextView.class);
        target.giftBtn = Utils.findRequiredViewAsType(source, R.id.gift_btn, "field 'giftBtn'", AppCompatImageView.class);
        target.loadingImage1 = Utils.findRequiredViewAsType(source, R.id.loading_img_1, "field 'loadingImage1'", LoadingImage.class);
        target.loadingImage2 = Utils.findRequiredViewAsType(source, R.id.loading_img_2, "field 'loadingImage2'", LoadingImage.class);
        target.firstImg = Utils.findRequiredViewAsType(source, R.id.first_img, "field 'firstImg'", AppCompatImageView.class);
        target.secondImg = Utils.findRequiredViewAsType(source, R.id.second_img, "field 'secondImg'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RongCallAudioActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        // Every field set in the constructor is nulled here, so no view is reachable through the
        // activity after unbinding.
        target.constraintLayout = null;
        target.titleText = null;
        target.closeBtn = null;
        target.chatroomVoice = null;
        target.chatroomMic = null;
        target.muteBtn = null;
        target.hangupBtn = null;
        target.speakerBtn = null;
        target.onlineNumText = null;
        target.giftBtn = null;
        target.loadingImage1 = null;
        target.loadingImage2 = null;
        target.firstImg = null;
        target.secondImg = null;
    }
}
