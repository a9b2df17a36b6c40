/*
 * Attaches the seven view fields of MyFriendAdapter.MyFriendHolder to views in an inflated
 * item_my_friend row. Each view is looked up by id and checked against its class. The constructor
 * sets the fields once, and unbind nulls them and rejects a repeat call.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.round.RoundedImageView;

public class MyFriendAdapter$MyFriendHolder_ViewBinding implements Unbinder {
  private MyFriendAdapter.MyFriendHolder target;

  @UiThread
  public MyFriendAdapter$MyFriendHolder_ViewBinding(MyFriendAdapter.MyFriendHolder target,
      View source) {
    this.target = target;

    // userImg must be a RoundedImageView and the text fields AppCompatTextView. A missing id or
    // another class fails the lookup with the quoted field text.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    // This layout and userGender are later passed together to ViewUtils.setSameCityBackground.
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", AppCompatImageView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", AppCompatTextView.class);
    target.intoChatBtn = Utils.findRequiredViewAsType(source, R.id.into_chat_btn, "field 'intoChatBtn'", LinearLayout.class);
    target.itemClanName = Utils.findRequiredViewAsType(source, R.id.item_clan_name, "field 'itemClanName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendAdapter.MyFriendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind throw.
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userAgeGenderLayout = null;
    target.userGender = null;
    target.userAge = null;
    target.intoChatBtn = null;
    target.itemClanName = null;
  }
}
