/*
 * Shows purchasable skins in a RecyclerView, one item_skin row per Skin, and reports taps through
 * two optional listeners. The adapter keeps the caller's list object, not a copy. addSkins,
 * markOwned and selectUsing change that list in place and then notify RecyclerView, while setSkins
 * swaps in a different list. onBindViewHolder reads each Skin's own, use and activity values to
 * choose the row's button label, price text, badges and promotion text.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Skin;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.TimeUtil;

import java.util.List;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinHolder> {
    /**
     * Receives taps on a whole row. If it is null, the tap is ignored.
     */
    private OnChildActionListener itemClickListener;
    /**
     * Receives taps on the buy or renew button. If it is null, the tap is ignored.
     */
    private OnItemActionListener itemBtnClickListener;
    private LayoutInflater inflater;
    private Context context;
    private List<Skin> skins;

    public SkinAdapter(Context context, List<Skin> skins){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.skins = skins;
    }

    /**
     * Appends to the held list, so that list must accept additions, and then rebinds every row.
     */
    public void addSkins(List<Skin> skins){
        this.skins.addAll(skins);
        notifyDataSetChanged();
    }

    /**
     * Sets the new expiry and the owned flag on the skin at this position, then rebinds only that
     * row. The row then shows the renew label, the renew price and the owned badge, and hides its
     * promotion text.
     */
    public void markOwned(int position, String expireTime) {
        skins.get(position).setExpireTime(expireTime);
        skins.get(position).setOwn(true);
        notifyItemChanged(position);
    }

    public Skin getSkin(int position){
        return skins.get(position);
    }


    @Override
    public void onBindViewHolder(@NonNull final SkinHolder holder, final int position) {
        Skin skin = skins.get(position);
        holder.skinNameTv.setText(skin.getName());
        holder.exprireTv.setText(TimeUtil.formatDate(skin.getExpireTime()));

        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(skin.getImage()),holder.skinImage);

        // Both branches set visibility explicitly, because holders are recycled between skins.
        // INVISIBLE keeps the badge's space, so the row layout does not shift.
        if(skin.isUse()){
            holder.usingImg.setVisibility(View.VISIBLE);
        }else{
            holder.usingImg.setVisibility(View.INVISIBLE);
        }

        // The format string takes the price first and then the day count. Owned skins show the
        // renew price and unowned ones the purchase price, both with the same day count.
        String priceFormat = context.getString(R.string.skin_price_and_date);
        if(skin.isOwn()){
            holder.buyBtn.setText(R.string.renew);
            holder.ownedImg.setVisibility(View.VISIBLE);
            String content = String.format(priceFormat, skin.getRenewPrice(), skin.getDay());
            holder.priceTv.setText(content);
        }else{
            holder.buyBtn.setText(R.string.buy);
            holder.ownedImg.setVisibility(View.INVISIBLE);
            String content = String.format(priceFormat, skin.getPrice(), skin.getDay());
            holder.priceTv.setText(content);
        }

        // Promotion text shows only when the skin is not owned and its activity text is non-empty.
        if(TextUtils.isEmpty(skin.getActivity()) || skin.isOwn()){
            holder.activityText.setVisibility(View.INVISIBLE);
        }else{
            holder.activityText.setText(skin.getActivity());
            holder.activityText.setVisibility(View.VISIBLE);
        }

        // The click handler keeps the position it had at bind time. Every change this adapter
        // makes either keeps row positions or rebinds all rows, so that position stays current.
        // Button taps are reported through onItemLongClick.
        holder.buyBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if(itemBtnClickListener != null){
                    itemBtnClickListener.onItemLongClick(v,position);
                }
            }
        });

        // Row taps report the same bind-time position through onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
               e.g.a.y.c_2.n(v);
               if(itemClickListener != null){
                   itemClickListener.onItemClick(v,position);
               }
            }
        });
    }

    @NonNull
    @Override
    public SkinHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_skin,parent,false);
        return new SkinHolder(view);
    }

    /**
     * Replaces the held list reference rather than copying into it. Later addSkins calls append to
     * this new list.
     */
    public void setSkins(List<Skin> aSkins){
        skins = aSkins;
        notifyDataSetChanged();
    }

    public void setItemBtnClickListener(OnItemActionListener aItemClickListener){
        this.itemBtnClickListener = aItemClickListener;
    }

    public void setItemClickListener(OnChildActionListener aItemClickListener){
        this.itemClickListener = aItemClickListener;
    }

    /**
     * Clears the in-use flag on every skin, then sets it on one. For example, if index 2 was in
     * use, selectUsing(4) leaves only index 4 flagged. All rows are rebound because the previously
     * used row is not tracked.
     */
    public void selectUsing(int position){
        for(int i = 0; i < skins.size(); i++){
            skins.get(i).setUse(false);
        }
        skins.get(position).setUse(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }

    /**
     * Its fields are filled by SkinAdapter$SkinHolder_ViewBinding when ButterKnife.bind runs in
     * the constructor, so they are ready before onBindViewHolder uses them.
     */
    class SkinHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.skin_img)
        AppCompatImageView skinImage;
        @BindView(R.id.activity_text)
        AppCompatTextView activityText;
        @BindView(R.id.owned_img)
        AppCompatImageView ownedImg;
        @BindView(R.id.skin_name)
        AppCompatTextView skinNameTv;
        @BindView(R.id.expire_time)
        AppCompatTextView exprireTv;
        @BindView(R.id.price)
        AppCompatTextView priceTv;
        @BindView(R.id.using_img)
        AppCompatImageView usingImg;
        @BindView(R.id.buy_btn)
        Button buyBtn;
        public SkinHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
