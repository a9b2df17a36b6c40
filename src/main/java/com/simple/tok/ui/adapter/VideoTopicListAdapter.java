/*
 * Renders video topics from a TopicList, showing each topic's text, author nickname, anchor badge,
 * avatar and count. Row taps go to an OnTopicClickListener set after construction. Row views are
 * bound with ButterKnife in TopicViewHolder. The adapter reads topicList.topic directly, so
 * changes to that list appear once the caller notifies the adapter. The listener is called without
 * a null check, so it must be set before rows can be tapped.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.util.Log;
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
import com.simple.tok.bean.Banner;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.domain.TopicList;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

// 视频话题适配器
public class VideoTopicListAdapter extends RecyclerView.Adapter<VideoTopicListAdapter.TopicViewHolder> {

    private TopicList topicList;
    private boolean hasHeader = false;
    private View headerView;
    private View itemView;
    private Context context;

    class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_item_avatar)
        CircleImageView topicItemAvatar;
        @BindView(R.id.topic_item_name)
        TextView topicItemName;
        @BindView(R.id.topic_item_num)
        TextView topicItemNum;
        @BindView(R.id.topic_item_video)
        TextView topicItemVideo;
        @BindView(R.id.video_topic_item)
        RelativeLayout topic_item;
        @BindView(R.id.topic_item)
        TextView topicItem;
        @BindView(R.id.anchor_img)
        ImageView anchorImg;

        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public VideoTopicListAdapter(Context context, TopicList topicList) {
        this.context = context;
        this.topicList = topicList;
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, final int position) {
         // When hasHeader is true, positions shift down by one, so position 1 shows topic 0;
         // otherwise pos equals position.
         int pos = hasHeader ? position - 1 : position;
        holder.topicItem.setText(topicList.topic.get(pos).getContent());
        holder.topicItemName.setText(topicList.topic.get(pos).getNick_name());
        // The badge is shown or hidden on every bind, so a recycled row does not keep the previous
        // topic's state.
        if (topicList.topic.get(pos).is_anchor()==true) {
            holder.anchorImg.setVisibility(View.VISIBLE);
        }else{
            holder.anchorImg.setVisibility(View.GONE);
        }

        Log.i("test","content---->"+topicList.topic.get(pos).getContent());
        Log.i("test","id---->"+topicList.topic.get(pos).get_id());

        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(topicList.topic.get(pos).getAvatar()), holder.topicItemAvatar);
        // Joining the count with an empty string makes it text; a bare int passed to setText would
        // be read as a resource id.
        holder.topicItemNum.setText(topicList.topic.get(pos).getCount() + "");
        holder.topic_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                // Reports the raw adapter position, not the header-adjusted pos.
                topicListener.onTopicClick(position);
            }
        });
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The itemView field keeps only the most recently inflated row and is overwritten for each
        // new holder.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_video_topic, parent, false);
        return new TopicViewHolder(itemView);
    }

    public interface OnTopicClickListener {
        void onTopicClick(int position);
    }

    private OnTopicClickListener topicListener;
    private Timer topicTimer;

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        topicListener = listener;
    }

    private List<Banner> banners;

    @Override
    public int getItemCount() {

        // A missing topic list is replaced by an empty one, so the count is 0 and later binds read
        // a non-null list.
        if (topicList.topic == null) {
            topicList.topic=new ArrayList<>();
        }
        int bannerSize = topicList.topic.size();
        return bannerSize;
    }

}
