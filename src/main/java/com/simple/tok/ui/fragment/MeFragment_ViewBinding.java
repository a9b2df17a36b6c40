/*
 * Butter Knife binding for MeFragment: the constructor looks up each required view in the inflated
 * source view by its layout id and stores it, cast to the declared type, in the matching field of
 * the fragment. unbind() sets every one of those fields back to null. It must be constructed once
 * per inflated view, and unbind() called at most once: a second call throws.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind(); null afterwards, which is how a repeated unbind()
     * is detected.
     */
    private MeFragment fragment;

    /**
     * Must run on the UI thread after the layout is inflated; if any id is absent from source or
     * the view has another type, Butter Knife throws, and the quoted field description only goes
     * into that error message.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.fragment = target;
        target.settingBtn = Utils.findRequiredViewAsType(source, R.id.setting_btn, "field 'settingBtn'", AppCompatImageButton.class);
        target.editInfoBtn = Utils.findRequiredViewAsType(source, R.id.edit_info_btn, "field 'editInfoBtn'", AppCompatImageButton.class);
        // Several field names differ from their ids (iv_head from iv_head_me_fragment, tv_name
        // from tv_name_me_fragment), so renaming either side means editing this line by hand.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head_me_fragment, "field 'iv_head'", CircleImageView.class);
        target.ivHeaderNobilityImg = Utils.findRequiredViewAsType(source, R.id.iv_head_nobility_img, "field 'ivHeaderNobilityImg'", AppCompatImageView.class);
        target.anchorImg = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field 'anchorImg'", AppCompatImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_me_fragment, "field 'tv_name'", AppCompatTextView.class);
        target.userAgeGenderLayout = Utils.findRequiredViewAsType(source, R.id.user_age_gender_layout, "field 'userAgeGenderLayout'", RelativeLayout.class);
        target.meAge = Utils.findRequiredViewAsType(source, R.id.me_age, "field 'meAge'", AppCompatTextView.class);
        target.meGender = Utils.findRequiredViewAsType(source, R.id.me_gender, "field 'meGender'", AppCompatImageView.class);
        target.agent_recharge = Utils.findRequiredViewAsType(source, R.id.agent_recharge, "field 'agent_recharge'", AppCompatImageView.class);
        target.specialIcon = Utils.findRequiredViewAsType(source, R.id.special_icon, "field 'specialIcon'", AppCompatImageView.class);
        target.user_id_textview = Utils.findRequiredViewAsType(source, R.id.user_id_textview, "field 'user_id_textview'", AppCompatTextView.class);
        target.vip_img = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vip_img'", AppCompatImageView.class);
        target.nobilityImg = Utils.findRequiredViewAsType(source, R.id.nobility_img, "field 'nobilityImg'", AppCompatImageView.class);
        target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
        target.rlSpecialNum = Utils.findRequiredViewAsType(source, R.id.rl_special_num, "field 'rlSpecialNum'", RelativeLayout.class);
        target.rlNearby = Utils.findRequiredViewAsType(source, R.id.rl_nearby, "field 'rlNearby'", RelativeLayout.class);
        target.rlChargeStandard = Utils.findRequiredViewAsType(source, R.id.rl_charge_standard, "field 'rlChargeStandard'", RelativeLayout.class);
        target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
        target.rlNobility = Utils.findRequiredViewAsType(source, R.id.rl_nobility, "field 'rlNobility'", RelativeLayout.class);
        target.rlFM = Utils.findRequiredViewAsType(source, R.id.rl_fm, "field 'rlFM'", RelativeLayout.class);
        target.rlDrivier = Utils.findRequiredViewAsType(source, R.id.rl_drivier, "field 'rlDrivier'", RelativeLayout.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        // The wallet and videoVerify fields are bound from ids of different names (me_wallet,
        // rl_videoVerify); a search by field name will not find these layout entries.
        target.wallet = Utils.findRequiredViewAsType(source, R.id.me_wallet, "field 'wallet'", RelativeLayout.class);
        target.videoVerify = Utils.findRequiredViewAsType(source, R.id.rl_videoVerify, "field 'videoVerify'", RelativeLayout.class);
        target.rl_discover = Utils.findRequiredViewAsType(source, R.id.rl_discover, "field 'rl_discover'", RelativeLayout.class);
        target.rl_publish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rl_publish'", RelativeLayout.class);
        target.rl_level = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
        target.myLevelText = Utils.findRequiredViewAsType(source, R.id.my_level_text, "field 'myLevelText'", AppCompatTextView.class);
        target.rl_magic = Utils.findRequiredViewAsType(source, R.id.rl_magic, "field 'rl_magic'", RelativeLayout.class);
        target.agentServiceImg = Utils.findRequiredViewAsType(source, R.id.agent_service_img, "field 'agentServiceImg'", AppCompatImageView.class);
        target.rl_relation = Utils.findRequiredViewAsType(source, R.id.rl_relation, "field 'rl_relation'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local once so the null check and all the clearing below act on
        // the same fragment.
        MeFragment fragment = this.fragment;
        // Throws on a second call because the first call already nulled the stored fragment.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so it no longer holds the fragment even while
        // the view fields are being cleared.
        this.fragment = null;
        // From here on every bound field is null, so fragment code that touches these views after
        // unbind() gets a NullPointerException instead of a detached view.
        fragment.settingBtn = null;
        fragment.editInfoBtn = null;
        fragment.iv_head = null;
        fragment.ivHeaderNobilityImg = null;
        fragment.anchorImg = null;
        fragment.tv_name = null;
        fragment.userAgeGenderLayout = null;
        fragment.meAge = null;
        fragment.meGender = null;
        fragment.agent_recharge = null;
        fragment.specialIcon = null;
        fragment.user_id_textview = null;
        fragment.vip_img = null;
        fragment.nobilityImg = null;
        fragment.rlVip = null;
        fragment.rlSpecialNum = null;
        fragment.rlNearby = null;
        fragment.rlChargeStandard = null;
        fragment.rlGift = null;
        fragment.rlNobility = null;
        fragment.rlFM = null;
        fragment.rlDrivier = null;
        fragment.rlShare = null;
        fragment.wallet = null;
        fragment.videoVerify = null;
        fragment.rl_discover = null;
        fragment.rl_publish = null;
        fragment.rl_level = null;
        fragment.myLevelText = null;
        fragment.rl_magic = null;
        fragment.agentServiceImg = null;
        fragment.rl_relation = null;
    }
}
