/*
 * Looks up the single createBtnItem view of MyClanListAdapter.CreateClanViewHolder by id inside
 * the inflated row and stores it on the holder; unbind clears it again and throws if called a
 * second time.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class MyClanListAdapter$CreateClanViewHolder_ViewBinding implements Unbinder {
  private MyClanListAdapter.CreateClanViewHolder target;

  @UiThread
  public MyClanListAdapter$CreateClanViewHolder_ViewBinding(
      MyClanListAdapter.CreateClanViewHolder target, View source) {
    this.target = target;

    target.createBtnItem = Utils.findRequiredViewAsType(source, R.id.create_btn_item, "field 'createBtnItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClanListAdapter.CreateClanViewHolder target = this.target;
    // A first unbind already nulled target, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createBtnItem = null;
  }
}
