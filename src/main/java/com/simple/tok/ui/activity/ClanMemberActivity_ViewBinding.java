/*
 * Connects each @BindView field of ClanMemberActivity to its view in the layout and later clears
 * those references. The constructor resolves every id under a root view and stores the typed
 * result on the target; unbind nulls the same fields so the activity stops referencing its views.
 * A binding can be unbound only once.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class ClanMemberActivity_ViewBinding implements Unbinder {
  private ClanMemberActivity target;

  @UiThread
  public ClanMemberActivity_ViewBinding(ClanMemberActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClanMemberActivity_ViewBinding(ClanMemberActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the field from
    // the description string, when the id is missing or the view is not of the requested class. A
    // layout that lacks any of these ids therefore fails at binding time.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'back'", ImageView.class);
    target.chiefAvatarImg = Utils.findRequiredViewAsType(source, R.id.chief_avatar_img, "field 'chiefAvatarImg'", CircleImageView.class);
    target.chiefNameText = Utils.findRequiredViewAsType(source, R.id.chief_name_text, "field 'chiefNameText'", AppCompatTextView.class);
    target.chiefOnlineTime = Utils.findRequiredViewAsType(source, R.id.chief_online_time, "field 'chiefOnlineTime'", AppCompatTextView.class);
    target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", LinearLayout.class);
    target.userGenderImg = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGenderImg'", AppCompatImageView.class);
    target.userAgeText = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAgeText'", AppCompatTextView.class);
    target.deputyChiefTitle = Utils.findRequiredViewAsType(source, R.id.deputy_chief_title, "field 'deputyChiefTitle'", AppCompatTextView.class);
    target.clanMemberTitle = Utils.findRequiredViewAsType(source, R.id.clan_member_title, "field 'clanMemberTitle'", AppCompatTextView.class);
    target.deputyRecyclerView = Utils.findRequiredViewAsType(source, R.id.deputy_chief_recycler, "field 'deputyRecyclerView'", RecyclerView.class);
    target.clanMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.clan_member_recycler, "field 'clanMemberRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind finds null and throws instead of running again.
    ClanMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same twelve fields set in the constructor; a new @BindView field needs a line
    // in both places.
    target.title = null;
    target.back = null;
    target.chiefAvatarImg = null;
    target.chiefNameText = null;
    target.chiefOnlineTime = null;
    target.userAgeGenderLayout = null;
    target.userGenderImg = null;
    target.userAgeText = null;
    target.deputyChiefTitle = null;
    target.clanMemberTitle = null;
    target.deputyRecyclerView = null;
    target.clanMemberRecyclerView = null;
  }
}
