/*
 * Shows a full-screen, focusable popup with an exit button and, if the app-level flag allows it, a
 * keep button with its text. The layout is inflated, its children are looked up in initViews, and
 * then the window is set up. Tapping the background dismisses the popup. The keep button calls the
 * RoomViewCallback's showChatInput and the exit button calls its onLeaveMic, and neither button
 * dismisses the popup itself. Register the callback through setExitChatListener before the user
 * can tap, or the button taps do nothing.
 */
package com.simple.tok.ui.popupWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.listener.RoomViewCallback;

import e.g.a.y.ClickTracker;

public class ExitChatPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private AppCompatImageView keepChatBtn;
    private AppCompatImageView exitChatBtn;//退出
    private AppCompatTextView keepChatText;
    private RoomViewCallback exitChatListener;

    public ExitChatPopup(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the size comes from the setWidth and setHeight
        // calls below rather than from the layout root.
        contentView = inflater.inflate(R.layout.pop_exit_chat, null);
        // This must run after contentView is inflated, because it looks up its child views in
        // contentView.
        initViews();

        // 设置弹出窗体的View
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with MATCH_PARENT width and height, this lets the window resize when the soft
        // keyboard appears, while the focusable flag lets the popup take key and touch focus.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(android.R.style.Animation_Activity);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0

        );
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);

        // Returning false leaves the touch unconsumed, so the click listener on contentView set in
        // initViews still fires.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void initViews(){
        keepChatBtn = contentView.findViewById(R.id.keep_chat_btn);
        keepChatText = contentView.findViewById(R.id.keep_chat_text);
        exitChatBtn = contentView.findViewById(R.id.exit_chat_btn);
        // The keep option's visibility is decided once, from the application-wide flag, when the
        // popup is built; setButtonsVisibility can change it later.
        if (((BaseApp)context.getApplicationContext()).getChatroomBackRun()) {
            keepChatText.setVisibility(View.VISIBLE);
            keepChatBtn.setVisibility(View.VISIBLE);
        }else {
            keepChatText.setVisibility(View.GONE);
            keepChatBtn.setVisibility(View.GONE);
        }
        // Any tap on the content view that no child consumes dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                dismiss();
            }
        });
        keepChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                // A missing callback makes the tap a no-op, apart from tracking.
                if(exitChatListener != null){
                    exitChatListener.showChatInput();
                }
            }
        });
       // 退出
        exitChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if(exitChatListener != null){
                    exitChatListener.onLeaveMic();
                }
            }
        });
    }

    public void setExitChatListener(RoomViewCallback listener){
        exitChatListener = listener;
    }

    /**
     * Applies any View visibility constant to the keep button and its text together; the exit
     * button is never affected.
     */
    public void setButtonsVisibility(int visbility){
        keepChatBtn.setVisibility(visbility);
        keepChatText.setVisibility(visbility);
    }

    /**
     * Anchors at the bottom centre with a zero offset; because the size is MATCH_PARENT, the popup
     * covers the whole screen.
     */
    public void show(){
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
