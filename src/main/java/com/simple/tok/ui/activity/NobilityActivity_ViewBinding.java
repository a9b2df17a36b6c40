/*
 * Binds seventeen views from a view tree into fields of a NobilityActivity, and later clears those
 * fields again. The constructor finds each view by id and casts it to the type of its field.
 * unbind sets the same seventeen fields back to null, so the activity stops holding view
 * references. Each instance can be unbound only once; a second call throws.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class NobilityActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here marks the binding as already
   * spent.
   */
  private NobilityActivity target;

  @UiThread
  public NobilityActivity_ViewBinding(NobilityActivity target) {
    // The activity form searches the whole window decor view. The content layout must already be
    // set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking an explicit root lets this bind against any view tree that holds these ids, not just
   * the activity's window.
   */
  @UiThread
  public NobilityActivity_ViewBinding(NobilityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, and the
    // quoted field name goes into that error. Every lookup here is required, so a layout that
    // lacks any one of these ids fails the whole binding.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleTv'", AppCompatTextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'backBtn'", AppCompatImageView.class);
    target.questBtn = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'questBtn'", AppCompatImageView.class);
    target.userNobilityImg = Utils.findRequiredViewAsType(source, R.id.user_nobility_img, "field 'userNobilityImg'", AppCompatImageView.class);
    // The view at user_avatar_img must be a CircleImageView, not a plain image view, or the cast
    // check fails.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    target.nobleValueText = Utils.findRequiredViewAsType(source, R.id.noble_value_text, "field 'nobleValueText'", AppCompatTextView.class);
    target.nobleGrowText = Utils.findRequiredViewAsType(source, R.id.noble_growing_text, "field 'nobleGrowText'", AppCompatTextView.class);
    target.nobleConsumeText = Utils.findRequiredViewAsType(source, R.id.noble_consume_text, "field 'nobleConsumeText'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", ConstraintLayout.class);
    target.nextNobleDesc = Utils.findRequiredViewAsType(source, R.id.next_noble_desc, "field 'nextNobleDesc'", AppCompatTextView.class);
    target.nobilityPriceTv = Utils.findRequiredViewAsType(source, R.id.nobility_price_tv, "field 'nobilityPriceTv'", AppCompatTextView.class);
    target.secondRenewPriceTv = Utils.findRequiredViewAsType(source, R.id.second_renew_price_tv, "field 'secondRenewPriceTv'", AppCompatTextView.class);
    target.renewPriceTv = Utils.findRequiredViewAsType(source, R.id.renew_price_tv, "field 'renewPriceTv'", AppCompatTextView.class);
    target.buyNobilityBtn = Utils.findRequiredViewAsType(source, R.id.buy_nobility_btn, "field 'buyNobilityBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so this.target can be cleared before the fields are
    // nulled through the copy.
    NobilityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's assignments one for one; a view added there but not
    // nulled here stays referenced after unbind.
    target.titleTv = null;
    target.backBtn = null;
    target.questBtn = null;
    target.userNobilityImg = null;
    target.userAvatarImg = null;
    target.nobleValueText = null;
    target.nobleGrowText = null;
    target.nobleConsumeText = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.buyLayout = null;
    target.nextNobleDesc = null;
    target.nobilityPriceTv = null;
    target.secondRenewPriceTv = null;
    target.renewPriceTv = null;
    target.buyNobilityBtn = null;
  }
}
