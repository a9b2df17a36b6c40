/*
 * Collects a room password in one of two modes, chosen by the constructor. In set/update mode a
 * valid password is reported to RoomActionListener.onPasswordChanged. In enter mode it is passed
 * to ChatRoomEntrance.enterRoomWithPassword. A text watcher copies the typed characters into the
 * child TextViews of passwordBoxes. The dismiss listener reports onFailed to the enter-room
 * listener unless a valid enter-mode submit has cleared callbackOnDismiss. Touches outside the
 * dialog hide the keyboard.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import analytics.sdk.autotrack.hook.ClickTracker;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.listener.RoomActionListener;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

public class RoomPasswordDialog extends Dialog {

    private Context context;
    /**
     * Only one of the two listeners is set, depending on which constructor ran; the other stays
     * null.
     */
    private ChatRoomEntrance.EnterRoomListener enterRoomListener;
    private RoomActionListener roomListener;

    //输入密码
    private AppCompatTextView titleView; //面板或房间标题
    private TextInputEditText passwordInput; //房间密码输入框
    private LinearLayout passwordBoxes; //密码框
    private Button sureButton; //确定按钮
    private Button cancelButton; //取消按钮
    private String clanId;

    private boolean isEnterMode = false; //默认非密码面板
    /**
     * isUpdate only picks the title in set/update mode. isSkip is only passed on to
     * enterRoomWithPassword.
     */
    private boolean isUpdate = false;
    private boolean isSkip = false;
    /**
     * While true, every dismiss reports onFailed to the enter-room listener. A valid submit in
     * enter mode sets it to false, so the password entry result is not reported as a failure.
     */
    private boolean callbackOnDismiss = true;

    /**
     * Set/update mode. enterRoomListener stays null here, so a dismiss never reports onFailed.
     */
    public RoomPasswordDialog(Context context, String clanId, boolean isUpdate,final RoomActionListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.roomListener = listener;
        this.isEnterMode = false;
        this.clanId = clanId;
        this.isUpdate = isUpdate;
        initView(context);
    }

    /**
     * Enter mode. Closing the dialog without a valid submit, for example with cancel, back or an
     * outside tap, reports onFailed.
     */
    public RoomPasswordDialog(Context context, boolean isSkip, String clanId, final ChatRoomEntrance.EnterRoomListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.enterRoomListener = listener;
        this.isEnterMode = true;
        this.isSkip = isSkip;
        this.clanId = clanId;
        initView(context);
    }

    private void submitPassword() {
        String passwd = passwordInput.getText().toString();
        // Input shorter than 4 characters, including empty input, only shows a toast, and the
        // dialog stays open. No upper length is enforced here.
        if (TextUtils.isEmpty(passwd) || passwd.length() < 4) {
            //请输入密码,至少输入4位
            ToastUtils.getInstance().showShortToastResId(R.string.please_put_password);
            return;
        }

        if (isEnterMode) {
            // The flag is cleared before the dismiss below so that onFailed is not reported. It is
            // cleared even when the listener is null or clanId is empty, and in that case no room
            // entry is attempted and nothing is reported at all.
            callbackOnDismiss = false;
            if (enterRoomListener != null && !TextUtils.isEmpty(clanId)) {
                ChatRoomEntrance.getInstance().enterRoomWithPassword(isSkip, clanId, passwd, context, enterRoomListener);
            }
        } else {
            // The flag stays true in this mode, but enterRoomListener is null, so the dismiss
            // reports nothing.
            callbackOnDismiss = true;
            if (roomListener != null) {
                roomListener.onPasswordChanged(clanId, passwd);
            }
        }

        //关闭键盘并取消面板
        if (isShowing()) {
            // The keyboard is hidden using passwordInput's window token, so this has to happen
            // before dismiss removes the window.
            hideKeyboard(context, passwordInput);
            dismiss();
        }

    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 根据mode设置标题文字
     */
    private void updateTitle() {
        if (isEnterMode) {
            //输入房间密码（密码面板）
            titleView.setText(R.string.input_room_pwd);
        } else if (!isUpdate) {
            //设置房间锁密码
            titleView.setText(R.string.set_room_lock_pwd);

        } else {
            //更新房间锁密码
            titleView.setText(R.string.update_room_lock_pwd);
        }
    }

    private void initView(final Context context) {
        View view = View.inflate(context, R.layout.dialog_room_lock, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is the display width minus 92dp. For example, if 92dp converts to 276 px, a
        // 1080 px display gives 804 px.
        params.width = getScreenWidth() - ViewUtils.dpToPx(92);

        titleView = (AppCompatTextView) view.findViewById(R.id.title);
        passwordInput = (TextInputEditText) view.findViewById(R.id.edit_input);
        passwordBoxes = (LinearLayout) view.findViewById(R.id.edit_layout);
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        sureButton = (Button) view.findViewById(R.id.sure_btn);

        super.setContentView(view, params);
        updateTitle();
        bindListeners();
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This fires for every dismiss path, whether from a submit, the cancel button,
                // back, or an outside tap.
                if (callbackOnDismiss) {
                    //仅仅处理进入房间的dismiss回调
                    if (enterRoomListener != null) {
                        enterRoomListener.onFailed();
                    }
                }
            }
        });
    }

    /**
     * 判断是否点击外面
     *
     * @param context
     * @param event
     * @return true为点击到外面；false为未点击外面
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        // The coordinates are relative to the dialog window, so the outside test compares them
        // against the decor view's bounds widened by the window touch slop. With a slop of 16 and
        // a width of 800, x = 810 counts as inside and x = 820 counts as outside.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * First clears the boxes from the last one back to index length, then fills the first length
     * boxes with the typed characters. With 6 boxes and "12", diff is 4, so boxes 5 to 2 are
     * cleared and boxes 0 and 1 are filled. Every child must be a TextView, and the input must not
     * be longer than the number of boxes, because getChildAt returns null past the end.
     */
    private void updatePasswordDots(String pwd) {
        int length = pwd.length();
        int count = passwordBoxes.getChildCount();
        int diff = count - length;
        if (diff > 0) {
            // The lower bound count - diff - 1 equals length - 1, so the loop clears exactly
            // indices count-1 down to length.
            for (int i = count - 1; i > count - diff - 1; i--) {
                TextView container = (TextView) passwordBoxes.getChildAt(i);
                container.setBackgroundResource(R.drawable.bg_input_pwd);
                container.setText("");
            }
        }

        for (int i = 0; i < length; i++) {
            char dot = pwd.charAt(i);
            TextView container = (TextView) passwordBoxes.getChildAt(i);
            container.setBackgroundResource(R.drawable.bg_input_pwd_text);
            // The box shows the actual character rather than a mask symbol.
            container.setText("" + dot);
        }
    }

    private void bindListeners() {
        // Tapping the row of boxes brings up the keyboard for the hidden input field, which drives
        // the boxes through the watcher.
        passwordBoxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onViewClick(v);
                showKeyboard();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onViewClick(v);
                //先关键盘再取消面板
                hideKeyboard(context, passwordInput);
                if (isShowing()) {
                    // In enter mode this dismiss reports onFailed, because callbackOnDismiss is
                    // still true.
                    RoomPasswordDialog.this.dismiss();
                }
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onViewClick(v);
                //确定按钮处理
                submitPassword();
            }
        });
    }

    private void showKeyboard() {
        // Each call adds another watcher on top of the one from onStart. All of them run the same
        // dot update on every change.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(0));
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        passwordInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even though the focus came from code rather
        // than a user tap on the field.
        imm.showSoftInput(passwordInput, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard(Context context, TextInputEditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports that it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        passwordInput.addTextChangedListener(new PasswordTextWatcher(0));
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        passwordInput.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to appear when the dialog window
        // gains focus, so typing can start straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // onTouchEvent receives touches that no view consumed, including touches outside the
        // window bounds.
        if (isShowing()) {
            if (shouldHideKeyboard(context, event)) {
                hideKeyboard(context, passwordInput);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断是否隐藏键盘
     *
     * @param context
     * @param ev
     * @return
     */
    public boolean shouldHideKeyboard(Context context, MotionEvent ev) {
        // Only the initial ACTION_DOWN of an outside touch counts, and only once the decor view
        // exists.
        return ev.getAction() == MotionEvent.ACTION_DOWN
                //点击到了外部
                && isTouchOutside(context, ev)
                && getWindow().peekDecorView() != null;
    }

    /**
     * Redraws the password boxes from the full text after every edit. The index passed to the
     * constructor is stored but never read.
     */
    class PasswordTextWatcher implements TextWatcher {
        private int index;

        public PasswordTextWatcher(int strIndex) {
            this.index = strIndex;
        }

        @Override
        public void afterTextChanged(Editable s) {
            updatePasswordDots(s.toString());
            LogUtils.log("InputRoomPwdDialog", "Editable:" + s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
            int before, int count) {


        }

    }

}
