/*
 * Signs a seed user in through the shared RoomTest helpers, goes from home to the clan list and
 * into a room, then checks the room screen's number and its online count. For the locked Night
 * Talk, a wrong password must be refused with a toast and start no screen, while the right one,
 * 2468, opens the room.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.dialog.RoomPasswordDialog;

import org.junit.Test;

/** Entering a voice room, and a locked one with its password. */
public class EnterRoomTest extends RoomTest {

    @Test
    public void aRoomOfTheListIsEntered() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        // The label is the app's room_id string with the lounge's number 6601 appended.
        assertEquals(app.getString(R.string.room_id) + "6601", text(room, R.id.nick_id));
        waitFor("the online count", () -> "1".equals(text(room, R.id.online_num)));
    }

    private static RoomPasswordDialog password() {
        // The dialog appears only after the tap on the locked row is handled, so the test polls.
        // It checks for null and isShowing because dialog() returns the latest such dialog shown,
        // not necessarily one still open.
        waitFor("the password dialog", () -> dialog(RoomPasswordDialog.class) != null && dialog(RoomPasswordDialog.class).isShowing());
        return dialog(RoomPasswordDialog.class);
    }

    private static void type(Dialog dialog, String password) {
        ((TextView) dialog.findViewById(R.id.edit_input)).setText(password);
        dialog.findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void aLockedRoomAsksForItsPassword() {
        MainActivity main = signIn(KARIM, PASSWORD);
        ClanListActivity list = openRoomList(main, NIGHT_TALK);
        type(password(), "1111");
        // "1111" is not Night Talk's password, so only the retry toast may follow.
        waitFor("the refusal", () -> app.getString(R.string.pwd_error_try_again).equals(toast()));
        // No activity may have been started by the refused password.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The list screen is still open after the refusal, so its row is tapped again to get a
        // fresh password dialog.
        clickRow(list.findViewById(R.id.can_content_view), NIGHT_TALK);
        type(password(), "2468");
        roomShown(NIGHT_TALK);
    }
}
