/*
 * Lists recharge records with one row per ListBean, showing the user's avatar, name, recharged
 * amount and a formatted time. Tapping the user area opens the personal details screen for that
 * record's user id. The list is held by reference and must not be null. updateRecords swaps it
 * whole and rebinds every row.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.domain.AgencyRecharge;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;

import java.util.List;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.RechargeRecordHolder> {

    private LayoutInflater inflater;
    private Context context;

    // 充值记录
    private List<AgencyRecharge.DataBean.ListBean> records;

    public RechargeRecordAdapter(Context context, List<AgencyRecharge.DataBean.ListBean> records) {
        this.context=context;
        inflater=LayoutInflater.from(this.context);
        this.records=records;
    }

    @Override
    public RechargeRecordHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view=inflater.inflate(R.layout.recharge_record_item,viewGroup,false);
        return new RechargeRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeRecordHolder holder, int position) {
        // Declared final so the click listener below captures this row's record.
        final AgencyRecharge.DataBean.ListBean record=records.get(position);
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(record.getAvatar()),holder.user_img);
        // The record's time string is parsed as epoch milliseconds. Long.parseLong throws
        // NumberFormatException when it is null or not a whole number. The pattern shows only
        // month, day, hours and minutes, with no year.
        String time= TimeUtil.formatWithPattern(Long.parseLong(record.getTime()),"MM/dd HH:mm");
        LogUtils.log("RechargeRecordAdapter","RechargeRecordAdapter time ="+time);
        holder.recharge_time.setText(time);
        holder.user_name.setText(record.getNick_name());
        holder.recharge_num.setText(record.getSum());

        holder.user_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);

                // A null or empty user id skips navigation, so the tap does nothing.
                if (!TextUtils.isEmpty(record.getUser_id())){
                    NewPersonalDetailsActivity.start2(context,record.getUser_id());
                }
            }
        });

    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void updateRecords(List<AgencyRecharge.DataBean.ListBean> records){
        this.records=records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class RechargeRecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recharge_time)
        TextView recharge_time;

        @BindView(R.id.user_img)
        CircleImageView user_img;

        @BindView(R.id.user_name)
        TextView user_name;

        @BindView(R.id.recharge_num)
        TextView recharge_num;

        @BindView(R.id.user_layout)
        LinearLayout user_layout;

        public RechargeRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
