/*
 * Shows gifts in a RecyclerView list, with each row giving the gift image, its cost and charm
 * numbers, a currency icon and, for noble-limited gifts, a rank icon. Selection lives in two
 * places. The selectedPosition index finds the row to unmark on the next tap, and each Gift's
 * select flag decides which rows draw the shade. A tap reports the position to a
 * GiftPositionListener.
 */
package com.simple.tok.ui.adapter.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Gift;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RvGiftListAdapter extends RecyclerView.Adapter<RvGiftListAdapter.GiftListViewHolder> {

    private Context context;
    private GiftPositionListener listener;
    private List<Gift> gifts = new ArrayList<>();

    /**
     * Index of the last tapped gift, or -1 when none; setGiftList and clearSelection put it back
     * to -1.
     */
    private int selectedPosition = -1;

    private boolean isJewel = false;

    /**
     * Keeps the caller's list itself, not a copy, so edits the caller makes to it appear after a
     * notify call.
     */
    public RvGiftListAdapter(Context ctx, boolean isJewel, List<Gift> mList, GiftPositionListener onGetGiftPosition) {
        this.context = ctx;
        this.listener = onGetGiftPosition;
        this.gifts = mList;
        this.isJewel = isJewel;
    }

    @NonNull
    @Override
    public GiftListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_list, viewGroup, false);
        return new GiftListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftListViewHolder giftListViewHolder, final int position) {
        Gift g = gifts.get(position);
        GlideImageUtils.loadImageWithPlaceholder(context, ApiUrls.buildImageWebpUrl(g.getCover()), R.mipmap.test, giftListViewHolder.giftImage);
        giftListViewHolder.giftGoldNum.setText(""+g.getCost());
        giftListViewHolder.giftCharmNum.setText("" + g.getCharm());

        // Currency type 1 gets the jewel icon; every other value gets the gold icon.
        if (g.getCurrencyType() == 1) {
            giftListViewHolder.currencyImage.setImageResource(R.mipmap.ic_gold_jewel);
        } else {
            giftListViewHolder.currencyImage.setImageResource(R.mipmap.gold_charge);
        }

        // The null check comes first because the limit type may be missing; only the exact value
        // noble shows the rank icon, and anything else hides it.
        if(g.getLimit_type()!=null&&g.getLimit_type().equals("noble")){
             ViewUtils.setNobleIcon(g.getLimit_value(),giftListViewHolder.nobleImg);
        }else {
            giftListViewHolder.nobleImg.setVisibility(View.GONE);
        }

        // Both branches set a background so a recycled row never keeps the shade of the gift it
        // showed before.
        if(gifts.get(position).isSelect()){
            giftListViewHolder.giftImage.setBackgroundResource(R.mipmap.shade);
        }else {
            giftListViewHolder.giftImage.setBackgroundColor(Color.parseColor("#00000000"));
        }

        giftListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Tapping the selected row again does nothing. Example: with gift 2 selected,
                // tapping 5 clears gift 2's flag and redraws row 2, records 5, tells the listener,
                // then flags gift 5 and redraws row 5. The listener runs before gift 5's flag is
                // set.
                if (selectedPosition != position) {
                    if (selectedPosition != -1) {
                        gifts.get(selectedPosition).setSelect(false);
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                    listener.onGiftSelected(position);
                    gifts.get(selectedPosition).setSelect(true);
                    notifyItemChanged(selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public interface GiftPositionListener {
        void onGiftSelected(int position);
    }

    class GiftListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gift_image)
        AppCompatImageView giftImage;

        @BindView(R.id.gift_gold_num)
        AppCompatTextView giftGoldNum;

        @BindView(R.id.gift_charm_num)
        AppCompatTextView giftCharmNum;

        @BindView(R.id.currency_image)
        AppCompatImageView currencyImage;

        @BindView(R.id.noble_img)
        AppCompatImageView nobleImg;

        GiftListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Takes the gift list held inside the given Gift object. Only the index is reset, so gifts
     * that arrive already flagged still draw shaded.
     */
    public void setGiftList(Gift giftList) {
        gifts = giftList.getGifts();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Unlike setGiftList, this also clears every gift's flag, so no row keeps its shade after the
     * full redraw.
     */
    public void clearSelection() {
        selectedPosition = -1;
        for (int i = 0; i < gifts.size(); i++) {
            gifts.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }
}
