/*
 * Shows the gifts a user has sent, one row per gift_send entry, each with a cover image and a
 * count. It uses the same row layout as the received-gift list and reads the list from the current
 * UserDetail on each call. setUserDetail swaps that object and refreshes all rows.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;

public class DetailsSendGiftAdapter extends RecyclerView.Adapter<DetailsSendGiftAdapter.detailsSendGiftViewHolder> {
    private Context context;
    private UserDetail userDetail;

    /**
     * userDetail must be non-null, because getItemCount reads its gift_send field without a check.
     */
    public DetailsSendGiftAdapter(Context context, UserDetail userDetail) {
        this.context = context;
        this.userDetail = userDetail;
    }

    @Override
    public void onBindViewHolder(detailsSendGiftViewHolder holder, int position) {
        GlideImageUtils.loadUrlDefault(context,ApiUrls.buildImageWebpUrl(userDetail.gift_send.get(position).getCover()),holder.itemDetailsGift);
        // The count is shown after an "X", so a count of 12 reads "X12".
        holder.itemDetailsCount.setText("X" + userDetail.gift_send.get(position).getCount());
    }

    @Override
    public detailsSendGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_gift, parent, false);
        return new detailsSendGiftViewHolder(view);
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null gift_send is replaced with an empty list on the UserDetail itself, giving a count
        // of 0.
        if (null == userDetail.gift_send) {
            userDetail.gift_send = new ArrayList<>();
        }
        return userDetail.gift_send.size();
    }

    class detailsSendGiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_details_gift)
        ImageView itemDetailsGift;
        @BindView(R.id.item_details_count)
        TextView itemDetailsCount;

        public detailsSendGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
