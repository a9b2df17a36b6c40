/*
 * Connects the thirteen views of the chat text row holder to an inflated row, and disconnects them
 * again. They cover name, content, avatar, level, two label icons, age, gender, special number,
 * agent service and nobility images. The constructor runs on the UI thread with a root that must
 * contain every listed id, since each lookup is required. unbind clears each field and the target
 * in one pass and refuses a second call.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ChatListAdapter1$TextLayoutHolder_ViewBinding implements Unbinder {
  private ChatListAdapter1.TextLayoutHolder target;

  @UiThread
  public ChatListAdapter1$TextLayoutHolder_ViewBinding(ChatListAdapter1.TextLayoutHolder target,
      View source) {
    this.target = target;

    // These first three ids are the same ones the plain text-message binding uses, so both row
    // layouts must define username, msg_text and msg_avatar.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username, "field 'userNameTv'", AppCompatTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'contentTv'", AppCompatTextView.class);
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.msg_avatar, "field 'userAvatarImg'", CircleImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_text, "field 'userLevelTv'", AppCompatTextView.class);
    target.userLabelImg1 = Utils.findRequiredViewAsType(source, R.id.user_label_1, "field 'userLabelImg1'", AppCompatImageView.class);
    target.userLabelImg2 = Utils.findRequiredViewAsType(source, R.id.user_label_2, "field 'userLabelImg2'", AppCompatImageView.class);
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.msg_text_age, "field 'userAgeTv'", AppCompatTextView.class);
    target.userGenderLayout = Utils.findRequiredViewAsType(source, R.id.msg_text_gender_bg, "field 'userGenderLayout'", RelativeLayout.class);
    // The gender icon is looked up under msg_text_gende, a different id from the gender background
    // msg_text_gender_bg above.
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.msg_text_gende, "field 'userGenderImg'", AppCompatImageView.class);
    target.specialIcon = Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
    target.agentServiceImg = Utils.findRequiredViewAsType(source, R.id.agent_service_img, "field 'agentServiceImg'", AppCompatImageView.class);
    target.nobilityHeaderImg = Utils.findRequiredViewAsType(source, R.id.nobility_header_img, "field 'nobilityHeaderImg'", AppCompatImageView.class);
    target.nobilityImg = Utils.findRequiredViewAsType(source, R.id.nobility_img, "field 'nobilityImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter1.TextLayoutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is cleared here, so the holder keeps no reference to the
    // row's views afterwards.
    target.userNameTv = null;
    target.contentTv = null;
    target.userAvatarImg = null;
    target.userLevelTv = null;
    target.userLabelImg1 = null;
    target.userLabelImg2 = null;
    target.userAgeTv = null;
    target.userGenderLayout = null;
    target.userGenderImg = null;
    target.specialIcon = null;
    target.agentServiceImg = null;
    target.nobilityHeaderImg = null;
    target.nobilityImg = null;
  }
}
