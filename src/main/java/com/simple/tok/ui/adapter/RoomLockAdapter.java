/*
 * Shows a list of room lock options, one row per RoomLock with its day count, price and a buy
 * button. Tapping a button gives that row the selected look, rebinds every other row so it drops
 * back to the default look, and reports the position to the listener. The default look is
 * reapplied on every bind, which is what lets notifyItemChanged undo an earlier selection.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.RoomLock;

import com.simple.tok.listener.OnItemActionListener;

import analytics.sdk.view.click.ClickTracker;

import java.util.List;

public class RoomLockAdapter extends RecyclerView.Adapter<RoomLockAdapter.RoomLockHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<RoomLock> lockList;

    private OnItemActionListener onRecyItemBtnClickListener;


    /**
     * The listener may be null, because highlightLock checks it before calling. The list is kept
     * by reference.
     */
    public RoomLockAdapter(Context context, List<RoomLock> lockList,OnItemActionListener onRecyItemBtnClickListener) {
        this.context =context;
        this.inflater = LayoutInflater.from(context);
        this.lockList =lockList;
        this.onRecyItemBtnClickListener = onRecyItemBtnClickListener;
    }

    @NonNull
    @Override
    public RoomLockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_room_lock,parent,false);
        RoomLockHolder holder = new RoomLockHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomLockHolder holder, final int position) {
        RoomLock lock = lockList.get(position);
        // Joins the day value and the day string with no space between them.
        holder.days.setText(lock.getDay()+context.getString(R.string.day));
        holder.lockPrice.setText(lock.getPrice());

        // Restores the unselected border background and pink price color, so a recycled or rebound
        // row never keeps a selected look.
        holder.buyLockBtn.setBackgroundResource(R.drawable.bg_stokecolor_theme_20);
        holder.lockPrice.setTextColor(context.getResources().getColor(R.color.themePink));
        holder.buyLockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // The position passed here is the one captured at bind time, and it is what
                // highlightLock and the listener receive.
                highlightLock(holder.buyLockBtn,holder.lockPrice,position);
            }
        });
    }


    class RoomLockHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.days)
        AppCompatTextView days;
        @BindView(R.id.lock_price)
        AppCompatTextView lockPrice;
        @BindView(R.id.buy_lock_btn)
        LinearLayout buyLockBtn;

        public RoomLockHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public int getItemCount() {
        return lockList.size();
    }

    /**
     * 高亮选中项，刷新其余各项并通知监听器
     */
    private void highlightLock(View view,AppCompatTextView price,int position){
        // Styles the clicked views directly without rebinding them; if this row is later rebound,
        // onBindViewHolder puts the default look back.
        view.setBackgroundResource(R.drawable.bg_theme_color_20);
        price.setTextColor(context.getResources().getColor(R.color.myWhite));

        for (int i=0;i<lockList.size();i++){
            // The clicked row is skipped so a rebind does not overwrite its new styling.
            if(i != position){
                notifyItemChanged(i);
            }
        }

        if(onRecyItemBtnClickListener != null){
            // Reports the click through onItemLongClick, passing the button view and the position.
            onRecyItemBtnClickListener.onItemLongClick(view,position);
        }
    }

    public RoomLock getItem(int position){
        return lockList.get(position);
    }

    public void setLocks(List<RoomLock> lockList){
        this.lockList = lockList;
        notifyDataSetChanged();
    }
}
