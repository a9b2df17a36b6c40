/*
 * Gives a MagicInfoHolder its circular image, found by id in the grid cell view, and takes it away
 * on unbind. The lookup throws if the cell lacks that id or holds another view class there.
 */
package com.simple.tok.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

public class AllRankListAdapter$GridInfoAdapter$MagicInfoHolder_ViewBinding implements Unbinder {
    private AllRankListAdapter.GridInfoAdapter.MagicInfoHolder target;

    @UiThread
    public AllRankListAdapter$GridInfoAdapter$MagicInfoHolder_ViewBinding(
            AllRankListAdapter.GridInfoAdapter.MagicInfoHolder target, View source) {
        this.target = target;

        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'circleImageView'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllRankListAdapter.GridInfoAdapter.MagicInfoHolder target = this.target;
        // Nulling target before the field means a repeated unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleImageView = null;
    }
}
