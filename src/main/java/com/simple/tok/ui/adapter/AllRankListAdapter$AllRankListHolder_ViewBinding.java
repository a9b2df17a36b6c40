/*
 * Wires an AllRankListHolder to its header background, header icon, title text and grid, looking
 * each one up by id in the row view. Unbind clears those fields and detaches the holder. A missing
 * id, or a view of another class, makes the constructor throw. A second unbind throws
 * IllegalStateException because the first call nulls the target.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class AllRankListAdapter$AllRankListHolder_ViewBinding implements Unbinder {
    private AllRankListAdapter.AllRankListHolder target;

    @UiThread
    public AllRankListAdapter$AllRankListHolder_ViewBinding(AllRankListAdapter.AllRankListHolder target,
            View source) {
        this.target = target;

        target.rankBg = Utils.findRequiredViewAsType(source, R.id.rank_bg, "field 'rankBg'", AppCompatImageView.class);
        target.rankImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'rankImg'", AppCompatImageView.class);
        target.rankNameText = Utils.findRequiredViewAsType(source, R.id.rank_name_text, "field 'rankNameText'", AppCompatTextView.class);
        // The holder's constructor reads this grid's layout params right after binding, so this
        // field must be set before that code runs.
        target.infoGridView = Utils.findRequiredViewAsType(source, R.id.info_grid, "field 'infoGridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllRankListAdapter.AllRankListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rankBg = null;
        target.rankImg = null;
        target.rankNameText = null;
        target.infoGridView = null;
    }
}
