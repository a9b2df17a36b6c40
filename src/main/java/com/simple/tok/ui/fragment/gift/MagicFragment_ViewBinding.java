/*
 * Binds MagicFragment.magicRecycler to the magic_recy view and releases it on unbind, which throws
 * IllegalStateException if called a second time.
 */
package com.simple.tok.ui.fragment.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class MagicFragment_ViewBinding implements Unbinder {
    private MagicFragment target;

    @UiThread
    public MagicFragment_ViewBinding(MagicFragment target, View source) {
        this.target = target;

        // Throws when magic_recy is missing from source or is not a RecyclerView.
        target.magicRecycler = Utils.findRequiredViewAsType(source, R.id.magic_recy, "field 'magicRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MagicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes later unbind calls fail the check above.
        this.target = null;

        target.magicRecycler = null;
    }
}
