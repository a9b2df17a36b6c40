/*
 * Binds the title text, the "now playing" icon and the delete button of a FavoriteFmAdapter row
 * holder to views found by id, and nulls all three in unbind. Only one unbind is allowed per
 * binding.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class FavoriteFmAdapter$FavoriteHolder_ViewBinding implements Unbinder {
  private FavoriteFmAdapter.FavoriteHolder target;

  @UiThread
  public FavoriteFmAdapter$FavoriteHolder_ViewBinding(FavoriteFmAdapter.FavoriteHolder target,
      View source) {
    this.target = target;

    // The layout ids differ from the field names, for example title_text for titleTv and del_btn
    // for icDelBtn. The strings passed here name the fields for error messages.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTv'", AppCompatTextView.class);
    target.icPlayNow = Utils.findRequiredViewAsType(source, R.id.ic_play_now, "field 'icPlayNow'", AppCompatImageView.class);
    target.icDelBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'icDelBtn'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFmAdapter.FavoriteHolder target = this.target;
    // After the first unbind the target is null, so any later call throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.icPlayNow = null;
    target.icDelBtn = null;
  }
}
