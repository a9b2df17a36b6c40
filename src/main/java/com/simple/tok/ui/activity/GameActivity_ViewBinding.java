/*
 * Finds every view the game screen's matching, result and in-game controls need by resource id and
 * writes them into the GameActivity's fields; unbind nulls the same fields afterward. The
 * one-argument constructor uses the window's decor view, so it must run on the UI thread after the
 * activity's content view is set. The two-argument form accepts any view tree that contains all
 * twenty-two ids.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  /**
   * Delegates to the two-argument constructor with the decor view as the search root, so every id
   * below must exist somewhere in the activity's window.
   */
  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    // The target is stored first so that unbind can later find the activity whose fields must be
    // cleared.
    this.target = target;

    // Each lookup fails immediately with an error naming the field when its id is absent or the
    // view has a different class, so the layout and these declared types must stay in step.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.match_header_layout, "field 'headerLayout'", LinearLayout.class);
    target.matchTitle = Utils.findRequiredViewAsType(source, R.id.match_title, "field 'matchTitle'", AppCompatTextView.class);
    target.matchDesc = Utils.findRequiredViewAsType(source, R.id.match_desc, "field 'matchDesc'", AppCompatTextView.class);
    target.gameNameText = Utils.findRequiredViewAsType(source, R.id.game_name_text, "field 'gameNameText'", AppCompatTextView.class);
    target.gameResultImg = Utils.findRequiredViewAsType(source, R.id.game_result_img, "field 'gameResultImg'", AppCompatImageView.class);
    // Both player avatars use the project's CircleImageView, so their layout elements must be that
    // class or a subclass of it.
    target.userPicImg1 = Utils.findRequiredViewAsType(source, R.id.user_pic_1, "field 'userPicImg1'", CircleImageView.class);
    target.userPicImg2 = Utils.findRequiredViewAsType(source, R.id.user_pic_2, "field 'userPicImg2'", CircleImageView.class);
    target.defaultUserImg = Utils.findRequiredViewAsType(source, R.id.default_user_img, "field 'defaultUserImg'", AppCompatImageView.class);
    target.userNameText1 = Utils.findRequiredViewAsType(source, R.id.user_name_text_1, "field 'userNameText1'", AppCompatTextView.class);
    target.userNameText2 = Utils.findRequiredViewAsType(source, R.id.user_name_text_2, "field 'userNameText2'", AppCompatTextView.class);
    target.againGameBtn = Utils.findRequiredViewAsType(source, R.id.again_game_btn, "field 'againGameBtn'", AppCompatTextView.class);
    target.waitOrJoinBtn = Utils.findRequiredViewAsType(source, R.id.wait_or_join_btn, "field 'waitOrJoinBtn'", AppCompatTextView.class);
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", AppCompatTextView.class);
    target.cancelMatchBtn = Utils.findRequiredViewAsType(source, R.id.cancel_match_btn, "field 'cancelMatchBtn'", AppCompatImageView.class);
    // The WebView is held like any other bound view; clearing the field in unbind only drops the
    // activity's reference to it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.game_webview, "field 'webView'", WebView.class);
    target.soundControlLayout = Utils.findRequiredViewAsType(source, R.id.sound_control_layout, "field 'soundControlLayout'", ConstraintLayout.class);
    target.gameExitBtn = Utils.findRequiredViewAsType(source, R.id.game_exit_btn, "field 'gameExitBtn'", AppCompatImageView.class);
    target.gameHelpBtn = Utils.findRequiredViewAsType(source, R.id.game_help_btn, "field 'gameHelpBtn'", AppCompatImageView.class);
    target.gameMusicBtn = Utils.findRequiredViewAsType(source, R.id.game_music_btn, "field 'gameMusicBtn'", AppCompatImageView.class);
    target.gameMicBtn = Utils.findRequiredViewAsType(source, R.id.game_mic_btn, "field 'gameMicBtn'", AppCompatImageView.class);
    target.gameSoundBtn = Utils.findRequiredViewAsType(source, R.id.game_sound_btn, "field 'gameSoundBtn'", AppCompatImageView.class);
  }

  /**
   * Must be called at most once; the second call throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so an exception partway through still
    // leaves this binding marked as cleared.
    this.target = null;

    // Nulls exactly the fields set in the constructor; any view added there needs a matching line
    // here.
    target.rootView = null;
    target.headerLayout = null;
    target.matchTitle = null;
    target.matchDesc = null;
    target.gameNameText = null;
    target.gameResultImg = null;
    target.userPicImg1 = null;
    target.userPicImg2 = null;
    target.defaultUserImg = null;
    target.userNameText1 = null;
    target.userNameText2 = null;
    target.againGameBtn = null;
    target.waitOrJoinBtn = null;
    target.returnBtn = null;
    target.cancelMatchBtn = null;
    target.webView = null;
    target.soundControlLayout = null;
    target.gameExitBtn = null;
    target.gameHelpBtn = null;
    target.gameMusicBtn = null;
    target.gameMicBtn = null;
    target.gameSoundBtn = null;
  }
}
