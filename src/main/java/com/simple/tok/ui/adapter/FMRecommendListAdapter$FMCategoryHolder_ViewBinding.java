/*
 * Binds the title text, the "more" layout and the nested RecyclerView of an FMRecommendListAdapter
 * category holder to views found by id in the row, and nulls them again in unbind. A binding can
 * be unbound only once.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FMRecommendListAdapter$FMCategoryHolder_ViewBinding implements Unbinder {
  private FMRecommendListAdapter.FMCategoryHolder target;

  @UiThread
  public FMRecommendListAdapter$FMCategoryHolder_ViewBinding(
      FMRecommendListAdapter.FMCategoryHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    // The holder field is spelled recommedMore while the view id is recommend_more. Both names
    // must stay as they are for the binding to match.
    target.recommedMore = Utils.findRequiredViewAsType(source, R.id.recommend_more, "field 'recommedMore'", LinearLayout.class);
    target.dataListRecy = Utils.findRequiredViewAsType(source, R.id.data_list_recy, "field 'dataListRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMRecommendListAdapter.FMCategoryHolder target = this.target;
    if (target == null) {
      // Calling unbind again after the target was cleared throws instead of silently passing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.recommedMore = null;
    target.dataListRecy = null;
  }
}
