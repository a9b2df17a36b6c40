/*
 * Plays an entrance banner for each accepted join message, one at a time. setContent puts the
 * message in a FIFO queue, and playNext fills the avatar, name and vehicle views, then runs a
 * slide-in followed by a fade. When the animation ends, the playing flag is cleared and the next
 * message starts. The view stays hidden while nothing is playing.
 */
package com.simple.tok.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.utils.GlideImageUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Entrance banner for a user who joins a room in a plain (grade "1") vehicle: avatar, name and the
 * vehicle image slide in from the end, stay a moment and fade out. Join messages that arrive while
 * one plays wait in arrival order.
 */
public class DrivierIntoView extends FrameLayout {

    /**
     * Join messages that are waiting, oldest first; each one is removed as it starts to play.
     */
    private final List<ChatRoomJoinMessage> pending = new ArrayList<>();
    private CircleImageView avatarView;
    private TextView nameView;
    private ImageView vehicleView;
    private LinearLayout banner;
    /**
     * True from the start of one banner until its animation ends. It keeps a new message from
     * interrupting the banner on screen.
     */
    private boolean playing;

    public DrivierIntoView(Context context) {
        this(context, null);
    }

    public DrivierIntoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Avatar and vehicle height are both 40dp in pixels; the vehicle box is twice as wide.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        banner = new LinearLayout(context);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new CircleImageView(context, null);
        nameView = new TextView(context);
        vehicleView = new ImageView(context);
        banner.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        banner.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        banner.addView(vehicleView, new LinearLayout.LayoutParams(size * 2, size));
        addView(banner, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // Hidden until the first banner plays, and hidden again after each one.
        setVisibility(GONE);
    }

    /**
     * Accepts only join messages that carry user info; anything else is dropped.
     */
    public void setContent(MessageContent content) {
        // A join message without user info would have no name or portrait, so it is dropped before
        // it reaches the queue.
        if (content instanceof ChatRoomJoinMessage && content.getUserInfo() != null) {
            pending.add((ChatRoomJoinMessage) content);
            playNext();
        }
    }

    private void playNext() {
        // Returns early while a banner runs; the animation end listener calls back here to drain
        // the queue.
        if (playing || pending.isEmpty()) {
            return;
        }
        playing = true;
        ChatRoomJoinMessage message = pending.remove(0);
        nameView.setText(message.getUserInfo().getName() + " " + getContext().getString(R.string.me_to));
        // Only the exact gender "male" gets the boy colour. Any other value, null included, gets
        // the girl colour, and the literal-first equals handles null without failing.
        nameView.setTextColor(getResources().getColor("male".equals(message.getGender()) ? R.color.text_boy_color : R.color.text_girl_color));
        GlideImageUtils.loadUriCircle(getContext().getApplicationContext(), message.getUserInfo().getPortraitUri(), avatarView);
        GlideImageUtils.loadUrlDefault(getContext().getApplicationContext(), ApiUrls.buildImageWebpUrl(message.getImage()), vehicleView);

        setVisibility(VISIBLE);
        // The previous banner faded to alpha 0, so it is reset here or the next banner would stay
        // invisible.
        banner.setAlpha(1f);
        // Starts one screen width toward the end side and slides back to its layout position.
        ObjectAnimator slide = ObjectAnimator.ofFloat(banner, "translationX", getResources().getDisplayMetrics().widthPixels, 0f);
        slide.setDuration(600L);
        ObjectAnimator fade = ObjectAnimator.ofFloat(banner, "alpha", 1f, 0f);
        // Played in sequence: 600 ms slide, a 2000 ms hold, then a 400 ms fade, about 3 seconds
        // per banner.
        fade.setStartDelay(2000L);
        fade.setDuration(400L);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(slide, fade);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                playing = false;
                // The next banner starts only after this one is hidden and the flag is cleared,
                // which keeps banners strictly one after another.
                playNext();
            }
        });
        set.start();
    }
}
