/*
 * Binds the seven views of RecordVideoActivity's layout, including the camera surface and progress
 * bar, into its fields, and clears them again on unbind. Binding must finish before initData and
 * initListeners, which use these fields without null checks.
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
import com.simple.tok.ui.view.CustomProgress;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  private RecordVideoActivity target;

  @UiThread
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws at once when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.new_myGLSurfaceView, "field 'mCameraView'", CameraRecordGLSurfaceView.class);
    target.vide0_back = Utils.findRequiredViewAsType(source, R.id.new_video_back, "field 'vide0_back'", ImageView.class);
    target.record_video_src = Utils.findRequiredViewAsType(source, R.id.new_record_video_src, "field 'record_video_src'", ImageView.class);
    target.recordVideoView = Utils.findRequiredViewAsType(source, R.id.new_custom_progress, "field 'recordVideoView'", CustomProgress.class);
    target.record_video_btn = Utils.findRequiredViewAsType(source, R.id.new_record_video_btn, "field 'record_video_btn'", RelativeLayout.class);
    target.effect_title = Utils.findRequiredViewAsType(source, R.id.effect_title, "field 'effect_title'", TextView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoActivity target = this.target;
    // A binding can be undone only once; the target is cleared first, so a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null. Any later code touching them, such as a
    // pending timer tick, must not run.
    target.mCameraView = null;
    target.vide0_back = null;
    target.record_video_src = null;
    target.recordVideoView = null;
    target.record_video_btn = null;
    target.effect_title = null;
    target.activityMain = null;
  }
}
