/*
 * Backs a RecyclerView of short-video cover tiles with an in-memory list of ShortVideo items,
 * inflating one row layout per item and loading each cover from a frame URL built from the video's
 * resource id. Callers grow the list by appending or by prepending an unknown video on update,
 * replace it outright, or remove entries by video id, while like state and count are synced in
 * place by matching video ids. Taps are forwarded to the OnChildActionListener with the row's live
 * position.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.ShortVideo;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：小视频话题详情页面adapter
 */
public class DetailsShortVideoAdapter extends RecyclerView.Adapter<DetailsShortVideoAdapter.DetailsShortVideoHolder> {

    /**
     * Starts as an empty list, but setVideos swaps in the caller's list object, after which every
     * add and remove changes that caller-owned list.
     */
    private List<ShortVideo> videos;
    private LayoutInflater inflater;
    private Context context;
    private OnChildActionListener itemClickListener;

    public DetailsShortVideoAdapter(Context context,OnChildActionListener onRecyItemClickListener){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = onRecyItemClickListener;
        this.videos = new ArrayList<>();
    }

    public void addVideos(List<ShortVideo> list){
        videos.addAll(list);
        notifyDataSetChanged();
    }

    public void updateVideo(ShortVideo shortVideo){
        // Stays true only while no entry matches; every matching entry, not just the first, gets
        // the incoming like flag and count copied in.
        boolean find=true;
        for(int i=0; i<videos.size(); i++){
            if(videos.get(i).getVideoId().equals(shortVideo.getVideoId())){
                videos.get(i).setLike(shortVideo.isLike());
                videos.get(i).setLikesCount(shortVideo.getLikesCount());
                find=false;
            }
        }
        // A video not yet in the list is inserted at the top, index 0, and the whole list is
        // redrawn.
        if(find){
            videos.add(0,shortVideo);
            notifyDataSetChanged();
        }
    }

    public ShortVideo getVideo(int pos){
        // Positions at or beyond the item count give null instead of throwing; for example, with
        // three videos, pos 3 returns null.
        if(pos < getItemCount()){
            return videos.get(pos);
        }
        return null ;
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailsShortVideoHolder holder, final int position) {

        ShortVideo shortVideo = videos.get(position);

        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildVideoFrameUrl(shortVideo.getResourceId()),holder.coverImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                // Reading the position here instead of using the bound one matters after
                // removeVideo: notifyItemRemoved shifts the rows below without rebinding them, so
                // an index captured at bind time would be off by one.
                int currentPos = holder.getAdapterPosition();
                if(itemClickListener != null && currentPos != RecyclerView.NO_POSITION){
                    // The row's current adapter position is read at click time.
                    itemClickListener.onItemClick(view,currentPos);
                }
            }
        });
    }

    @NonNull
    @Override
    public DetailsShortVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_details_short_video,parent,false);

        return new DetailsShortVideoHolder(view);
    }

    public void removeVideo(ShortVideo shortVideo){
        // -1 marks not found, and only the first entry with the same video id is removed.
        int pos = -1;
        for(int i=0; i<videos.size(); i++){
            if(videos.get(i).getVideoId().equals(shortVideo.getVideoId())){
                pos=i;
                break;
            }
        }
        if(pos != -1){
            videos.remove(pos);
            // Notifying just this index lets RecyclerView animate one row out; it runs after the
            // removal so the item count already matches.
            notifyItemRemoved(pos);
        }
    }

    public void setVideos(List<ShortVideo> shortVideos){
        this.videos = shortVideos;
        notifyDataSetChanged();
    }

    /**
     * 同步点赞状态
     */
    public void updateLikeState(ShortVideo shortVideo){
        // Unlike updateVideo, this never inserts: a video absent from the list is ignored.
        for(int i=0; i<videos.size(); i++){
            if(videos.get(i).getVideoId().equals(shortVideo.getVideoId())){
                videos.get(i).setLike(shortVideo.isLike());
                videos.get(i).setLikesCount(shortVideo.getLikesCount());
            }
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class DetailsShortVideoHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cover_img)
        AppCompatImageView coverImg;
        public DetailsShortVideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
