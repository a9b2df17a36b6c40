/*
 * Connects PlatFromSignActivity's widgets to its fields and disconnects them again. The
 * one-argument constructor searches the activity window's decor view and passes it to the
 * two-argument constructor, which fills fifteen fields by resource id: a title bar, a head image,
 * two gender groups of four views each, name and invitation inputs, a register button and a check
 * box. unbind later nulls the same fields, and can run once per binding.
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

public class PlatFromSignActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private PlatFromSignActivity target;

  @UiThread
  public PlatFromSignActivity_ViewBinding(PlatFromSignActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatFromSignActivity_ViewBinding(PlatFromSignActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the given class, and
    // the quoted field description appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", AppCompatImageView.class);
    target.genderGirlImg = Utils.findRequiredViewAsType(source, R.id.female_img, "field 'genderGirlImg'", AppCompatImageView.class);
    target.genderGirlName = Utils.findRequiredViewAsType(source, R.id.female_name, "field 'genderGirlName'", AppCompatTextView.class);
    // genderGirlPink and genderBoyPink use the untyped lookup, so any View with these ids
    // satisfies them.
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
    PlatFromSignActivity target = this.target;
    // A second call to unbind lands here and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The local copy keeps the target reachable for the nulling below after the binding drops its
    // own reference.
    this.target = null;

    // Nulling every bound field lets the view hierarchy be released while the activity object
    // lives on, so later reads of these fields in the activity see null.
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
