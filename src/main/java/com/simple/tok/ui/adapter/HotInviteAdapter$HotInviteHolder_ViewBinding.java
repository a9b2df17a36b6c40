/*
 * Fills the seven view fields of an invite row holder from its inflated view and nulls them on
 * unbind. Every id must be present in the row layout with the stated view type, or construction
 * throws. unbind works once per binding because it clears target before the fields.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class HotInviteAdapter$HotInviteHolder_ViewBinding implements Unbinder {
  private HotInviteAdapter.HotInviteHolder target;

  @UiThread
  public HotInviteAdapter$HotInviteHolder_ViewBinding(HotInviteAdapter.HotInviteHolder target,
      View source) {
    this.target = target;

    // The avatar is looked up as the CircleImageView type, so the layout must declare that view
    // class for this id.
    target.avatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_invite_avatar, "field 'avatar'", CircleImageView.class);
    target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_invite_name, "field 'name'", TextView.class);
    target.item_invite_isbind = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_invite_isbind, "field 'item_invite_isbind'", TextView.class);
    target.isbind_bg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_invite_isbind_bg, "field 'isbind_bg'", RelativeLayout.class);
    target.allGold = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hot_invite_allgold, "field 'allGold'", TextView.class);
    target.yestarydayGold = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_hot_invite_yesgold, "field 'yestarydayGold'", TextView.class);
    // Bound as a RelativeLayout; HotInviteAdapter shows or hides it per row depending on the
    // total.
    target.no_contributions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_no_contributions, "field 'no_contributions'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotInviteAdapter.HotInviteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.item_invite_isbind = null;
    target.isbind_bg = null;
    target.allGold = null;
    target.yestarydayGold = null;
    target.no_contributions = null;
  }
}
