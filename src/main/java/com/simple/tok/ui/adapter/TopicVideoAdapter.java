/*
 * Shows a topic page as video tiles under an optional header card, building on
 * BaseRecyclerAdapter, whose headerView and footerView fields it reads. The header shows the topic
 * author, topic text and item count. Each item row shows a video's frame cover, author avatar,
 * name, favor count, anchor badge and like icon. setTopicDetails has to be called before
 * setHeaderView, because the header bind reads videoDetails, topicContent and topicItemNum.
 * Tapping an avatar opens that user's profile through NewPersonalDetailsActivity, and tapping a
 * cover is passed to the GoPlayVideoListener.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.base.BaseRecyclerAdapter;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.domain.VideoDetailsList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import analytics.sdk.autotrack.click.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class TopicVideoAdapter extends BaseRecyclerAdapter<TopicDetailsList.ListBean, TopicVideoAdapter.TopicViewHolder> {
    private Context adapterContext;
    private int flag;
    private GoPlayVideoListener goPlayVideoListener;
    private LayoutInflater itemInflater;
    private String label;
    private ArrayList<Integer> selectedPositions;
    private String topicContent;
    private String topicItemNum;
    private String topicName;
    /**
     * Filled only by setTopicDetails. The header bind dereferences it, so the header must not be
     * bound before that call.
     */
    private VideoDetailsList videoDetails;

    class TopicViewHolder extends RecyclerView.ViewHolder {
        private ImageView attentionIcon;
        private TextView favorCount;
        private ImageView headerAnchorImg;
        private ImageView itemAnchorImg;
        private CircleImageView topicAvatar;
        private TextView topicItemNumView;
        private TextView topicTitle;
        private TextView topicUserName;
        private CircleImageView videoAvatar;
        private ImageView videoCover;
        private TextView videoName;

        public TopicViewHolder(View itemView) {
            super(itemView);
            // A holder wraps either the header view or another row, and only the matching set of
            // view fields is looked up. The other set stays null, so header fields must not be
            // used on item rows or the other way round.
            if (itemView == TopicVideoAdapter.this.headerView) {
                this.topicAvatar = (CircleImageView) itemView.findViewById(R.id.topic_item_avatar);
                this.topicUserName = (TextView) itemView.findViewById(R.id.topic_item_name);
                this.topicTitle = (TextView) itemView.findViewById(R.id.topic_item);
                this.topicItemNumView = (TextView) itemView.findViewById(R.id.topic_item_num);
                this.headerAnchorImg = (ImageView) itemView.findViewById(R.id.anchor_img);
                return;
            }
            this.videoCover = (ImageView) itemView.findViewById(R.id.video_list_src);
            this.videoAvatar = (CircleImageView) itemView.findViewById(R.id.video_list_avatar);
            this.itemAnchorImg = (ImageView) itemView.findViewById(R.id.item_anchor_img);
            this.videoName = (TextView) itemView.findViewById(R.id.video_list_name);
            this.favorCount = (TextView) itemView.findViewById(R.id.video_list_Favor_count);
            this.attentionIcon = (ImageView) itemView.findViewById(R.id.video_list_attention);
        }
    }

    public interface GoPlayVideoListener {
        void onPlayVideo(int position);
    }

    public TopicVideoAdapter(Context context, List<TopicDetailsList.ListBean> mDatas) {
        super(context, mDatas);
        this.adapterContext = context;
        this.itemInflater = LayoutInflater.from(context);
    }

    private void bindTopicHeader(TopicViewHolder holder) {
        GlideImageUtils.loadUrlCircle(this.adapterContext, ApiUrls.buildAssetUrl(this.videoDetails.getData().getTopic_user().getAvatar()), holder.topicAvatar);
        holder.topicUserName.setText(this.videoDetails.getData().getTopic_user().getNick_name());
        holder.topicTitle.setText(this.topicContent);
        holder.topicItemNumView.setText(this.topicItemNum);
        // is_anchor chooses the badge visibility. 0 is View.VISIBLE and 8 is View.GONE, so a
        // non-anchor author's badge takes up no space.
        if (this.videoDetails.getData().getTopic_user().is_anchor()) {
            holder.headerAnchorImg.setVisibility(0);
        } else {
            holder.headerAnchorImg.setVisibility(8);
        }
        holder.topicAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                // The user id is read from videoDetails at click time, so a later setTopicDetails
                // call changes which profile opens.
                NewPersonalDetailsActivity.startWithUserId(TopicVideoAdapter.this.adapterContext, TopicVideoAdapter.this.videoDetails.getData().getTopic_user().getUser_id());
            }
        });
    }

    private void bindTopicFooter(TopicViewHolder topicViewHolder) {
    }

    @Override
    protected void onBindHeaderView(TopicViewHolder holder) {
        // bindTopicFooter is empty, so binding the header only fills in the topic details.
        bindTopicHeader(holder);
        bindTopicFooter(holder);
    }

    @Override
    protected void onBindItemView(TopicViewHolder holder, final TopicDetailsList.ListBean item, final int position) {
        // The cover comes from a video frame URL built from the resource id, while the avatar uses
        // an asset URL like the other adapters' images.
        GlideImageUtils.loadUrlDefault(this.adapterContext, ApiUrls.buildVideoFrameUrl(item.getResid()), holder.videoCover);
        GlideImageUtils.loadUrlCircle(this.adapterContext, ApiUrls.buildAssetUrl(item.getAvatar()), holder.videoAvatar);
        holder.videoName.setText(item.getNick_name());
        holder.favorCount.setText(item.getFavor_count() + "");
        if (item.is_anchor()) {
            holder.itemAnchorImg.setVisibility(0);
        } else {
            holder.itemAnchorImg.setVisibility(8);
        }
        holder.videoAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                NewPersonalDetailsActivity.startWithUserId(TopicVideoAdapter.this.adapterContext, item.getUser_id());
            }
        });
        holder.videoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                if (TopicVideoAdapter.this.goPlayVideoListener != null) {
                    // The reported index is one less than the bind position, so the tile bound at
                    // position 3 reports 2.
                    TopicVideoAdapter.this.goPlayVideoListener.onPlayVideo(position - 1);
                }
            }
        });
        // The like icon is set in both branches, so a recycled row never keeps the previous item's
        // icon.
        if (item.is_like()) {
            holder.attentionIcon.setImageResource(R.mipmap.video_hot_bright);
        } else {
            holder.attentionIcon.setImageResource(R.mipmap.video_hot_favor);
        }
    }

    @Override
    protected void onBindFooterView(TopicViewHolder holder) {
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 0 gives the header holder, and 1 gives the footer holder, but only when that
        // view exists. Every other case inflates a fresh item_video_list row.
        if (this.headerView != null && viewType == 0) {
            return new TopicViewHolder(this.headerView);
        }
        if (this.footerView != null && viewType == 1) {
            return new TopicViewHolder(this.footerView);
        }
        return new TopicViewHolder(this.itemInflater.inflate(R.layout.item_video_list, parent, false));
    }

    /**
     * Only stores the values the header bind reads; it does not refresh the list by itself.
     */
    public void setTopicDetails(VideoDetailsList videoDetailsLists, String topic_content, String topic_item_num) {
        this.topicItemNum = topic_item_num;
        this.videoDetails = videoDetailsLists;
        this.topicContent = topic_content;
    }

    /**
     * Shows the topic header above the tiles; setTopicDetails must have been called first.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // notifyDataSetChanged makes the RecyclerView rebind its rows, so the new header is
        // created and bound.
        notifyDataSetChanged();
    }

    public void setGoPlayVideoListener(GoPlayVideoListener goPlayVideoListener) {
        this.goPlayVideoListener = goPlayVideoListener;
    }
}
