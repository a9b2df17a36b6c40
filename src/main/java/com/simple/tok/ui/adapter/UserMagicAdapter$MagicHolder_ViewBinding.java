package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.BorderImageView;

/**
 * Wires the six views of one magic row to UserMagicAdapter.MagicHolder: the clickable container,
 * name, count, bordered cover image, level text and star strip. unbind nulls each of them again.
 * Each lookup throws, naming the field, when the id is missing or the view class differs. Because
 * unbind clears the holder reference first, it can succeed only once.
 */
public class UserMagicAdapter$MagicHolder_ViewBinding implements Unbinder {
  private UserMagicAdapter.MagicHolder holder;

  @UiThread
  public UserMagicAdapter$MagicHolder_ViewBinding(UserMagicAdapter.MagicHolder target, View source) {
    this.holder = target;

    target.item_magic = Utils.findRequiredViewAsType(source, R.id.item_magic, "field 'item_magic'", LinearLayout.class);
    target.magic_mame = Utils.findRequiredViewAsType(source, R.id.magic_name, "field 'magic_mame'", TextView.class);
    target.magic_num = Utils.findRequiredViewAsType(source, R.id.magic_num, "field 'magic_num'", TextView.class);
    // Looked up as BorderImageView, since the adapter sets a border color on this view.
    target.magic_img = Utils.findRequiredViewAsType(source, R.id.magic_img, "field 'magic_img'", BorderImageView.class);
    target.magicLevelText = Utils.findRequiredViewAsType(source, R.id.magic_level_text, "field 'magicLevelText'", AppCompatTextView.class);
    target.star_layout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'star_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMagicAdapter.MagicHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.item_magic = null;
    holder.magic_mame = null;
    holder.magic_num = null;
    holder.magic_img = null;
    holder.magicLevelText = null;
    holder.star_layout = null;
  }
}
