/*
 * Looks up the five views of one patron row by id and stores them in a UserPatronHolder's fields,
 * then nulls them on unbind. The constructor needs the inflated row as source; unbind works once
 * only, since a second call finds target null and throws IllegalStateException.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class UserPatronAdapter$UserPatronHolder_ViewBinding implements Unbinder {
  private UserPatronAdapter.UserPatronHolder target;

  @UiThread
  public UserPatronAdapter$UserPatronHolder_ViewBinding(UserPatronAdapter.UserPatronHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // naming the field in the message.
    target.patronImg = Utils.findRequiredViewAsType(source, R.id.patron_img, "field 'patronImg'", AppCompatImageView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.nobilityHeaderImg = Utils.findRequiredViewAsType(source, R.id.nobility_header_img, "field 'nobilityHeaderImg'", AppCompatImageView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", AppCompatImageView.class);
    target.patronRankText = Utils.findRequiredViewAsType(source, R.id.patron_rank_text, "field 'patronRankText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPatronAdapter.UserPatronHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.patronImg = null;
    target.userImg = null;
    target.nobilityHeaderImg = null;
    target.vipImg = null;
    target.patronRankText = null;
  }
}
