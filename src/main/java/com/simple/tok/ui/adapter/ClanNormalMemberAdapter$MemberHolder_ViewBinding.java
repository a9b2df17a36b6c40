/*
 * Wires each view field of a clan member row holder to its child view and clears those fields
 * again on unbind. The constructor resolves all eight ids under source through
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type. It keeps
 * the holder so unbind can null the same fields, and unbind may be called once per binding.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ClanNormalMemberAdapter$MemberHolder_ViewBinding implements Unbinder {
  /**
   * Holder bound by this object; it is null after unbind, which a later call checks for.
   */
  private ClanNormalMemberAdapter.MemberHolder b;

  @UiThread
  public ClanNormalMemberAdapter$MemberHolder_ViewBinding(ClanNormalMemberAdapter.MemberHolder target,
      View source) {
    this.b = target;

    // The avatar must be a CircleImageView in the layout, not a plain image view.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.member_avatar_img, "field 'circleImageView'", CircleImageView.class);
    target.memberNameText = Utils.findRequiredViewAsType(source, R.id.member_name_text, "field 'memberNameText'", AppCompatTextView.class);
    target.memberOnlineTime = Utils.findRequiredViewAsType(source, R.id.member_online_time, "field 'memberOnlineTime'", AppCompatTextView.class);
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGenderImg'", AppCompatImageView.class);
    target.userAgeText = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAgeText'", AppCompatTextView.class);
    target.promoteBtn = Utils.findRequiredViewAsType(source, R.id.promote_btn, "field 'promoteBtn'", Button.class);
    target.kickOutBtn = Utils.findRequiredViewAsType(source, R.id.kick_out_btn, "field 'kickOutBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClanNormalMemberAdapter.MemberHolder target = this.b;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    target.circleImageView = null;
    target.memberNameText = null;
    target.memberOnlineTime = null;
    target.userAgeGenderLayout = null;
    target.userGenderImg = null;
    target.userAgeText = null;
    target.promoteBtn = null;
    target.kickOutBtn = null;
  }
}
