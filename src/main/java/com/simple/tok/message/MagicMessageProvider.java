/*
 * Renders RongMagicMessage items as a magic-use card whose layout, wording and reply action depend
 * on whether the message was sent or received, and builds a matching one-line summary. newView
 * inflates the layout, keeps the Context in a shared field and tags the view with a
 * MagicViewHolder; bindView hands that holder to fillMagicView, which sets the cover, text, level
 * icons and reply listener. fillMagicView and drawMagicStars read the context field, so they
 * depend on newView having run first. The reply button loads a user's details asynchronously and
 * opens the gift popup once they arrive.
 */
package com.simple.tok.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.sdk.autotrack.view.ClickTracker;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.model.impl.UserModel;
import com.simple.tok.ui.message.RongMagicMessage;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.MagicMessageUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(centerInHorizontal = false, messageContent = RongMagicMessage.class, showPortrait = true, showProgress = true)
public class MagicMessageProvider extends IContainerItemProvider.MessageProvider<RongMagicMessage> {
    /**
     * Set by newView and read by fillMagicView, drawMagicStars and the reply click; it holds the
     * context of the most recently inflated item.
     */
    private Context context;

    // 填充魔法消息视图
    private void fillMagicView(final UIMessage uiMessage, MagicViewHolder holder, final RongMagicMessage rongMagicMessage) {
        LogUtils.debug("initMagicMessage", "message" + rongMagicMessage.getUserInfo());
        GlideImageUtils.loadUrlDefault(context, rongMagicMessage.getMagic_cover(), holder.pic);

        String flag;
        // Only an exact "success" result gives the success label; null, empty or any other value
        // gives the fail label.
        if (!TextUtils.isEmpty(rongMagicMessage.getMagic_result()) && rongMagicMessage.getMagic_result().equals("success")) {
            flag = context.getString(R.string.success);
        } else {
            flag = context.getString(R.string.fail);
        }

        // Both halves are hidden first because a recycled view may still show the half from its
        // previous message; exactly one is made visible below.
        holder.receiveLayout.setVisibility(View.GONE);
        holder.sendLayout.setVisibility(View.GONE);

        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                String targetId;
                // When the message has no user info, or its user id equals InfoDetail._id, the
                // gift goes to the conversation target; otherwise it goes to the user in the
                // message's user info.
                if (rongMagicMessage.getUserInfo() == null || InfoDetail._id.equals(rongMagicMessage.getUserInfo().getUserId())) {
                    targetId = uiMessage.getTargetId();
                } else {
                    targetId = rongMagicMessage.getUserInfo().getUserId();
                }
                openUserGiftPopup(context, targetId);
            }
        });


        // The effect text is computed once for both directions but appended to the content only
        // when the result is "success".
        String magicEffect = MagicMessageUtils.buildMagicMessage(rongMagicMessage.getMagic_effect(), rongMagicMessage.getMagic_type(), rongMagicMessage.getMagic_effect_value(), rongMagicMessage.getMagic_result());
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.mipmap.message_magic_right_bg);
            holder.sendName.setText(rongMagicMessage.getMagic_name());


            if (rongMagicMessage.getMagic_result().equals("success")) {
                holder.content.setText(context.getString(R.string.you_use_magic) + rongMagicMessage.getMagic_name() + flag + "," + context.getString(R.string.ta) + magicEffect);
                LogUtils.debug("魔法 116", "magic_effect=" + magicEffect);

            } else {
                holder.content.setText(context.getString(R.string.you_use_magic) + rongMagicMessage.getMagic_name() + flag);
            }
            // Old icons are cleared before the level check, so a message with a null or unparsable
            // level leaves the row empty instead of showing the previous message's icons.
            holder.sendStarLayout.removeAllViews();
            if (rongMagicMessage.getMagic_level() != null) {
                try {
                    drawMagicStars(holder.sendStarLayout, Integer.parseInt(rongMagicMessage.getMagic_level()));
                } catch (Exception ignored) {
                }
            }
            // For sent messages the button text is always the repeat label; received messages get
            // thank or revenge below.
            holder.replyButton.setText(R.string.magic_msg_again);
        } else {
            holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.background.setBackgroundResource(R.mipmap.message_magic_left);
            if (rongMagicMessage.getMagic_result().equals("success")) {
                holder.content.setText(context.getString(R.string.use_magic_you) + rongMagicMessage.getMagic_name() + flag + "," + context.getString(R.string.you_bear) + magicEffect);
                LogUtils.debug("魔法 133", "magic_effect=" + magicEffect);

            } else {
                holder.content.setText(context.getString(R.string.use_magic_you) + rongMagicMessage.getMagic_name() + flag);
            }

            holder.name.setText(rongMagicMessage.getMagic_name());
            holder.starLayout.removeAllViews();
            if (rongMagicMessage.getMagic_level() != null) {
                try {
                    drawMagicStars(holder.starLayout, Integer.parseInt(rongMagicMessage.getMagic_level()));
                } catch (Exception ignored) {
                }
            }
            // A magic_power of exactly "yes" gives the thank label; any other value gives revenge.
            if (rongMagicMessage.getMagic_power().equals("yes")) {
                holder.replyButton.setText(R.string.thank);
            } else {
                holder.replyButton.setText(R.string.revenge);
            }
        }
    }

    private void openUserGiftPopup(Context context, String userId) {
        // User detail loads asynchronously. The gift popup opens only from the success callback;
        // an error is shown as a toast.
        new UserModel().loadUserDetailSimple(userId, new UserDetailCallback() {
            @Override
            public void onUserDetail(UserDetail detail) {
                // The popup opens with the captured context and the loaded detail, and nothing is
                // shown if that context is null.
                if (context != null)
                    GiftPopuWindow.startGiftPopup(context, detail, 3, "0", "0", false, false);
            }

            @Override
            public void onUserStats(UserDetail userDetail, int type, double num, String roomId, Object o) {
            }

            @Override
            public void onUserError(String msg) {
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onUserResult(int status, String msg, UserDetail userDetail, boolean... type) {
            }
        });
    }


    // 每级显示 5 个图标，图标资源按等级分组
    private void drawMagicStars(LinearLayout layout, int magic_level) {
        // Each icon is fixed at 26 by 26 pixels with a 10 pixel left margin, and one shared
        // LayoutParams object is reused for all five icons.
        int width = 26;

        int height = 26;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 0, 0, 0);

        lp.width = width;
        lp.height = height;

        layout.removeAllViews();

        // Worked example for level 7: count = 6 % 5 + 1 = 2, total = 6 / 5 = 1 and empty = 6 / 15
        // = 0, so two icons use magic_level_1 and three use no_magic_level_0. Level 5 gives count
        // 5 and total 0; level 16 gives count 1, total 3 and empty 1. Level 0 gives count 0 under
        // Java's remainder, so all five icons are the empty kind.
        int count = (magic_level - 1) % 5 + 1;
        int total = (magic_level - 1) / 5;

        int empty = (magic_level - 1) / 15;

        LogUtils.debug("MyMagicAdapter", "count=" + count);
        LogUtils.debug("MyMagicAdapter", "total=" + total);
        LogUtils.debug("MyMagicAdapter", "empty=" + empty);
        // The icon drawables are looked up by name at run time among the mipmap resources, so each
        // level group needs a resource whose name follows these patterns.
        int greenId = context.getResources().getIdentifier("magic_level_" + total, "mipmap", context.getPackageName());
        int emptyId = context.getResources().getIdentifier("no_magic_level_" + empty, "mipmap", context.getPackageName());
        // The loop always adds exactly five icons: the first count of them are filled and the rest
        // empty.
        for (int i = 1; i <= 5; ++i) {
            ImageView imageView = new ImageView(context);
            if (i <= count) {
                imageView.setImageResource(greenId);
            } else {
                imageView.setImageResource(emptyId);
            }
            imageView.setMaxWidth(60);
            imageView.setMaxHeight(60);
            imageView.setLayoutParams(lp);
            layout.addView(imageView);
        }
    }

    @Override
    public void bindView(View v, int position, RongMagicMessage content, UIMessage message) {
        MagicViewHolder holder = (MagicViewHolder) v.getTag();
        // All binding work happens in fillMagicView; the holder is the one newView set as the tag.
        fillMagicView(message, holder, content);
    }

    @Override
    public Spannable getContentSummary(RongMagicMessage data) {
        String flag;  // 成功、失败
        StringBuilder stringBuilder = new StringBuilder();
        String magicEffect = MagicMessageUtils.buildMagicMessage(data.getMagic_effect(), data.getMagic_type(), data.getMagic_effect_value(), data.getMagic_result());
        // Unlike bindView, the summary always appends the comma and effect text, whether the
        // result is success or fail.
        if (data.getMagic_result() != null && data.getMagic_result().equals("success")) {
            flag = BaseApp.getInstance().getString(R.string.success);
        } else {
            flag = BaseApp.getInstance().getString(R.string.fail);
        }

        // Without user info or a user id the summary is empty. An id different from InfoDetail._id
        // uses the use_magic_you and you_bear wording; an equal id uses you_use_magic and ta.
        if (data.getUserInfo() != null && data.getUserInfo().getUserId() != null) {
            if (!data.getUserInfo().getUserId().equals(InfoDetail._id)) {
                LogUtils.debug("魔法 174", "magic_effect=" + magicEffect);
                stringBuilder.append(BaseApp.getInstance().getString(R.string.use_magic_you)).append(data.getMagic_name()).append(flag).append(",").append(BaseApp.getInstance().getString(R.string.you_bear)).append(magicEffect);
            } else {
                LogUtils.debug("魔法 182", "magic_effect=" + magicEffect);
                stringBuilder.append(BaseApp.getInstance().getString(R.string.you_use_magic)).append(data.getMagic_name()).append(flag).append(",").append(BaseApp.getInstance().getString(R.string.ta)).append(magicEffect);

            }

            return new SpannableString(stringBuilder.toString());
        } else {
            return new SpannableString("");
        }
    }


    @Override
    public void onItemClick(View view, int position, RongMagicMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        // Inflated with no parent, so the root's layout params in the layout file are not applied
        // from the list.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_message_magic, null);
        MagicViewHolder holder = new MagicViewHolder();
        holder.name = view.findViewById(R.id.magic_msg_name);
        holder.content = view.findViewById(R.id.magic_msg_content);
        holder.pic = view.findViewById(R.id.magic_msg_pic);
        holder.replyButton = view.findViewById(R.id.magic_msg_reply);
        holder.starLayout = view.findViewById(R.id.magic_msg_star_layout);
        holder.receiveLayout = view.findViewById(R.id.magic_msg_receive);
        holder.sendLayout = view.findViewById(R.id.magic_msg_send);
        holder.background = view.findViewById(R.id.magic_msg_bg);
        holder.sendName = view.findViewById(R.id.magic_msg_name_send);
        holder.sendStarLayout = view.findViewById(R.id.magic_msg_star_layout_send);
        view.setTag(holder);
        return view;
    }

    /**
     * Holds the views of both halves: name and starLayout belong to the received half, sendName
     * and sendStarLayout to the sent half, while content, pic, replyButton and background are used
     * by both.
     */
    class MagicViewHolder {
        TextView name;
        LinearLayout starLayout;
        ImageView pic;
        TextView content;
        Button replyButton;

        RelativeLayout receiveLayout;
        RelativeLayout sendLayout;

        RelativeLayout background;
        TextView sendName;
        LinearLayout sendStarLayout;
    }

}
