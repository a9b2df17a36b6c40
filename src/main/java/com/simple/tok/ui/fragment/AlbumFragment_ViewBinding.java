/*
 * Connects AlbumFragment to its inflated layout: the constructor looks up the swipe-refresh
 * container and the list by id and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view there has another type.
    target.srl_album = Utils.findRequiredViewAsType(source, R.id.srl_album, "field 'srl_album'", SwipeRefreshLayout.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_album = null;
    target.rv_album = null;
  }
}
