/*
 * Connects the views of one video topic row to the fields of VideoTopicListAdapter.TopicViewHolder
 * with ButterKnife's binding helpers, and clears them again on unbind. The constructor looks up
 * each view by id in the row layout and casts it to the field's type. unbind nulls those same
 * fields and may run only once per binding.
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

public class VideoTopicListAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private VideoTopicListAdapter.TopicViewHolder holder;

  @UiThread
  public VideoTopicListAdapter$TopicViewHolder_ViewBinding(VideoTopicListAdapter.TopicViewHolder target,
      View source) {
    this.holder = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or belongs to a view of another type.
    target.topicItemAvatar = Utils.findRequiredViewAsType(source, R.id.topic_item_avatar, "field \'topicItemAvatar\'", CircleImageView.class);
    target.topicItemName = Utils.findRequiredViewAsType(source, R.id.topic_item_name, "field \'topicItemName\'", TextView.class);
    target.topicItemNum = Utils.findRequiredViewAsType(source, R.id.topic_item_num, "field \'topicItemNum\'", TextView.class);
    target.topicItemVideo = Utils.findRequiredViewAsType(source, R.id.topic_item_video, "field \'topicItemVideo\'", TextView.class);
    target.topic_item = Utils.findRequiredViewAsType(source, R.id.video_topic_item, "field \'topic_item\'", RelativeLayout.class);
    target.topicItem = Utils.findRequiredViewAsType(source, R.id.topic_item, "field \'topicItem\'", TextView.class);
    target.anchorImg = Utils.findRequiredViewAsType(source, R.id.anchor_img, "field \'anchorImg\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTopicListAdapter.TopicViewHolder holder = this.holder;
    // A second unbind throws here, because the first one cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.topicItemAvatar = null;
    holder.topicItemName = null;
    holder.topicItemNum = null;
    holder.topicItemVideo = null;
    holder.topic_item = null;
    holder.topicItem = null;
    holder.anchorImg = null;
  }
}
