/*
 * Shows chat room gift messages one at a time as a banner sliding across the screen, filling in
 * sender, receiver, gift image and count from each message. setContent appends to messageQueue and
 * plays the head at once when no banner is running; the head stays in the queue while it plays.
 * When an animation ends, a message posted to GiftMessageHandler calls showNext, which drops the
 * finished head and plays the next one, so the queue drains in arrival order. The animating flag,
 * set and cleared by the animation listener, keeps a new message from starting over the current
 * banner.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.ui.message.ChatRoomGiftMessage;
import com.simple.tok.utils.GlideImageUtils;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatRoomGiftMessageView extends RelativeLayout {

    private AppCompatTextView sendName;

    private AppCompatTextView receiveName;

    private AppCompatImageView sendAvatar;

    private AppCompatImageView receiveAvatar;

    private AppCompatImageView giftImage;

    private AppCompatTextView giftNum;

    private View rootView;

    private TranslateAnimation translateAnimation;

    private Context context;

    /**
     * True from onAnimationStart to onAnimationEnd; while it is true, new messages only wait in
     * the queue.
     */
    private boolean animating = false;

    /**
     * Index 0 is the message on screen or about to be shown; it is removed only by showNext after
     * its animation ends. Entries are cast to ChatRoomGiftMessage when shown.
     */
    private ArrayList<MessageContent> messageQueue = new ArrayList<>();

    private GiftMessageHandler handler;


    public ChatRoomGiftMessageView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomGiftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomGiftMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void show() {
        this.setVisibility(VISIBLE);
    }

    private void hide() {
        this.setVisibility(GONE);
        this.clearAnimation();
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }


    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this view as parent, so the layout's children are attached directly to
        // this RelativeLayout.
        rootView = inflater.inflate(R.layout.msg_gift_view, ChatRoomGiftMessageView.this);
        handler = new GiftMessageHandler(this);
        sendName = rootView.findViewById(R.id.msg_gift_sendname);
        receiveName = rootView.findViewById(R.id.msg_gift_receivename);
        sendAvatar = rootView.findViewById(R.id.msg_gift_sendavatar);
        receiveAvatar = rootView.findViewById(R.id.msg_gift_receiveavatar);
        giftImage = rootView.findViewById(R.id.msg_gift_src);
        giftNum = rootView.findViewById(R.id.gift_num_text);
        // Builds an animation before any message arrives; playAnimation rebuilds it on every play
        // anyway.
        setupAnimation();
    }


    private void playAnimation() {
        // Rebuilt after the texts are filled, so the measured width and with it the start offset
        // match the current message.
        setupAnimation();
        this.setAnimation(translateAnimation);
        this.startAnimation(translateAnimation);
    }

    private void showNext() {

        if (animating) return;
        // The head is the message that just finished, so it is removed before the next one is
        // read; with an empty queue nothing happens.
        if (messageQueue.size() > 0) messageQueue.remove(0);
        if (messageQueue.size() > 0) {
            ChatRoomGiftMessage message = (ChatRoomGiftMessage) messageQueue.get(0);

            sendName.setText(message.getUserInfo().getName());

            // Any gender other than "male" gets the girl colour, for the receiver as well.
            if (message.getSend_gender().equals("male")) {
                sendName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                sendName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }

            GlideImageUtils.loadUrlDefault(context, String.valueOf(message.getUserInfo().getPortraitUri()), sendAvatar);

            receiveName.setText(message.getReceive_nickname());

            if (message.getReceive_gender().equals("male")) {
                receiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                receiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }

            GlideImageUtils.loadUrlDefault(context, String.valueOf(message.getReceive_avatar()), receiveAvatar);

            GlideImageUtils.loadUrlDefault(context, String.valueOf(message.getPresent_url()), giftImage);

            giftNum.setText("x" + message.getNum());

            playAnimation();

        }
    }

    private void setupAnimation() {

        // Measures with no constraint in either direction to get the content's natural width.
        this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = this.getMeasuredWidth();

        // Offsets are pixels relative to the view's own position. With a 1080 pixel screen and a
        // 600 pixel banner it starts at 1080 - 600 + 250 = 730 and ends at -1080, moving only
        // horizontally over 8 seconds.
        translateAnimation = new TranslateAnimation((float)getScreenWidth() - width + 250, -getScreenWidth(), 0, 0);

        translateAnimation.setAnimationListener(animationListener);
        translateAnimation.setDuration(8 * 1000);

    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
            show();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animating = false;
            // showNext is posted through the handler instead of called directly, so it runs after
            // this callback and hide() have finished, with animating already false.
            handler.sendEmptyMessage(1);
            hide();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    private void showCurrent() {
        // If a banner is playing, the new message just waits; showNext reaches it after the
        // earlier ones finish.
        if (!animating) {

            ChatRoomGiftMessage message = (ChatRoomGiftMessage) messageQueue.get(0);

            sendName.setText(message.getUserInfo().getName());

            if (message.getSend_gender().equals("male")) {
                sendName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                sendName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }

            GlideImageUtils.loadUrlDefault(context, String.valueOf(message.getUserInfo().getPortraitUri()), sendAvatar);

            receiveName.setText(message.getReceive_nickname());

            if (message.getReceive_gender().equals("male")) {
                receiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                receiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }

            GlideImageUtils.loadUrlDefault(context, String.valueOf(message.getReceive_avatar()), receiveAvatar);

            GlideImageUtils.loadUrlDefault(context, String.valueOf(message.getPresent_url()), giftImage);

            giftNum.setText("x" + message.getNum());

            playAnimation();

        }
    }

    private static class GiftMessageHandler extends Handler {

        /**
         * Weak, so pending handler messages do not keep the view alive.
         */
        WeakReference<ChatRoomGiftMessageView> viewRef;

        public GiftMessageHandler(ChatRoomGiftMessageView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatRoomGiftMessageView view = viewRef.get();
            // Only what == 1, which is sent from onAnimationEnd, is acted on.
            if (msg.what == 1) {
                view.showNext();
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before KitKat, a view without layout params is given fixed 320 by 60 params.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getLayoutParams() == null) {
            setLayoutParams(new LinearLayout.LayoutParams(320, 60));
        }
        // Height is always measured unconstrained, so the banner takes its content height whatever
        // the parent allows.
        final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setContent(MessageContent msgContent) {

        // Messages without user info are dropped, since showing one reads the sender's name and
        // portrait from it.
        if (msgContent == null || msgContent.getUserInfo() == null) {
            return;
        }
        messageQueue.add(msgContent);
        showCurrent();
    }
}
