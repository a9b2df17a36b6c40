/*
 * Binds RoomMemberDialog's online-count text and member list to its fields, searching the window's
 * decor view when no root is given, and clears them again on unbind. A missing or mistyped view
 * fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.simple.tok.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RoomMemberDialog_ViewBinding implements Unbinder {
  private RoomMemberDialog target;

  @UiThread
  public RoomMemberDialog_ViewBinding(RoomMemberDialog target) {
    // Uses the decor view, so the dialog's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomMemberDialog_ViewBinding(RoomMemberDialog target, View source) {
    this.target = target;

    target.onlineNum = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'onlineNum'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMemberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineNum = null;
    target.recyclerView = null;
  }
}
