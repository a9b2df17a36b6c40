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
import butterknife.c.g_2;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;

/**
 * Assigns each view field of ConsummateInfoActivity by id. Every id used here must exist in the
 * inflated layout as the listed type.
 */
public class ConsummateInfoActivity_ViewBinding implements Unbinder {
  private ConsummateInfoActivity target;

  @UiThread
  public ConsummateInfoActivity_ViewBinding(ConsummateInfoActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsummateInfoActivity_ViewBinding(ConsummateInfoActivity target, View source) {
    this.target = target;

    target.iv_back = g_2.f(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = g_2.f(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.userHeadImg = g_2.f(source, R.id.user_head_img, "field 'userHeadImg'", AppCompatImageView.class);
    target.genderGirlImg = g_2.f(source, R.id.female_img, "field 'genderGirlImg'", AppCompatImageView.class);
    target.genderGirlName = g_2.f(source, R.id.female_name, "field 'genderGirlName'", AppCompatTextView.class);
    // The two underline views are bound as plain View, so no type argument is given.
    target.genderGirlPink = g_2.e(source, R.id.female_view, "field 'genderGirlPink'");
    target.genderGirlLayout = g_2.f(source, R.id.female_layout, "field 'genderGirlLayout'", RelativeLayout.class);
    target.genderBoyImg = g_2.f(source, R.id.male_img, "field 'genderBoyImg'", AppCompatImageView.class);
    target.genderBoyName = g_2.f(source, R.id.male_name, "field 'genderBoyName'", AppCompatTextView.class);
    target.genderBoyPink = g_2.e(source, R.id.male_view, "field 'genderBoyPink'");
    target.genderBoyLayout = g_2.f(source, R.id.male_layout, "field 'genderBoyLayout'", RelativeLayout.class);
    target.nameEditText = g_2.f(source, R.id.name_edit_text, "field 'nameEditText'", TextInputEditText.class);
    target.invitationEditText = g_2.f(source, R.id.invitation_edit_text, "field 'invitationEditText'", TextInputEditText.class);
    target.registerBtn = g_2.f(source, R.id.register_btn, "field 'registerBtn'", Button.class);
    target.checkBox = g_2.f(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsummateInfoActivity target = this.target;
    // unbind can only be called once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    // After unbind every bound field is null, and any later access sees null.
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
