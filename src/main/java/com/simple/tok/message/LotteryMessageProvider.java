/*
 * Renders LotteryMessage items as a chat bubble whose background, button colour and text depend on
 * whether the draw status is "win". buildContent is the one place that chooses and fills the
 * string template, and both bindView and getContentSummary use it, so the bubble and the list
 * summary show the same text. newView inflates the layout and attaches a LotteryViewHolder as the
 * tag; bindView reads it back, so every bound view must come from newView.
 */
package com.simple.tok.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import analytics.sdk.autotrack.view.ClickTracker;

import com.simple.tok.R;
import com.simple.tok.ui.message.LotteryMessage;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The annotation ties this provider to LotteryMessage and shows the sender portrait and send
 * progress beside a bubble that is not centred.
 */
@ProviderTag(centerInHorizontal = false, messageContent = LotteryMessage.class, showPortrait = true, showProgress = true)
public class LotteryMessageProvider extends IContainerItemProvider.MessageProvider<LotteryMessage> {

    private Context context;

    @Override
    public void bindView(View v, int position, LotteryMessage content, UIMessage message) {
        LotteryViewHolder holder = (LotteryViewHolder) v.getTag();
        // Only an exact, non-empty "win" status counts as a win; any other value, including null,
        // gets the no-reward backgrounds.
        if (!TextUtils.isEmpty(content.getStatus()) && content.getStatus().equals("win")) {
            holder.layout.setBackgroundResource(R.mipmap.lottery_reward_bg);
            holder.button.setBackgroundResource(R.drawable.bg_color_f82d54_14);
        } else {
            holder.layout.setBackgroundResource(R.mipmap.lottery_no_reward_bg);
            holder.button.setBackgroundResource(R.drawable.bg_color_fa6e3d_14);
        }
        String text = buildContent(content);
        holder.content.setText(text);
        // A new listener is set on every bind and replaces the one from the view's previous
        // message; the button only records the click and shows a fixed toast, whatever the message
        // content.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                ToastUtils.getInstance().showShortToastResId(R.string.lottery_tape_out_hint);
            }
        });
    }

    @Override
    public Spannable getContentSummary(LotteryMessage data) {
        String text = buildContent(data);
        return new SpannableString(text);
    }

    private String buildContent(LotteryMessage lotteryMessage) {
        LogUtils.debug("lottery:", lotteryMessage.toString());
        String text;
        if (!TextUtils.isEmpty(lotteryMessage.getStatus()) && lotteryMessage.getStatus().equals("win")) {
            String doubleNum = lotteryMessage.getDouble_num();
            // A double_num above 1 selects the template with one extra argument: for "3" the five
            // arguments are date, win_num, sel_num, "3" and reward, while "1" or an empty value
            // falls to the four-argument reward template.
            if (!TextUtils.isEmpty(doubleNum) && Integer.parseInt(doubleNum) > 1) {
                text = String.format(ViewUtils.getString2(R.string.lottery_reward_double_content), lotteryMessage.getCurrent_date(),
                        lotteryMessage.getWin_num(), lotteryMessage.getSel_num(), lotteryMessage.getDouble_num(), lotteryMessage.getReward());
            } else {
                text = String.format(ViewUtils.getString2(R.string.lottery_reward_content), lotteryMessage.getCurrent_date(),
                        lotteryMessage.getWin_num(), lotteryMessage.getSel_num(), lotteryMessage.getReward());
            }
        } else {
            // Non-win messages fill only date, win_num and sel_num, so the no-reward template
            // takes three arguments.
            text = String.format(ViewUtils.getString2(R.string.lottery_no_reward_content),
                    lotteryMessage.getCurrent_date(), lotteryMessage.getWin_num(), lotteryMessage.getSel_num());
        }
        return text;
    }

    @Override
    public void onItemClick(View view, int position, LotteryMessage content, UIMessage message) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void onItemLongClick(View view, int position, LotteryMessage data, UIMessage message) {
        super.onItemLongClick(view, position, data, message);
    }

    @Override
    public String getPushContent(Context context, UIMessage message) {
        return super.getPushContent(context, message);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        LotteryViewHolder holder = new LotteryViewHolder();
        // Passing the parent with attachToRoot false lets the inflated root take its layout params
        // from the list without being added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_message_lottery, group, false);
        holder.layout = view.findViewById(R.id.lottery_layout_bg);
        holder.content = view.findViewById(R.id.lottery_content);
        holder.button = view.findViewById(R.id.lottery_btn);
        view.setTag(holder);
        // Makes the content text scrollable within its own bounds when it is longer than the view.
        holder.content.setMovementMethod(ScrollingMovementMethod.getInstance());
        return view;
    }

    @Override
    public void onItemLongClickAction(View view, int position, UIMessage data) {
        super.onItemLongClickAction(view, position, data);
    }

    class LotteryViewHolder {
        private RelativeLayout layout;
        private AppCompatTextView content;
        private Button button;
    }
}
