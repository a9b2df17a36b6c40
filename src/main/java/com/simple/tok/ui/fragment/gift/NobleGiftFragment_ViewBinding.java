/*
 * Sets NobleGiftFragment.giftRecycler from the gift_recycler view when created and nulls it again
 * in unbind, which may run only once.
 */
package com.simple.tok.ui.fragment.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class NobleGiftFragment_ViewBinding implements Unbinder {
    private NobleGiftFragment target;

    @UiThread
    public NobleGiftFragment_ViewBinding(NobleGiftFragment target, View source) {
        this.target = target;

        // Fails with an exception if gift_recycler cannot be found in source or has another view
        // type.
        target.giftRecycler = Utils.findRequiredViewAsType(source, R.id.gift_recycler, "field 'giftRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NobleGiftFragment target = this.target;
        // A null target means unbind already ran, because the next line clears it before the field
        // is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftRecycler = null;
    }
}
