/*
 * Binds the six views of RecordPlayActivity's layout into its fields and clears them again. The
 * constructor looks each view up by id under a root view and assigns it. unbind drops every
 * reference and can succeed only once per binding.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

import org.wysaid.view.VideoPlayerGLSurfaceView;

public class RecordPlayActivity_ViewBinding implements Unbinder {
  private RecordPlayActivity target;

  @UiThread
  public RecordPlayActivity_ViewBinding(RecordPlayActivity target) {
    // With no root given, the lookup starts from the window's decor view, so any view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordPlayActivity_ViewBinding(RecordPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view is not of the given
    // class. The quoted field text is used in that error message.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.videoGLSurfaceView, "field 'mPlayerView'", VideoPlayerGLSurfaceView.class);
    target.glviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.glviewFrameLayout, "field 'glviewFrameLayout'", FrameLayout.class);
    target.uploadPic = Utils.findRequiredViewAsType(source, R.id.upload_pic, "field 'uploadPic'", RelativeLayout.class);
    target.videoUpload = Utils.findRequiredViewAsType(source, R.id.video_upload, "field 'videoUpload'", ImageView.class);
    target.upload_back = Utils.findRequiredViewAsType(source, R.id.upload_back, "field 'upload_back'", ImageView.class);
    target.record_title = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'record_title'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    // Nulling each field releases the views, so the activity no longer holds them after unbinding.
    target.mPlayerView = null;
    target.glviewFrameLayout = null;
    target.uploadPic = null;
    target.videoUpload = null;
    target.upload_back = null;
    target.record_title = null;
  }
}
