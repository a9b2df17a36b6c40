/*
 * Fills the four view fields of a game row holder from the row's inflated view, and later clears
 * them. The constructor must run on the row view before the adapter binds data. unbind may be
 * called only once, because it nulls target first.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.simple.tok.R;

public class HotGameAdapter$HotGameHolder_ViewBinding implements Unbinder {
  private HotGameAdapter.HotGameHolder target;

  @UiThread
  public HotGameAdapter$HotGameHolder_ViewBinding(HotGameAdapter.HotGameHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row view with the named type. The quoted field
    // name is used only in the error thrown for a missing or mismatched view.
    target.gameImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImg'", AppCompatImageView.class);
    target.gameNameText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.game_name_text, "field 'gameNameText'", AppCompatTextView.class);
    target.heatText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.heat_text, "field 'heatText'", AppCompatTextView.class);
    target.gameContentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.game_content_layout, "field 'gameContentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameAdapter.HotGameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameImg = null;
    target.gameNameText = null;
    target.heatText = null;
    target.gameContentLayout = null;
  }
}
