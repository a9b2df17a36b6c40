/*
 * Holds the four image views of a gallery cell: the picture, a play mark, an upload mark and a
 * cover. The constructor fills them through ButterKnife from the item view.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

class GalleryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_gallery_item)
    ImageView image;

    @BindView(R.id.iv_play_gallery)
    ImageView playToken;

    @BindView(R.id.iv_gallery_upload)
    ImageView upload;


    @BindView(R.id.iv_cover_item)
    ImageView cover_item;

    public GalleryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
