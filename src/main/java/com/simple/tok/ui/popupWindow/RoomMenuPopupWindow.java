package com.simple.tok.ui.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.simple.tok.R;

/**
 * The room's menu at the top right: leave the room (it keeps running in the background) or step
 * down from the mic. The mic item can be hidden, e.g. for a live host who has to stay on it.
 */
public class RoomMenuPopupWindow extends PopupWindow {

    private final Activity activity;
    private final View leaveMicItem;
    private MenuListener listener;

    public RoomMenuPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_room_menu, null);
        leaveMicItem = contentView.findViewById(R.id.tv_leave_mic_room_menu);
        contentView.findViewById(R.id.tv_exit_room_menu).setOnClickListener(v -> {
            if (listener != null) listener.onExitRoom();
        });
        leaveMicItem.setOnClickListener(v -> {
            if (listener != null) listener.onLeaveMic();
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setLiveItemVisibility(int visibility) {
        leaveMicItem.setVisibility(visibility);
    }

    public void showMenu() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
    }

    public interface MenuListener {
        /** Leave the room screen; the room keeps running. */
        void onExitRoom();

        /** Step down from the mic. */
        void onLeaveMic();
    }
}
