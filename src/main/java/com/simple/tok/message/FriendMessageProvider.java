/*
 * Renders friend-request chat messages and lets the user answer a request from the card. newView
 * inflates the row, creates the FriendController and keeps the original button backgrounds in the
 * holder. bindView calls updateState, which sets the title, text and buttons from the message
 * type. The answered state is not stored in the message but in MentorMsgCache, keyed by message
 * id, so updateState reads it again on each bind. Results come back through the
 * FriendActionCallback methods, which show toasts and can set isFriend on the hosting
 * ChatActivity.
 */
package com.simple.tok.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.cache.MentorMsgCache;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.FriendController;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.message.TokFriendMsg;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 好友插入消息
 */
@ProviderTag(
        messageContent = TokFriendMsg.class,
        showPortrait = true,
        centerInHorizontal = false,
        showProgress = true)
public class FriendMessageProvider extends IContainerItemProvider.MessageProvider<TokFriendMsg> implements FriendActionCallback {

    /**
     * A new FriendController is created every time newView runs, and every row's listeners use
     * whichever instance is current.
     */
    private FriendController friendRepo;
    /**
     * Set in newView. The casts in updateState and onFriendChanged require it to be a
     * ChatActivity.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_message_friend, null);
        // 初始化好友控制器
        friendRepo = new FriendController();
        this.context = context;

        FriendMessageHolder holder = new FriendMessageHolder();
        holder.layout = view.findViewById(R.id.msg_friend_bg);
        holder.titleText = view.findViewById(R.id.msg_friend_title);
        holder.contentText = view.findViewById(R.id.msg_friend_content);
        holder.agreeButton = view.findViewById(R.id.msg_friend_bt_2);
        holder.refuseButton = view.findViewById(R.id.msg_friend_bt_3);
        // The layout's own button drawables are kept so that enableButtons can restore them after
        // disableButtons replaced them on a reused row.
        holder.agreeBackground = holder.agreeButton.getBackground();
        holder.refuseBackground = holder.refuseButton.getBackground();
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, final TokFriendMsg content, final UIMessage message) {
        final FriendMessageHolder holder = (FriendMessageHolder) view.getTag();
        loadBackground(holder.layout, R.mipmap.bg_fr_request);
        // The message id, turned into a string, is the key for the answered flag in
        // MentorMsgCache.
        updateState(holder, content, message.getMessageId() + "");

        // 接受好友请求
        holder.agreeButton.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onThrottledClick(View v) {
                // 接受好友请求
                friendRepo.unfollowUser(-1, message.getTargetId(), FriendMessageProvider.this);
                // Marks the message as answered before the request returns, so the buttons stay
                // disabled on rebind whatever the result.
                MentorMsgCache.getInstance(context).saveMsgClick("true", message.getMessageId() + "");
                disableButtons(holder);
            }
        });
        //拒绝好友请求
        holder.refuseButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                //拒绝好友请求
                friendRepo.removeFriend(-1, message.getTargetId(), FriendMessageProvider.this);
                MentorMsgCache.getInstance(context).saveMsgClick("true", message.getMessageId() + "");
                disableButtons(holder);
            }
        });

    }

    @Override
    public Spannable getContentSummary(TokFriendMsg data) {
        String text;
        // Null data or an empty type falls back to request_fr_text, and so does any type other
        // than accept, refuse or request.
        if (data != null && !TextUtils.isEmpty(data.getType())) {
            switch (data.getType()) {
                case "accept":
                    text = ViewUtils.getString2(R.string.msg_agree_friend);
                    break;
                case "refuse":
                    text = ViewUtils.getString2(R.string.msg_refuse_friend);
                    break;
                case "request":
                    text = ViewUtils.getString2(R.string.msg_want_friend);
                    break;
                default:
                    text = ViewUtils.getString2(R.string.request_fr_text);
            }
        } else {
            text = ViewUtils.getString2(R.string.request_fr_text);
        }

        return new SpannableString(text);
    }

    @Override
    public void onItemClick(View view, int position, TokFriendMsg content, UIMessage message) {
    }

    @Override
    public void onFriendChanged(String type, int id) {
        // Only "accept" changes anything: it shows a toast and sets isFriend on the hosting
        // activity.
        if (type.equals("accept")) {
            // 成为好友
            ToastUtils.getInstance().showShortToastResId(R.string.fr_request_success);
            ChatActivity activity = (ChatActivity) context;
            if (activity != null) {
                activity.isFriend = true;
            }
        }
    }

    @Override
    public void onFriendActionStart() {

    }

    @Override
    public void onFriendActionFailed(String error) {
        ToastUtils.getInstance().showShortToastText(error);
    }

    class FriendMessageHolder {
        RelativeLayout layout;
        AppCompatTextView titleText;
        AppCompatTextView contentText;
        Button agreeButton;
        Button refuseButton;
        Drawable agreeBackground;
        Drawable refuseBackground;
    }

    private void updateState(FriendMessageHolder holder, TokFriendMsg content, String msId) {
        // Both buttons start hidden on every bind, so a reused row shows them only for request
        // messages. Null content leaves them hidden and keeps the old texts.
        holder.agreeButton.setVisibility(View.GONE);
        holder.refuseButton.setVisibility(View.GONE);
        if (content == null) {
            return;
        }
        // Types other than request, accept and refuse leave the title and content as the reused
        // row had them.
        switch (content.getType()) {
            case "request":
                holder.titleText.setText(R.string.msg_friend_request);
                holder.contentText.setText(R.string.msg_want_friend);
                holder.agreeButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                //已操作
                if (MentorMsgCache.getInstance(context).isMsgClicked(msId)) {
                    disableButtons(holder);
                } else {
                    enableButtons(holder);
                }
                break;
            case "accept":
                holder.titleText.setText(R.string.msg_friend_agree);
                holder.contentText.setText(R.string.msg_agree_friend);
                // Binding an accept message also marks the activity's chat as a friend chat, so
                // drawing this row changes activity state.
                ChatActivity activity = (ChatActivity) context;
                if (activity != null) {
                    activity.isFriend = true;
                }
                break;
            case "refuse":
                holder.titleText.setText(R.string.msg_friend_refuse);
                holder.contentText.setText(R.string.msg_refuse_friend);
                break;

        }

    }

    /**
     * Only greys and disables the buttons. updateState enables them again for unanswered requests.
     */
    private void disableButtons(FriendMessageHolder holder) {
        holder.agreeButton.setBackgroundResource(R.drawable.bg_msg_friend_unclick);
        holder.refuseButton.setBackgroundResource(R.drawable.bg_msg_friend_unclick);
        holder.agreeButton.setEnabled(false);
        holder.refuseButton.setEnabled(false);
    }

    /**
     * Restores the drawables captured in newView and re-enables both buttons, undoing
     * disableButtons on a reused row.
     */
    private void enableButtons(FriendMessageHolder holder) {
        holder.agreeButton.setBackground(holder.agreeBackground);
        holder.refuseButton.setBackground(holder.refuseBackground);
        holder.agreeButton.setEnabled(true);
        holder.refuseButton.setEnabled(true);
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
