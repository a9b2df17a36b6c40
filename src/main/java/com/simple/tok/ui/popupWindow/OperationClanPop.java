/*
 * Shows a 170dp room-operations popup with lock or unlock, change-password and change-theme
 * entries. The constructor stores the room id and password state, binds the layout's views into
 * the annotated fields, attaches three shared click listeners to each image and text pair, and
 * sets visibility through updateLockVisibility. Each click forwards roomId to the
 * RoomActionListener or opens RoomPasswordDialog, and then dismisses the popup. The lock state is
 * fixed at construction, and no method here refreshes it.
 */
package com.simple.tok.ui.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.listener.RoomActionListener;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.utils.ViewUtils;

import e.g.a.y.ClickTracker;

public class OperationClanPop extends PopupWindow {

    private Context context;
    /**
     * Whether the room has a password at all; it selects between locking and unlocking or setting
     * a password.
     */
    private boolean isHaveLock = false;// 房间是否有密码
    /**
     * Only meaningful when isHaveLock is true; together with it, this selects the unlock label and
     * the change-password row.
     */
    private boolean isLock = false;// 房间密码是否锁住
    /**
     * Passed unchanged to every callback and to the password dialog.
     */
    public String roomId;

    @BindView(R.id.lock_img)
    AppCompatImageView lockImg;
    @BindView(R.id.lock_text)
    AppCompatTextView lockText;
    @BindView(R.id.modify_pwd_img)
    AppCompatImageView modifyPwdImg;
    @BindView(R.id.modify_pwd_text)
    AppCompatTextView modifyPwdText;
    @BindView(R.id.theme_img)
    AppCompatImageView themeImg;
    @BindView(R.id.theme_text)
    AppCompatTextView themeText;
    @BindView(R.id.spilt_line)
    View spiltLine;
    @BindView(R.id.spilt_line_2)
    View spiltLine2;

    private RoomActionListener chatRoomPopBtnListener;
    /**
     * There are three cases. With no password, the tap calls onLockRoom. With a password that is
     * locked, it calls onUnlockRoom. With a password that is not locked, it opens the set-password
     * dialog with isChange false. When the listener is null nothing is called, not even the
     * dialog, but the popup still dismisses.
     */
    private View.OnClickListener lockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            if (chatRoomPopBtnListener != null) {
                if (isHaveLock) {
                    if (isLock) {
                        // 解锁
                        chatRoomPopBtnListener.onUnlockRoom(roomId);
                    } else {
                        showPasswordDialog(false);
                    }
                } else {
                    // 锁
                    chatRoomPopBtnListener.onLockRoom(roomId);
                }
            }
            dismiss();
        }
    };
    /**
     * Opens the change-password dialog even when the listener is null; the dialog then receives
     * that null listener.
     */
    private View.OnClickListener modifyPwdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            showPasswordDialog(true);
            dismiss();
        }
    };
    private View.OnClickListener themeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackClick(v);
            if (chatRoomPopBtnListener != null) {
                chatRoomPopBtnListener.onChangeSkin(roomId);
            }
            dismiss();
        }
    };


    /**
     * The parameter named exitChatListener becomes the popup's RoomActionListener for all three
     * actions.
     */
    public OperationClanPop(Context context, String roomId, boolean isHaveLock, boolean isLock, RoomActionListener exitChatListener) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.isHaveLock = isHaveLock;
        this.isLock = isLock;

        chatRoomPopBtnListener = exitChatListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_operation_clan, null);
        // Binding fills the annotated fields from the inflated view, so it has to come before the
        // setOnClickListener calls below, which would otherwise hit null fields.
        ButterKnife.bind(OperationClanPop.this, view);
        lockImg.setOnClickListener(lockClickListener);
        lockText.setOnClickListener(lockClickListener);
        modifyPwdImg.setOnClickListener(modifyPwdClickListener);
        modifyPwdText.setOnClickListener(modifyPwdClickListener);
        themeImg.setOnClickListener(themeClickListener);
        themeText.setOnClickListener(themeClickListener);
        updateLockVisibility();
        setContentView(view);

        // The fixed width of 170dp is converted to pixels for the current screen density, while
        // the height follows the content.
        setWidth(ViewUtils.dpToPx(170));

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);

        setBackgroundDrawable(new ColorDrawable(0
        ));
    }

    /**
     * 更新锁的相关UI，【锁、密码、分割线】
     */
    private void updateLockVisibility() {
        // isLockEnabled hides or shows the whole lock section. For example, with the flag on,
        // isHaveLock true and isLock false, the lock row shows the lock icon and lock text, the
        // password row and second divider are hidden, and a tap opens the set-password dialog.
        BaseApp applicationContext = (BaseApp) context.getApplicationContext();
        lockImg.setVisibility(applicationContext.isLockEnabled() ? View.VISIBLE : View.GONE);
        lockText.setVisibility(applicationContext.isLockEnabled() ? View.VISIBLE : View.GONE);
        spiltLine.setVisibility(applicationContext.isLockEnabled() ? View.VISIBLE : View.GONE);
        // The unlock icon and text appear only when the room both has a password and is locked;
        // every other combination shows lock.
        lockImg.setImageResource(isHaveLock && isLock ? R.mipmap.ic_white_unlock : R.mipmap.ic_white_lock);
        lockText.setText(isHaveLock && isLock ? R.string.room_unlock : R.string.lock);
        // The change-password row needs all three conditions, so it never shows for a room without
        // a password.
        modifyPwdImg.setVisibility(applicationContext.isLockEnabled() && isHaveLock && isLock ? View.VISIBLE : View.GONE);
        modifyPwdText.setVisibility(applicationContext.isLockEnabled() && isHaveLock && isLock ? View.VISIBLE : View.GONE);
        spiltLine2.setVisibility(applicationContext.isLockEnabled() && isHaveLock && isLock ? View.VISIBLE : View.GONE);
    }

    /**
     * isChange tells the dialog whether it is changing an existing password (true) or setting one
     * while locking (false).
     */
    private void showPasswordDialog(boolean isChange) {
        RoomPasswordDialog dialog = new RoomPasswordDialog(context, roomId, isChange, chatRoomPopBtnListener);
        dialog.show();
    }
}
