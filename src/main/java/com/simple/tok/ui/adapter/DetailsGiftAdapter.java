/*
 * Shows a user's received gifts, one row per gift_receive entry, each with the cover image and a
 * count. The list is read from the UserDetail on every call, so setUserDetail only swaps the
 * object and refreshes the whole list.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;

public class DetailsGiftAdapter extends RecyclerView.Adapter<DetailsGiftAdapter.DetailsGiftViewHolder> {
    private Context context;
    private UserDetail userDetail;

    /**
     * userDetail must not be null: getItemCount dereferences it without a check.
     */
    public DetailsGiftAdapter(Context context, UserDetail userDetail) {
        this.context = context;
        this.userDetail = userDetail;
    }

    @Override
    public void onBindViewHolder(DetailsGiftViewHolder holder, int position) {
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(userDetail.gift_receive.get(position).getCover()), holder.itemDetailsGift);
        // The count is prefixed with "X", so a count of 3 shows as "X3".
        holder.itemDetailsCount.setText("X" + userDetail.gift_receive.get(position).getCount());
    }

    @Override
    public DetailsGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_details_gift, parent, false);
        return new DetailsGiftViewHolder(view);
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list is replaced on the UserDetail itself, so the shared object ends up holding
        // an empty list and the count is 0.
        if (null == userDetail.gift_receive) {
            userDetail.gift_receive = new ArrayList<>();
        }
        return userDetail.gift_receive.size();
    }

    class DetailsGiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_details_gift)
        AppCompatImageView itemDetailsGift;
        @BindView(R.id.item_details_count)
        AppCompatTextView itemDetailsCount;

        public DetailsGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
