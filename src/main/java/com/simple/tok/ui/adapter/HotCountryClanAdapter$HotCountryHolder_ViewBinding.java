/*
 * Butter Knife view binding for the clan tile holder of the hot-country strip. The constructor
 * looks up the four views of an inflated tile by id and stores them in the holder's fields, and
 * unbind clears them again. Each lookup throws if the layout lacks the id or the view has a
 * different type, so the tile layout must contain all four.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class HotCountryClanAdapter$HotCountryHolder_ViewBinding implements Unbinder {
    private HotCountryClanAdapter.HotCountryHolder target;

    @UiThread
    public HotCountryClanAdapter$HotCountryHolder_ViewBinding(HotCountryClanAdapter.HotCountryHolder target,
            View source) {
        this.target = target;

        target.clanAvatarImg = Utils.findRequiredViewAsType(source, R.id.clan_avatar_img, "field 'clanAvatarImg'", AppCompatImageView.class);
        target.clanNametext = Utils.findRequiredViewAsType(source, R.id.clan_name_text, "field 'clanNametext'", AppCompatTextView.class);
        target.enlivenText = Utils.findRequiredViewAsType(source, R.id.enliven_text, "field 'enlivenText'", TextView.class);
        target.enlivenImg = Utils.findRequiredViewAsType(source, R.id.enliven_icon, "field 'enlivenImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotCountryClanAdapter.HotCountryHolder target = this.target;
        // A second unbind call ends here because the first one sets target to null. Clearing the
        // reference before the fields makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clanAvatarImg = null;
        target.clanNametext = null;
        target.enlivenText = null;
        target.enlivenImg = null;
    }
}
