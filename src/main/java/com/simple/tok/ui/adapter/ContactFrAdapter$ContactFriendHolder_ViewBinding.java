/*
 * Wires the friend row's seven view fields to views found by id in the row layout, and clears them
 * again on unbind. The constructor stores the holder and fills each field through
 * Utils.findRequiredViewAsType, which fails when an id is absent or its view is not of the given
 * class; the quoted field name is used in that failure message. unbind may be called once: it
 * drops the stored holder first, so a second call finds null and throws IllegalStateException,
 * then nulls every field so the holder no longer refers to the row's views.
 */
package com.simple.tok.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ContactFrAdapter$ContactFriendHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ContactFrAdapter.ContactFriendHolder target;

  @UiThread
  public ContactFrAdapter$ContactFriendHolder_ViewBinding(ContactFrAdapter.ContactFriendHolder target,
                                                          View source) {
    this.target = target;

    target.userAvatarImg = Utils.findRequiredViewAsType( source, R.id.user_avatar_img, "field 'userAvatarImg'",
                                      CircleImageView.class );
    target.userNameText = Utils.findRequiredViewAsType( source, R.id.user_name_txt, "field 'userNameText'",
                                     AppCompatTextView.class );
    target.userAgeGenderLayout = Utils.findRequiredViewAsType( source, R.id.user_age_gender_layout,
                                            "field 'userAgeGenderLayout'", LinearLayout.class );
    target.userAgeText = Utils.findRequiredViewAsType( source, R.id.user_age, "field 'userAgeText'",
                                    AppCompatTextView.class );
    target.userGender = Utils.findRequiredViewAsType( source, R.id.user_gender, "field 'userGender'",
                                   AppCompatImageView.class );
    target.addFriendBtn = Utils.findRequiredViewAsType( source, R.id.add_friend_btn, "field 'addFriendBtn'",
                                     Button.class );
    target.specialIcon = Utils.findRequiredViewAsType( source, R.id.special_icon, "field 'specialIcon'",
                                    AppCompatImageView.class );
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's views are released.
    ContactFrAdapter.ContactFriendHolder target = this.target;
    if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
    this.target = null;

    target.userAvatarImg = null;
    target.userNameText = null;
    target.userAgeGenderLayout = null;
    target.userAgeText = null;
    target.userGender = null;
    target.addFriendBtn = null;
    target.specialIcon = null;
  }
}
