/*
 * Binds seven views of InviteDatingActivity's layout to its fields and later clears them. Lookups
 * use the decor view unless a root is passed in. Each required lookup fails at once when an id is
 * missing or has the wrong type. unbind may run only once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class InviteDatingActivity_ViewBinding implements Unbinder {
  private InviteDatingActivity target;

  @UiThread
  public InviteDatingActivity_ViewBinding(InviteDatingActivity target) {
    // Delegates with the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDatingActivity_ViewBinding(InviteDatingActivity target, View source) {
    this.target = target;

    // The id is specific to this screen, while tv_title and iv_back use the shared title-bar ids.
    target.rv_gift = Utils.findRequiredViewAsType(source, R.id.rv_gift_list_invite_dating_activity, "field 'rv_gift'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_current_gift_invite_dating_activity, "field 'iv_gift'", ImageView.class);
    target.tv_gift_cost = Utils.findRequiredViewAsType(source, R.id.tv_gold_invite_dating_activity, "field 'tv_gift_cost'", TextView.class);
    target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite_dating_activity, "field 'et_invite'", EditText.class);
    target.btn_invite = Utils.findRequiredViewAsType(source, R.id.btn_invite_dating_activity, "field 'btn_invite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDatingActivity target = this.target;
    // Guards against a repeated unbind by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference the constructor set, in the same order.
    target.rv_gift = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_gift = null;
    target.tv_gift_cost = null;
    target.et_invite = null;
    target.btn_invite = null;
  }
}
