/*
 * Salma enters the lounge and leaves the screen by back and the exit menu item. AvRoomHelper must
 * report the room running in the background. She comes back through home's running-room bar,
 * leaves again, and closes the room from home. Closing hides the bar and releases AvRoomHelper's
 * instance.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.junit.Test;

/** Leaving the room screen while the room runs on, coming back, and closing the room. */
public class LeaveTest extends RoomTest {

    @Test
    public void theRoomRunsOnAfterTheScreenIsLeftAndIsClosedFromHome() {
        MainActivity main = signIn(SALMA, PASSWORD);
        ChatRoomNewActivity room = enterRoom(main, LOUNGE);
        seatsLoaded(room);
        // Back opens the popup whose exit item finishes the screen while the room itself keeps
        // running.
        room.onBackPressed();
        popup().getContentView().findViewById(R.id.tv_exit_room_menu).performClick();
        assertTrue(room.isFinishing());
        assertTrue(AvRoomHelper.getInstance(app).isBackRunning());

        click(main, R.id.clan_run_layout);
        ChatRoomNewActivity again = roomShown(LOUNGE);
        again.onBackPressed();
        popup().getContentView().findViewById(R.id.tv_exit_room_menu).performClick();
        // The bar is forced visible so its close button can be tapped. Closing must then set it
        // INVISIBLE.
        main.findViewById(R.id.clan_run_layout).setVisibility(View.VISIBLE);
        click(main, R.id.close_chat_btn);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.clan_run_layout).getVisibility());
        assertTrue(AvRoomHelper.isInstanceReleased());
    }
}
