/*
 * Finds the eight views of a hot video row by id, stores them in a VideoHotHolder's fields, and
 * nulls them on unbind. Source must be the inflated row; a second unbind throws
 * IllegalStateException because the first one set target to null.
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
import com.simple.tok.ui.view.CircleImageView;

public class VideoHotAdapter$VideoHotHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private VideoHotAdapter.VideoHotHolder target;

  @UiThread
  public VideoHotAdapter$VideoHotHolder_ViewBinding(VideoHotAdapter.VideoHotHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the field name in the
    // message, so every id must be in the row layout with a matching type.
    target.videoHotSrc = Utils.findRequiredViewAsType(source, R.id.video_hot_src, "field 'videoHotSrc'", ImageView.class);
    target.videoHotTopic = Utils.findRequiredViewAsType(source, R.id.video_hot_topic, "field 'videoHotTopic'", TextView.class);
    target.videoHotAvatar = Utils.findRequiredViewAsType(source, R.id.video_hot_avatar, "field 'videoHotAvatar'", CircleImageView.class);
    target.videoHotName = Utils.findRequiredViewAsType(source, R.id.video_hot_name, "field 'videoHotName'", TextView.class);
    target.videoHotAttention = Utils.findRequiredViewAsType(source, R.id.video_hot_attention, "field 'videoHotAttention'", ImageView.class);
    target.videoHotFavorCount = Utils.findRequiredViewAsType(source, R.id.video_hot_Favor_count, "field 'videoHotFavorCount'", TextView.class);
    target.videoHotBack = Utils.findRequiredViewAsType(source, R.id.video_hot_back, "field 'videoHotBack'", RelativeLayout.class);
    target.anchorImg = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field 'anchorImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHotAdapter.VideoHotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so the null check above rejects any later call.
    this.target = null;

    target.videoHotSrc = null;
    target.videoHotTopic = null;
    target.videoHotAvatar = null;
    target.videoHotName = null;
    target.videoHotAttention = null;
    target.videoHotFavorCount = null;
    target.videoHotBack = null;
    target.anchorImg = null;
  }
}
