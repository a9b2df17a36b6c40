/*
 * Lists special numbers for sale, one item_special_num row each, and passes buy-button taps to the
 * listener given at construction. Each row shows the number, its price and any promotion text. A
 * sold number gets a disabled grey button labelled as sold. removeItem drops one entry from the
 * held list and tells RecyclerView which rows shifted, while setSpecialNums swaps in a whole new
 * list.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.SpecialNum;
import com.simple.tok.listener.OnItemActionListener;

import e.g.a.y.c_2;

import java.util.List;

public class SpecialNumAdapter extends RecyclerView.Adapter<SpecialNumAdapter.SpecialNumHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SpecialNum> specialNums;

    private OnItemActionListener itemBtnClickListener;

    /**
     * The listener may be null, in which case button taps do nothing.
     */
    public SpecialNumAdapter(Context context, List<SpecialNum> specialNums, OnItemActionListener aItemBtnClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.specialNums = specialNums;
        itemBtnClickListener = aItemBtnClickListener;
    }

    public SpecialNum getItem(int position){
        return specialNums.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final SpecialNumHolder holder, final int position) {
        SpecialNum specialNum = specialNums.get(position);

        holder.specialNum.setText(specialNum.getSpecialNum());
        holder.price.setText(specialNum.getPrice());


        // Both branches set the text, the enabled state and the background. This way a recycled
        // holder never keeps a sold row's disabled grey button.
        if(specialNum.isSold()){
            holder.button.setText(R.string.already_sold);
            holder.button.setEnabled(false);
            holder.button.setBackgroundResource(R.drawable.bg_color_c_20);
        }else{
            holder.button.setEnabled(true);
            holder.button.setText(R.string.buy_text);
            holder.button.setBackgroundResource(R.drawable.bg_color_fe4c6c_20);
        }


        // A null or empty activity hides the text with INVISIBLE, which keeps the row's layout
        // stable.
        if(TextUtils.isEmpty(specialNum.getActivity())){
            holder.activityText.setVisibility(View.INVISIBLE);
        }else{
            holder.activityText.setText(specialNum.getActivity());
            holder.activityText.setVisibility(View.VISIBLE);
        }

        // Captures the position at bind time. After a removal, removeItem's range notice rebinds
        // the later rows, so their handlers get the shifted positions.
        holder.button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if(itemBtnClickListener != null){
                    itemBtnClickListener.onItemLongClick(v,position);
                }
            }
        });
    }

    @NonNull
    @Override
    public SpecialNumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_special_num,parent,false);
        return new SpecialNumHolder(view);
    }

    /**
     * -1 is ignored. For example, with 5 items, removeItem(1) leaves 4, reports row 1 removed, and
     * then marks rows 1 to 3 as changed. removeItem(4) leaves a size of 4, equal to the position,
     * so no range notice is sent.
     */
    public void removeItem(int position) {
        if(position != -1) {
            specialNums.remove(position);
            notifyItemRemoved(position);
            if (position != specialNums.size()) { // 如果移除的是最后一个，忽略
                notifyItemRangeChanged(position, specialNums.size() - position);
            }
        }
    }

    public void setSpecialNums(List<SpecialNum> aSpecialNums){
        specialNums = aSpecialNums;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return specialNums.size();
    }

    /**
     * Defers to the base class, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class SpecialNumHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.special_num)
        AppCompatTextView specialNum;
        @BindView(R.id.price)
        AppCompatTextView price;
        @BindView(R.id.activity_text)
        AppCompatTextView activityText;
        @BindView(R.id.buy_btn)
        Button button;
        public SpecialNumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
