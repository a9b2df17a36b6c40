/*
 * Connects eighteen views of VipActivity's layout to the activity's fields and releases them
 * again. The two-argument constructor does every lookup at once from a given root view, and the
 * one-argument form passes the window's decor view. Once unbind has run, the activity's view
 * fields are null, and the binding keeps no reference to the activity.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // The decor view lets lookups reach any id in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        // A second unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        // Every field set in the constructor is cleared here, so a handler or delayed message that
        // touches these views after unbind finds null.
        target.constraintLayout = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAvatar = null;
        target.vipImg = null;
        target.tvName = null;
        target.vipDesc = null;
        target.normalVipExpireTv = null;
        target.imperialVipExpireTv = null;
        target.vipInfoLayout = null;
        target.getWelfareBtn = null;
        target.drivierBtn = null;
        target.tvAwardGold = null;
        target.buyVipLayout = null;
        target.imperialVipImg = null;
        target.normalVipImg = null;
        target.btn7 = null;
        target.btn30 = null;
    }

    @UiThread
    public VipActivity_ViewBinding(VipActivity target, View source) {
        this.target = target;

        // The id constranint_view is the root handed to TransitionManager in showImperialLayout;
        // the resource name must match exactly.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constranint_view, "field 'constraintLayout'", ConstraintLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitle'", TextView.class);
        // Fails at bind time unless the view is a CircleImageView, which the activity needs for
        // its border color and width calls.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vip_desc, "field 'vipDesc'", AppCompatTextView.class);
        target.normalVipExpireTv = Utils.findRequiredViewAsType(source, R.id.normal_vip_expire_tv, "field 'normalVipExpireTv'", AppCompatTextView.class);
        target.imperialVipExpireTv = Utils.findRequiredViewAsType(source, R.id.imperial_vip_expire_tv, "field 'imperialVipExpireTv'", AppCompatTextView.class);
        target.vipInfoLayout = Utils.findRequiredViewAsType(source, R.id.vip_info_layout, "field 'vipInfoLayout'", ConstraintLayout.class);
        target.getWelfareBtn = Utils.findRequiredViewAsType(source, R.id.get_welfare_btn, "field 'getWelfareBtn'", Button.class);
        target.drivierBtn = Utils.findRequiredViewAsType(source, R.id.drivier_btn, "field 'drivierBtn'", Button.class);
        target.tvAwardGold = Utils.findRequiredViewAsType(source, R.id.award_gold_tv, "field 'tvAwardGold'", AppCompatTextView.class);
        // This is the section that showImperialLayout rearranges with the imperial constraint set.
        target.buyVipLayout = Utils.findRequiredViewAsType(source, R.id.buy_vip_layout, "field 'buyVipLayout'", ConstraintLayout.class);
        target.imperialVipImg = Utils.findRequiredViewAsType(source, R.id.imperial_vip_img, "field 'imperialVipImg'", AppCompatImageView.class);
        target.normalVipImg = Utils.findRequiredViewAsType(source, R.id.normal_vip_img, "field 'normalVipImg'", AppCompatImageView.class);
        // Both buy buttons are required; onClick routes by the ids btn_7 and btn_30.
        target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn_7, "field 'btn7'", Button.class);
        target.btn30 = Utils.findRequiredViewAsType(source, R.id.btn_30, "field 'btn30'", Button.class);
    }
}
