/*
 * Shows a full-screen magic effect for each incoming magic message, one at a time. handleIntent
 * takes the message from the launching or newly delivered intent, and enqueueMessage appends it to
 * messageQueue. playNextMessage asks SvgaHelper to load the animation for the queue head, and the
 * loader's start, loaded and failed callbacks drive the isPlaying flag, the binding of sender and
 * receiver views, and playback. When the animation ends or loading fails, the head is removed and
 * the next message is tried. Once the queue is empty, a delayed handler message closes the
 * activity after 1.5 s unless a new intent cancels it first.
 */
package com.simple.tok.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.room.SvgaCallback;
import com.simple.tok.room.SvgaHelper;
import com.simple.tok.ui.message.RongMagicMessage;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.MagicMessageUtils;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MagicAnimActivity extends AppCompatActivity implements SvgaCallback.MessageCallback {
    private LinearLayout rootLayout;
    private TextView sendName;
    private TextView receiveName;
    private ImageView sendAvatar;
    private ImageView receiveAvatar;
    private TextView resultText;
    private TextView effectReceiveName;
    private TextView effectText;
    private ImageView magicImage;
    private SVGAImageView magicAnim;
    private final String logTag = "MagicAnimActivity";
    /**
     * Set as soon as loading starts and cleared only when playback ends or loading fails, so
     * messages arriving in between just wait in the queue.
     */
    private boolean isPlaying = false;
    /**
     * Pending messages in arrival order; while isPlaying is set, index 0 is the one being loaded
     * or shown.
     */
    private List<MessageContent> messageQueue;
    private MagicAnimHandler handler;
    /**
     * Shared by every queued message: each enqueueMessage call overwrites it, so bindMagicView
     * uses the value from the latest intent. While it is null, bindMagicView leaves the views
     * unchanged.
     */
    private UserDetail userDetail;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_anim);
        // initView must run before handleIntent so that handler and messageQueue exist when the
        // first message is enqueued.
        initView();
        LogUtils.log(logTag, "onCreate");
        handleIntent(getIntent());
    }

    private void initView() {
        handler = new MagicAnimHandler(this);
        messageQueue = new ArrayList<>();

        rootLayout = findViewById(R.id.root_view);

        sendName = findViewById(R.id.magic_send_name);
        receiveName = findViewById(R.id.magic_receive_name);
        sendAvatar = findViewById(R.id.magic_send_avatar);
        receiveAvatar = findViewById(R.id.magic_receive_avatar);
        resultText = findViewById(R.id.magic_result);
        effectReceiveName = findViewById(R.id.magic_effect_receive_name);
        effectText = findViewById(R.id.magic_effect);
        magicImage = findViewById(R.id.magic_img);

        magicAnim = findViewById(R.id.magic_anim);
    }

    private void showRootView() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void hideRootView() {
        rootLayout.setVisibility(View.INVISIBLE);
    }

    private void handleIntent(Intent intent) {
        // Cancels the pending close (what 3) that playNextMessage schedules on an empty queue, so
        // an intent arriving during the 1.5 s delay keeps the activity open for its message.
        handler.removeMessages(3);
        RongMagicMessage rongMagicMessage = intent.getParcelableExtra("rongMagic");
        // Without a parcelable "rongMagic" extra that carries user info there is nothing to show,
        // so the activity closes straight away.
        if (rongMagicMessage != null && rongMagicMessage.getUserInfo() != null) {
            enqueueMessage(rongMagicMessage, (UserDetail) intent.getSerializableExtra("userinfo"));
        } else {
            supportFinishAfterTransition();
        }
    }

    /**
     * Fills the sender, receiver, effect and result views for one message. The sides depend on
     * whether the message sender's id equals InfoDetail._id. If it does, the sender comes from the
     * message's user info and the receiver from userDetail. Otherwise userDetail is shown as the
     * sender and the InfoDetail fields as the receiver. Any gender other than "male" gets the girl
     * colour.
     */
    private void bindMagicView(RongMagicMessage magicMessage) {
        if (userDetail == null) {
            return;
        }
        String sendNickName = userDetail.nick_name;
        String receiveNickName;
        if (magicMessage.getUserInfo().getUserId().equals(InfoDetail._id)) {
            sendName.setText(magicMessage.getUserInfo().getName());
            if (magicMessage.getSend_gender().equals("male")) {
                sendName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                sendName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }
            GlideImageUtils.loadUrlDefault(this, String.valueOf(magicMessage.getUserInfo().getPortraitUri()), sendAvatar);
            receiveName.setText(userDetail.nick_name);
            receiveNickName = userDetail.nick_name;
            if (userDetail.gender.equals("male")) {
                receiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
                effectReceiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                receiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
                effectReceiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }
            GlideImageUtils.loadUrlDefault(this, ApiUrls.buildImageWebpUrl(userDetail.avatar), receiveAvatar);
        } else {
            sendName.setText(userDetail.nick_name);
            if (userDetail.gender.equals("male")) {
                sendName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                sendName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }
            GlideImageUtils.loadUrlDefault(this, ApiUrls.buildImageWebpUrl(userDetail.avatar), sendAvatar);
            receiveName.setText(InfoDetail.nick_name);
            receiveNickName = InfoDetail.nick_name;
            if (InfoDetail.gender.equals("male")) {
                receiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
                effectReceiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                receiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
                effectReceiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }
            GlideImageUtils.loadUrlDefault(this, ApiUrls.buildImageWebpUrl(InfoDetail.avatar), receiveAvatar);
        }
        effectText.setText(MagicMessageUtils.buildMagicMessage(magicMessage.getMagic_effect(), magicMessage.getMagic_type(), magicMessage.getMagic_effect_value(), magicMessage.getMagic_result()));
        GlideImageUtils.loadUrlDefault(this, String.valueOf(magicMessage.getMagic_cover()), magicImage);
        // On "fail" only the result label changes. effectReceiveName gets the receiver's nickname
        // only for any other result, so after a failure it keeps whatever text it held before.
        if (magicMessage.getMagic_result().equals("fail")) {
            resultText.setText(getString(R.string.fail));
        } else {
            effectReceiveName.setText(receiveNickName);
            resultText.setText(getString(R.string.success));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log(logTag, "onNewIntent");
        // Called by the platform when an intent is delivered to this running instance; the new
        // message joins the existing queue.
        handleIntent(intent);
    }

    /**
     * Appends the message and tries to play it. If an animation is already loading or playing,
     * playNextMessage returns at once and the message waits until onAnimFinished or onFailed
     * reaches it.
     */
    public void enqueueMessage(RongMagicMessage msgContent, UserDetail userDetail) {
        // 加入队列
        messageQueue.add(msgContent);
        this.userDetail = userDetail;
        // 播放动画
        playNextMessage();
    }

    /**
     * Plays the head of the queue. The head stays in the list until onAnimFinished or onFailed
     * removes it, so playback stays first-in first-out and never overlaps.
     */
    private void playNextMessage() {
        if (isPlaying) {
            return;
        }
        if (messageQueue.size() <= 0) {
            // 无显示内容
            // 1.5s后关闭
            handler.sendEmptyMessageDelayed(3, 1500);
            return;
        }
        LogUtils.log("magic", "--->222");
        // enqueueMessage is the only place that adds to the queue, and it takes a
        // RongMagicMessage, so the cast holds.
        final RongMagicMessage rongMagicMessage = (RongMagicMessage) messageQueue.get(0);
        // The message is passed to the loader and comes back in onLoaded or onFailed, which is how
        // those callbacks know which entry to bind and remove. loadListener is a field
        // initializer, so it is already set when this runs from onCreate.
        SvgaHelper.getInstance(this).loadSvgaByMagicResult(rongMagicMessage.getMagic_result(), rongMagicMessage.getMagic_id(), rongMagicMessage, loadListener);
    }


    /**
     * The SVGA loader reports here. An activity cannot implement the listener itself, because the
     * listener's public onStart() would clash with the activity's lifecycle onStart().
     */
    private final SvgaHelper.SvgaLoadListener loadListener = new SvgaHelper.SvgaLoadListener() {
        @Override
        public void onStart() {
            onLoadStart();
        }

        @Override
        public void onLoaded(SVGADrawable drawable, MessageContent msg) {
            MagicAnimActivity.this.onLoaded(drawable, msg);
        }

        @Override
        public void onFailed(MessageContent msg) {
            MagicAnimActivity.this.onFailed(msg);
        }
    };

    /**
     * Marking playback as soon as loading begins keeps a message that arrives during the load from
     * starting a second load.
     */
    private void onLoadStart() {
        isPlaying = true;
    }

    /**
     * Reveals the root view and binds texts and images. It then gives the drawable to the SVGA
     * view with an SvgaCallback that carries the same message and this activity as its
     * MessageCallback, so onAnimFinished later receives the entry to remove.
     */
    private void onLoaded(SVGADrawable drawable, MessageContent msg) {
        isPlaying = true;
        showRootView();
        bindMagicView((RongMagicMessage) msg);
        magicAnim.setImageDrawable(drawable);
        magicAnim.setCallback(new SvgaCallback(msg, this));
        magicAnim.h();
    }

    /**
     * Hides the view, clears isPlaying and removes the finished entry by equals. It then either
     * starts the entry that is now first or, with an empty queue, schedules the delayed close.
     */
    @Override
    public void onAnimFinished(MessageContent msg) {
        hideRootView();
        isPlaying = false;
        messageQueue.remove(msg);
        playNextMessage();
    }

    /**
     * Takes the same steps as onAnimFinished, so a message whose animation cannot load is dropped
     * and the queue moves on instead of retrying it.
     */
    private void onFailed(MessageContent msg) {
        hideRootView();
        isPlaying = false;
        messageQueue.remove(msg);
        playNextMessage();
    }

    /**
     * Static and holding only a WeakReference, so a close message still pending after the activity
     * is gone neither keeps it in memory nor acts on it; a null from activityRef.get() ends
     * handling.
     */
    private static class MagicAnimHandler extends Handler {
        WeakReference<MagicAnimActivity> activityRef;

        public MagicAnimHandler(MagicAnimActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MagicAnimActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 3: {
                    // 无动画 或者 未显示内容
                    activity.supportFinishAfterTransition();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }


    /**
     * Empty and without a call to super, so the back key does nothing; the screen closes itself
     * through the handler's what 3 or through an intent without a message.
     */
    @Override
    public void onBackPressed() {

    }
}
