/*
 * Binds the six views that FavoriteFMActivity uses, including the empty-state text and the
 * favorites list, and clears them on unbind. Views are searched under the window's decor view
 * unless a source view is passed. Each lookup is required and throws if the id is absent or the
 * view has another type, so the favorites layout must contain all six ids.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.pullrefresh.PullToRefreshLayout;
import com.simple.tok.pullrefresh.PullableRecyclerView;

public class FavoriteFMActivity_ViewBinding implements Unbinder {
  private FavoriteFMActivity target;

  @UiThread
  public FavoriteFMActivity_ViewBinding(FavoriteFMActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteFMActivity_ViewBinding(FavoriteFMActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_back'", AppCompatImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_del'", AppCompatImageView.class);
    // The title is bound as a plain TextView, so any TextView subclass in the layout satisfies the
    // type check.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'tv_title'", TextView.class);
    target.noContentText = Utils.findRequiredViewAsType(source, R.id.no_content_text, "field 'noContentText'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.favorite_recy, "field 'recyclerView'", PullableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFMActivity target = this.target;
    // Only one unbind is allowed; afterwards target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_del = null;
    target.tv_title = null;
    target.noContentText = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
