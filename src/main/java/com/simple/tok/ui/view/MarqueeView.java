/*
 * Runs a sliding broadcast banner that shows queued chat-room world and magic messages one at a
 * time. setContent appends to list and, when nothing is animating, setData fills one of four
 * layouts (normal, mentioned, gift or magic) and starts a 4 s slide in from the right screen edge.
 * When that slide ends, scheduleHideTimer holds the banner for stopDelay ms on a Timer thread,
 * whose task posts what 0 to the handler. That starts a 4 s slide to the left by the measured
 * content width, and its end posts what 1, which drops the old head and shows the next message.
 * isAnimating, list and the timer fields are shared by these steps, and UI work is routed back
 * through the handler rather than run on the timer thread.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class MarqueeView
        extends RelativeLayout {
    /**
     * Message queue; index 0 is the message on screen, and it stays there until showNextQueued
     * replaces it.
     */
    private ArrayList<MessageContent> list = new ArrayList<>();
    private ImageView magicInformImage;
    private View rootView;
    private Context context;
    /**
     * Natural width of the inflated content, measured in prepareAnimations; the slide out moves
     * left by exactly this amount.
     */
    private int contentWidth;
    private Timer timer;
    /**
     * True from the start of a slide in until the end of the following slide out, so setContent
     * during a cycle only queues.
     */
    private boolean isAnimating = false;
    private MarqueeTimerTask timerTask;
    /**
     * Set when the view is detached while a hold was still waiting, so onAttachedToWindow can
     * schedule it again.
     */
    private boolean holdPending = false;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    private MarqueeViewHandler handler;
    private LinearLayout giftLayout;
    private CircleImageView giftSendImage;
    private CircleImageView giftReceiveImage;
    private TextView giftSendName;
    private TextView giftReceiveName;
    private ImageView giftImage;
    private TextView giftNum;

    private LinearLayout normalInformLayout;
    private CircleImageView normalSendImage;
    private TextView normalSendName;
    private MarqueeTextView normalContent;

    private LinearLayout mentionedLayout;
    private CircleImageView mentionedSendImage;
    private TextView mentionedSendName;
    private TextView placeholderText;
    private CircleImageView mentionedReceiveImage;
    private TextView mentionedReceiveName;
    private MarqueeTextView mentionedContent;

    private LinearLayout magicLayout;
    private CircleImageView magicSendImage;
    private CircleImageView magicReceiveImage;
    private TextView magicSendName;
    private TextView magicReceiveName;
    private TextView magicResult;
    /**
     * Hold time in ms between the slide in and the slide out. It is 3000 until setStopTime changes
     * it, and it carries over between messages because normal and mentioned messages do not set
     * it.
     */
    private long stopDelay = 3000;

    public MarqueeView(Context context) {
        super(context);
        init(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Rebuilds the slide out so that it uses the contentWidth measured for the current message.
     */
    private void startSlideOut() {
        prepareSlideOutAnimation();
        setAnimation(slideOutAnimation);
        startAnimation(slideOutAnimation);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Display width in pixels, used as the start offset so the slide in begins just past the right
     * edge.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Counts queued messages including the one on screen, which stays in the list after it is
     * shown.
     */
    public int getCurrentMessageContentSize() {
        return list.size();
    }


    /**
     * Messages without user info are ignored because every setXxxData method reads the sender from
     * it. If a cycle is running, the message just waits; otherwise the head is shown at once.
     */
    public void setContent(MessageContent messageContent) {
        if (messageContent != null && messageContent.getUserInfo() != null) {
            list.add(messageContent);
            // 显示第一条队列
            showFirstQueued();
        }

    }

    private void prepareSlideOutAnimation() {

        // Moves from its resting place to minus contentWidth on x over 4 s; for content 600 px
        // wide it ends 600 px to the left.
        slideOutAnimation = new TranslateAnimation(0.0F, (float) (0 - contentWidth), 0.0F, 0.0F);
        slideOutAnimation.setAnimationListener(slideOutListener);
        slideOutAnimation.setDuration(4000L);


    }

    Animation.AnimationListener slideOutListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {

        }

        // Clearing isAnimating before posting what 1 lets showNextQueued pass its guard; the next
        // step goes through the handler rather than being called directly.
        public void onAnimationEnd(Animation animation) {
            isAnimating = false;
            handler.sendEmptyMessage(1);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Keeps the application context for image loads and the window service. The views must be
     * bound before prepareAnimations, which touches normalContent, and prepareAnimations must come
     * before prepareSlideOutAnimation so that contentWidth is already measured.
     */
    private void init(Context context) {
        this.context = context.getApplicationContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.broadcast_marquess, this);
        bindAllViews();
        handler = new MarqueeViewHandler(this);
        // A daemon timer, so its thread does not keep the process alive; its only work here is the
        // hold tasks.
        timer = new Timer(true);

        prepareAnimations();
        prepareSlideOutAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already creates a timer, so this branch runs only after a detach has
        // cleared it; a hold lost by the detach restarts with the full stopDelay.
        if (timer == null) {
            timer = new Timer(true);
            if (holdPending) {
                holdPending = false;
                scheduleHideTimer();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // TimerTask.cancel returns true only if it stopped a run that had not happened yet, so
            // holdPending records a hold that was still waiting.
            holdPending = timerTask != null && timerTask.cancel();
            timer.cancel();
            timer = null;
        }
    }

    private void bindGiftViews() {
        giftLayout = (LinearLayout) rootView.findViewById(R.id.inform_gift_content);
        giftSendImage = (CircleImageView) rootView.findViewById(R.id.send_user_img);
        giftReceiveImage = (CircleImageView) rootView.findViewById(R.id.receive_user_img);
        giftSendName = (TextView) rootView.findViewById(R.id.send_user_name);
        giftReceiveName = (TextView) rootView.findViewById(R.id.receive_user_name);
        giftImage = (ImageView) rootView.findViewById(R.id.inform_gift_img);
        giftNum = (TextView) rootView.findViewById(R.id.gift_num);
    }

    private void bindNormalViews() {
        normalInformLayout = (LinearLayout) rootView.findViewById(R.id.inform_content);
        normalSendImage = (CircleImageView) rootView.findViewById(R.id.send_img);
        normalSendName = (TextView) rootView.findViewById(R.id.send_name);
        normalContent = (MarqueeTextView) rootView.findViewById(R.id.content);
    }

    private void bindMagicViews() {
        magicLayout = (LinearLayout) rootView.findViewById(R.id.inform_magic_content);
        magicSendImage = (CircleImageView) rootView.findViewById(R.id.magic_send_img);
        magicReceiveImage = (CircleImageView) rootView.findViewById(R.id.magic_receive_img);
        magicSendName = (TextView) rootView.findViewById(R.id.magic_send_name);
        magicReceiveName = (TextView) rootView.findViewById(R.id.magic_receive_name);
        magicInformImage = (ImageView) rootView.findViewById(R.id.inform_magic_img);
        magicResult = (TextView) rootView.findViewById(R.id.magic_result);
    }

    private void bindAllViews() {
        bindNormalViews();
        bindMentionedViews();
        bindGiftViews();
        bindMagicViews();
    }

    private void bindMentionedViews() {
        mentionedLayout = (LinearLayout) rootView.findViewById(R.id.mentioned_inform_content);
        mentionedSendImage = (CircleImageView) rootView.findViewById(R.id.mentioned_send_img);
        mentionedSendName = (TextView) rootView.findViewById(R.id.mentioned_send_name);
        mentionedContent = (MarqueeTextView) rootView.findViewById(R.id.mentioned_content);
        mentionedReceiveImage = (CircleImageView) rootView.findViewById(R.id.mentioned_receive_img);
        mentionedReceiveName = (TextView) rootView.findViewById(R.id.mentioned_receive_name);
    }

    private void startSlideIn() {

        prepareAnimations();
        setAnimation(slideInAnimation);
        startAnimation(slideInAnimation);
    }

    /**
     * Called from what 1 after a slide out. The old head is dropped only when another message is
     * waiting; with a single entry the same message is shown again, so the last message keeps
     * cycling until a new one arrives.
     */
    private void showNextQueued() {
        if (isAnimating) {
            return;
        }
        if (list.size() > 1) {
            //移除上一条数据
            list.remove(0);
        }

        MessageContent messageContent = list.get(0);

        setData(messageContent);
    }

    /**
     * A fresh task is made each time because a TimerTask cannot be scheduled twice, and any
     * earlier task is cancelled first so that one hold is pending at a time.
     */
    private void scheduleHideTimer() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new MarqueeTimerTask();
        if (timer == null) {
            // Detached: onAttachedToWindow schedules the hold.
            holdPending = true;
        } else {
            timer.schedule(timerTask, stopDelay);
        }

        // During the hold, the normal content switches to marquee scrolling, becomes focusable and
        // is limited to one repeat; prepareAnimations turns this off again before the next slide
        // in.
        normalContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        normalContent.setFocusableInTouchMode(true);
        normalContent.setFocusable(true);
        normalContent.setMarqueeRepeatLimit(1);
    }

    private void prepareAnimations() {

        // Measuring with UNSPECIFIED specs gives the content's natural width, even before the view
        // has been laid out.
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measure(widthMeasureSpec, heightMeasureSpec);

        contentWidth = rootView.getMeasuredWidth();
        int screenSize = getScreenWidth();
        // Starts screenSize px to the right and ends at the layout position; fillAfter keeps the
        // banner there after the animation, so it stays visible through the hold.
        slideInAnimation = new TranslateAnimation(screenSize, 0.0F, 0.0F, 0.0F);
        slideInAnimation.setAnimationListener(slideInListener);
        slideInAnimation.setDuration(4000L);
        slideInAnimation.setFillAfter(true);
        // Ellipsized and not focusable while sliding in, so the text does not scroll until the
        // hold begins.
        normalContent.setEllipsize(TextUtils.TruncateAt.END);
        normalContent.setFocusableInTouchMode(false);
        normalContent.setFocusable(false);
    }

    Animation.AnimationListener slideInListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
            // Marks the cycle as running; only the slide-out listener clears it.
            isAnimating = true;
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {

            // The hold starts only once the banner has fully arrived.
            scheduleHideTimer();
        }
    };

    private void showFirstQueued() {

        if (isAnimating) {
            // 说明正在做动画
            return;
        }

        LogUtils.log("magiclist","--->111");
        // The list is not empty here because setContent adds the message before calling this
        // method.
        MessageContent messageContent = list.get(0);


        setData(messageContent);
    }

    /**
     * Picks the layout by message class and type: a world message with an empty type is a plain or
     * mention broadcast, type "2" is a gift, and a magic message needs user info. Any other world
     * type changes no layout, so the banner slides in with whatever layout was last visible.
     */
    private void setData(MessageContent msgContent) {
        if (msgContent instanceof ChatRoomWorldMessage) {
            ChatRoomWorldMessage chatRoomWorldMessage = (ChatRoomWorldMessage) msgContent;
            // The mention layout is used only when the mention type is "2" and exactly one user is
            // mentioned; a message mentioning two users falls back to the normal layout.
            if (TextUtils.isEmpty(chatRoomWorldMessage.getType())) {
                //普通世界广播
                if (chatRoomWorldMessage.getMentionedType() != null && chatRoomWorldMessage.getMentionedType().equals("2") && chatRoomWorldMessage.getMentioneds() != null && chatRoomWorldMessage.getMentioneds().size() == 1) {
                    //是@类型
                    setMentionedData(chatRoomWorldMessage);
                } else {
                    setNormalData(chatRoomWorldMessage);
                }

            } else if (chatRoomWorldMessage.getType().equals("2")) {
                //礼物
                setGiftData(chatRoomWorldMessage);
            }

        } else if (msgContent instanceof ChatRoomMagicMessage) {
            ChatRoomMagicMessage message = (ChatRoomMagicMessage) msgContent;
            LogUtils.log("magiclist","--->2222");
            if (message.getUserInfo()!=null){
                LogUtils.log("magiclist","--->33");
                setMagicData(message);
            }

        }
        // Runs for every message, whichever branch above was taken.
        startSlideIn();
    }

    /**
     * Each setXxxData method shows its own layout and hides the other three, so one layout is
     * visible at a time. Any gender other than "male" gets the female colour.
     */
    private void setGiftData(ChatRoomWorldMessage chatRoomWorldMessage) {
        giftLayout.setVisibility(VISIBLE);
        normalInformLayout.setVisibility(GONE);
        mentionedLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);
        GlideImageUtils.loadUriCircle(context, chatRoomWorldMessage.getUserInfo().getPortraitUri(), giftSendImage);
        GlideImageUtils.loadUrlCircle(context, chatRoomWorldMessage.getReceive_avatar(), giftReceiveImage);
        if (chatRoomWorldMessage.getGender().equals("male")) {
            giftSendName.setTextColor(getResources().getColor(R.color.male_text_color));
        } else {
            giftSendName.setTextColor(getResources().getColor(R.color.female_text_color));
        }

        if (chatRoomWorldMessage.getReceive_gender().equals("male")) {
            giftReceiveName.setTextColor(getResources().getColor(R.color.male_text_color));
        } else {
            giftReceiveName.setTextColor(getResources().getColor(R.color.female_text_color));
        }
        giftSendName.setText(chatRoomWorldMessage.getUserInfo().getName());
        giftReceiveName.setText(chatRoomWorldMessage.getReceive_nickname());
        // For example, num 5 shows "x5".
        giftNum.setText("x" + chatRoomWorldMessage.getNum());
        GlideImageUtils.loadUrlDefault(context, chatRoomWorldMessage.getPresent_url(), giftImage);

        // A fixed length of 30 gives a 2100 ms hold for gift and magic banners.
        setStopTime(30);
    }

    private void setMagicData(ChatRoomMagicMessage magicMessage) {
        magicLayout.setVisibility(VISIBLE);
        LogUtils.log("magiclist","-->444");
        normalInformLayout.setVisibility(GONE);
        mentionedLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        LogUtils.log("magiclist","---->55"+magicMessage.getUserInfo().getName());
        GlideImageUtils.loadUriCircle(context, magicMessage.getUserInfo().getPortraitUri(), magicSendImage);
        GlideImageUtils.loadUrlCircle(context, magicMessage.getReceive_avatar(), magicReceiveImage);
        magicSendName.setText(magicMessage.getUserInfo().getName());
        magicReceiveName.setText(magicMessage.getReceive_nickname());
        GlideImageUtils.loadUrlDefault(context, magicMessage.getMagic_url(), magicInformImage);
        if (magicMessage.getSend_gender().equals("male")) {
            magicSendName.setTextColor(getResources().getColor(R.color.male_text_color));
        } else {
            magicSendName.setTextColor(getResources().getColor(R.color.female_text_color));
        }

        if (magicMessage.getReceive_gender().equals("male")) {
            magicReceiveName.setTextColor(getResources().getColor(R.color.male_text_color));
        } else {
            magicReceiveName.setTextColor(getResources().getColor(R.color.female_text_color));
        }
        // Any result other than "fail" is shown as success.
        if (magicMessage.getResult().equals("fail")) {
            magicResult.setText(ViewUtils.getString2(R.string.fail));
        } else {
            magicResult.setText(ViewUtils.getString2(R.string.success));
        }
        setStopTime(30);
    }

    private void setMentionedData(ChatRoomWorldMessage chatRoomWorldMessage) {
        mentionedLayout.setVisibility(VISIBLE);

        normalInformLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);
        // Pattern.quote makes the nickname match literally, so characters such as "." or "*" in it
        // do not act as regex syntax, and every "@nick" occurrence is removed. For example,
        // content "@ab hi" with nickname "ab" becomes " hi".
        String contentWithoutMention = chatRoomWorldMessage.getContent().replaceAll(Pattern.quote("@" + chatRoomWorldMessage.getMentioneds().get(0).getNick_name()),"");
        LogUtils.log("tag","----mentioned-->"+contentWithoutMention);
        mentionedContent.setText(contentWithoutMention);
        mentionedReceiveName.setText(chatRoomWorldMessage.getMentioneds().get(0).getNick_name());
        mentionedSendName.setText(chatRoomWorldMessage.getUserInfo().getName());
        GlideImageUtils.loadUriCircle(context, chatRoomWorldMessage.getUserInfo().getPortraitUri(), mentionedSendImage);
        GlideImageUtils.loadUrlCircle(context, chatRoomWorldMessage.getMentioneds().get(0).getAvatar(), mentionedReceiveImage);
        if (chatRoomWorldMessage.getGender().equals("male")) {
            mentionedSendName.setTextColor(getResources().getColor(R.color.male_text_color));
        } else {
            mentionedSendName.setTextColor(getResources().getColor(R.color.female_text_color));
        }

        if (chatRoomWorldMessage.getMentioneds().get(0).getGender().equals("male")) {
            mentionedReceiveName.setTextColor(getResources().getColor(R.color.male_text_color));
        } else {
            mentionedReceiveName.setTextColor(getResources().getColor(R.color.female_text_color));
        }
    }

    /**
     * Does not call setStopTime, so the hold keeps the last value set: 3000 ms before any gift or
     * magic banner and 2100 ms after one.
     */
    private void setNormalData(ChatRoomWorldMessage chatRoomWorldMessage) {
        normalInformLayout.setVisibility(VISIBLE);
        magicLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        mentionedLayout.setVisibility(GONE);
        GlideImageUtils.loadUriCircle(context, chatRoomWorldMessage.getUserInfo().getPortraitUri(), normalSendImage);
        normalSendName.setText(chatRoomWorldMessage.getUserInfo().getName() + ": ");
        if (chatRoomWorldMessage.getGender().equals("male")) {
            normalSendName.setTextColor(getResources().getColor(R.color.male_text_color));
        } else {
            normalSendName.setTextColor(getResources().getColor(R.color.female_text_color));
        }
        String content = chatRoomWorldMessage.getContent();
        normalContent.setText(content);
    }


    /**
     * Maps a length to a hold in ms. Below 30 gives 500, and each further band of 5 adds 2100, up
     * to 8400 for 45 to 50. Above 50 no branch matches and stopDelay keeps its old value. For
     * example, 37 falls in the 35 to 39 band and gives 4200.
     */
    private void setStopTime(int length) {
        if (length < 30) {
            stopDelay = 500;
        } else if (length >= 30 && length < 35) {
            stopDelay = 2100;
        } else if (length >= 35 && length < 40) {
            stopDelay = 4200;
        } else if (length >= 40 && length < 45) {
            stopDelay = 6300;
        } else if (length >= 45 && length <= 50) {
            stopDelay = 8400;
        }

    }

    /**
     * Stops the scheduled hold task if it has not run yet; calling it after the task has run has
     * no effect.
     */
    private void cancelHideTimer() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Static with a WeakReference, so queued messages do not keep a removed view alive. It is
     * created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the view. What 0 ends the hold and slides out; what 1 shows the next message.
     */
    private static class MarqueeViewHandler extends Handler {
        WeakReference<MarqueeView> viewRef;

        public MarqueeViewHandler(MarqueeView marqueeView) {

            viewRef = new WeakReference<>(marqueeView);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MarqueeView marqueeView = viewRef.get();
            switch (msg.what) {
                case 0: {
                    if (marqueeView != null) {
                        marqueeView.cancelHideTimer();
                        marqueeView.startSlideOut();
                    }
                    break;
                }
                case 1: {
                    if (marqueeView != null) {
                        marqueeView.showNextQueued();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Runs on the timer's background thread, so it only posts what 0 and leaves all view changes
     * to the handler.
     */
    private class MarqueeTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }
}
