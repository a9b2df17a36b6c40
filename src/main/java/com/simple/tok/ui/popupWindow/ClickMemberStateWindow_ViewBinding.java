/*
 * Connects each view field of ClickMemberStateWindow to the view with the matching resource id
 * under a root view, and later clears those fields. The constructor looks up every id, checks the
 * view's type and writes it into the target's package-visible field. unbind reverses this by
 * nulling the same fields. The target's fields are usable only between construction and unbind,
 * and unbind may run once.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ClickMemberStateWindow_ViewBinding implements Unbinder {
  /**
   * Window whose fields are filled. It is kept only so unbind can reach it, and unbind sets it to
   * null to mark the bindings as cleared.
   */
  private ClickMemberStateWindow target;

  @UiThread
  public ClickMemberStateWindow_ViewBinding(ClickMemberStateWindow target) {
    // Uses the target's window decor view as the search root, so every id below must be found
    // somewhere in that window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClickMemberStateWindow_ViewBinding(ClickMemberStateWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another class. A layout change that drops or retypes any of these views
    // therefore breaks construction instead of leaving a null field.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.nobilityHeaderImg = Utils.findRequiredViewAsType(source, R.id.nobility_header_img, "field 'nobilityHeaderImg'", AppCompatImageView.class);
    target.decorateNobilityImg = Utils.findRequiredViewAsType(source, R.id.decorate_nobility_img, "field 'decorateNobilityImg'", AppCompatImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", AppCompatTextView.class);
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayoutCompat.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userName'", AppCompatTextView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'genderImg'", AppCompatImageView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", AppCompatTextView.class);
    target.agentServiceImg = Utils.findRequiredViewAsType(source, R.id.agent_service_img, "field 'agentServiceImg'", AppCompatImageView.class);
    target.autoCarImg = Utils.findRequiredViewAsType(source, R.id.autocar, "field 'autoCarImg'", AppCompatImageView.class);
    target.userSpecialTv = Utils.findRequiredViewAsType(source, R.id.user_special_code, "field 'userSpecialTv'", AppCompatTextView.class);
    target.userCodeTv = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'userCodeTv'", AppCompatTextView.class);
    target.nobilityImg = Utils.findRequiredViewAsType(source, R.id.nobility_img, "field 'nobilityImg'", AppCompatImageView.class);
    target.sendGiftBtn = Utils.findRequiredViewAsType(source, R.id.send_gift_btn, "field 'sendGiftBtn'", AppCompatImageView.class);
    target.sendMagicBtn = Utils.findRequiredViewAsType(source, R.id.send_magic_btn, "field 'sendMagicBtn'", AppCompatImageView.class);
    target.recruitBtn = Utils.findRequiredViewAsType(source, R.id.recruit_btn, "field 'recruitBtn'", AppCompatTextView.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'operationLayout'", HorizontalScrollView.class);
    target.liveBtn = Utils.findRequiredViewAsType(source, R.id.live_listener_btn, "field 'liveBtn'", AppCompatImageButton.class);
    target.convertCameraBtn = Utils.findRequiredViewAsType(source, R.id.convert_camera_btn, "field 'convertCameraBtn'", AppCompatImageButton.class);
    target.banSpeakBtn = Utils.findRequiredViewAsType(source, R.id.ban_speak_btn, "field 'banSpeakBtn'", AppCompatImageButton.class);
    target.help_up_mic_btn = Utils.findRequiredViewAsType(source, R.id.help_up_mic_btn, "field 'help_up_mic_btn'", AppCompatImageButton.class);
    target.downMicBtn = Utils.findRequiredViewAsType(source, R.id.down_mic_listener_btn, "field 'downMicBtn'", AppCompatImageButton.class);
    target.closeMicBtn = Utils.findRequiredViewAsType(source, R.id.close_mic_btn, "field 'closeMicBtn'", AppCompatImageButton.class);
    target.banMicBtn = Utils.findRequiredViewAsType(source, R.id.ban_mic_btn, "field 'banMicBtn'", AppCompatImageButton.class);
    target.outRoomBtn = Utils.findRequiredViewAsType(source, R.id.out_room_btn, "field 'outRoomBtn'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickMemberStateWindow target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference before clearing, so this binding no longer keeps the window reachable
    // and the guard above trips on any later call.
    this.target = null;

    // Nulling every field lets the views, and the layout they belong to, be freed while the target
    // lives on. The target must not touch these fields afterwards.
    target.userAvatarImg = null;
    target.nobilityHeaderImg = null;
    target.decorateNobilityImg = null;
    target.userLevelTv = null;
    target.userAgeGenderLayout = null;
    target.userName = null;
    target.genderImg = null;
    target.userAge = null;
    target.agentServiceImg = null;
    target.autoCarImg = null;
    target.userSpecialTv = null;
    target.userCodeTv = null;
    target.nobilityImg = null;
    target.sendGiftBtn = null;
    target.sendMagicBtn = null;
    target.recruitBtn = null;
    target.operationLayout = null;
    target.liveBtn = null;
    target.convertCameraBtn = null;
    target.banSpeakBtn = null;
    target.help_up_mic_btn = null;
    target.downMicBtn = null;
    target.closeMicBtn = null;
    target.banMicBtn = null;
    target.outRoomBtn = null;
  }
}
