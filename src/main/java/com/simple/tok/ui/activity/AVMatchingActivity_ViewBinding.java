/*
 * Connects an AVMatchingActivity to its layout by looking up twenty-seven views by resource id and
 * assigning each one, cast to the declared type, to a field of the activity. unbind nulls the same
 * fields and clears its own target. The views fall into two groups, each headed by a
 * ConstraintLayout: one holds the matching card (title bar, avatar, name, age, gender, level, skip
 * and start controls, loading image), and the other holds the live-call screen (two LiveChatView
 * areas, names, timers and the action icons). Both groups are bound at once, so both must exist in
 * the one layout.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.LiveChatView;

public final class AVMatchingActivity_ViewBinding implements Unbinder {
  private AVMatchingActivity target;

  @UiThread
  public AVMatchingActivity_ViewBinding(AVMatchingActivity target) {
    // Uses the decor view as the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AVMatchingActivity_ViewBinding(AVMatchingActivity target, View source) {
    this.target = target;

    // Every lookup is required. If an id is absent or its view cannot be cast to the given class,
    // Butter Knife throws an IllegalStateException that names the quoted field.
    target.conMatch = Utils.findRequiredViewAsType(source, R.id.constrain_match, "field 'conMatch'", ConstraintLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBackImg'", AppCompatImageView.class);
    target.reltitle = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'reltitle'", ConstraintLayout.class);
    target.matchTip = Utils.findRequiredViewAsType(source, R.id.matching_tip, "field 'matchTip'", AppCompatTextView.class);
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater_img, "field 'avater'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", AppCompatTextView.class);
    target.userDetail = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userDetail'", LinearLayoutCompat.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", AppCompatTextView.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", AppCompatImageView.class);
    target.matchSkipe = Utils.findRequiredViewAsType(source, R.id.match_jump, "field 'matchSkipe'", AppCompatTextView.class);
    target.matchStart = Utils.findRequiredViewAsType(source, R.id.match_start, "field 'matchStart'", AppCompatTextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevel'", AppCompatTextView.class);
    target.matchLoading = Utils.findRequiredViewAsType(source, R.id.match_loading, "field 'matchLoading'", AppCompatImageView.class);
    // The live-call group starts here. Its ids live_big, live_small, audio_name, user_avater,
    // user_name and the match_ icons are the same ones AVLiveActivity's binding uses, so both
    // layouts must define them.
    target.conLive = Utils.findRequiredViewAsType(source, R.id.constrain_live, "field 'conLive'", ConstraintLayout.class);
    target.liveBig = Utils.findRequiredViewAsType(source, R.id.live_big, "field 'liveBig'", LiveChatView.class);
    target.liveSmall = Utils.findRequiredViewAsType(source, R.id.live_small, "field 'liveSmall'", LiveChatView.class);
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", AppCompatTextView.class);
    // audio_time and live_time are bound as Chronometer here, while AVLiveActivity's binding
    // treats the same ids as AppCompatTextView, so each layout must declare the matching widget
    // type.
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", Chronometer.class);
    target.userAvater = Utils.findRequiredViewAsType(source, R.id.user_avater, "field 'userAvater'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", Chronometer.class);
    target.matchOff = Utils.findRequiredViewAsType(source, R.id.match_off, "field 'matchOff'", AppCompatImageView.class);
    target.matchLeft = Utils.findRequiredViewAsType(source, R.id.match_left, "field 'matchLeft'", AppCompatImageView.class);
    target.matchRight = Utils.findRequiredViewAsType(source, R.id.match_right, "field 'matchRight'", AppCompatImageView.class);
    target.matchGift = Utils.findRequiredViewAsType(source, R.id.match_gift, "field 'matchGift'", AppCompatImageView.class);
    target.matchFriend = Utils.findRequiredViewAsType(source, R.id.match_friend, "field 'matchFriend'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AVMatchingActivity target = this.target;
    // Throws on a second call, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-seven view fields, so activity code that runs after unbind must not touch
    // them.
    target.conMatch = null;
    target.titleText = null;
    target.ivBackImg = null;
    target.reltitle = null;
    target.matchTip = null;
    target.avater = null;
    target.nickName = null;
    target.userDetail = null;
    target.userAge = null;
    target.userGender = null;
    target.matchSkipe = null;
    target.matchStart = null;
    target.userLevel = null;
    target.matchLoading = null;
    target.conLive = null;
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
