/*
 * Shows incoming chat-room messages one at a time as a banner that slides in from the right,
 * holds, then slides out to the left. setContent appends to messageQueue and shows the head if no
 * banner is cycling. setData picks a layout, sets stopTimeMillis and starts the enter animation,
 * whose end schedules a HideTimerTask on a single-thread scheduler. That task posts what 0 to
 * MessageHandler, which starts the exit animation; the exit's end posts what 1 to show the next
 * message. The animating flag, set from enter start to exit end, keeps new arrivals from
 * restarting a banner mid-cycle.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HomeWorldView extends RelativeLayout {

    /**
     * Uses the no-argument Handler constructor, so it runs on the Looper of the thread that builds
     * the view; both the hide timer and the exit listener route their work through it onto that
     * thread. It holds the view only weakly, so a pending message never keeps a discarded view
     * alive; messages that arrive after the view is cleared are ignored.
     */
    private static class MessageHandler extends Handler {
        WeakReference<HomeWorldView> viewRef;

        public MessageHandler(HomeWorldView marqueeView) {
            this.viewRef = new WeakReference<HomeWorldView>(marqueeView);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeWorldView view = viewRef.get();
            switch (msg.what) {
                case 0:
                    // Display time is over: cancel the pending task and slide the message out
                    if (view != null) {
                        view.cancelHideTask();
                        view.startSlideAnimation();
                    }
                    break;
                // The exit animation has finished: load the next queued message and slide it in.
                case 1:
                    if (view != null) {
                        view.showNextMessage();
                    }
                    break;
            }
        }
    }

    private Context context;
    private View rootView;
    private TranslateAnimation enterAnimation;
    private TranslateAnimation exitAnimation;
    /**
     * Single-thread scheduler that runs HideTimerTask off the UI thread; its idle timeout is set
     * in initView.
     */
    private ScheduledExecutorService scheduler;
    private RelativeLayout sendBackLayout;
    private LinearLayout worldMsgLayout;
    private HomeWorldView.HideTimerTask hideTask;
    private MessageHandler handler;

    private int screenWidth;
    private CircleImageView sendImage;
    private TextView sendName;
    private MarqueeTextView msgWordContent;
    private TextView msgWordClan;
    /**
     * True from the start of the enter animation until the exit animation ends; showFirstMessage
     * and showNextMessage do nothing while it is set.
     */
    private boolean animating = false;
    /**
     * Pending messages, oldest first. Index 0 is the message on screen. showNextMessage removes it
     * only when another is waiting, so once filled the queue never empties and the last message
     * slides in again on each cycle.
     */
    private ArrayList<MessageContent> messageQueue = new ArrayList<>();
    /**
     * Hold time before sliding out. It keeps its previous value whenever setStopTime is not
     * called.
     */
    private long stopTimeMillis = 3000;

    /**
     * Exactly one of giftLayout, tellLayout, magicLayout and worldMsgLayout is made visible by
     * each setWord*Data method.
     */
    LinearLayout giftLayout;
    private CircleImageView sendUserImage;
    private CircleImageView receiveUserImage;
    private AppCompatTextView sendUserName;
    private AppCompatTextView receiveUserName;
    private AppCompatTextView giftNumText;
    private AppCompatImageView giftImage;

    LinearLayout tellLayout;
    private CircleImageView sendTellImage;
    private CircleImageView receiveTellImage;
    private TextView sendTellName;
    private TextView receiveTellName;
    private MarqueeTextView tellWordContent;

    LinearLayout magicLayout;
    private CircleImageView magicSendImage;
    private CircleImageView magicReceiveImage;
    private TextView magicSendName;
    private TextView magicReceiveName;
    private ImageView magicImage;
    private TextView magicResult;

    /**
     * Marks the cycle busy and, once the banner has arrived, starts the hold timer.
     */
    Animation.AnimationListener enterAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Animation started
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The message is shown; schedule a job that fires
            // after stopTimeMillis to slide it out
            scheduleHideTask();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    Animation.AnimationListener exitAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Cleared before posting, so that showNextMessage, run later from the handler, is
            // allowed to proceed.
            animating = false;
            // Show the next queued message
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Width of the default display in pixels, used as the slide distance for both animations.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        return display.getWidth();
    }

    private void startSlideAnimation() {
        // Rebuilt each time so that it uses the current screenWidth.
        initExitAnimation();

        // Run this animation
        sendBackLayout.setAnimation(exitAnimation);
        sendBackLayout.startAnimation(exitAnimation);
    }


    /**
     * Example: on a 1080 px screen the banner moves from offset 40 to -1080 over 4000 ms and ends
     * fully off the left edge; its listener then triggers the next message.
     */
    private void initExitAnimation() {
        // Slide out to the left edge of the screen
        this.exitAnimation = new TranslateAnimation(40, 0 - screenWidth, 0, 0);
        this.exitAnimation.setAnimationListener(exitAnimationListener);
        this.exitAnimation.setDuration(4000);
    }

    /**
     * Called from every constructor. The views must be bound before initEnterAnimation, which
     * touches msgWordContent. initEnterAnimation must run before initExitAnimation because it sets
     * screenWidth.
     */
    private void initView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.home_world_tip, this);
        bindAllViews();
        // Created here, on the constructing thread, so messages sent from the worker thread are
        // handled on this thread.
        this.handler = new MessageHandler(this);
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // Let the worker thread end once no task is pending, so an unused view keeps no thread.
        executor.setKeepAliveTime(1, TimeUnit.SECONDS);
        // allowCoreThreadTimeOut(true) throws IllegalArgumentException when the keep-alive time is
        // zero, so setKeepAliveTime has to come first.
        executor.allowCoreThreadTimeOut(true);
        this.scheduler = executor;
        initEnterAnimation();
        initExitAnimation();
    }

    private void bindGiftViews() {
        this.giftLayout = rootView.findViewById(R.id.home_world_msg_gift_layout);
        this.sendUserImage = rootView.findViewById(R.id.send_user_img);
        this.receiveUserImage = rootView.findViewById(R.id.receive_user_img);
        this.sendUserName = rootView.findViewById(R.id.send_user_name);
        this.receiveUserName = rootView.findViewById(R.id.receive_user_name);
        this.giftImage = rootView.findViewById(R.id.gift_img);
        this.giftNumText = rootView.findViewById(R.id.gift_num_text);
    }

    private void bindMagicViews() {
        this.magicLayout = rootView.findViewById(R.id.home_magic_layout);
        this.magicSendImage = rootView.findViewById(R.id.magic_send_img);
        this.magicReceiveImage = rootView.findViewById(R.id.magic_receive_img);
        this.magicSendName = rootView.findViewById(R.id.magic_send_name);
        this.magicReceiveName = rootView.findViewById(R.id.magic_receive_name);
        this.magicImage = rootView.findViewById(R.id.magic_img);
        this.magicResult = rootView.findViewById(R.id.magic_result);
    }

    private void bindWordViews() {
        // sendBackLayout is the view that both animations move and that receives the clan click
        // listener.
        this.sendBackLayout = rootView.findViewById(R.id.send_back);
        this.worldMsgLayout = rootView.findViewById(R.id.home_world_msg_layout);
        this.sendImage = rootView.findViewById(R.id.send_img);
        this.sendName = rootView.findViewById(R.id.send_name);
        this.msgWordContent = rootView.findViewById(R.id.msg_word_content);
        this.msgWordClan = rootView.findViewById(R.id.msg_word_clan);
    }

    private void bindTellViews() {
        this.tellLayout = rootView.findViewById(R.id.home_world_msg_tell_layout);
        this.sendTellImage = rootView.findViewById(R.id.send_tell_img);
        this.receiveTellImage = rootView.findViewById(R.id.recive_tell_img);
        this.sendTellName = rootView.findViewById(R.id.send_tell_name);
        this.receiveTellName = rootView.findViewById(R.id.recive_tell_name);
        this.tellWordContent = rootView.findViewById(R.id.msg_word_tell_content);
    }

    /**
     * Binds every id from home_world_tip. The animation setup and setData dereference these
     * fields, so this has to run before them.
     */
    private void bindAllViews() {
        bindWordViews();
        bindGiftViews();
        bindTellViews();
        bindMagicViews();
    }

    private void startEnterAnimation() {
        // Rebuilt for each message so the slide distance follows the current display width. This
        // also resets the text to an unfocused, end-ellipsized state.
        initEnterAnimation();

        // Run this animation
        sendBackLayout.setAnimation(enterAnimation);
        sendBackLayout.startAnimation(enterAnimation);
    }

    private void showNextMessage() {
        if (!animating) {
            // The head is the message that was just shown, so drop it only when a newer one is
            // waiting. Example: queue [A, B] becomes [B] and B is shown; queue [B] stays [B] and B
            // slides in again.
            if (messageQueue.size() > 1) {
                messageQueue.remove(0);
            }
            setData(messageQueue.get(0));
        }
    }

    /**
     * Called once the banner has fully entered. It starts the stopTimeMillis countdown, already
     * set by setData for this message, and switches the text to marquee so long world text can
     * scroll once while it is held.
     */
    private void scheduleHideTask() {
        // Cancel existing job if present
        if (scheduler != null && hideTask != null) {
            hideTask.cancel();
        }
        // Schedule a new one to fire after stopTimeMillis
        hideTask = new HideTimerTask();
        // Runs on the scheduler thread; HideTimerTask only posts to the handler, which moves the
        // slide-out back onto the handler's thread.
        scheduler.schedule(hideTask, stopTimeMillis, TimeUnit.MILLISECONDS);

        msgWordContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        msgWordContent.setFocusableInTouchMode(true);
        msgWordContent.setFocusable(true);
        msgWordContent.setMarqueeRepeatLimit(1);
    }

    private void initEnterAnimation() {
        // Sets screenWidth as a side effect, which initExitAnimation relies on.
        this.screenWidth = getScreenWidth();
        // Slide in from the right edge of the screen
        enterAnimation = new TranslateAnimation(screenWidth, 40, 0, 0);
        enterAnimation.setAnimationListener(enterAnimationListener);
        enterAnimation.setDuration(4000);
        // Keeps the banner at its final offset of 40 px after the animation ends, for the length
        // of the hold.
        enterAnimation.setFillAfter(true);


        // During the slide the text is ellipsized at the end and unfocusable, so no marquee
        // scrolls while it moves; scheduleHideTask turns the marquee on again.
        msgWordContent.setEllipsize(TextUtils.TruncateAt.END);
        msgWordContent.setFocusableInTouchMode(false);
        msgWordContent.setFocusable(false);
    }

    private OnClanClickListener onClanClickListener;

    /**
     * Chooses a layout by message class and type, fills it, sets the hold time, then always starts
     * the enter animation.
     */
    private void setData(MessageContent messageContent) {
        if (messageContent instanceof ChatRoomWorldMessage) {
            ChatRoomWorldMessage worldMsg = (ChatRoomWorldMessage) messageContent;
            // A tap passes the sender's clan id and name to the listener from setOnSkipClan, which
            // must be set before a tap arrives.
            sendBackLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    e.g.a.y.c_2.n(v);
                    onClanClickListener.onClanClicked(worldMsg.getSend_ClanId(), worldMsg.getSend_ClanName());
                }
            });
            // An empty type marks a text message. It is shown as a tell when mentionedType is "2"
            // and exactly one user is mentioned, otherwise as plain world text.
            if (TextUtils.isEmpty(worldMsg.getType())) {
                if (worldMsg.getMentionedType() != null && worldMsg.getMentionedType().equals("2") && worldMsg.getMentioneds() != null && worldMsg.getMentioneds().size() == 1) {
                    setWordTellData(worldMsg);
                } else {
                    setWordData(worldMsg);
                }
            } else {
                if (worldMsg.getType().equals("2")) {
                    // Type "2" fills the gift layout.
                    setWordGiftData(worldMsg);
                } else if (worldMsg.getType().equals("3")) {

                }
            }
        } else if (messageContent instanceof ChatRoomMagicMessage) {
            ChatRoomMagicMessage magicMsg = (ChatRoomMagicMessage) messageContent;
            msgWordClan.setText(magicMsg.getClan_name());

            sendBackLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    e.g.a.y.c_2.n(v);
                    onClanClickListener.onClanClicked(magicMsg.getClan_id(), magicMsg.getClan_name());
                }
            });
            setWordMagicData(magicMsg);
        }
        startEnterAnimation();
    }

    /**
     * Longer text is held longer, in steps of 2100 ms. Example: length 37 gives 4200 ms, length 25
     * gives 500 ms. Lengths of 45 and over get the longest hold.
     */
    private void setStopTime(int length) {
        // Each tier includes its lower bound: length 29 gives 500 ms, 30 gives 2100 ms and 44
        // gives 6300 ms.
        if (length < 30) {
            stopTimeMillis = 500;
        } else if (length >= 30 && length < 35) {
            stopTimeMillis = 2100;
        } else if (length >= 35 && length < 40) {
            stopTimeMillis = 4200;
        } else if (length >= 40 && length < 45) {
            stopTimeMillis = 6300;
        } else if (length >= 45) {
            stopTimeMillis = 8400;
        }
    }

    /**
     * Shows worldMsgLayout, hides the other three, then sets the hold time from the text actually
     * displayed.
     */
    private void setWordData(ChatRoomWorldMessage msg) {
        msgWordClan.setText(msg.getSend_ClanName());
        worldMsgLayout.setVisibility(VISIBLE);
        giftLayout.setVisibility(GONE);
        tellLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);

        if (msg.getUserInfo() != null) {
            if (msg.getUserInfo().getPortraitUri() != null) {
                GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), sendImage);
            }
            sendName.setText(msg.getUserInfo().getName());
            msgWordContent.setText(msg.getContent());
        }

        // Measured from the text view after setText; for example, 42 characters hold for 6300 ms.
        setStopTime(msgWordContent.length());
    }

    /**
     * Shows the sender and receiver avatars and names, the gift image, and the count as "x" plus
     * the number, so 3 becomes "x3". The hold is fixed at the 500 ms tier through length 25.
     */
    private void setWordGiftData(ChatRoomWorldMessage msg) {
        msgWordClan.setText(msg.getSend_ClanName());
        giftLayout.setVisibility(VISIBLE);
        worldMsgLayout.setVisibility(GONE);
        tellLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), sendUserImage);
        GlideImageUtils.loadUrlCircle(context, msg.getReceive_avatar(), receiveUserImage);
        sendUserName.setText(msg.getUserInfo().getName());
        receiveUserName.setText(msg.getReceive_nickname());
        giftNumText.setText("x" + msg.getNum());
        GlideImageUtils.loadUrlDefault(context, msg.getPresent_url(), giftImage);

        setStopTime(25);
    }

    /**
     * Any result other than "fail" shows the success string. The hold is fixed at 500 ms, as for
     * gifts.
     */
    private void setWordMagicData(ChatRoomMagicMessage msg) {
        msgWordClan.setText(msg.getClan_name());
        magicLayout.setVisibility(VISIBLE);
        giftLayout.setVisibility(GONE);
        worldMsgLayout.setVisibility(GONE);
        tellLayout.setVisibility(GONE);
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), magicSendImage);
        GlideImageUtils.loadUrlCircle(context, msg.getReceive_avatar(), magicReceiveImage);
        magicSendName.setText(msg.getUserInfo().getName());
        magicReceiveName.setText(msg.getReceive_nickname());
        GlideImageUtils.loadUrlDefault(context, msg.getMagic_url(), magicImage);
        if (msg.getResult().equals("fail")) {
            magicResult.setText(ViewUtils.getResString(R.string.fail));
        } else {
            magicResult.setText(ViewUtils.getResString(R.string.success));
        }
        setStopTime(25);
    }

    /**
     * For a message aimed at one mentioned user, the mention is removed from the body and that
     * user is shown as the receiver.
     */
    private void setWordTellData(ChatRoomWorldMessage msg) {
        msgWordClan.setText(msg.getSend_ClanName());
        tellLayout.setVisibility(VISIBLE);
        worldMsgLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);
        String nickName = msg.getMentioneds().get(0).getNick_name();
        // replace removes every occurrence, so "@Ann hi @Ann" with nick Ann becomes " hi ".
        String content = msg.getContent().replace("@" + nickName, "");
        tellWordContent.setText(content);
        receiveTellName.setText(nickName);
        sendTellName.setText(msg.getUserInfo().getName());
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), sendTellImage);
        GlideImageUtils.loadUrlCircle(context, msg.getMentioneds().get(0).getAvatar(), receiveTellImage);

        // The hold time follows the body after the mention has been removed.
        setStopTime(tellWordContent.length());
    }

    /**
     * A TimerTask used as a Runnable; it is submitted to the ScheduledExecutorService, not to a
     * java.util.Timer.
     */
    private class HideTimerTask extends TimerTask {

        @Override
        public void run() {
            // The job runs on a worker thread, not the main/UI thread,
            // so send a message to the handler, which starts the slide-out animation
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Called from setContent. It shows index 0, the oldest queued message, only when no banner is
     * cycling; otherwise the new message waits for showNextMessage.
     */
    private void showFirstMessage() {
        if (!animating) {
            LogUtils.log("magiclist", "--->111");
            setData(messageQueue.get(0));
        }
    }

    /**
     * Called by the handler when the hold ends, just before the exit slide starts.
     */
    private void cancelHideTask() {
        if (scheduler != null && hideTask != null) {
            hideTask.cancel();
        }
    }

    /**
     * Once any message has arrived this stays at least 1, because the shown message is removed
     * only when another is waiting.
     */
    public int getCurrentMessageContentSize() {
        return this.messageQueue.size();
    }


    /**
     * Measures with an unspecified height, so the view can be as tall as its content whatever the
     * parent offers; the width spec is passed through. Below API 19, if no layout params are set,
     * it first installs match-parent width and wrap-content height.
     */
    @Override
    protected void onMeasure(final int width, final int height) {
        if (Build.VERSION.SDK_INT < 19 && getLayoutParams() == null) {
            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // Measure the height unconstrained
        super.onMeasure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }


    /**
     * Null messages and messages without user info are dropped. Others are queued, and shown at
     * once if no banner is cycling.
     */
    public void setContent(MessageContent msgContent) {
        if (msgContent != null) {
            if (msgContent.getUserInfo() != null) {
                messageQueue.add(msgContent);
                showFirstMessage();
            }
        }
    }

    /**
     * Receives banner taps; it must be set before the first tap.
     */
    public void setOnSkipClan(OnClanClickListener onSkipClan) {
        this.onClanClickListener = onSkipClan;
    }

    public HomeWorldView(Context context) {
        super(context);
        initView(context);
    }

    public HomeWorldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeWorldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Callback for a banner tap, with the clan id and name of the message being shown.
     */
    public interface OnClanClickListener {
        void onClanClicked(String clanId, String clanName);
    }
}
