/*
 * Dina, owner of Starlight, which owns a lock, locks the room through the more menu and the
 * password dialog. She changes the password with the modify item, then unlocks by tapping the lock
 * item again. Yara, whose Rose Garden has no lock, gets an alert offering to buy one instead.
 */
package com.simple.tok.room;

import android.view.View;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.dialog.RoomPasswordDialog;

import org.junit.Test;

/** The owner locks the room with a password, changes it and unlocks the room. */
public class LockTest extends RoomTest {

    /**
     * Waits until a password dialog shows, then types the password and confirms. Each step looks
     * up the latest dialog of that type afresh.
     */
    private static void password(String password) {
        waitFor("the password dialog", () -> dialog(RoomPasswordDialog.class) != null && dialog(RoomPasswordDialog.class).isShowing());
        ((TextView) dialog(RoomPasswordDialog.class).findViewById(R.id.edit_input)).setText(password);
        dialog(RoomPasswordDialog.class).findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void theOwnerLocksChangesThePasswordAndUnlocks() {
        ChatRoomNewActivity room = enterRoom(signIn(DINA, PASSWORD), STARLIGHT);
        waitFor("the owner's menu", () -> room.findViewById(R.id.more_btn).getVisibility() == View.VISIBLE);
        menu(room, R.id.lock_text);
        password("1357");
        waitFor("the room locked", () -> app.getString(R.string.room_lock_success).equals(toast()));
        // Locking and changing the password toast the same room_lock_success text. Without this
        // reset the next wait would pass at once on the old toast.
        org.robolectric.shadows.ShadowToast.reset();
        menu(room, R.id.modify_pwd_text);
        password("9753");
        waitFor("the password changed", () -> app.getString(R.string.room_lock_success).equals(toast()));
        menu(room, R.id.lock_text);
        // No password is asked here: the lock item on a locked room unlocks it at once.
        waitFor("the room unlocked", () -> app.getString(R.string.room_unlock_success).equals(toast()));
    }

    @Test
    public void aRoomWithoutALockOffersToBuyOne() {
        ChatRoomNewActivity room = enterRoom(signIn(YARA, PASSWORD), ROSE_GARDEN);
        waitFor("the owner's menu", () -> room.findViewById(R.id.more_btn).getVisibility() == View.VISIBLE);
        menu(room, R.id.lock_text);
        waitFor("the offer", () -> app.getString(R.string.room_lock_must_buy_lock).equals(alert()));
    }
}
