/*
 * Holds the picture and gold text views of a gift cell, filled by ButterKnife from the item view
 * in the constructor through GiftViewHolder_ViewBinding.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

class GiftViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_gift_item)
    ImageView image;

    @BindView(R.id.tv_gold_gift_item)
    TextView gold;

    public GiftViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
