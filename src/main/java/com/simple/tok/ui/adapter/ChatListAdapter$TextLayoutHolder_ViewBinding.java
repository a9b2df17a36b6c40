/*
 * Looks up all thirteen views of a chat text row (name, content, avatar, level, two label slots,
 * age, gender badge and several icons) and assigns them to the TextLayoutHolder; unbind clears the
 * same thirteen fields. The adapter uses every one of these fields when binding, so each must be
 * present in the row layout or construction fails.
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

public class ChatListAdapter$TextLayoutHolder_ViewBinding implements Unbinder {
  private ChatListAdapter.TextLayoutHolder target;

  @UiThread
  public ChatListAdapter$TextLayoutHolder_ViewBinding(ChatListAdapter.TextLayoutHolder target,
      View source) {
    this.target = target;

    // The username and msg_text ids are shared with the older text row layout; here they fill
    // userNameTv and contentTv.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username, "field 'userNameTv'", AppCompatTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'contentTv'", AppCompatTextView.class);
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.msg_avatar, "field 'userAvatarImg'", CircleImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_text, "field 'userLevelTv'", AppCompatTextView.class);
    target.userLabelImg1 = Utils.findRequiredViewAsType(source, R.id.user_label_1, "field 'userLabelImg1'", AppCompatImageView.class);
    target.userLabelImg2 = Utils.findRequiredViewAsType(source, R.id.user_label_2, "field 'userLabelImg2'", AppCompatImageView.class);
    // Age and the gender badge come from ids prefixed msg_text, unlike their field names.
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.msg_text_age, "field 'userAgeTv'", AppCompatTextView.class);
    target.userGenderLayout = Utils.findRequiredViewAsType(source, R.id.msg_text_gender_bg, "field 'userGenderLayout'", RelativeLayout.class);
    // The gender image id is msg_text_gende and must match the layout's id exactly.
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.msg_text_gende, "field 'userGenderImg'", AppCompatImageView.class);
    target.specialIcon = Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
    target.agentServiceImg = Utils.findRequiredViewAsType(source, R.id.agent_service_img, "field 'agentServiceImg'", AppCompatImageView.class);
    target.nobilityHeaderImg = Utils.findRequiredViewAsType(source, R.id.nobility_header_img, "field 'nobilityHeaderImg'", AppCompatImageView.class);
    target.nobilityImg = Utils.findRequiredViewAsType(source, R.id.nobility_img, "field 'nobilityImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatListAdapter.TextLayoutHolder target = this.target;
    // A cleared target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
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
