/*
 * Fills a RecyclerView with gift tiles from a single Gift_List response. The constructor wraps
 * that response in a one-element list, and getItemCount sizes the list from its present entries.
 * Each bind reads the present entry at the row position and loads its cover image, name and count
 * into the item_giftlist layout.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.domain.Gift_List;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Only element 0 is ever read. The constructor adds exactly one response, so every lookup
     * below goes through get(0).
     */
    private List<Gift_List> giftList = new ArrayList<>();

    class GiftListViewHolder extends RecyclerView.ViewHolder {
        private TextView countView;
        private TextView nameView;
        private ImageView picView;

        public GiftListViewHolder(View itemView) {
            super(itemView);
            // All three views come from item_giftlist, the same layout the other two gift adapters
            // inflate.
            this.picView = (ImageView) itemView.findViewById(R.id.gift_list_pic);
            this.nameView = (TextView) itemView.findViewById(R.id.gift_list_name);
            this.countView = (TextView) itemView.findViewById(R.id.gift_list_count);
        }
    }

    public GiftListAdapter(Context context, Gift_List giftList) {
        this.context = context;
        this.giftList.add(giftList);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Row position indexes straight into the present list, so position 2 binds the third
        // present, and getItemCount keeps positions within that list. The count is shown with an x
        // prefix, so a count of 5 reads x5.
        GlideImageUtils.loadUrlDefault(this.context, ApiUrls.buildAssetUrl(this.giftList.get(0).getData().getPresent().get(position).getCover()), ((GiftListViewHolder) holder).picView);
        ((GiftListViewHolder) holder).countView.setText("x" + this.giftList.get(0).getData().getPresent().get(position).getCount());
        ((GiftListViewHolder) holder).nameView.setText(this.giftList.get(0).getData().getPresent().get(position).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_giftlist, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.giftList.get(0).getData().getPresent().size();
    }
}
