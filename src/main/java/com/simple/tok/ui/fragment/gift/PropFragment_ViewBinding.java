/*
 * Binds PropFragment.propRecycler to the prop_recy view and clears it on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.simple.tok.ui.fragment.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class PropFragment_ViewBinding implements Unbinder {
    private PropFragment target;

    @UiThread
    public PropFragment_ViewBinding(PropFragment target, View source) {
        this.target = target;

        // Throws if prop_recy is missing or is not a RecyclerView, naming the field in the
        // message.
        target.propRecycler = Utils.findRequiredViewAsType(source, R.id.prop_recy, "field 'propRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PropFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.propRecycler = null;
    }
}
