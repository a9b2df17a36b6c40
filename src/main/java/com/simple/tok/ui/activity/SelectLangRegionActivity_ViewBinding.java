/*
 * Binds SelectLangRegionActivity's back icon, title text and region list to views in its layout,
 * and clears them in unbind. The one-argument constructor searches under the window's decor view,
 * and the other searches under any given root. Every lookup must find a view of the given class,
 * or binding fails with an exception.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SelectLangRegionActivity_ViewBinding implements Unbinder {
  private SelectLangRegionActivity target;

  @UiThread
  public SelectLangRegionActivity_ViewBinding(SelectLangRegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLangRegionActivity_ViewBinding(SelectLangRegionActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_region, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Nulls target before the fields, so a repeated call throws "Bindings already cleared." instead
   * of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectLangRegionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.recyclerView = null;
  }
}
