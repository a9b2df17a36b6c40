/*
 * Connects each view field of RvDynamicsAdapter.DynamicsHolder to its view in an item layout, and
 * later clears those links. The constructor looks up thirteen views by resource id under the given
 * root and assigns them straight into the holder's package-private fields. unbind reverses this
 * only once: it drops both the holder reference and every field the constructor set.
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
import com.simple.tok.ui.view.ninegrid.CommentsView;
import com.simple.tok.ui.view.ninegrid.LikesView;
import com.simple.tok.ui.view.ninegrid.NineGridTestLayout;

public class RvDynamicsAdapter$DynamicsHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as proof that the
   * bindings were already cleared.
   */
  private RvDynamicsAdapter.DynamicsHolder holder;

  /**
   * Every lookup is required: a missing id, or a view of another class, fails with an exception
   * whose message names the field, so the item layout and the holder fields must stay in step.
   */
  @UiThread
  public RvDynamicsAdapter$DynamicsHolder_ViewBinding(RvDynamicsAdapter.DynamicsHolder holder,
      View source) {
    this.holder = holder;

    holder.avatar = Utils.findRequiredViewAsType(source, R.id.dynamics_item_avatar, "field 'avatar'", AppCompatImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.dynamics_item_name, "field 'name'", AppCompatTextView.class);
    holder.specialIcon = Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.dynamics_item_content, "field 'content'", AppCompatTextView.class);
    holder.expandOrCollapseText = Utils.findRequiredViewAsType(source, R.id.tv_expand_or_collapse, "field 'expandOrCollapseText'", AppCompatTextView.class);
    holder.shieldBtn = Utils.findRequiredViewAsType(source, R.id.dynamics_item_shield, "field 'shieldBtn'", AppCompatImageButton.class);
    holder.commentBtn = Utils.findRequiredViewAsType(source, R.id.dynamics_item_commentpic, "field 'commentBtn'", AppCompatImageButton.class);
    holder.likeBtn = Utils.findRequiredViewAsType(source, R.id.dynamics_item_like, "field 'likeBtn'", AppCompatImageButton.class);
    holder.nineGridTestLayout = Utils.findRequiredViewAsType(source, R.id.dynamics_item_friend_pic, "field 'nineGridTestLayout'", NineGridTestLayout.class);
    holder.likesView = Utils.findRequiredViewAsType(source, R.id.dynamics_item_txt, "field 'likesView'", LikesView.class);
    holder.comments = Utils.findRequiredViewAsType(source, R.id.dynamics_item_comments, "field 'comments'", CommentsView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.dynamics_item_time, "field 'time'", AppCompatTextView.class);
    holder.delDynamicBtn = Utils.findRequiredViewAsType(source, R.id.delete_dynamic_btn, "field 'delDynamicBtn'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is cleared before any view is nulled, so a
    // repeated call throws instead of nulling again.
    RvDynamicsAdapter.DynamicsHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling every field drops the holder's references to the item views, so the holder must not
    // use them after this point.
    holder.avatar = null;
    holder.name = null;
    holder.specialIcon = null;
    holder.content = null;
    holder.expandOrCollapseText = null;
    holder.shieldBtn = null;
    holder.commentBtn = null;
    holder.likeBtn = null;
    holder.nineGridTestLayout = null;
    holder.likesView = null;
    holder.comments = null;
    holder.time = null;
    holder.delDynamicBtn = null;
  }
}
