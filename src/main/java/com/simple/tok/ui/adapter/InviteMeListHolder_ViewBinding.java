/*
 * Binds the views of one invite-me list row to the fields of an InviteMeListHolder, and releases
 * them again. The constructor looks up each view by resource id, and unbind() nulls the same
 * fields. unbind() may run only once, since a second call throws.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class InviteMeListHolder_ViewBinding implements Unbinder {
  private InviteMeListHolder target;

  @UiThread
  public InviteMeListHolder_ViewBinding(InviteMeListHolder target, View source) {
    this.target = target;

    // Fetched as a plain View with no type check, unlike the other fields, which are checked
    // against a concrete widget class.
    target.v_status = butterknife.internal.Utils.findRequiredView(source, R.id.v_status_invite_me_item, "field 'v_status'");
    target.iv_head_invite_me_item = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_head_invite_me_item, "field 'iv_head_invite_me_item'", CircleImageView.class);
    target.tv_name_item_invite_me = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name_item_invite_me, "field 'tv_name_item_invite_me'", TextView.class);
    target.tv_time_item_invite_me = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time_item_invite_me, "field 'tv_time_item_invite_me'", TextView.class);
    target.btn_accept_item_invite_me = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_accept_item_invite_me, "field 'btn_accept_item_invite_me'", Button.class);
    target.tv_status_item_invite_me = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status_item_invite_me, "field 'tv_status_item_invite_me'", TextView.class);
  }

  /**
   * Subclasses must call super. Clearing target first makes a repeated call throw instead of
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteMeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_status = null;
    target.iv_head_invite_me_item = null;
    target.tv_name_item_invite_me = null;
    target.tv_time_item_invite_me = null;
    target.btn_accept_item_invite_me = null;
    target.tv_status_item_invite_me = null;
  }
}
