/*
 * Binds SelectLanguageActivity's back icon, title text and language list to views in its layout,
 * and clears them in unbind. The one-argument constructor searches under the window's decor view.
 * Each lookup must find a view of the stated class, or it throws.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  @UiThread
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.language_list_view, "field 'listView'", ListView.class);
  }

  /**
   * Sets target to null before clearing the fields, so calling this a second time throws rather
   * than running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectLanguageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.listView = null;
  }
}
