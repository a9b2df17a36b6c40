/*
 * Lists the gifts a user sent, in the same way as the received-gift adapter. The first UserDetail
 * in the caller's list supplies a gift_send list, which sets the row count and feeds each tile's
 * cover, name and count.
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

import java.util.ArrayList;
import java.util.List;

public class GiftSendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The empty ArrayList is replaced by the caller's list in the constructor, so passing null
     * leaves this field null.
     */
    private List<UserDetail> userDetails = new ArrayList<>();

    class GiftSendViewHolder extends RecyclerView.ViewHolder {
        private TextView countView;
        private TextView nameView;
        private ImageView picView;

        public GiftSendViewHolder(View itemView) {
            super(itemView);
            this.picView = (ImageView) itemView.findViewById(R.id.gift_list_pic);
            this.nameView = (TextView) itemView.findViewById(R.id.gift_list_name);
            this.countView = (TextView) itemView.findViewById(R.id.gift_list_count);
        }
    }

    public GiftSendAdapter(Context context, List<UserDetail> userDetails) {
        this.context = context;
        this.userDetails = userDetails;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Row position indexes gift_send directly, so position 0 binds the first sent gift. The
        // count is shown as plain digits.
        GlideImageUtils.loadUrlDefault(this.context, ApiUrls.buildAssetUrl(this.userDetails.get(0).gift_send.get(position).getCover()), ((GiftSendViewHolder) holder).picView);
        ((GiftSendViewHolder) holder).countView.setText(this.userDetails.get(0).gift_send.get(position).getCount() + "");
        ((GiftSendViewHolder) holder).nameView.setText(this.userDetails.get(0).gift_send.get(position).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftSendViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_giftlist, parent, false));
    }

    @Override
    public int getItemCount() {
        // Sized from the first UserDetail only; any further elements in the list are never shown.
        return this.userDetails.get(0).gift_send.size();
    }
}
