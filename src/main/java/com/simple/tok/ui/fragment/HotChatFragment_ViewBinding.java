/*
 * Binds HotChatFragment's three view fields (refresh layout, grid and mentor image) to views in
 * the given layout, and clears them on unbind. Each lookup is required, so a layout without one of
 * these ids makes the constructor throw.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.ui.view.HeaderGridView;

public class HotChatFragment_ViewBinding implements Unbinder {
  private HotChatFragment target;

  @UiThread
  public HotChatFragment_ViewBinding(HotChatFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", HeaderGridView.class);
    target.myMentor = Utils.findRequiredViewAsType(source, R.id.my_mentor, "field 'myMentor'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotChatFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.gridView = null;
    target.myMentor = null;
  }
}
