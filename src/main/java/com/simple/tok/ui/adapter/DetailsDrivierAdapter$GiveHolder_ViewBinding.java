/*
 * Finds the single button view of the give row and stores it in GiveHolder.giveBtn; unbind nulls
 * that field and throws if it is called a second time.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsDrivierAdapter$GiveHolder_ViewBinding implements Unbinder {
  private DetailsDrivierAdapter.GiveHolder holder;

  @UiThread
  public DetailsDrivierAdapter$GiveHolder_ViewBinding(DetailsDrivierAdapter.GiveHolder target,
      View source) {
    this.holder = target;

    // The layout must contain buy_or_give as an ImageView, or this lookup throws.
    target.giveBtn = Utils.findRequiredViewAsType(source, R.id.buy_or_give, "field 'giveBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsDrivierAdapter.GiveHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.giveBtn = null;
  }
}
