/*
 * Wires the views of RecordActivity's layout into its fields and clears them again. Each lookup
 * finds a view by id under a root and casts it to the field's type, and the Butter Knife helper
 * throws if an id is missing or has the wrong type. unbind() works once: it clears its activity
 * reference first, so a repeat call throws IllegalStateException, and then nulls every bound
 * field.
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

import org.wysaid.view.CameraRecordGLSurfaceView;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  private RecordActivity activity;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity activity) {
    // Uses the window's decor view as the root, which contains every view of the activity's
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity activity, View source) {
    this.activity = activity;
    // The layout must declare this id as a CameraRecordGLSurfaceView or a subclass, or the lookup
    // throws.
    activity.mCameraView = Utils.findRequiredViewAsType(source, R.id.myGLSurfaceView, "field 'mCameraView'", CameraRecordGLSurfaceView.class);
    activity.switchCameraBtn = Utils.findRequiredViewAsType(source, R.id.switchCameraBtn, "field 'switchCameraBtn'", ImageView.class);
    // The field is spelled vide_back while the id is video_back; the quoted name appears only in
    // error messages.
    activity.vide_back = Utils.findRequiredViewAsType(source, R.id.video_back, "field 'vide_back'", ImageView.class);
    activity.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    activity.topic = Utils.findRequiredViewAsType(source, R.id.record_topic, "field 'topic'", TextView.class);
    activity.select_topic = Utils.findRequiredViewAsType(source, R.id.select_topic, "field 'select_topic'", ImageView.class);
    activity.record_video_src = Utils.findRequiredViewAsType(source, R.id.record_video_src, "field 'record_video_src'", ImageView.class);
    activity.record_video_btn = Utils.findRequiredViewAsType(source, R.id.record_video_btn, "field 'record_video_btn'", RelativeLayout.class);
    activity.effect_title = Utils.findRequiredViewAsType(source, R.id.effect_title, "field 'effect_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are, so the binding counts as cleared as soon as this line runs.
    this.activity = null;

    activity.mCameraView = null;
    activity.switchCameraBtn = null;
    activity.vide_back = null;
    activity.activityMain = null;
    activity.topic = null;
    activity.select_topic = null;
    activity.record_video_src = null;
    activity.record_video_btn = null;
    activity.effect_title = null;
  }
}
