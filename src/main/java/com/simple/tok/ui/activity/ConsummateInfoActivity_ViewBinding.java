/*
 * Binds ConsummateInfoActivity's views in the Butter Knife style. The constructor looks up each id
 * in the given root and assigns it to the matching activity field, and unbind sets those fields
 * back to null. Utils.findRequiredViewAsType fails on a missing or wrongly typed view, and its
 * message names the field.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;

public class ConsummateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it to mark the binding as released.
   */
  private ConsummateInfoActivity target;

  @UiThread
  public ConsummateInfoActivity_ViewBinding(ConsummateInfoActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsummateInfoActivity_ViewBinding(ConsummateInfoActivity target, View source) {
    this.target = target;

    // Each id must exist in source with the stated class, or the constructor throws and the fields
    // after it stay unassigned.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", AppCompatImageView.class);
    target.genderGirlImg = Utils.findRequiredViewAsType(source, R.id.female_img, "field 'genderGirlImg'", AppCompatImageView.class);
    target.genderGirlName = Utils.findRequiredViewAsType(source, R.id.female_name, "field 'genderGirlName'", AppCompatTextView.class);
    // female_view and male_view use findRequiredView because their fields are plain View, so no
    // cast is needed.
    target.genderGirlPink = Utils.findRequiredView(source, R.id.female_view, "field 'genderGirlPink'");
    target.genderGirlLayout = Utils.findRequiredViewAsType(source, R.id.female_layout, "field 'genderGirlLayout'", RelativeLayout.class);
    target.genderBoyImg = Utils.findRequiredViewAsType(source, R.id.male_img, "field 'genderBoyImg'", AppCompatImageView.class);
    target.genderBoyName = Utils.findRequiredViewAsType(source, R.id.male_name, "field 'genderBoyName'", AppCompatTextView.class);
    target.genderBoyPink = Utils.findRequiredView(source, R.id.male_view, "field 'genderBoyPink'");
    target.genderBoyLayout = Utils.findRequiredViewAsType(source, R.id.male_layout, "field 'genderBoyLayout'", RelativeLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", TextInputEditText.class);
    target.invitationEditText = Utils.findRequiredViewAsType(source, R.id.invitation_edit_text, "field 'invitationEditText'", TextInputEditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsummateInfoActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields finds null.
    target.iv_back = null;
    target.tv_title = null;
    target.userHeadImg = null;
    target.genderGirlImg = null;
    target.genderGirlName = null;
    target.genderGirlPink = null;
    target.genderGirlLayout = null;
    target.genderBoyImg = null;
    target.genderBoyName = null;
    target.genderBoyPink = null;
    target.genderBoyLayout = null;
    target.nameEditText = null;
    target.invitationEditText = null;
    target.registerBtn = null;
    target.checkBox = null;
  }
}
