/*
 * Looks up the avatar image, name text, invite text and join button in the popup's view by id and
 * assigns them to the matching fields. The lookup throws if a view is missing or has another type.
 * unbind nulls all four fields and throws if the bindings were already cleared, so it works once
 * per binding.
 */
package com.simple.tok.ui.popupWindow;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class GameInvitePopup_ViewBinding implements Unbinder {
  private GameInvitePopup target;

  @UiThread
  public GameInvitePopup_ViewBinding(GameInvitePopup target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'circleImageView'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", AppCompatTextView.class);
    target.inviteContentText = Utils.findRequiredViewAsType(source, R.id.invite_content_text, "field 'inviteContentText'", AppCompatTextView.class);
    target.joinGameBtn = Utils.findRequiredViewAsType(source, R.id.join_game_btn, "field 'joinGameBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameInvitePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail at the check above.
    this.target = null;

    target.circleImageView = null;
    target.userNameText = null;
    target.inviteContentText = null;
    target.joinGameBtn = null;
  }
}
