/*
 * Lists the gifts a user received as tiles showing image, name and count. It keeps the caller's
 * list of UserDetail, reads only its first element, and uses that element's gift_receive list for
 * both the row count and each row's data.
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
import com.simple.tok.bean.UserDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

public class GiftReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held as passed in, not copied, so later changes to the caller's list are seen on the next
     * bind. It must hold at least one element before the RecyclerView asks for rows.
     */
    private List<UserDetail> userDetails;

    class GiftReceiveViewHolder extends RecyclerView.ViewHolder {
        private TextView countView;
        private TextView nameView;
        private ImageView picView;

        public GiftReceiveViewHolder(View itemView) {
            super(itemView);
            this.picView = (ImageView) itemView.findViewById(R.id.gift_list_pic);
            this.nameView = (TextView) itemView.findViewById(R.id.gift_list_name);
            this.countView = (TextView) itemView.findViewById(R.id.gift_list_count);
        }
    }

    public GiftReceiveAdapter(Context context, List<UserDetail> userDetail) {
        this.context = context;
        this.userDetails = userDetail;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each bind looks up gift_receive at the row position. The count becomes text by appending
        // an empty string, so 3 shows as plain 3 with no prefix, unlike the x prefix in
        // GiftListAdapter.
        GlideImageUtils.loadUrlDefault(this.context, ApiUrls.buildAssetUrl(this.userDetails.get(0).gift_receive.get(position).getCover()), ((GiftReceiveViewHolder) holder).picView);
        ((GiftReceiveViewHolder) holder).countView.setText(this.userDetails.get(0).gift_receive.get(position).getCount() + "");
        ((GiftReceiveViewHolder) holder).nameView.setText(this.userDetails.get(0).gift_receive.get(position).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftReceiveViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_giftlist, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.userDetails.get(0).gift_receive.size();
    }
}
