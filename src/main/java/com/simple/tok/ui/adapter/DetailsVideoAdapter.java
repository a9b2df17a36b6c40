/*
 * Shows the entries of a TopicDetailsList as rows, each displaying a topic's text and a cover
 * frame loaded from the entry's resource id. Tapping a row's container hands its index to the
 * VideoPlayListener set through setVideoPlayListener. The list inside the TopicDetailsList object
 * is read directly on every bind and count, so the adapter keeps no copy of its own.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;

public class DetailsVideoAdapter extends RecyclerView.Adapter<DetailsVideoAdapter.DetailsVideoViewHolder> {
    private Context context;
    private TopicDetailsList topicDetails;
    private VideoPlayListener videoPlayListener;

    private int page;

    public DetailsVideoAdapter(Context context, TopicDetailsList topicDetails, int page) {
        this.context = context;
        this.topicDetails = topicDetails;
        this.page = page;
    }

    @Override
    public void onBindViewHolder(DetailsVideoViewHolder holder, final int position) {
        // Each row reads its entry fresh from topicDetails at bind time; getItemCount reports the
        // list size, so position stays within range.
        holder.detailsVideoTopic.setText(topicDetails.getTopicDetails.get(position).getTopic().getContent());

        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildVideoFrameUrl(topicDetails.getTopicDetails.get(position).getResid()), holder.detailsHotSrc);
        holder.details_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                // The index passed on is the one captured at bind time, and the listener must be
                // set before any click, since it is called with no null check.
                videoPlayListener.play(position);
            }
        });
    }

    @Override
    public DetailsVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_video, parent, false);
        return new DetailsVideoViewHolder(view);
    }

    class DetailsVideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.details_video)
        RelativeLayout details_video;

        @BindView(R.id.details_video_topic)
        TextView detailsVideoTopic;

        @BindView(R.id.details_hot_src)
        ImageView detailsHotSrc;

        public DetailsVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one on the shared TopicDetailsList, so the adapter
        // reports zero rows and later reads find a non-null list.
        if (topicDetails.getTopicDetails == null) {
            topicDetails.getTopicDetails = new ArrayList<>();
        }
        return topicDetails.getTopicDetails.size();
    }

    /**
     * Receives the index of the tapped row.
     */
    public interface VideoPlayListener {
        void play(int pos);
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }
}
