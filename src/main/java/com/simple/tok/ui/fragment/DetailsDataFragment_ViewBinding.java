/*
 * Looks up DetailsDataFragment's album RecyclerView and its seven TextViews by id in the inflated
 * view, and releases them again on unbind. Each lookup fails with an exception naming the field if
 * the id is missing or the view has another type, so the layout must keep all eight ids.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsDataFragment_ViewBinding implements Unbinder {
    private DetailsDataFragment target;

    @UiThread
    public DetailsDataFragment_ViewBinding(DetailsDataFragment target, View source) {
        this.target = target;

        target.dataAlbum = Utils.findRequiredViewAsType(source, R.id.data_album, "field 'dataAlbum'", RecyclerView.class);
        target.userDetailsStature = Utils.findRequiredViewAsType(source, R.id.user_details_stature, "field 'userDetailsStature'", TextView.class);
        target.userDetailsWeight = Utils.findRequiredViewAsType(source, R.id.user_details_weight, "field 'userDetailsWeight'", TextView.class);
        target.userDetailsWork = Utils.findRequiredViewAsType(source, R.id.user_details_work, "field 'userDetailsWork'", TextView.class);
        target.likedDataWay = Utils.findRequiredViewAsType(source, R.id.liked_data_way, "field 'likedDataWay'", TextView.class);
        target.likeAdvantageField = Utils.findRequiredViewAsType(source, R.id.like_advantage_field, "field 'likeAdvantageField'", TextView.class);
        target.advantageField = Utils.findRequiredViewAsType(source, R.id.advantage_field, "field 'advantageField'", TextView.class);
        target.interests = Utils.findRequiredViewAsType(source, R.id.interests, "field 'interests'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once. The target reference is cleared first, so a second call throws
        // IllegalStateException. Each field is then nulled so the fragment holds no references to
        // the views after its view is destroyed.
        DetailsDataFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dataAlbum = null;
        target.userDetailsStature = null;
        target.userDetailsWeight = null;
        target.userDetailsWork = null;
        target.likedDataWay = null;
        target.likeAdvantageField = null;
        target.advantageField = null;
        target.interests = null;
    }
}
