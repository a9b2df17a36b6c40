/*
 * Enters the lounge as the visitor Salma and taps the follow-clan button, which must then vanish,
 * followed by a success toast.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;

import org.junit.Test;

/** A visitor follows the room's clan from the room. */
public class FollowTest extends RoomTest {

    @Test
    public void aVisitorFollowsTheClanAndTheButtonGoes() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        View follow = room.findViewById(R.id.follow_clan_btn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The follow is answered later, so the test waits for GONE before it reads the toast.
        waitFor("the follow", () -> follow.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.follow_clan_success), toast());
    }
}
