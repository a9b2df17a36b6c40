/*
 * Binds ControlMemberStateWindow's fifteen view fields to views under a given root, and clears
 * them on unbind. ButterKnife.bind(this, contentView) in the window builds this class with the
 * inflated layout as the source, so each id must exist in that layout with the listed type. unbind
 * may run once and leaves the fields null.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ControlMemberStateWindow_ViewBinding implements Unbinder {
  private ControlMemberStateWindow target;

  @UiThread
  public ControlMemberStateWindow_ViewBinding(ControlMemberStateWindow target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // listed class. The rows are typed as LinearLayout, so changing one to another container
    // breaks binding.
    target.sendGiftBtn = Utils.findRequiredViewAsType(source, R.id.send_gift_btn, "field 'sendGiftBtn'", LinearLayout.class);
    target.lookUserBtn = Utils.findRequiredViewAsType(source, R.id.look_user_btn, "field 'lookUserBtn'", LinearLayout.class);
    target.helpMemberUpMicBtn = Utils.findRequiredViewAsType(source, R.id.help_member_up_mic_btn, "field 'helpMemberUpMicBtn'", LinearLayout.class);
    target.closeMicBtn = Utils.findRequiredViewAsType(source, R.id.close_mic_btn, "field 'closeMicBtn'", LinearLayout.class);
    target.banSpeakBtn = Utils.findRequiredViewAsType(source, R.id.ban_speak_btn, "field 'banSpeakBtn'", LinearLayout.class);
    target.banMicBtn = Utils.findRequiredViewAsType(source, R.id.ban_mic_btn, "field 'banMicBtn'", LinearLayout.class);
    target.upMicBtn = Utils.findRequiredViewAsType(source, R.id.up_mic_btn, "field 'upMicBtn'", LinearLayout.class);
    target.downMicBtn = Utils.findRequiredViewAsType(source, R.id.down_mic_listener_btn, "field 'downMicBtn'", LinearLayout.class);
    target.outRoomBtn = Utils.findRequiredViewAsType(source, R.id.out_room_btn, "field 'outRoomBtn'", LinearLayout.class);
    target.downMicText = Utils.findRequiredViewAsType(source, R.id.down_mic_listener_text, "field 'downMicText'", TextView.class);
    target.banMicText = Utils.findRequiredViewAsType(source, R.id.ban_mic_text, "field 'banMicText'", TextView.class);
    target.banSpeakText = Utils.findRequiredViewAsType(source, R.id.ban_speak_text, "field 'banSpeakText'", TextView.class);
    target.closeMicText = Utils.findRequiredViewAsType(source, R.id.close_mic_text, "field 'closeMicText'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    target.help_up_mic_btn = Utils.findRequiredViewAsType(source, R.id.help_up_mic_btn, "field 'help_up_mic_btn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlMemberStateWindow target = this.target;
    // Guards against a second unbind, which throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the window's click handler and layout methods would dereference null fields, so
    // the window must not be used once it is unbound.
    target.sendGiftBtn = null;
    target.lookUserBtn = null;
    target.helpMemberUpMicBtn = null;
    target.closeMicBtn = null;
    target.banSpeakBtn = null;
    target.banMicBtn = null;
    target.upMicBtn = null;
    target.downMicBtn = null;
    target.outRoomBtn = null;
    target.downMicText = null;
    target.banMicText = null;
    target.banSpeakText = null;
    target.closeMicText = null;
    target.cancelBtn = null;
    target.help_up_mic_btn = null;
  }
}
