/*
 * Binds the two required views of a FollowMeFragment from its inflated layout into the fragment's
 * fields, and clears them again. The constructor looks up each view by id and expected type and
 * fails if one is absent; unbind nulls those fields and can run only once.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class FollowMeFragment_ViewBinding implements Unbinder {
  private FollowMeFragment fragment;

  @UiThread
  public FollowMeFragment_ViewBinding(FollowMeFragment fragment, View view) {
    this.fragment = fragment;

    fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    fragment.rv_favorite_list = Utils.findRequiredViewAsType(view, R.id.rl_favorite_list, "field 'rv_favorite_list'", PullableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields means a second unbind call hits the
    // exception above.
    this.fragment = null;

    fragment.refreshLayout = null;
    fragment.rv_favorite_list = null;
  }
}
