/*
 * Binds the nine views of a FreeAdapter user row to views found by id: the container, avatar,
 * name, description, login time, age-and-gender block, gender icon, age and level text. unbind
 * nulls every one of them and works only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FreeAdapter$FreeViewHolder_ViewBinding implements Unbinder {
  private FreeAdapter.FreeViewHolder target;

  @UiThread
  public FreeAdapter$FreeViewHolder_ViewBinding(FreeAdapter.FreeViewHolder target, View source) {
    this.target = target;

    // The field item_view keeps the id's underscore spelling, unlike the other camel-case fields.
    // The name given here must match the field exactly.
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", RelativeLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDesc = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'userDesc'", TextView.class);
    target.loginTime = Utils.findRequiredViewAsType(source, R.id.login_time, "field 'loginTime'", TextView.class);
    // userAgeGenderLayout is a LinearLayout that holds userGender and userAge, and FreeAdapter
    // swaps its background by gender.
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", ImageView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
    target.myLevelText = Utils.findRequiredViewAsType(source, R.id.my_level_text, "field 'myLevelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeAdapter.FreeViewHolder target = this.target;
    if (target == null) {
      // The null check makes a repeated unbind fail loudly rather than doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing every field lets the views be collected while the holder object itself may live on.
    target.item_view = null;
    target.userImg = null;
    target.userName = null;
    target.userDesc = null;
    target.loginTime = null;
    target.userAgeGenderLayout = null;
    target.userGender = null;
    target.userAge = null;
    target.myLevelText = null;
  }
}
