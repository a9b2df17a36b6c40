/*
 * An edit text that hides the soft keyboard as soon as a Back key event reaches it, before the
 * input method handles the event.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

public class KeyBackEditText extends TextInputEditText {
    /**
     * Used only to get the InputMethodManager service.
     */
    private Context context;
    private View parentView;

    public KeyBackEditText(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        //隐藏软键盘 得到输入管理器
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        //隐藏软键盘 拦截返回事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            //软键盘已隐藏,catch不到返回事件
            return false;
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public void setParent(View v){
        this.parentView = v;
    }
    public KeyBackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public KeyBackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
