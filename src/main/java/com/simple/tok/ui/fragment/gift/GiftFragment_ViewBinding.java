/*
 * Connects GiftFragment.giftRecycler to the gift_recycler view when constructed and sets it back
 * to null on unbind. A second unbind throws IllegalStateException, because the target reference is
 * cleared first.
 */
package com.simple.tok.ui.fragment.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class GiftFragment_ViewBinding implements Unbinder {
    private GiftFragment target;

    @UiThread
    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the layout lacks this id or the view is not
        // a RecyclerView.
        target.giftRecycler = Utils.findRequiredViewAsType(source, R.id.gift_recycler, "field 'giftRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftRecycler = null;
    }
}
