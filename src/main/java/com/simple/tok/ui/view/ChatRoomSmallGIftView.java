/*
 * Queues chat-room gift messages for a smaller gift banner and plays them one at a time. Each
 * plays as an SVGA animation next to the sender and receiver names, avatars, the gift picture and
 * a count image. setContent adds a message to pendingMessages and calls playNext, which either
 * drains whole-room messages or asks SvgaHelper to load the gift's SVGA with this view as the
 * listener. onLoaded binds the message and plays it with an SvgaCallback for that message.
 * onAnimFinished and onFailed hide the view, may send a notice through the AnimEndListener and
 * continue with the next message, but they never call onGiftEnd.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.AnimEndListener;
import com.simple.tok.room.SvgaCallback;
import com.simple.tok.room.SvgaHelper;
import com.simple.tok.ui.message.ChatRoomGiftMessage;
import com.simple.tok.utils.GlideImageUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

public class ChatRoomSmallGIftView extends RelativeLayout implements SvgaHelper.SvgaLoadListener, SvgaCallback.MessageCallback {

    private Context context;
    private View rootView;


    private SVGAImageView animView;
    /**
     * These are plain image views, and setData loads every image into them, avatars included, with
     * loadUrlDefault.
     */
    private AppCompatImageView sendAvatarView, receiveAvatarView, giftImageView,giftNumView;
    private AppCompatTextView sendNameView,receiveNameView;
    /**
     * Every entry is cast to ChatRoomGiftMessage, so only gift messages may be passed to
     * setContent.
     */
    private ArrayList<MessageContent> pendingMessages = new ArrayList<>();
    /**
     * Set by onStart or onLoaded and cleared by onAnimFinished or onFailed; it stops playNext from
     * starting a second load.
     */
    private boolean playing = false;
    /**
     * A single scale animation reused for each message's count image.
     */
    private Animation numAnimation;

    /**
     * Used here only for sendGiftNotice; it may be null, and each use checks it.
     */
    private AnimEndListener listener;

    public ChatRoomSmallGIftView(Context context) {
        super(context);
        initViews(context);
    }

    public ChatRoomSmallGIftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public ChatRoomSmallGIftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void show() {
        this.setVisibility(View.VISIBLE);
    }

    private void hide() {
        this.setVisibility(View.GONE);

    }

    private void initViews(Context context) {
        // SvgaHelper and GlideImageUtils are given this application context.
        this.context = context.getApplicationContext();
        // Inflates msg_small_gift with this view as the root, so its children become children of
        // this layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.msg_small_gift, this);
        numAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_num_scale_anim);
        sendNameView = (AppCompatTextView) rootView.findViewById(R.id.precious_send_name);
        receiveNameView = (AppCompatTextView) rootView.findViewById(R.id.precious_receive_name);
        sendAvatarView = rootView.findViewById(R.id.precious_send_avatar);
        receiveAvatarView = rootView.findViewById(R.id.precious_receive_avatar);
        giftImageView = rootView.findViewById(R.id.precious_gift);
        animView = rootView.findViewById(R.id.precious_animation);
        giftNumView = rootView.findViewById(R.id.gift_num_img);
    }

    private void notifyGiftSent(MessageContent messageContent){
        ChatRoomGiftMessage msg = (ChatRoomGiftMessage)messageContent;
        // A mode "2" notice needs the current user to be the sender and send_msg_world to be
        // exactly "true".
        if (InfoDetail._id.equals(msg.getUserInfo().getUserId()) && msg.getSend_msg_world().equals("true")){
            if (listener != null){
                // The notice text is sender name, a string resource, receiver nickname and a
                // second string resource, joined in that order.
                String msgInfo = msg.getUserInfo().getName()
                        + getContext().getString(2131822502) + msg.getReceive_nickname()
                        + getContext().getString(2131820564);
                listener.sendGiftNotice(msgInfo,msg.getSend_gender(),
                        msg.getReceive_avatar(),msg.getReceive_nickname(),
                        msg.getReceive_gender(),msg.getReceive_id(),msg.getPresent_url(),
                        msg.getGift_id(),"2",msg.getSend_msg_world(), msg.getNum());
            }
        }

    }
    private void playNext() {
        if (playing) {
            return;
        }
        if (pendingMessages.size() > 0) {
            ChatRoomGiftMessage content = (ChatRoomGiftMessage) pendingMessages.get(0);
            // send_all_chatroom gifts are not animated. For the current user's own gift with a
            // listener set, a mode "3" notice takes the place of the animation. The message is
            // then removed in every case and the next one is tried.
            if (content.getSend_all_chatroom().equals("true")){
                if (InfoDetail._id.equals(content.getUserInfo().getUserId())){
                    if (listener != null){
                        String msgInfo = content.getUserInfo().getName()
                                + getContext().getString(2131822502) + content.getReceive_nickname()
                                + getContext().getString(2131820564);
                        listener.sendGiftNotice(msgInfo,content.getSend_gender(),
                                content.getReceive_avatar(),content.getReceive_nickname(),
                                content.getReceive_gender(),content.getReceive_id(),content.getPresent_url(),
                                content.getGift_id(),"3" ,content.getSend_msg_world(), content.getNum());
                    }
                }
                pendingMessages.remove(content);
                // Each drained whole-room message adds one level of recursion; the chain ends at
                // the first message that needs loading, or at an empty queue.
                playNext();
            }else {
                // Gift id picks the SVGA, and this view is passed as the load listener together
                // with the message.
                SvgaHelper.getInstance(context).loadSvgaById(content.getGift_id(), content, this);
            }

        }
    }

    private void setData(ChatRoomGiftMessage item){
        sendNameView.setText(item.getUserInfo().getName());
        // Any sender gender other than exactly "male" gets the girl colour, and the receiver check
        // below works the same way.
        if (item.getSend_gender().equals("male")){
            sendNameView.setTextColor(getResources().getColor(R.color.text_boy_color));
        }else {
            sendNameView.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        // String.valueOf turns a null portrait into the text "null", which is then passed on as
        // the URL.
        GlideImageUtils.loadUrlDefault(context,String.valueOf(item.getUserInfo().getPortraitUri()),sendAvatarView);
        receiveNameView.setText(item.getReceive_nickname());
        if (item.getReceive_gender().equals("male")){
            receiveNameView.setTextColor(getResources().getColor(R.color.text_boy_color));
        }else {
            receiveNameView.setTextColor(getResources().getColor(R.color.text_girl_color));
        }

        GlideImageUtils.loadUrlDefault(context,String.valueOf(item.getReceive_avatar()),receiveAvatarView);
        GlideImageUtils.loadUrlDefault(context,String.valueOf(item.getPresent_url()),giftImageView);
        try {
            // For example, num 5 looks up mipmap anim_gift_num_5. A missing image falls back
            // to anim_gift_num_1.
            int identifier = context.getResources().getIdentifier("anim_gift_num_" + item.getNum(), "mipmap", context.getPackageName());
            // The fallback is applied directly here, so the catch block only handles a
            // NotFoundException thrown by the calls in the try block.
            if (identifier == 0) {
                identifier = R.mipmap.anim_gift_num_1;
            }
            GlideImageUtils.loadResource(context,identifier,giftNumView);

        }catch (Resources.NotFoundException e){
            GlideImageUtils.loadResource(context,R.mipmap.anim_gift_num_1,giftNumView);
        }
    }

    @Override
    public void onStart() {
        playing = true;
    }

    @Override
    public void onLoaded(SVGADrawable drawable, MessageContent content) {
       show();
        playing = true;
        setData((ChatRoomGiftMessage) content);
        // The count image gets the scale animation, and setFillAfter holds its final state.
        giftNumView.setAnimation(numAnimation);
        numAnimation.setFillAfter(true);
        numAnimation.start();
        animView.setImageDrawable(drawable);
        // The callback is built with this message, so the finish and fail handlers receive what
        // they must remove.
        animView.setCallback(new SvgaCallback(content, this));
        animView.h();
    }

    @Override
    public void onAnimFinished(MessageContent messageContent) {
        hide();
        playing = false;
        // The notice check runs while the message is still queued and before the next one starts.
        notifyGiftSent(messageContent);
        // Removed after playing is cleared and before playNext, so the following message is loaded
        // rather than this one again.
        pendingMessages.remove(messageContent);
        playNext();
    }

    @Override
    public void onFailed(MessageContent messageContent) {
        hide();
        playing = false;
        // A failed load or animation still gets the notice check and leaves the queue, so later
        // gifts keep playing.
        notifyGiftSent(messageContent);
        pendingMessages.remove(messageContent);
        playNext();
    }

    public void setContent(final MessageContent msgContent){
        // Messages without user info are skipped, because setData reads the sender name and
        // portrait from it.
        if (msgContent != null && msgContent.getUserInfo() != null){
            pendingMessages.add(msgContent);
            playNext();
        }
    }

    public void setGiftEnd(AnimEndListener animEnd){
        // Replaces any earlier listener; null turns the notices off.
        this.listener = animEnd;
    }
}
