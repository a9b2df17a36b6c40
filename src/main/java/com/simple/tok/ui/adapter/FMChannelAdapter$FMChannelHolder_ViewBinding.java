/*
 * Binds the cover image, name and play-count views of an FMChannelAdapter row holder by looking
 * them up by id in the row view, and releases them in unbind. The constructor fills the holder's
 * fields, and unbind clears them and works only once per binding.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FMChannelAdapter$FMChannelHolder_ViewBinding implements Unbinder {
  private FMChannelAdapter.FMChannelHolder target;

  @UiThread
  public FMChannelAdapter$FMChannelHolder_ViewBinding(FMChannelAdapter.FMChannelHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing from the layout or the view has
    // another type, so item_fm_channel must keep all three ids.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.play_num, "field 'playNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMChannelAdapter.FMChannelHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cover = null;
    target.name = null;
    target.playNum = null;
  }
}
