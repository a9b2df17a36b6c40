/*
 * Renders gift and prop (vehicle) messages in a chat, with different layouts for sent and received
 * ones. newView inflates one row that holds both a gift section and a prop section, and caches
 * every view in GiftMessageHolder. bindView picks bindGiftView or bindPropView from the message
 * type. Each bind method hides the other section and the views for the opposite direction, then
 * fills the icon, numbers or expiry text for the current direction and loads images with Glide.
 * Tapping a received vehicle message opens MyDriverActivity, and the summary text is the message's
 * content.
 */
package com.simple.tok.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.MyDriverActivity;
import com.simple.tok.ui.message.RongGiftMessage;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 礼物插入消息
 */
@ProviderTag(
        messageContent = RongGiftMessage.class,
        showPortrait = true,
        centerInHorizontal = false,
        showProgress = true)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<RongGiftMessage> {
    /**
     * Set in newView; loadBackground and the image loads in both bind methods use it.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rong_message_gift, viewGroup, false);
        // The holder carries the views of both sections, because one inflated row can be bound to
        // a gift message or a prop message.
        GiftMessageHolder holder = new GiftMessageHolder();
        holder.backgroundLayout = view.findViewById(R.id.give_background);
        holder.getGiftIcon = view.findViewById(R.id.gift_get);
        holder.getText = view.findViewById(R.id.sendgift_txt_get);
        holder.giveGiftIcon = view.findViewById(R.id.gift_give);
        holder.giveText = view.findViewById(R.id.sendgift_txt_give);
        holder.charmGiveNum = view.findViewById(R.id.gift_charm_give_num);
        holder.goldGiveNum = view.findViewById(R.id.gift_gold_give_num);
        holder.goldLabel = view.findViewById(R.id.gift_gold_give);
        holder.goldLayout = view.findViewById(R.id.gift_gold_rela);
        holder.charmLabel = view.findViewById(R.id.gift_charm_give);
        holder.propLayout = view.findViewById(R.id.prop_linear);
        holder.giftLayout = view.findViewById(R.id.gift_linear);
        holder.rightTimeText = view.findViewById(R.id.prop_right_time_text);
        holder.leftTimeText = view.findViewById(R.id.prop_left_time_text);
        holder.leftPropLayout = view.findViewById(R.id.prop_left);
        holder.rightPropLayout = view.findViewById(R.id.prop_right);
        holder.getPropIcon = view.findViewById(R.id.prop_get);
        holder.getPropText = view.findViewById(R.id.sendprop_txt_get);
        holder.givePropIcon = view.findViewById(R.id.prop_give);
        holder.givePropText = view.findViewById(R.id.sendprop_txt_give);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, RongGiftMessage giftMessage, UIMessage message) {
        GiftMessageHolder holder = (GiftMessageHolder) view.getTag();
        // A null type or "a" binds as a gift and "vehicle" binds as a prop. Any other type binds
        // nothing, so a reused row keeps the previous message's content.
        if (giftMessage.getType() == null || giftMessage.getType().equals("a")) {
            bindGiftView(message, holder, giftMessage);
        } else if (giftMessage.getType().equals("vehicle")) {
            bindPropView(message, holder, giftMessage);
        }
    }

    @Override
    public Spannable getContentSummary(RongGiftMessage data) {
        // Concatenating with "" turns a null content into the text "null" instead of failing.
        return new SpannableString(data.getContent() + "");
    }

    @Override
    public void onItemClick(View view, int position, RongGiftMessage giftMessage, UIMessage message) {
        // Only received vehicle messages react to a tap. The null check comes first, so equals is
        // never called on a null type.
        if (null != giftMessage.getType() && giftMessage.getType().equals("vehicle")) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                Intent intent = new Intent(view.getContext(), MyDriverActivity.class);
                ContextCompat.startActivity(view.getContext(), intent, null);
            }
        }
    }

    /**
     * Cached views for both layouts. The gift views cover the give/get icons and texts and the
     * charm and gold numbers. The prop views cover the left and right blocks with their expiry
     * texts.
     */
    class GiftMessageHolder {
        RelativeLayout backgroundLayout;
        AppCompatImageView getGiftIcon;
        AppCompatTextView getText;
        AppCompatTextView charmGiveNum;
        AppCompatImageView giveGiftIcon;
        AppCompatTextView giveText;
        AppCompatTextView goldGiveNum;
        AppCompatTextView goldLabel;
        RelativeLayout goldLayout;
        AppCompatTextView charmLabel;

        LinearLayout giftLayout;
        RelativeLayout propLayout;
        AppCompatTextView rightTimeText;
        AppCompatTextView leftTimeText;
        RelativeLayout rightPropLayout;
        RelativeLayout leftPropLayout;
        AppCompatImageView getPropIcon;
        AppCompatTextView getPropText;
        AppCompatImageView givePropIcon;
        AppCompatTextView givePropText;
    }

    // 获取礼物数据
    private void bindGiftView(UIMessage message, GiftMessageHolder holder, RongGiftMessage giftMessage) {
        // Resets the prop section and the gold row first. The direction branch below then shows
        // only its own views, so nothing carries over from a reused prop row or an
        // opposite-direction row.
        holder.giftLayout.setVisibility(View.VISIBLE);
        holder.propLayout.setVisibility(View.GONE);
        holder.getPropIcon.setVisibility(View.GONE);
        holder.getPropText.setVisibility(View.GONE);
        holder.givePropIcon.setVisibility(View.GONE);
        holder.givePropText.setVisibility(View.GONE);
        holder.goldLayout.setVisibility(View.GONE);
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            //送礼物
            loadBackground(holder.backgroundLayout, R.mipmap.give_gift);

            holder.giveGiftIcon.setVisibility(View.VISIBLE);
            holder.giveText.setVisibility(View.VISIBLE);

            holder.getGiftIcon.setVisibility(View.GONE);
            holder.getText.setVisibility(View.GONE);

            // A currency type of 0 labels the cost with the coin string, and any other value uses
            // the jewel string.
            holder.goldLabel.setText(giftMessage.getCurrencyType() == 0 ? R.string.coin : R.string.jewel_text);
            holder.goldLayout.setVisibility(View.VISIBLE);
            holder.charmLabel.setText(R.string.riche_value);
            // The sender sees the same gold number twice, as a gain in wealth value and as a cost.
            // For example, getGoldNum 50 shows "+50" and "-50".
            holder.charmGiveNum.setText("+" + giftMessage.getGoldNum());
            holder.goldGiveNum.setText("-" + giftMessage.getGoldNum());
            // ApiUrls builds the webp URL from the image name, and Glide loads it into the
            // sent-gift icon with R.mipmap.test as the placeholder.
            GlideImageUtils.loadUrlWithPlaceholder(context, ApiUrls.buildImageWebpUrl(giftMessage.getImageName()), R.mipmap.test, holder.giveGiftIcon);
        } else {
            //收到礼物
            loadBackground(holder.backgroundLayout, R.mipmap.get_gift);

            holder.getGiftIcon.setVisibility(View.VISIBLE);
            holder.getText.setVisibility(View.VISIBLE);

            holder.giveGiftIcon.setVisibility(View.GONE);
            holder.giveText.setVisibility(View.GONE);
            holder.goldLayout.setVisibility(View.GONE);

            // The receiver sees only charm points from getCharamScore, so 20 shows "+20". The gold
            // row stays hidden.
            holder.charmLabel.setText(R.string.charm_value);
            holder.charmGiveNum.setText("+" + giftMessage.getCharamScore());

            // Same URL building as the sent branch, but the image loads into the received-gift
            // icon.
            GlideImageUtils.loadUrlWithPlaceholder(context, ApiUrls.buildImageWebpUrl(giftMessage.getImageName()), R.mipmap.test, holder.getGiftIcon);
        }
    }

    // 获取道具数据
    private void bindPropView(UIMessage message, GiftMessageHolder holder, RongGiftMessage giftMessage) {
        LogUtils.log("RongGiftMessageProvider", "RongGiftMessage=" + giftMessage.toString());
        // Mirrors bindGiftView: hides the gift section and all gift icons and texts, then shows
        // the prop section.
        holder.giftLayout.setVisibility(View.GONE);
        holder.propLayout.setVisibility(View.VISIBLE);
        holder.getGiftIcon.setVisibility(View.GONE);
        holder.getText.setVisibility(View.GONE);
        holder.giveGiftIcon.setVisibility(View.GONE);
        holder.giveText.setVisibility(View.GONE);
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            //送道具
            loadBackground(holder.backgroundLayout, R.mipmap.give_prop);

            holder.givePropIcon.setVisibility(View.VISIBLE);
            holder.givePropText.setVisibility(View.VISIBLE);

            holder.getPropIcon.setVisibility(View.GONE);
            holder.getPropText.setVisibility(View.GONE);

            // Sent props use the right block and received props the left one. Each shows
            // getExpire_time as given, with no formatting.
            holder.rightPropLayout.setVisibility(View.VISIBLE);
            holder.leftPropLayout.setVisibility(View.GONE);
            holder.rightTimeText.setText(giftMessage.getExpire_time());
            // The prop image URL is built from the image name, as for gifts, and loads into the
            // sent-prop icon.
            GlideImageUtils.loadUrlWithPlaceholder(context, ApiUrls.buildImageWebpUrl(giftMessage.getImageName()), R.mipmap.test, holder.givePropIcon);
        } else {
            //收到道具
            loadBackground(holder.backgroundLayout, R.mipmap.get_prop);
            holder.getPropIcon.setVisibility(View.VISIBLE);
            holder.getPropText.setVisibility(View.VISIBLE);

            holder.givePropIcon.setVisibility(View.GONE);
            holder.givePropText.setVisibility(View.GONE);

            holder.rightPropLayout.setVisibility(View.GONE);
            holder.leftPropLayout.setVisibility(View.VISIBLE);
            // The expiry text goes to the left block, which is the only one visible for received
            // props.
            holder.leftTimeText.setText(giftMessage.getExpire_time());

            // Loads into the received-prop icon; the sent-prop icon stays hidden in this branch.
            GlideImageUtils.loadUrlWithPlaceholder(context, ApiUrls.buildImageWebpUrl(giftMessage.getImageName()), R.mipmap.test, holder.getPropIcon);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, RongGiftMessage content, UIMessage message) {
    }

    /**
     * Glide loads the resource asynchronously, and the target sets it as the view's background
     * once it is ready.
     */
    private void loadBackground(View view, int resId) {
        GlideImageUtils.loadResourceFitTarget(context, resId, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

}
