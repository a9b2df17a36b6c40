/*
 * Shows a small transient popup describing one magic status: its effect text, its expiry time
 * followed by a localized suffix, and a green or red icon depending on whether it is a buff.
 * showStatus fills the views, places the window beside the anchor and queues a delayed message on
 * DismissHandler that closes it after three seconds. The dismiss listener clears that queued
 * message, so the handler and the popup share the same message code 0.
 */
package com.simple.tok.ui.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.bean.MagicStatus;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class MagicStatusPopup extends PopupWindow {
    private View contentView;
    private TextView effectText;
    private TextView timeText;
    private ImageView iconImage;
    /**
     * Owns the delayed auto-dismiss message; created in the constructor before initViews, whose
     * dismiss listener refers to it.
     */
    private DismissHandler dismissHandler;

    public MagicStatusPopup(Context context) {
        super(context);
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_magic_status, null);
        dismissHandler = new DismissHandler(this);
        initViews();
    }


    private void initViews() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        effectText = contentView.findViewById(R.id.magic_status);
        timeText = contentView.findViewById(R.id.magic_status_time);
        iconImage = contentView.findViewById(R.id.magic_status_img);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Drops a still-pending auto-dismiss message when the popup closes early, so the
                // stale message has nothing to act on later.
                dismissHandler.removeMessages(0);
            }
        });
    }

    public void showStatus(View anchor, MagicStatus magicStatus) {
        effectText.setText(magicStatus.getEffect());
        timeText.setText(TimeUtil.formatTime(magicStatus.getExpire_time()) + ViewUtils.getString2(R.string.efficacy));

        // Buffs get the green icon and every other status gets the red one.
        if (magicStatus.isIs_buff()) {
            iconImage.setImageResource(R.mipmap.green_magic_status_icon);
        } else {
            iconImage.setImageResource(R.mipmap.red_magic_status_icon);
        }

        int[] point = new int[2];
        anchor.getLocationOnScreen(point);

        // Placement depends on whether the anchor's screen x equals its own width. For example,
        // with a width of 40 at x 40 the popup goes to x 80. Otherwise, with x 300 it goes to 300
        // - 200 - 20 = 80. In both cases y is the anchor's top minus half its height.
        if (point[0] == anchor.getWidth()) {
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    point[0] + anchor.getWidth(),
                    point[1] - anchor.getHeight() / 2);
        } else {
            LogUtils.log("tag", "走 else");
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    point[0] - anchor.getWidth() * 5 - 20,
                    point[1] - anchor.getHeight() / 2);
        }

        // auto-dismiss after 3 seconds
        dismissHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Holds the popup only through a WeakReference, so a message still waiting in the queue does
     * not keep the popup strongly reachable.
     */
    private static class DismissHandler extends Handler {
        WeakReference<MagicStatusPopup> popupRef;

        public DismissHandler(MagicStatusPopup popup){
            popupRef = new WeakReference<>(popup);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MagicStatusPopup popup = popupRef.get();
            // The popup may already be collected or closed by hand before the message fires, so
            // both cases are skipped.
            if (null != popup)
                if (popup.isShowing()) {
                    popup.dismiss();
                }
        }
    }

}
