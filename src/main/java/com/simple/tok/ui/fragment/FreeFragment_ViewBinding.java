/*
 * Looks up the recycler and the pull-to-refresh layout of a FreeFragment by id and type and
 * assigns them to its fields; unbind releases both and throws if the bindings were already
 * cleared.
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

public class FreeFragment_ViewBinding implements Unbinder {
  private FreeFragment fragment;

  @UiThread
  public FreeFragment_ViewBinding(FreeFragment fragment, View view) {
    this.fragment = fragment;

    fragment.freeRecy = Utils.findRequiredViewAsType(view, R.id.free_recy, "field 'freeRecy'", PullableRecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.bga_refresh, "field 'mRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored fragment marks this binder as spent, so a repeated unbind fails instead
    // of running twice.
    this.fragment = null;

    fragment.freeRecy = null;
    fragment.mRefreshLayout = null;
  }
}
