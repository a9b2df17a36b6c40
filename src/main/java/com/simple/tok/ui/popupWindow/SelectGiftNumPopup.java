/*
 * Offers six fixed gift quantities (1, 7, 17, 77, 177 and 777) as buttons in a popup shown
 * centered above an anchor. The constructor inflates the layout, configures the window and
 * measures the content once, caching its size for positioning. It then wires each button to send
 * its quantity as a string to the TextSubmitListener and close the popup.
 */
package com.simple.tok.ui.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.simple.tok.R;
import com.simple.tok.listener.TextSubmitListener;

import e.g.a.y.c_2;

public class SelectGiftNumPopup extends PopupWindow {
    private Context context;
    private View contentView;
    private TextSubmitListener listener;

    private Button num1Btn;
    private Button num7Btn;
    private Button num17Btn;
    private Button num77Btn;
    private Button num177Btn;
    private Button num777Btn;

    /**
     * Natural size of the content, measured once in the constructor so showAboveView can position
     * the window before it has been laid out.
     */
    private int contentWidth;
    private int contentHeight;


    public SelectGiftNumPopup(Context context, TextSubmitListener selectGiftNumListener) {
        super();
        this.context = context;
        this.listener = selectGiftNumListener;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_selgift_num, null);
        initViews();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setAnimationStyle(R.style.POP_SELGIFTNUM_ANIM);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Passing 0 for both specs means UNSPECIFIED with size 0, so the content reports its
        // unconstrained wrap size.
        contentView.measure(0, 0);
        contentHeight = contentView.getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();

        setupClickListeners();
    }

    private void initViews() {
        num1Btn = contentView.findViewById(R.id.num_1);
        num7Btn = contentView.findViewById(R.id.num_7);
        num17Btn = contentView.findViewById(R.id.num_17);
        num77Btn = contentView.findViewById(R.id.num_77);
        num177Btn = contentView.findViewById(R.id.num_177);
        num777Btn = contentView.findViewById(R.id.num_777);
    }

    /**
     * Each button follows the same steps: call c_2.n, submit its own quantity if a listener was
     * supplied, then dismiss. A null listener just closes the popup.
     */
    private void setupClickListeners() {
        num1Btn.setOnClickListener(v -> {
            c_2.n(v);
            if (listener != null) {
                listener.onTextSubmit("1");
            }
            dismiss();
        });

        num7Btn.setOnClickListener(v -> {
            c_2.n(v);
            if (listener != null) {
                listener.onTextSubmit("7");
            }
            dismiss();
        });

        num17Btn.setOnClickListener(v -> {
            c_2.n(v);
            if (listener != null) {
                listener.onTextSubmit("17");
            }
            dismiss();
        });

        num77Btn.setOnClickListener(v -> {
            c_2.n(v);
            if (listener != null) {
                listener.onTextSubmit("77");
            }
            dismiss();
        });

        num177Btn.setOnClickListener(v -> {
            c_2.n(v);
            if (listener != null) {
                listener.onTextSubmit("177");
            }
            dismiss();
        });

        num777Btn.setOnClickListener(v -> {
            c_2.n(v);
            if (listener != null) {
                listener.onTextSubmit("777");
            }
            dismiss();
        });
    }

    public void showAboveView(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // 计算 PopupWindow 的显示位置，以在 anchor 上方居中
        int x = location[0] + anchor.getWidth() / 2 - contentWidth / 2;
        // Puts the popup's bottom edge half the anchor's height above the anchor's top. For
        // example, an anchor top of 800 and height 40 with content 300 high gives 800 - 300 - 20 =
        // 480.
        int y = location[1] - contentHeight - anchor.getHeight() / 2;

        // 显示 PopupWindow
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
