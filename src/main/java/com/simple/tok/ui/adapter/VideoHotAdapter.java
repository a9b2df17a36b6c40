/*
 * Lists hot topic videos from topicDetails.getTopicDetails, each row showing cover, avatar,
 * nickname, favour count, anchor badge, topic text and a liked or unliked icon. It matches
 * VideoAttentionAdapter step for step but reports cover taps through HotVideoPlayListener. A tap
 * on the avatar opens the user's details; a tap on the cover passes the row position to the
 * listener, so setPlayListener must run before the first cover tap.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.tracking.auto.view.ClickTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

public class VideoHotAdapter extends RecyclerView.Adapter<VideoHotAdapter.VideoHotHolder> {

    private Context context;
    private int page;
    /**
     * Shared with the caller and read on every bind and count, so the adapter must be notified
     * after its list changes.
     */
    private TopicDetailsList topicDetails;
    /**
     * Stays null until setPlayListener is called.
     */
    private HotVideoPlayListener listener;

    public VideoHotAdapter(Context context, TopicDetailsList topicDetails, int page) {
        this.context = context;
        this.page = page;
        this.topicDetails = topicDetails;
    }

    @Override
    public void onBindViewHolder(VideoHotHolder holder, final int position) {
        GlideImageUtils.loadImage(context, ApiUrls.getCoverUrl(topicDetails.getTopicDetails.get(position).getResid()), holder.videoHotSrc);
        GlideImageUtils.loadAvatar(context, ApiUrls.getAvatarUrl(topicDetails.getTopicDetails.get(position).getAvatar()), holder.videoHotAvatar);
        holder.videoHotName.setText(topicDetails.getTopicDetails.get(position).getNick_name());
        holder.videoHotFavorCount.setText(topicDetails.getTopicDetails.get(position).getFavor_count() + "");
        // Visibility is set in both branches so a reused holder does not keep the badge of the row
        // it showed before.
        if (topicDetails.getTopicDetails.get(position).is_anchor()) {
            holder.anchorImg.setVisibility(View.VISIBLE);
        } else {
            holder.anchorImg.setVisibility(View.GONE);
        }
        // Handlers capture the bind-time position; if entries move without a rebind, a tap reaches
        // the entry now at that index.
        holder.videoHotAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                NewPersonalDetailsActivity.start2(context, topicDetails.getTopicDetails.get(position).getUser_id());
            }
        });
        holder.videoHotTopic.setText(topicDetails.getTopicDetails.get(position).getTopic().getContent());
        // Both icon cases are set for the same reuse reason as the badge.
        if (topicDetails.getTopicDetails.get(position).is_like()) {
            holder.videoHotAttention.setImageResource(R.mipmap.video_hot_bright);
        } else {
            holder.videoHotAttention.setImageResource(R.mipmap.video_hot_favor);
        }
        holder.videoHotSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                listener.onVideoPlay(position);
            }
        });
    }

    @Override
    public VideoHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params but leaves attaching
        // to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_hot, parent, false);
        return new VideoHotHolder(view);
    }

    @Override
    public int getItemCount() {
        return topicDetails.getTopicDetails.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind, so item_video_hot must contain every id below
     * with a fitting view class.
     */
    class VideoHotHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_hot_src)
        ImageView videoHotSrc;

        @BindView(R.id.video_hot_topic)
        TextView videoHotTopic;

        @BindView(R.id.video_hot_avatar)
        CircleImageView videoHotAvatar;

        @BindView(R.id.video_hot_name)
        TextView videoHotName;

        @BindView(R.id.video_hot_attention)
        ImageView videoHotAttention;

        @BindView(R.id.video_hot_Favor_count)
        TextView videoHotFavorCount;

        @BindView(R.id.video_hot_back)
        RelativeLayout videoHotBack;

        @BindView(R.id.anchor_img)
        ImageView anchorImg;

        public VideoHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setPlayListener(HotVideoPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the position of the tapped cover; playback is left to the implementer.
     */
    public interface HotVideoPlayListener {
        void onVideoPlay(int position);
    }
}
