/*
 * Binds the single title TextView of FriendFacebookAdapter.FacebookTitleHolder from its row view
 * and clears it again on unbind.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FriendFacebookAdapter$FacebookTitleHolder_ViewBinding implements Unbinder {
  private FriendFacebookAdapter.FacebookTitleHolder holder;

  @UiThread
  public FriendFacebookAdapter$FacebookTitleHolder_ViewBinding(FriendFacebookAdapter.FacebookTitleHolder target,
      View source) {
    this.holder = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFacebookAdapter.FacebookTitleHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder reference before nulling the field makes any later unbind call hit the
    // exception above instead of silently doing nothing.
    this.holder = null;

    holder.titleText = null;
  }
}
