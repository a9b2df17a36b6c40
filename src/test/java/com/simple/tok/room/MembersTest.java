/*
 * A Zego device for user 100662 joins the lounge before Salma enters, so the room counts two
 * users. The strip of users off the seats then holds two. The member dialog opened from the online
 * count must list Nour, Karim and Salma and show two online.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.dialog.RoomMemberDialog;

import org.junit.Test;

/** Who is in the room, those on the seats first. */
public class MembersTest extends RoomTest {

    @Test
    public void theMemberListShowsTheSeatedAndTheOthersInTheRoom() {
        deviceIn(LOUNGE_ID, "100662");
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room, 2);
        RecyclerView strip = room.findViewById(R.id.chat_member_recyc);
        // The strip's adapter fills later, so its count is polled.
        waitFor("the users off the seats", () -> strip.getAdapter().getItemCount() == 2);
        click(room, R.id.online_num);
        RoomMemberDialog members = dialog(RoomMemberDialog.class);
        RecyclerView list = members.findViewById(R.id.recycler_view);
        // Passing false finds each row without tapping it.
        for (String name : new String[]{"Nour", "Karim", "Salma"}) clickRow(list, name, false);
        assertTrue(shows(members.findViewById(R.id.online_num), app.getString(R.string.online_people_num, "2")));
    }
}
