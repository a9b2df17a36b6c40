/*
 * Binds an AlbumViewHolder's view fields to views found by id in its item view, and clears those
 * fields again on unbind. The constructor runs on the UI thread. Unbind works only once: it drops
 * the target before clearing the fields, so a second call finds null and throws.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class AlbumViewHolder_ViewBinding implements Unbinder {
    private AlbumViewHolder target;

    @UiThread
    public AlbumViewHolder_ViewBinding(AlbumViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not an ImageView. The
        // quoted text names the field in that error.
        target.photoImage = Utils.findRequiredViewAsType(source, R.id.niv_album_item, "field 'photoImage'", ImageView.class);
        target.uploadPhoto = Utils.findRequiredViewAsType(source, R.id.rl_upload_photo, "field 'uploadPhoto'", RelativeLayout.class);
        target.playToken = Utils.findRequiredViewAsType(source, R.id.iv_play_album, "field 'playToken'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoImage = null;
        target.uploadPhoto = null;
        target.playToken = null;
    }
}
