/*
 * Fills a UserInfoHolder's rank-tag image and circular avatar from the grid cell view by id, and
 * clears both on unbind. Both views are required: a missing id or a wrong class throws in the
 * constructor.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class AllRankListAdapter$GridInfoAdapter$UserInfoHolder_ViewBinding implements Unbinder {
    private AllRankListAdapter.GridInfoAdapter.UserInfoHolder target;

    @UiThread
    public AllRankListAdapter$GridInfoAdapter$UserInfoHolder_ViewBinding(
            AllRankListAdapter.GridInfoAdapter.UserInfoHolder target, View source) {
        this.target = target;

        target.rankTagImg = Utils.findRequiredViewAsType(source, R.id.ic_rank_tag_img, "field 'rankTagImg'", AppCompatImageView.class);
        target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllRankListAdapter.GridInfoAdapter.UserInfoHolder target = this.target;
        // Unbind works once per binding. The target is dropped before the fields, so a second call
        // throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankTagImg = null;
        target.userAvatarImg = null;
    }
}
