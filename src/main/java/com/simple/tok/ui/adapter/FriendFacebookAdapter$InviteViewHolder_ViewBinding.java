/*
 * Binds the invite Button of FriendFacebookAdapter.InviteViewHolder from its row view and nulls it
 * on unbind, which may run only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FriendFacebookAdapter$InviteViewHolder_ViewBinding implements Unbinder {
  private FriendFacebookAdapter.InviteViewHolder holder;

  @UiThread
  public FriendFacebookAdapter$InviteViewHolder_ViewBinding(FriendFacebookAdapter.InviteViewHolder target,
      View source) {
    this.holder = target;

    // R.id.item_fb_invite must exist in the inflated row and be a Button, or the lookup throws
    // with the quoted field name.
    target.invite = Utils.findRequiredViewAsType(source, R.id.item_fb_invite, "field 'invite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFacebookAdapter.InviteViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.invite = null;
  }
}
