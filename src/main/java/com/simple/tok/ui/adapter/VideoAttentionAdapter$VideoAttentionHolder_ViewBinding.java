/*
 * Looks up the eight views of a video row by id and puts them into a VideoAttentionHolder's
 * fields, then clears those fields again on unbind. The constructor must get the inflated row as
 * source; unbind may be called just once, because it sets target to null and a second call then
 * throws IllegalStateException.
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

public class VideoAttentionAdapter$VideoAttentionHolder_ViewBinding implements Unbinder {
  private VideoAttentionAdapter.VideoAttentionHolder target;

  @UiThread
  public VideoAttentionAdapter$VideoAttentionHolder_ViewBinding(
      VideoAttentionAdapter.VideoAttentionHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // with the field name put in the error. These are the same ids the hot video row binds.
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
    VideoAttentionAdapter.VideoAttentionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields lets the check above catch a repeated unbind.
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
