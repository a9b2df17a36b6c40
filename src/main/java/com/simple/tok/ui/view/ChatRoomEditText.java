/*
 * Edit text that tells a BlackActionListener when the back key is released, before the input
 * method handles the key.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 聊天框编辑框类
 */
public class ChatRoomEditText extends AppCompatEditText {

    private InputPanel.BlackActionListener backListener;

    public ChatRoomEditText(Context context) {
        super(context);
    }

    public ChatRoomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back triggers onClose, so one press calls it once. Returning false
        // leaves the key to the input method and the rest of the view tree, which still receive
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backListener != null) backListener.onClose();
        }
        return false;
    }

    /**
     * 设置在软键盘显示时按下返回键的监听器
     */
    public void setListener(InputPanel.BlackActionListener listener) {
        this.backListener = listener;
    }
}
