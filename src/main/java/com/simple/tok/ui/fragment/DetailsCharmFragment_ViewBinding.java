/*
 * Looks up DetailsCharmFragment's four RecyclerViews and its magic_up layout by id in the inflated
 * view, then clears them again on unbind. Each findRequiredViewAsType call fails with an exception
 * naming the field if the id is missing or the view is of another type, so the layout must keep
 * all five ids.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsCharmFragment_ViewBinding implements Unbinder {
    private DetailsCharmFragment target;

    @UiThread
    public DetailsCharmFragment_ViewBinding(DetailsCharmFragment target, View source) {
        this.target = target;

        target.userGiftReceiver = Utils.findRequiredViewAsType(source, R.id.user_gift_receiver, "field 'userGiftReceiver'", RecyclerView.class);
        target.userGiftSend = Utils.findRequiredViewAsType(source, R.id.user_gift_send, "field 'userGiftSend'", RecyclerView.class);
        target.userDrivier = Utils.findRequiredViewAsType(source, R.id.user_drivier, "field 'userDrivier'", RecyclerView.class);
        target.userMagic = Utils.findRequiredViewAsType(source, R.id.user_magic, "field 'userMagic'", RecyclerView.class);
        target.magicUp = Utils.findRequiredViewAsType(source, R.id.magic_up, "field 'magicUp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once. The target reference is cleared first, so a second call throws
        // IllegalStateException. Nulling the fields lets the fragment drop its references to the
        // destroyed views.
        DetailsCharmFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userGiftReceiver = null;
        target.userGiftSend = null;
        target.userDrivier = null;
        target.userMagic = null;
        target.magicUp = null;
    }
}
