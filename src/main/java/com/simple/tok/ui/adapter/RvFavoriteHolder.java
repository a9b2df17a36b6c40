/*
 * Holds the views of one user row in a follow list. ButterKnife finds them by id when the holder
 * is built, ready for an adapter to fill.
 */
package com.simple.tok.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.ui.view.CircleImageView;

/**
 * Holds one row of a follow list: avatar, name, gender, age, city and signature.
 */
public class RvFavoriteHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_head_item_favorite)
    CircleImageView iv_head;
    @BindView(R.id.tv_name_item_favorite)
    TextView tv_name;
    /**
     * Gender is bound as an ImageView, so it is shown as an image, not as text.
     */
    @BindView(R.id.tv_gender_item_favorite)
    ImageView tv_gender;
    @BindView(R.id.tv_age_item_favorite)
    TextView tv_age;
    @BindView(R.id.tv_address_item_favorite)
    TextView tv_address;
    @BindView(R.id.tv_sign_item_favorite)
    TextView tv_sign;

    public RvFavoriteHolder(View itemView) {
        super(itemView);
        // Binding here sets all six fields before first use; they are package-private so
        // ButterKnife can assign them.
        ButterKnife.bind(this, itemView);
    }
}
