/*
 * Shows six fixed top-up packages in a RecyclerView and overlays promotion banners and a
 * one-second countdown on them. setLimitState stores the promotion state, rebinds every card and,
 * when promotions are on, posts CountdownTask on the Handler. Each tick works out the remaining
 * times and sends them to every card as a payload. Binding that payload in bindActivity writes the
 * times back into firstLeftTime and limitLeftTime, which the next tick reads. When a countdown
 * reaches zero, the chain stops and scheduleTick sends a message through the Handler.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Charge;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.utils.TimeUtil;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.ChargeHolder> {
    /**
     * Built once in initCharges and never replaced, so getItemCount is six and positions 0 to 5
     * follow the order in which the packages are added.
     */
    private List<Charge> charges;
    private Context context;
    private Handler handler;
    private LayoutInflater inflater;
    private OnItemActionListener listener;
    /**
     * Promotion state set by setLimitState. Each time is a count of seconds held as a string, and
     * an empty string means there is no countdown.
     */
    private boolean limitEnabled = false;
    private boolean firstCharge = false;
    private String firstLeftTime = "";
    private int limitTotalCount = 0;
    private int limitLeftCount = 0;
    private String limitLeftTime = "";
    private CountdownTask countdownTask;
    /**
     * Subtracted on the next tick only; CountdownTask then resets it to 0.
     */
    private long timeDiff = 0;

    private void initCharges() {
        charges = new ArrayList<>();
        // The sku strings given here are what findCharge and bindActivity compare against;
        // "dollar_30" gets the limited-offer badge.
        charges.add(new Charge("dollar_1", context.getString(R.string.amount_1000), "0", "1000", context.getString(R.string.dollar_1), "0.99"));
        charges.add(new Charge("dollar_10", context.getString(R.string.amount_10500), context.getString(R.string.send_500), "10500", context.getString(R.string.dollar_10), "9.99"));
        charges.add(new Charge("dollar_30", context.getString(R.string.amount_33000), context.getString(R.string.send_3000), "33000", context.getString(R.string.dollar_30), "29.99"));
        charges.add(new Charge("dollar_100", context.getString(R.string.amount_115000), context.getString(R.string.send_15000), "115000", context.getString(R.string.dollar_100), "99.99"));
        charges.add(new Charge("dollar_200", context.getString(R.string.amount_240000), context.getString(R.string.send_40000), "240000", context.getString(R.string.dollar_200), "199.99"));
        charges.add(new Charge("dollar_400", context.getString(R.string.amount_490000), context.getString(R.string.send_90000), "490000", context.getString(R.string.dollar_400), "399.99"));
        // A single instance, so setLimitState and scheduleTick can remove the same Runnable they
        // posted.
        countdownTask = new CountdownTask();
    }

    public ChargeAdapter(Context context, Handler handler, OnItemActionListener onRecyItemBtnClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        listener = onRecyItemBtnClickListener;
        // initCharges reads string resources, so it must run after context is set.
        initCharges();
    }

    public Charge getCharge(int position) {
        return charges.get(position);
    }

    /**
     * A linear scan that returns the first package whose sku equals the argument, or null if none
     * matches. A null argument matches nothing.
     */
    public Charge findCharge(String chargeSku) {
        for (int i = 0; i < charges.size(); i++) {
            Charge itemCharge = charges.get(i);
            if (itemCharge.getChargeSku().equals(chargeSku)) return itemCharge;
        }
        return null;
    }

    @NonNull
    @Override
    public ChargeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_charge, parent, false);
        return new ChargeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeHolder holder, int position, List<Object> payloads) {
        Charge charge = charges.get(position);
        holder.displayGoldTv.setText(charge.getRealChargeGold());
        holder.displayJewelTv.setText(charge.getRealChargeGold());
        holder.payBtn.setText(charge.getDisplayPrice());
        // A countdown tick (see updateCountdowns) carries the times as its payload.
        if (payloads.isEmpty()) {
            bindActivity(holder, charge, false, firstLeftTime, limitLeftTime);
        } else {
            // The payload is the two-element list built by updateCountdowns: index 0 is the
            // first-charge time and index 1 is the limited-offer time.
            List<?> times = (List<?>) payloads.get(0);
            bindActivity(holder, charge, true, (String) times.get(0), (String) times.get(1));
        }
        holder.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (listener != null) {
                    // The click reports the position captured at this bind, which the caller can
                    // pass to getCharge.
                    listener.onItemLongClick(v, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeHolder holder, int position) {

    }

    class ChargeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activity_bg)
        ConstraintLayout activityBg;
        @BindView(R.id.activity_img)
        AppCompatImageView activityImg;
        @BindView(R.id.activity_text)
        AppCompatTextView activityText;
        @BindView(R.id.special_activity_text)
        AppCompatTextView specialActivityText;
        @BindView(R.id.display_gold)
        AppCompatTextView displayGoldTv;
        @BindView(R.id.display_jewel_gold)
        AppCompatTextView displayJewelTv;
        @BindView(R.id.pay_btn)
        Button payBtn;

        public ChargeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picks each card's banner. With promotions off, both the banner and the badge are hidden.
     * Otherwise the dollar_30 card checks these in order: a triple banner, then a double banner,
     * then a countdown. Every other card shows the double banner when firstCharge is true,
     * otherwise the first-charge countdown, otherwise nothing.
     */
    private void bindActivity(ChargeHolder holder, Charge charge, boolean isRefresh, String firstLeftTime, String limitLeftTime) {
        if (!limitEnabled) {
            holder.specialActivityText.setVisibility(View.INVISIBLE);
            holder.activityBg.setVisibility(View.INVISIBLE);
        } else {
            //30$特殊处理 首充,活动,结束 优先级
            if (charge.getChargeSku().equals("dollar_30")) {
                showSpecialActivity(holder);
                if (firstCharge && limitLeftCount > 0) {
                    showFirstChargeBanner(holder, R.string.first_charge_three_multiple);
                } else if (!(!firstCharge && limitLeftCount <= 0)) {
                    showFirstChargeBanner(holder, R.string.first_charge_double);
                } else if (TextUtils.isEmpty(limitLeftTime) || TextUtils.isEmpty(firstLeftTime)) {
                    if (!TextUtils.isEmpty(limitLeftTime)) {
                        showOverBanner(holder, limitLeftTime);
                    } else if (!TextUtils.isEmpty(firstLeftTime)) {
                        showOverBanner(holder, firstLeftTime);
                    } else {
                        holder.activityBg.setVisibility(View.INVISIBLE);
                    }
                } else if (Long.parseLong(limitLeftTime) <= Long.parseLong(firstLeftTime)) {
                    showOverBanner(holder, limitLeftTime);
                } else {
                    showOverBanner(holder, firstLeftTime);
                }
            } else {
                holder.specialActivityText.setVisibility(View.INVISIBLE);
                if (firstCharge) {
                    showFirstChargeBanner(holder, R.string.first_charge_double);
                } else if (!TextUtils.isEmpty(firstLeftTime)) {
                    showOverBanner(holder, firstLeftTime);
                } else {
                    holder.activityBg.setVisibility(View.INVISIBLE);
                }
            }
            //更新倒计时时间
            if (isRefresh) {
                // Writing the tick's values back is what lets the next CountdownTask run count
                // down from them. This happens only while promotions are enabled.
                this.firstLeftTime = firstLeftTime;
                this.limitLeftTime = limitLeftTime;
            }
        }
    }

    /**
     * Banner used for the first-charge multiplier texts: activityImg is hidden and the normal
     * background is used.
     */
    private void showFirstChargeBanner(ChargeHolder holder, int resId) {
        holder.activityBg.setVisibility(View.VISIBLE);
        holder.activityImg.setVisibility(View.GONE);
        holder.activityBg.setBackgroundResource(R.mipmap.charge_activity_bg);
        holder.activityText.setText(resId);
    }

    /**
     * Banner used for a countdown: activityImg is shown and TimeUtil formats the seconds string.
     */
    private void showOverBanner(ChargeHolder holder, String timeValue) {
        holder.activityBg.setVisibility(View.VISIBLE);
        holder.activityImg.setVisibility(View.VISIBLE);
        holder.activityBg.setBackgroundResource(R.mipmap.charge_activity_over_bg);
        holder.activityText.setText(TimeUtil.formatSecondsHms(timeValue));
    }

    /**
     * The badge shows remaining over total offers, e.g. "3/10". Its background switches to the
     * ended style once limitLeftCount drops to 0 or below.
     */
    private void showSpecialActivity(ChargeHolder holder) {
        holder.specialActivityText.setText(limitLeftCount + "/" + limitTotalCount);
        holder.specialActivityText.setVisibility(View.VISIBLE);
        if (limitLeftCount > 0) {
            holder.specialActivityText.setBackgroundResource(R.mipmap.ic_charge_special_activity);
        } else {
            holder.specialActivityText.setBackgroundResource(R.mipmap.ic_charge_over_special_activity);
        }
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    /**
     * 设置活动
     *
     * @param activityEnables 活动开启状态
     * @param firstCharge     首冲状态
     * @param firstLeftTime   离首充结束剩余时间
     * @param limitTotalCount 限时活动总个数
     * @param limitLeftCount  限时活动剩余个数
     * @param limitLeftTime   离限时活动结束剩余时间
     */
    public void setLimitState(boolean activityEnables, boolean firstCharge, String firstLeftTime, int limitTotalCount, int limitLeftCount, String limitLeftTime) {
        //设置数值
        handler.removeCallbacks(countdownTask);
        // The pending tick is removed first, so repeated calls never leave two countdown chains
        // running.
        limitEnabled = activityEnables;
        this.firstCharge = firstCharge;
        this.firstLeftTime = firstLeftTime;
        this.limitTotalCount = limitTotalCount;
        this.limitLeftCount = limitLeftCount;
        this.limitLeftTime = limitLeftTime;
        notifyDataSetChanged(); //直接刷新UI
        // The first tick comes one second later. With promotions off, nothing is posted and the
        // times stay as given.
        if (activityEnables) {
            //开始进行倒计时
            handler.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * Applied once on the next tick: with timeDiff 5, a firstLeftTime of "100" becomes 94.
     */
    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    private void updateCountdowns(String firstLeftTime, String limitLeftTime) {
        // Nothing is sent when both times are empty. Otherwise all six positions, matching the
        // package count from initCharges, get the same list as a partial-update payload.
        if (!TextUtils.isEmpty(firstLeftTime) || !TextUtils.isEmpty(limitLeftTime)) {
            List<String> times = new ArrayList<>();
            times.add(firstLeftTime);
            times.add(limitLeftTime);
            for (int i = 0; i < 6; i++) {
                notifyItemChanged(i, times);
            }
        }
    }

    /**
     * Returns the new remaining time and whether it ran out, both as strings. For example, "100"
     * with timeDiff 0 gives {"99","false"}, and "1" gives {"0","true"} and calls scheduleTick. An
     * empty start gives {"","false"}, and a non-numeric string throws NumberFormatException.
     */
    private String[] computeRemaining(String startTime) {
        boolean expired = false;
        String remaining = "";
        if (!TextUtils.isEmpty(startTime)) {
            long value = Long.parseLong(startTime) - timeDiff - 1;
            remaining = String.valueOf(value);
            if (value <= 0) {
                scheduleTick();
                expired = true;
            }
        }
        return new String[]{remaining, String.valueOf(expired)};
    }

    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            // 刷新倒计时
            String[] firstRemaining = computeRemaining(firstLeftTime);
            String[] limitRemaining = computeRemaining(limitLeftTime);
            String newFirstLeftTime = firstRemaining[0];
            boolean firstRefreshTimeout = Boolean.parseBoolean(firstRemaining[1]);
            String newLimitLeftTime = limitRemaining[0];
            boolean limitRefreshTimeout = Boolean.parseBoolean(limitRemaining[1]);
            // timeDiff affects only one tick; later ticks subtract just 1.
            if (timeDiff != 0) {
                timeDiff = 0;
            }
            updateCountdowns(newFirstLeftTime, newLimitLeftTime);
            // Once either countdown runs out, the task is not posted again, and scheduleTick has
            // already removed any pending copy.
            if (!firstRefreshTimeout && !limitRefreshTimeout) {
                handler.postDelayed(this, 1000);
            }
        }
    }

    // Stops the countdown and tells the handler's owner that a countdown has run out
    private void scheduleTick() {
        handler.removeCallbacks(countdownTask);
        handler.sendEmptyMessageDelayed(698881, 1000);
    }
}
