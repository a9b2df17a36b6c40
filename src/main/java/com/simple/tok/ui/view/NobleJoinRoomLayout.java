/*
 * Shows a banner announcing that a user has joined the room, one announcement at a time from a
 * queue. setContent appends each message that has user info to pendingMessages and asks setData to
 * play the head. setData does nothing while the animating flag is set, and the end listener
 * removes the shown head and starts the next, so messages play in arrival order. The flag and the
 * queue are shared between the public entry point and the animation callbacks.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.simple.tok.R;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NobleJoinRoomLayout extends ConstraintLayout {

    private Context appContext;
    private AppCompatTextView textView;
    private AppCompatImageView bgImageView;
    /**
     * Set when the animation starts and cleared on end or cancel; while it is true, new messages
     * only wait in pendingMessages.
     */
    private boolean animating = false;
    /**
     * The head (index 0) is the message being shown or about to be shown; it is removed only after
     * its animation ends.
     */
    private List<ChatRoomJoinMessage> pendingMessages;

    public NobleJoinRoomLayout(Context context) {
        super(context);
        init(context);
    }

    public NobleJoinRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NobleJoinRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void hide() {
        clearAnimation();
        setVisibility(GONE);
    }

    private void init(Context context) {

        appContext = context.getApplicationContext();
        View view = View.inflate(context, R.layout.noble_intoroom_layout, this);
        bgImageView = view.findViewById(R.id.noble_anim_bg);
        textView = view.findViewById(R.id.noble_text);
        pendingMessages = new ArrayList<>();
    }

    private void show() {
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    private void setData(ChatRoomJoinMessage chatRoomJoinMessage) {

        if (!animating) {

            // The user's name fills the noble_into_clan string resource.
            String content = appContext.getString(R.string.noble_into_clan, chatRoomJoinMessage.getUserInfo().getName());

            textView.setText(content);

            ViewUtils.setNobilityAnim(chatRoomJoinMessage.getNoble(), bgImageView);

            // The banner slides from 1080 px right of its resting position to 0, then fades from
            // opaque to transparent.
            com.nineoldandroids.animation.ObjectAnimator trans = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "translationX", 1080f, 0f);
            com.nineoldandroids.animation.ObjectAnimator alpha = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);

            com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();

            set.playSequentially(trans, alpha);
            // AnimatorSet.setDuration applies to each child, so the slide and the fade each run
            // 2500 ms, about 5 s per message.
            set.setDuration(2500L);
            set.setInterpolator(new LinearInterpolator());
            set.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                    // On cancel the queue is left as it is, so the head stays and plays again only
                    // when setContent next calls setData.
                    animating = false;
                    hide();
                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                    show();
                    animating = true;
                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    animating = false;
                    hide();

                    // drop the message just shown, then play the next queued one
                    if (pendingMessages.size() > 0) {
                        pendingMessages.remove(0);
                    }
                    if (pendingMessages.size() > 0) {
                        setData(pendingMessages.get(0));
                    }
                }
            });
            set.start();
        }
    }

    public void setContent(ChatRoomJoinMessage chatRoomJoinMessage) {
        // Messages without user info are dropped, because setData needs the user's name.
        if (chatRoomJoinMessage == null || chatRoomJoinMessage.getUserInfo() == null) {
            return;
        }

        pendingMessages.add(chatRoomJoinMessage);
        // Always passes the head, not the new message; if an animation is running, setData ignores
        // the call and the end listener picks the message up later.
        setData(pendingMessages.get(0));
    }
}
