/*
 * Butter Knife binding for the country row holder. The constructor looks up the flag image, the
 * name text, the more button and the horizontal clan list by id and writes them into the holder.
 * unbind sets those four fields back to null. A lookup throws when the layout lacks the id or the
 * view has a different type, so the row layout must contain all four.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.HorizontalRecyerView;

public class HotCountryTitleAndClanAdapter$ClanAndTitleHolder_ViewBinding implements Unbinder {
    private HotCountryTitleAndClanAdapter.ClanAndTitleHolder target;

    @UiThread
    public HotCountryTitleAndClanAdapter$ClanAndTitleHolder_ViewBinding(HotCountryTitleAndClanAdapter.ClanAndTitleHolder target,
            View source) {
        this.target = target;

        target.countryFlagImg = Utils.findRequiredViewAsType(source, R.id.country_flag_img, "field 'countryFlagImg'", AppCompatImageView.class);
        target.countryNameText = Utils.findRequiredViewAsType(source, R.id.country_name_text, "field 'countryNameText'", AppCompatTextView.class);
        target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hot_clan_recycler, "field 'recyclerView'", HorizontalRecyerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotCountryTitleAndClanAdapter.ClanAndTitleHolder target = this.target;
        // Only the first unbind succeeds. target is nulled right after, so any repeat call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryFlagImg = null;
        target.countryNameText = null;
        target.moreBtn = null;
        target.recyclerView = null;
    }
}
