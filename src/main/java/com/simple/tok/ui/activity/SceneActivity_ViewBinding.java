/*
 * Binds the five views that SceneActivity's layout must supply into that activity's fields, and
 * clears them again. The one-argument constructor uses the window's decor view as the lookup root.
 * The two-argument constructor does the lookups, and unbind nulls the same five fields.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SceneActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private SceneActivity target;

  @UiThread
  public SceneActivity_ViewBinding(SceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneActivity_ViewBinding(SceneActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is absent or has another
    // view type, and the quoted field name names the field in that failure.
    target.Scene_re = Utils.findRequiredViewAsType(source, R.id.Scene_recycler, "field 'Scene_re'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
    target.title_join = Utils.findRequiredViewAsType(source, R.id.tv_join_title_bar, "field 'title_join'", TextView.class);
    target.discover = Utils.findRequiredViewAsType(source, R.id.scene_discover, "field 'discover'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActivity target = this.target;
    // A second unbind throws instead of passing silently, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Scene_re = null;
    target.title = null;
    target.back = null;
    target.title_join = null;
    target.discover = null;
  }
}
