/*
 * Assigns JewelGiftFragment.giftRecycler from the gift_recycler view when constructed, and unbind
 * sets that field back to null.
 */
package com.simple.tok.ui.fragment.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class JewelGiftFragment_ViewBinding implements Unbinder {
    private JewelGiftFragment target;

    @UiThread
    public JewelGiftFragment_ViewBinding(JewelGiftFragment target, View source) {
        this.target = target;

        // Throws if gift_recycler is absent from the source view or is not a RecyclerView. The
        // quoted field name goes into the error message.
        target.giftRecycler = Utils.findRequiredViewAsType(source, R.id.gift_recycler, "field 'giftRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JewelGiftFragment target = this.target;
        // target is cleared before the field, so a repeated unbind hits this check and throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftRecycler = null;
    }
}
