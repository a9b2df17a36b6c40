/*
 * Shows an incoming game invitation as a nearly full-width popup at the top of the screen, with
 * the sender's avatar and name and the game's name. showInvite fills the views from the message
 * and schedules a dismiss three seconds later. It also wires the join button to accept the invite
 * and close. A mostly vertical swipe over the content closes the popup too. dismiss cancels any
 * pending timed dismissal, so a queued message cannot close the popup a second time.
 */
package com.simple.tok.ui.popupWindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Game;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.GameInviteController;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.message.RongGameMessage;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.lang.ref.WeakReference;

public class GameInvitePopup extends PopupWindow {
    private View contentView;
    private Context context;

    /**
     * These hold the press point and the last move point, both in the content view's coordinates.
     * moved records whether any move came between press and release.
     */
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    private boolean moved = false;

    @BindView(R.id.user_avatar_img)
    CircleImageView circleImageView;
    @BindView(R.id.user_name_text)
    AppCompatTextView userNameText;
    @BindView(R.id.invite_content_text)
    AppCompatTextView inviteContentText;
    @BindView(R.id.join_game_btn)
    Button joinGameBtn;

    private RongGameMessage gameMessage;

    private PopupHandler handler;
    /**
     * The what code of the delayed dismiss message, used both to post it and to remove it in
     * dismiss.
     */
    private final int DISMISS_WHAT = 5696;

    public GameInvitePopup(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        contentView = inflater.inflate(R.layout.popup_game_invite, null);
        setContentView(contentView);
        // This leaves a 64-pixel margin in total, so on a 1080-pixel-wide screen the popup is 1016
        // pixels wide.
        setWidth(getScreenWidth() - 64);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.NewMsgPopupAnimation);
        // Binding needs the inflated contentView, and the touch listener and showInvite rely on
        // the bound fields.
        ButterKnife.bind(this, contentView);
        handler = new PopupHandler(this);
        // A mostly vertical swipe dismisses the popup
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moved = true;
                        moveX = (int) event.getX();
                        moveY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // For a press at (100, 300) and a last move at (120, 180), diffX is -20
                        // and diffY is 120. The swipe is more vertical than horizontal, so the
                        // popup closes. A tap with no move leaves moved false and changes nothing.
                        int diffX = downX - moveX;
                        int diffY = downY - moveY;
                        if (moved && Math.abs(diffX) < Math.abs(diffY)) {
                            dismiss();
                        }
                        break;
                }
                // Returning true for the down event keeps the rest of the gesture, including the
                // up event, coming to this listener.
                return true;
            }
        });
    }


    private int getScreenWidth() {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void dismiss() {
        // Without this, a timed message still in the queue would call dismiss again after a tap or
        // swipe had already closed the popup.
        handler.removeMessages(DISMISS_WHAT);
        super.dismiss();
    }

    // Dismisses the popup when the delayed message arrives
    static class PopupHandler extends Handler {
        /**
         * The reference is weak so a queued message does not keep the popup and its context alive.
         * Once the reference is cleared, handleMessage does nothing.
         */
        WeakReference<GameInvitePopup> popupRef;

        public PopupHandler(GameInvitePopup popup) {
            this.popupRef = new WeakReference<>(popup);
        }

        @Override
        public void handleMessage(Message msg) {
            if (popupRef.get() != null) {
                popupRef.get().dismiss();
            }
        }
    }

    public RongGameMessage getGameMessage() {
        return gameMessage;
    }

    public void showInvite(RongGameMessage gameInviteMessage) {
        gameMessage = gameInviteMessage;
        // Each call posts one more timed message, and dismiss removes every pending message with
        // this code at once.
        handler.sendEmptyMessageDelayed(DISMISS_WHAT, 3000);
        // String.valueOf turns a null portrait value into the text "null" instead of throwing.
        String userAvatarUrl = String.valueOf(gameInviteMessage.getInfo().getPortraitUri());
        String userName = gameInviteMessage.getInfo().getName();
        final String userId = gameInviteMessage.getInfo().getUserId();
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageRawUrl(userAvatarUrl), circleImageView);
        userNameText.setText(userName);
        inviteContentText.setText(context.getString(R.string.you_receive_game_invite, gameInviteMessage.getGameName()));
        // The game is built from this message and captured by the click listener, so joining uses
        // this invite's id, URL, name and picture.
        final Game game = new Game();
        game.setGameId(gameInviteMessage.getGameId());
        game.setGameUrl(gameInviteMessage.getGameUrl());
        game.setGameName(gameInviteMessage.getGameName());
        game.setGamePicUrl(gameInviteMessage.getGamePicUrl());
        // This replaces the listener set by any earlier showInvite call, so the button acts only
        // on the latest message.
        joinGameBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                GameInviteController.getInstance().agreeInvite(joinGameBtn, userId, game);
                GameInvitePopup.this.dismiss();
            }
        });
        // contentView here only supplies the window to attach to, and Gravity.TOP with zero
        // offsets anchors the popup to the top edge.
        showAtLocation(contentView, Gravity.TOP, 0, 0);
    }
}
