/*
 * Binds the title text view of a section title row to its holder and clears it on unbind, after
 * which this binding cannot be reused.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.simple.tok.R;

public class HotGameAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private HotGameAdapter.TitleViewHolder target;

  @UiThread
  public HotGameAdapter$TitleViewHolder_ViewBinding(HotGameAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.titleName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'titleName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameAdapter.TitleViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind fail here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
  }
}
