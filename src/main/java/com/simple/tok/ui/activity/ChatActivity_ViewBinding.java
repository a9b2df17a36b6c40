/*
 * Looks up seventeen views of the chat screen by id and stores them in the activity's fields.
 * These cover the title bar, the call, gift and relationship icons, and the game invitation panel
 * with its list, image, progress bar and the cancel and join buttons. The two-argument constructor
 * does all the binding. unbind() reverses it once and refuses a second call.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CustomProgress;
import com.simple.tok.ui.view.round.RoundedImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Delegates with the window's decor view as the search root, so every view in the activity's
    // content is reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the message
    // names the field. Ids and field names differ in places (tv_name_title_bar fills iv_title), so
    // the layout id, not the field name, decides which view is bound.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.tv_name_title_bar, "field 'iv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status_title_bar, "field 'tv_status'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.iv_more_title_bar, "field 'moreBtn'", ImageView.class);
    // These four fields are typed as AppCompatImageView, so the matching layout elements must be
    // that class or a subclass.
    target.pop_gift = Utils.findRequiredViewAsType(source, R.id.pop_gift, "field 'pop_gift'", AppCompatImageView.class);
    target.callAudioBtn = Utils.findRequiredViewAsType(source, R.id.call_audio_btn, "field 'callAudioBtn'", AppCompatImageView.class);
    target.callVideoBtn = Utils.findRequiredViewAsType(source, R.id.call_video_btn, "field 'callVideoBtn'", AppCompatImageView.class);
    target.chatMarter = Utils.findRequiredViewAsType(source, R.id.chat_mastar, "field 'chatMarter'", AppCompatImageView.class);
    target.chatApprentcie = Utils.findRequiredViewAsType(source, R.id.chat_apprentcie, "field 'chatApprentcie'", AppCompatImageView.class);
    target.chat_mentor = Utils.findRequiredViewAsType(source, R.id.chat_mentor, "field 'chat_mentor'", AppCompatImageView.class);
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.game_layout, "field 'gameLayout'", RelativeLayout.class);
    // The RecyclerView with id game_recycler is stored in the generic recyclerView field. Code in
    // the activity that uses recyclerView works on this game list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.game_recycler, "field 'recyclerView'", RecyclerView.class);
    target.gameMessageLayout = Utils.findRequiredViewAsType(source, R.id.game_message_layout, "field 'gameMessageLayout'", ConstraintLayout.class);
    target.gameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImg'", RoundedImageView.class);
    // Checks against the project's own CustomProgress type, so the layout element with this id
    // must be that view.
    target.customProgress = Utils.findRequiredViewAsType(source, R.id.custom_progress, "field 'customProgress'", CustomProgress.class);
    target.cancelGameBtn = Utils.findRequiredViewAsType(source, R.id.cancel_game_btn, "field 'cancelGameBtn'", Button.class);
    // The join button is found under the id sure_game_btn, which does not match the field name.
    target.joinGameBtn = Utils.findRequiredViewAsType(source, R.id.sure_game_btn, "field 'joinGameBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Guards against a double unbind. The local copy is taken before this.target is cleared, so
    // the field resets below still reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are reset in the same order as they were bound, so none of them keeps a
    // view after unbinding.
    target.iv_back = null;
    target.iv_title = null;
    target.tv_status = null;
    target.moreBtn = null;
    target.pop_gift = null;
    target.callAudioBtn = null;
    target.callVideoBtn = null;
    target.chatMarter = null;
    target.chatApprentcie = null;
    target.chat_mentor = null;
    target.gameLayout = null;
    target.recyclerView = null;
    target.gameMessageLayout = null;
    target.gameImg = null;
    target.customProgress = null;
    target.cancelGameBtn = null;
    target.joinGameBtn = null;
  }
}
