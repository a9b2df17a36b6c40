/*
 * Wires a topic-video row holder to its layout. The constructor finds the cover image, the topic
 * text and the clickable container by id and stores each on the holder, and unbind nulls all three
 * so the holder stops retaining those views. A lookup throws if the layout lacks the id or holds a
 * different view class.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

public class DetailsVideoAdapter$DetailsVideoViewHolder_ViewBinding implements Unbinder {
  private DetailsVideoAdapter.DetailsVideoViewHolder target;

  @UiThread
  public DetailsVideoAdapter$DetailsVideoViewHolder_ViewBinding(
      DetailsVideoAdapter.DetailsVideoViewHolder target, View source) {
    this.target = target;

    target.detailsHotSrc = Utils.findRequiredViewAsType(source, R.id.details_hot_src, "field 'detailsHotSrc'", ImageView.class);
    target.detailsVideoTopic = Utils.findRequiredViewAsType(source, R.id.details_video_topic, "field 'detailsVideoTopic'", TextView.class);
    target.details_video = Utils.findRequiredViewAsType(source, R.id.details_video, "field 'details_video'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsVideoAdapter.DetailsVideoViewHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsHotSrc = null;
    target.detailsVideoTopic = null;
    target.details_video = null;
  }
}
