/*
 * Connects the six view fields of a magic row holder to their views in the row layout, and clears
 * them on unbind. The constructor finds each view once by id. Unbind nulls the stored holder
 * first, so a second call throws.
 */
package com.simple.tok.ui.adapter.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class RvMagicAdapter$MagicHolder_ViewBinding implements Unbinder {
  private RvMagicAdapter.MagicHolder target;

  @UiThread
  public RvMagicAdapter$MagicHolder_ViewBinding(RvMagicAdapter.MagicHolder target, View source) {
    this.target = target;

    target.item_magic = Utils.findRequiredViewAsType(source, R.id.item_magic, "field 'item_magic'", RelativeLayout.class);
    // The field magic_mame is filled from the magic_name id.
    target.magic_mame = Utils.findRequiredViewAsType(source, R.id.magic_name, "field 'magic_mame'", TextView.class);
    target.magic_num = Utils.findRequiredViewAsType(source, R.id.magic_num, "field 'magic_num'", TextView.class);
    target.magic_img = Utils.findRequiredViewAsType(source, R.id.magic_img, "field 'magic_img'", ImageView.class);
    target.magicLevelText = Utils.findRequiredViewAsType(source, R.id.magic_level_text, "field 'magicLevelText'", AppCompatTextView.class);
    // Every lookup throws if the id is missing or the view is of another type, and the quoted text
    // names the field in that error.
    target.star_layout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'star_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvMagicAdapter.MagicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the holder's references to the row's views.
    target.item_magic = null;
    target.magic_mame = null;
    target.magic_num = null;
    target.magic_img = null;
    target.magicLevelText = null;
    target.star_layout = null;
  }
}
