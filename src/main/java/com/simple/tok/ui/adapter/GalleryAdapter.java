/*
 * Shows an album grid of images and video frames; in mode 0, while there are fewer than eight
 * albums, one extra cell is added at the end as an upload slot. Binding picks the upload slot or
 * an album cell by comparing the position with the album count. A tap hands the listener whatever
 * drawable the cell's image holds, along with the position.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.Album;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ImageLoadListener;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册adapter
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoadListener selectedListener;
    private List<Album> albums;
    /**
     * Mode 0 adds the upload slot; any other value shows the albums only.
     */
    private int mode;

    public GalleryAdapter(Context mContext, List<Album> albums, int type) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.albums = albums;
        if (albums == null) {
            this.albums = new ArrayList<>();
        }
        mode = type;
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        // Positions past the last album are the upload slot: with 3 albums in mode 0, getItemCount
        // is 4 and position 3 lands here. The drawable is cleared so a recycled album picture does
        // not show behind the upload view.
        if (position >= albums.size()) {
            holder.upload.setVisibility(View.VISIBLE);
            holder.cover_item.setVisibility(View.GONE);
            holder.playToken.setVisibility(View.GONE);
            holder.image.setImageDrawable(null);
        } else {
            holder.upload.setVisibility(View.GONE);

            // Both branches set visibility because holders are recycled and may still carry the
            // cover badge from another album.
            if (albums.get(position).isIs_cover_img()) {
                holder.cover_item.setVisibility(View.VISIBLE);
            }else{
                holder.cover_item.setVisibility(View.GONE);
            }

            // Images load their webp URL; videos load a frame built from their resource id and
            // show the play badge. A res_type other than these two leaves the image and badge as
            // they were, and a null res_type throws NullPointerException in the switch.
            switch (albums.get(position).getRes_type()) {
                case "image":
                    holder.playToken.setVisibility(View.GONE);
                    GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(albums.get(position).getRes_id()), holder.image);
                    break;
                case "video":
                    holder.playToken.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadUrlDefault(context, ApiUrls.buildVideoFrameUrl(albums.get(position).getRes_id()), holder.image);
                    break;
            }
        }
        // Only rows bound after setOnItemSelectedListener has run get a click handler.
        if (selectedListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    c_2.n(view);
                    // For the upload slot this is null, since its drawable was cleared when it was
                    // bound.
                    Drawable drawable = holder.image.getDrawable();
                    selectedListener.onImageLoaded(drawable, position);
                }
            });
        }
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        if (albums == null) {
            this.albums = new ArrayList<Album>();
        }
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(ImageLoadListener onItemSelectedListener) {
        selectedListener = onItemSelectedListener;
    }

    @Override
    public int getItemCount() {
        if(albums == null) {
            albums = new ArrayList<>();
        }
        // Examples: 5 albums in mode 0 give 6 cells; 8 albums give 8, so the upload slot goes away
        // once eight are held; any other mode gives just the album count.
        if (mode == 0 && albums.size() < 8) {
            return albums.size() + 1;
        }
        return albums.size();
    }
}
