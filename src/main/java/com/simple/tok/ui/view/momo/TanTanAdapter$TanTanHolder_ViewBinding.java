/*
 * Binds the six views of one TanTanHolder by id: the constructor looks up each view in the item
 * layout and writes it straight into the holder's fields, and unbind sets them to null again. Each
 * lookup goes through ButterKnife's findRequiredViewAsType, which fails at bind time if an id is
 * missing or has the wrong type.
 */
package com.simple.tok.ui.view.momo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.LoadingImage;

public class TanTanAdapter$TanTanHolder_ViewBinding implements Unbinder {
    private TanTanAdapter.TanTanHolder target;

    @UiThread
    public TanTanAdapter$TanTanHolder_ViewBinding(TanTanAdapter.TanTanHolder target, View source) {
        this.target = target;

        // The quoted field name only appears in the error message when a lookup fails.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.clan_cover_img, "field 'imageView'", AppCompatImageView.class);
        target.activeBg = Utils.findRequiredViewAsType(source, R.id.active_bg, "field 'activeBg'", LinearLayout.class);
        target.activeImg = Utils.findRequiredViewAsType(source, R.id.active_img, "field 'activeImg'", LoadingImage.class);
        target.activeValueTv = Utils.findRequiredViewAsType(source, R.id.active_value_tv, "field 'activeValueTv'", TextView.class);
        target.clanNameTv = Utils.findRequiredViewAsType(source, R.id.clan_name_tv, "field 'clanNameTv'", TextView.class);
        target.clanDescTv = Utils.findRequiredViewAsType(source, R.id.clan_desc_tv, "field 'clanDescTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TanTanAdapter.TanTanHolder target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.activeBg = null;
        target.activeImg = null;
        target.activeValueTv = null;
        target.clanNameTv = null;
        target.clanDescTv = null;
    }
}
