/*
 * Shows a grid of gifts from a GiftList, whose currentGift index marks the chosen gift; a
 * background is drawn only behind gifts whose isSelected flag is set. A tap calls select() on the
 * gift at the old currentGift index, moves currentGift to the tapped row and calls select() on the
 * tapped gift. It then reports that gift's drawable and position and rebinds every row, so each
 * background follows its flag.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.domain.GiftList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.ImageLoadListener;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

/**
 * 礼物列表adapter
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoadListener selectedListener;
    /**
     * Shared with the caller: taps change currentGift and the gifts' selection flags on this same
     * object.
     */
    private GiftList giftList;

    public GiftAdapter(Context mContext, GiftList giftList) {
        context = mContext;
        this.giftList = giftList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(final GiftViewHolder holder, final int position) {
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(giftList.gifts.get(position).cover), holder.image);
        //选中图片时有背景  未选中没有背景
        int backGroundId= giftList.gifts.get(position).isSelected?R.drawable.shape_gift_item:0;
        holder.image.setBackgroundResource(backGroundId);

        // The coin label is appended to the cost, so a cost of 10 shows as 10 followed by the coin
        // string.
        holder.gold.setText(giftList.gifts.get(position).cost + context.getString(R.string.coin));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                //上一次选中的礼物 变为不选择
                giftList.gifts.get(giftList.currentGift).select();
                // Set at once so the tapped item shows its background before the rebind below.
                holder.image.setBackgroundResource(R.drawable.shape_gift_item);

                giftList.currentGift = holder.getAdapterPosition();
                //切换为当前选择的礼物
                giftList.gifts.get(position).select();
                Drawable drawable = holder.image.getDrawable();
                // setOnItemSelectedListener must have run before any tap, since the listener is
                // used without a null check.
                selectedListener.onImageLoaded(drawable, position);
                // Rebinds all rows so the previously chosen gift's background is redrawn from its
                // updated flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gift, parent, false);
        return new GiftViewHolder(view);
    }

    public void setOnItemSelectedListener(ImageLoadListener onItemSelectedListener) {
        selectedListener = onItemSelectedListener;
    }

    @Override
    public int getItemCount() {
        return giftList.gifts.size();
    }
}
