/*
 * Binds nine views of the charge-standard screen's layout into the activity's fields by resource
 * id, and clears those fields again on unbind. The constructor fills every field at once. unbind()
 * takes them all back, and it may run only once per binding.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class ChargeStandardActivity_ViewBinding implements Unbinder {
  private ChargeStandardActivity target;

  @UiThread
  public ChargeStandardActivity_ViewBinding(ChargeStandardActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // found by its id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeStandardActivity_ViewBinding(ChargeStandardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into the error text. The layout must therefore contain all nine ids with
    // matching view types.
    target.videoControl = Utils.findRequiredViewAsType(source, R.id.video_control_layout, "field 'videoControl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'ivBack'", ImageView.class);
    target.swVideo = Utils.findRequiredViewAsType(source, R.id.sw_video, "field 'swVideo'", SwitchCompat.class);
    target.tvVideoSwitch = Utils.findRequiredViewAsType(source, R.id.tv_video_switch, "field 'tvVideoSwitch'", TextView.class);
    target.ivBanAudio = Utils.findRequiredViewAsType(source, R.id.iv_ban_audio, "field 'ivBanAudio'", ImageView.class);
    target.swAudio = Utils.findRequiredViewAsType(source, R.id.sw_audio, "field 'swAudio'", SwitchCompat.class);
    target.tvAudioSwitch = Utils.findRequiredViewAsType(source, R.id.tv_audio_switch, "field 'tvAudioSwitch'", TextView.class);
    target.ivBanVideo = Utils.findRequiredViewAsType(source, R.id.iv_ban_video, "field 'ivBanVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeStandardActivity target = this.target;
    // A second unbind on the same binding fails here, because the target reference was already set
    // to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that touches these
    // fields after unbinding sees null.
    target.videoControl = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.swVideo = null;
    target.tvVideoSwitch = null;
    target.ivBanAudio = null;
    target.swAudio = null;
    target.tvAudioSwitch = null;
    target.ivBanVideo = null;
  }
}
