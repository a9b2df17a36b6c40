/*
 * Renders clan invitation chat messages in a RongIM conversation and handles the answer to them.
 * newView inflates the card and caches its views in a ClanInviteHolder tag. bindView then sets the
 * background, the text and the state of the agree and refuse buttons for each message. A tap
 * stores "true" as the message's extra through RongIM, so later binds keep that invite answered.
 * The answer goes to ClanController, which reports back through the ClanActionCallback methods.
 * Those callbacks and the refusal path insert local hint messages into the private conversation
 * with the inviter.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.simple.tok.R;
import com.simple.tok.clan.ClanActionCallback;
import com.simple.tok.controller.ClanController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.message.ClanInviteMessage;
import com.simple.tok.ui.message.RongHintMessage;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import e.g.a.y.ClickTracker;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@ProviderTag(
        messageContent = ClanInviteMessage.class,
        showPortrait = true,
        centerInHorizontal = false,
        showProgress = true)
public class ClanInviteProvider extends IContainerItemProvider.MessageProvider<ClanInviteMessage> implements ClanActionCallback {

    /**
     * One controller per provider instance, shared by every bound row. acceptInvite gets this
     * provider as its callback, so accept results for any row arrive at the same onClanAction
     * methods.
     */
    private ClanController clanRepo = new ClanController();
    /**
     * Set in newView and read later by bindView for the text and by loadBackground. It stays null
     * until a view has been created, which is why getInviteText can fall back to the app context.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Inflated against the parent for layout params but not attached, so the list can attach
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_clan_invite, viewGroup, false);
        ClanInviteHolder holder = new ClanInviteHolder();
        holder.backgroundView = view.findViewById(R.id.background_view);
        holder.contentText = view.findViewById(R.id.content);
        holder.refuseButton = view.findViewById(R.id.refuse_btn);
        holder.agreeButton = view.findViewById(R.id.agree_btn);
        // bindView reads this holder back from the tag instead of repeating the findViewById
        // lookups.
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int i, ClanInviteMessage clanInviteMessage, UIMessage uiMessage) {
        ClanInviteHolder holder = (ClanInviteHolder) view.getTag();
        loadBackground(holder.backgroundView, R.mipmap.rong_clan_invite_bg);
        // The extra holds "true" once either button was tapped, as set in the click listeners
        // below. Anything else, including empty or "false", counts as unanswered. Both branches
        // set every button property because rows are reused and may carry the previous message's
        // state.
        if (!TextUtils.isEmpty(uiMessage.getExtra()) && Boolean.parseBoolean(uiMessage.getExtra())) {
            LogUtils.log("RongClanInviteProvider", "uiMessage==" + uiMessage.getExtra());
            holder.agreeButton.setBackgroundResource(R.drawable.bg_dc7584_20);
            holder.refuseButton.setBackgroundResource(R.drawable.bg_dc7584_20);
            holder.agreeButton.setEnabled(false);
            holder.refuseButton.setEnabled(false);
        } else {
            holder.agreeButton.setBackgroundResource(R.drawable.bg_fb5e74_20);
            holder.refuseButton.setBackgroundResource(R.drawable.bg_fb5e74_20);
            holder.agreeButton.setEnabled(true);
            holder.refuseButton.setEnabled(true);
        }
        // Only "invite" messages take an answer; agree, apply and refuse results show text only.
        // getType must be non-null here, since equals is called on it.
        if (!clanInviteMessage.getType().equals("invite")) {
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setVisibility(View.GONE);
        } else {
            holder.agreeButton.setVisibility(View.VISIBLE);
            holder.refuseButton.setVisibility(View.VISIBLE);
        }
        // Uses the context field captured in newView; getInviteText holds the type-to-text table.
        holder.contentText.setText(getInviteText(context, clanInviteMessage.getType()));
        holder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are disabled at once, before the request completes, so a second tap
                // cannot send another answer.
                ClickTracker.trackClick(view);
                holder.agreeButton.setBackgroundResource(R.drawable.bg_dc7584_20);
                holder.refuseButton.setBackgroundResource(R.drawable.bg_dc7584_20);
                holder.agreeButton.setEnabled(false);
                holder.refuseButton.setEnabled(false);
                handleInviteResponse(clanInviteMessage, "agree");
                // Persisting "true" as the message extra is what makes bindView show this invite
                // as answered when the row is bound again.
                uiMessage.setExtra(true +"");
                RongIM.getInstance().setMessageExtra(uiMessage.getMessageId(), uiMessage.getExtra());
            }
        });
        holder.refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                holder.agreeButton.setBackgroundResource(R.drawable.bg_dc7584_20);
                holder.refuseButton.setBackgroundResource(R.drawable.bg_dc7584_20);
                holder.agreeButton.setEnabled(false);
                holder.refuseButton.setEnabled(false);
                // A refusal needs no server reply: handleInviteResponse inserts the hint and sends
                // the refuse notice right away.
                handleInviteResponse(clanInviteMessage, "refuse");
                uiMessage.setExtra(true +"");
                RongIM.getInstance().setMessageExtra(uiMessage.getMessageId(), uiMessage.getExtra());
            }
        });
    }

    @Override
    public Spannable getContentSummary(ClanInviteMessage clanInviteMessage) {
        // There is no view context for the summary, so passing null makes getInviteText use the
        // application context.
        return new SpannableString(getInviteText(null, clanInviteMessage.getType()));
    }

    @Override
    public void onItemClick(View view, int i, ClanInviteMessage clanInviteMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, ClanInviteMessage clanInviteMessage, UIMessage uiMessage) {
    }

    /**
     * Only "agree" goes through acceptInvite and waits for a callback; any other value is handled
     * as a refusal. The receiver and sender ids are taken from the invite itself.
     */
    private void handleInviteResponse(ClanInviteMessage message, String type) {
        if (type.equals("agree")) {
            clanRepo.acceptInvite(message.getReceiverUserId(), message.getClanId(), message.getSendUserId(), this);
            return;
        }
        // The hint is inserted into the chat with the inviter first, then a "refuse" message goes
        // out with a null callback, so the outcome of that send is not reported here.
        String text = ViewUtils.getString2(R.string.refuse_join_clan_1);
        sendHintMessage(message.getSendUserId(), text);
        clanRepo.sendInvite(message.getClanId(), message.getReceiverUserId(), message.getSendUserId(), "refuse", null);
    }

    @Override
    public void onClanActionFailed(String uid, String code, String error) {
        // Codes arrive as strings. "2003", "2005" and "2006" become a hint in the chat with uid,
        // and any other code only shows the error text as a toast.
        if (code.equals("2003")) {
            //俱乐部已达到上限
            sendHintMessage(uid, ViewUtils.getString2(R.string.clanmember_already_full));
        } else if (code.equals("2006") || code.equals("2005")) {
            // 您已拥有俱乐部,无法接受加入邀请
            sendHintMessage(uid, ViewUtils.getString2(R.string.you_already_have_clan));
        } else {
            ToastUtils.getInstance().showShortToastText(error);
        }
    }

    @Override
    public void onClanActionResult(boolean isAccept, String clanId, String senderId) {
        // isAccept picks the follow-up type sent back to senderId: "agree" when true, "apply" when
        // false. Both paths use InfoDetail._id as the sending user and pass a null callback.
        if (isAccept) {
            String text = ViewUtils.getString2(R.string.already_join_your_clan_1);
            sendHintMessage(senderId, text);
            clanRepo.sendInvite(clanId, InfoDetail._id, senderId, "agree", null);
        } else {
            String text = ViewUtils.getString2(R.string.agree_apply_join_clan_1);
            sendHintMessage(senderId, text);
            clanRepo.sendInvite(clanId, InfoDetail._id, senderId, "apply", null);
        }
    }

    /**
     * View references for one inflated row, filled by newView and reused by every bind of that
     * row.
     */
    class ClanInviteHolder {
        ConstraintLayout backgroundView;
        AppCompatTextView contentText;
        Button refuseButton;
        Button agreeButton;
    }

    /**
     * Maps the message type to a string resource, and unknown types fall back to the invite text.
     * For example, "refuse" gives refuse_join_clan and "xyz" gives come_on_my_clan.
     */
    private String getInviteText(Context context, String type) {
        if (context == null) {
            context = ViewUtils.getAppContext();
        }
        String text;
        switch (type) {
            case "invite":
                text = context.getString(R.string.come_on_my_clan);
                break;
            case "agree":
                text = context.getString(R.string.already_join_your_clan);
                break;
            case "apply":
                text = context.getString(R.string.agree_apply_join_clan);
                break;
            case "refuse":
                text = context.getString(R.string.refuse_join_clan);
                break;
            default:
                text = context.getString(R.string.come_on_my_clan);
        }

        return text;
    }

    /**
     * Glide loads the resource asynchronously, and the target sets it as the view background once
     * it is ready.
     */
    private void loadBackground(View view, int resId) {
        GlideImageUtils.loadResourceFitTarget(context, resId, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    /**
     * 在私聊会话中插入一条提示消息
     */
    private void sendHintMessage(String recevicerId, String text) {
        // The hint goes into the private conversation with recevicerId as target and
        // InfoDetail._id as sender. Success and failure are only logged.
        RongHintMessage rongHintMessage = RongHintMessage.obtain(text);
        LogUtils.log("RongClanInviteProvider", "recevicerId =" + recevicerId);
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, recevicerId, InfoDetail._id, new Message.ReceivedStatus(1), rongHintMessage, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.log("RongClanInviteProvider", "errorCode message=" + errorCode);
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.log("RongClanInviteProvider", "message=" + message.getContent());
            }
        });
    }

}
