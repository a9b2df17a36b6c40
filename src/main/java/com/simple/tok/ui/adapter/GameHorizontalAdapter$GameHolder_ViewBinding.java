/*
 * Fills GameHorizontalAdapter.GameHolder's game picture, a RoundedImageView, and its start Button
 * from a row view, and clears both on unbind. The constructor is meant for the UI thread; unbind
 * throws IllegalStateException if called twice.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.round.RoundedImageView;

public class GameHorizontalAdapter$GameHolder_ViewBinding implements Unbinder {
  private GameHorizontalAdapter.GameHolder holder;

  @UiThread
  public GameHorizontalAdapter$GameHolder_ViewBinding(GameHorizontalAdapter.GameHolder target, View source) {
    this.holder = target;

    // The quoted text only feeds the error raised when game_img is missing or is not a
    // RoundedImageView.
    target.gameImage = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImage'", RoundedImageView.class);
    target.gameStartBtn = Utils.findRequiredViewAsType(source, R.id.game_start_btn, "field 'gameStartBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHorizontalAdapter.GameHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.gameImage = null;
    holder.gameStartBtn = null;
  }
}
