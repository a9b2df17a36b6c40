/*
 * Shows a gift reward message as one centered line of plain text in the conversation list. newView
 * builds the row and bindView fills it from getContentSummary, so the row and the message summary
 * always read the same string.
 */
package com.simple.tok.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.simple.tok.ui.message.GiftRewardMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Centered row telling that a sent gift was rewarded: the gift's name, the reward rate and the
 * gold rewarded.
 */
@ProviderTag(centerInHorizontal = true, messageContent = GiftRewardMessage.class, showPortrait = false, showProgress = false)
public class GiftRewardProvider extends IContainerItemProvider.MessageProvider<GiftRewardMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // A bare TextView with no layout; bindView casts the view back to TextView, so newView
        // must keep returning that type.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void bindView(View view, int position, GiftRewardMessage content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(GiftRewardMessage data) {
        // Joins name, rate and count with fixed markers: a gift named Rose with rate 2 and count
        // 100 reads "Rose x2 +100". A getter that returns null shows as the text "null" in the
        // line.
        return new SpannableString(data.getGift_name() + " x" + data.getReward_rate() + " +" + data.getReward_count());
    }

    @Override
    public void onItemClick(View view, int position, GiftRewardMessage content, UIMessage message) {
        // The row only informs; a tap does nothing.
    }
}
