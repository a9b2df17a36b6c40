/*
 * Queues world gift messages and plays each one as an SVGA animation in the msg_precious_gift
 * layout, with sender and receiver details, the gift picture and a count image. setContent appends
 * to pendingMessages and calls playNext, which loads the head message's gift SVGA through
 * SvgaHelper with this view as the listener. onLoaded binds the message and plays it under an
 * SvgaCallback for that message. onAnimFinished and onFailed hide the view, send any notice and
 * the onGiftEnd call to the AnimEndListener, then take the next message. The playing flag keeps
 * only one message active at a time.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.AnimEndListener;
import com.simple.tok.room.SvgaCallback;
import com.simple.tok.room.SvgaHelper;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.utils.GlideImageUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

public class ChatRoomWorldGiftVIew extends RelativeLayout implements SvgaHelper.SvgaLoadListener, SvgaCallback.MessageCallback {

    private Context context;
    private View rootView;


    private SVGAImageView animView;
    private CircleImageView sendAvatarView, receiveAvatarView;

    private AppCompatImageView giftImageView,giftNumView;

    private TextView sendNameView,receiveNameView;


    /**
     * Every entry is cast to ChatRoomWorldMessage, so only world messages may be queued.
     */
    private ArrayList<MessageContent> pendingMessages = new ArrayList<>();
    /**
     * True from onStart or onLoaded until onAnimFinished or onFailed; playNext does nothing while
     * it is set.
     */
    private boolean playing = false;
    /**
     * Loaded once and reused for every message's count image.
     */
    private Animation numAnimation;

    /**
     * Null until setGiftEnd is called, and every use checks it.
     */
    private AnimEndListener listener;

    public ChatRoomWorldGiftVIew(Context context) {
        super(context);
        initViews(context);
    }

    public ChatRoomWorldGiftVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public ChatRoomWorldGiftVIew(Context context, AttributeSet attrs, int defStyleAttr) {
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
        this.context = context.getApplicationContext();
        // Uses the msg_precious_gift layout and its view ids, with this view as the root.
        rootView = LayoutInflater.from(context).inflate(R.layout.msg_precious_gift, this);
        numAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_num_scale_anim);
        sendNameView = (TextView) rootView.findViewById(R.id.precious_send_name);
        receiveNameView = (TextView) rootView.findViewById(R.id.precious_receive_name);
        sendAvatarView = rootView.findViewById(R.id.precious_send_avatar);
        receiveAvatarView = rootView.findViewById(R.id.precious_receive_avatar);
        giftImageView = rootView.findViewById(R.id.precious_gift);
        giftNumView = rootView.findViewById(R.id.gift_num_img);
        animView = rootView.findViewById(R.id.precious_animation);
    }

    private void notifyGiftSent(MessageContent messageContent){
        ChatRoomWorldMessage msg = (ChatRoomWorldMessage)messageContent;
        // A mode "2" notice needs the current user, InfoDetail._id, to be the sender and
        // send_msg_world to be exactly "true".
        if (InfoDetail._id.equals(msg.getUserInfo().getUserId()) && msg.getSend_msg_world().equals("true")){
            if (listener != null){
                String msgInfo = msg.getUserInfo().getName()
                        + getContext().getString(2131822502) + msg.getReceive_nickname()
                        + getContext().getString(2131820564);
                // For this message type, the sender gender comes from getGender and the receiver
                // id from getReceive_Id.
                listener.sendGiftNotice(msgInfo,msg.getGender(),
                        msg.getReceive_avatar(),msg.getReceive_nickname(),
                        msg.getReceive_gender(),msg.getReceive_Id(),msg.getPresent_url(),
                        msg.getGift_id(),"2",msg.getSend_msg_world(), msg.getNum());
            }
        }

    }

    private void playNext() {
        if (playing) {
            return;
        }
        // No message skips the animation here: every queued world message is loaded by gift id in
        // turn.
        if (pendingMessages.size() > 0) {
            ChatRoomWorldMessage content = (ChatRoomWorldMessage) pendingMessages.get(0);
            SvgaHelper.getInstance(context).loadSvgaById(content.getGift_id(), content, this);
        }
    }

    private void setData(ChatRoomWorldMessage item){
        sendNameView.setText(item.getUserInfo().getName());
        // Any gender other than exactly "male" gets the girl colour, and the receiver follows the
        // same rule.
        if (item.getGender().equals("male")){
            sendNameView.setTextColor(getResources().getColor(R.color.text_boy_color));
        }else {
            sendNameView.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        GlideImageUtils.loadUrlCircle(context,String.valueOf(item.getUserInfo().getPortraitUri()),sendAvatarView);
        receiveNameView.setText(item.getReceive_nickname());
        if (item.getReceive_gender().equals("male")){
            receiveNameView.setTextColor(getResources().getColor(R.color.text_boy_color));
        }else {
            receiveNameView.setTextColor(getResources().getColor(R.color.text_girl_color));
        }

        try {
            // For example, num 2 looks up mipmap anim_gift_num_2; a result of 0 means no such
            // image, and anim_gift_num_1 is used in its place.
            int identifier = context.getResources().getIdentifier("anim_gift_num_" + item.getNum(), "mipmap", context.getPackageName());
            if (identifier == 0) {
                identifier = R.mipmap.anim_gift_num_1;
            }
            GlideImageUtils.loadResource(context,identifier,giftNumView);

        }catch (Resources.NotFoundException e){
            GlideImageUtils.loadResource(context,R.mipmap.anim_gift_num_1,giftNumView);
        }

        GlideImageUtils.loadUrlCircle(context,String.valueOf(item.getReceive_avatar()),receiveAvatarView);
        GlideImageUtils.loadUrlDefault(context,String.valueOf(item.getPresent_url()),giftImageView);
    }

    @Override
    public void onStart() {
        playing = true;
    }

    @Override
    public void onLoaded(SVGADrawable drawable, MessageContent content) {
       show();
        playing = true;
        setData((ChatRoomWorldMessage) content);
        // The scale animation runs on the count image, and setFillAfter keeps its last frame.
        giftNumView.setAnimation(numAnimation);
        numAnimation.setFillAfter(true);
        numAnimation.start();
        animView.setImageDrawable(drawable);
        // Built with this message, so the finish and fail handlers can remove the right entry.
        animView.setCallback(new SvgaCallback(content, this));
        animView.h();
    }

    @Override
    public void onAnimFinished(MessageContent messageContent) {
        hide();
        playing = false;
        // The notice is sent before onGiftEnd, and both happen while the message is still queued.
        notifyGiftSent(messageContent);
        if (listener != null){
            listener.onGiftEnd();
        }
        // Removed after playing is cleared and before playNext, so the next head is a different
        // message.
        pendingMessages.remove(messageContent);
        playNext();
    }

    @Override
    public void onFailed(MessageContent messageContent) {
        // A failure takes the same path as a finished animation, so the queue keeps moving.
        hide();
        playing = false;
        notifyGiftSent(messageContent);
        if (listener != null){
            listener.onGiftEnd();
        }
        pendingMessages.remove(messageContent);
        playNext();
    }

    public void setContent(final MessageContent msgContent){
        // Messages without user info are dropped, since setData and notifyGiftSent read the sender
        // from it.
        if (msgContent != null && msgContent.getUserInfo() != null){
            pendingMessages.add(msgContent);
            Log.i("giftMsg","进入content");
            playNext();
        }
    }

    public void setGiftEnd(AnimEndListener animEnd){
        // Replaces any earlier listener; null turns off notices and end callbacks.
        this.listener = animEnd;
    }
}
