/*
 * Holds the three views of one album grid cell, which ButterKnife fills from the item layout when
 * the holder is built, so an adapter can reach them without repeated lookups.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

class AlbumViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.niv_album_item)
    ImageView photoImage;
    @BindView(R.id.rl_upload_photo)
    RelativeLayout uploadPhoto;
    @BindView(R.id.iv_play_album)
    ImageView playToken;

    public AlbumViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
