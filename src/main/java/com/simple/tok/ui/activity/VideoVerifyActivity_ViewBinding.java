/*
 * Binds three views of VideoVerifyActivity (the back icon, the title text and the camera
 * container) into its fields by id, and clears them again on unbind. A binding is made once per
 * activity, and unbind may run only once per binding.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class VideoVerifyActivity_ViewBinding implements Unbinder {
    private VideoVerifyActivity target;

    @UiThread
    public VideoVerifyActivity_ViewBinding(VideoVerifyActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVerifyActivity target = this.target;
        // A second unbind throws instead of quietly nulling the fields of an activity that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.rlVideoVerifyCamera = null;
    }

    @UiThread
    public VideoVerifyActivity_ViewBinding(VideoVerifyActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type,
        // so a layout mismatch shows up as soon as the activity binds.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_title_bar, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title'", TextView.class);
        target.rlVideoVerifyCamera = Utils.findRequiredViewAsType(source, R.id.rl_video_verify_camera, "field 'rlVideoVerifyCamera'", RelativeLayout.class);
    }
}
