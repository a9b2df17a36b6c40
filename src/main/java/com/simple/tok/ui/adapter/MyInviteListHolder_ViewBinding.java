/*
 * Sets the five view fields of MyInviteListHolder from an inflated row by looking up each id and
 * checking the view's class, and clears them on unbind. The lookups happen once in the
 * constructor, and unbind may run only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class MyInviteListHolder_ViewBinding implements Unbinder {
  private MyInviteListHolder target;

  @UiThread
  public MyInviteListHolder_ViewBinding(MyInviteListHolder target, View source) {
    this.target = target;

    // iv_head must be a CircleImageView and btn_enter_chat a Button. A missing id or a wrong class
    // fails with the quoted field text.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head_my_invite_item, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_item_my_invite, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time_item_my_invite, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status_item_my_invite, "field 'tv_status'", TextView.class);
    target.btn_enter_chat = Utils.findRequiredViewAsType(source, R.id.btn_enter_chat_item_my_invite, "field 'btn_enter_chat'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteListHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_status = null;
    target.btn_enter_chat = null;
  }
}
