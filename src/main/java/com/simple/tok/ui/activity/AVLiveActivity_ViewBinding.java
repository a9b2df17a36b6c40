/*
 * Connects an AVLiveActivity to its layout: the two-argument constructor looks up twelve views by
 * resource id and stores each one, cast to the field's type, in the activity's fields. unbind
 * later nulls those same twelve fields. Both video areas are LiveChatView, and both time labels
 * are plain AppCompatTextView here.
 */
package com.simple.tok.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.LiveChatView;

public final class AVLiveActivity_ViewBinding implements Unbinder {
  private AVLiveActivity target;

  @UiThread
  public AVLiveActivity_ViewBinding(AVLiveActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AVLiveActivity_ViewBinding(AVLiveActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, makes Butter Knife throw
    // an IllegalStateException that names the quoted field, so the layout and these types must
    // change together.
    target.liveBig = Utils.findRequiredViewAsType(source, R.id.live_big, "field 'liveBig'", LiveChatView.class);
    target.liveSmall = Utils.findRequiredViewAsType(source, R.id.live_small, "field 'liveSmall'", LiveChatView.class);
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", AppCompatTextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", AppCompatTextView.class);
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.user_avater, "field 'userAvater'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", AppCompatTextView.class);
    target.matchOff = Utils.findRequiredViewAsType(source, R.id.match_off, "field 'matchOff'", AppCompatImageView.class);
    target.matchLeft = Utils.findRequiredViewAsType(source, R.id.match_left, "field 'matchLeft'", AppCompatImageView.class);
    target.matchRight = Utils.findRequiredViewAsType(source, R.id.match_right, "field 'matchRight'", AppCompatImageView.class);
    target.matchGift = Utils.findRequiredViewAsType(source, R.id.match_gift, "field 'matchGift'", AppCompatImageView.class);
    target.matchFriend = Utils.findRequiredViewAsType(source, R.id.match_friend, "field 'matchFriend'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AVLiveActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that runs after unbind
    // must not use them.
    target.liveBig = null;
    target.liveSmall = null;
    target.audioName = null;
    target.audioTime = null;
    target.userAvater = null;
    target.userName = null;
    target.liveTime = null;
    target.matchOff = null;
    target.matchLeft = null;
    target.matchRight = null;
    target.matchGift = null;
    target.matchFriend = null;
  }
}
