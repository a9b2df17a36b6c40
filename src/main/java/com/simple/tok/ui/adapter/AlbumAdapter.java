/*
 * Shows a user's album as image thumbnails in a RecyclerView and opens a detail screen when one is
 * tapped. The constructor copies only the entries whose resource type is "image" into its own
 * list. The bind, count and click paths all use that filtered list, not the caller's. A tap sends
 * the tapped position and the whole filtered list to AlbumDetailActivity, so the detail screen
 * sees the same order and indices as the thumbnails.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.Album;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.AlbumDetailActivity;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册Adapter
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    /**
     * Holds only the image entries; the caller's list itself is never stored, so adding to or
     * removing from it later does not change what the adapter shows.
     */
    private List<Album> albums;
    private LayoutInflater layoutInflater;

    private Context context;

    public AlbumAdapter(Context context, List<Album> albumList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        albums = new ArrayList<Album>();

        // Null or empty input leaves the list empty, so getItemCount returns 0; for input typed
        // image, video, image, the list holds two items at positions 0 and 1.
        if(albumList != null && albumList.size() > 0){

            for (int i = 0; i < albumList.size(); i ++){
                if(albumList.get(i).getRes_type().equals("image")){
                    albums.add(albumList.get(i));
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {

        final Album album = albums.get(position);
        LogUtils.debug("tag", "album里的图片" + album.getRes_id());
        // The thumbnail URL is built from the resource id rather than read from the album.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(album.getRes_id()), holder.albumImage);

        holder.albumImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                c_2.n(v);

                Intent intent = new Intent(context, AlbumDetailActivity.class);
                // The position indexes the filtered list sent with it, so the detail screen can
                // open at the tapped image.
                intent.putExtra("currentPosition", position);
                Bundle bundle = new Bundle();
                // The cast holds because albums is always the ArrayList built in the constructor.
                bundle.putSerializable("albumList", (java.io.Serializable) albums);
                intent.putExtras(bundle);
                ContextCompat.startActivity(context, intent, null);
            }

        });

    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.pop_user_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    class AlbumViewHolder extends
            RecyclerView.ViewHolder {

        public ImageView albumImage;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            albumImage = (ImageView) itemView.findViewById(R.id.user_album);
        }

    }

}
