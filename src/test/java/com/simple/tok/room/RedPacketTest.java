/*
 * Nine guest devices join Party Hall before Salma, making ten users, and a red packet then appears
 * in the chat. Tapping it opens the packet dialog at 0 of 5 shares. Taking one moves the count to
 * 1 of 5 and hides the take button so no second take is offered. Salma's name then shows in the
 * packet's list.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.dialog.RedPacketRoomDialog;

import org.junit.Test;

/** A full room gets a red packet in its chat, and a user takes a share of it once. */
public class RedPacketTest extends RoomTest {

    @Test
    public void aShareOfTheRoomsRedPacketIsTakenOnce() {
        // Nine guests plus Salma give the ten users that seatsLoaded waits for in the online
        // count.
        for (int i = 1; i <= 9; i++) deviceIn(PARTY_HALL_ID, "guest" + i);
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), PARTY_HALL);
        seatsLoaded(room, 10);
        RecyclerView chat = room.findViewById(R.id.chat_listview);
        // The packet row is found through its R.id.bg view, which exists only once the packet is
        // in the chat.
        waitFor("the red packet", () -> chat.findViewById(R.id.bg) != null);
        chat.findViewById(R.id.bg).performClick();
        waitFor("the packet", () -> dialog(RedPacketRoomDialog.class) != null && dialog(RedPacketRoomDialog.class).isShowing());
        RedPacketRoomDialog packet = dialog(RedPacketRoomDialog.class);
        TextView count = packet.findViewById(R.id.tv_count_red_packet);
        assertEquals(app.getString(R.string.red_packet_count, "0", "5"), count.getText().toString());
        View take = packet.findViewById(R.id.btn_open_red_packet);
        take.performClick();
        waitFor("the share", () -> app.getString(R.string.red_packet_count, "1", "5").equals(count.getText().toString()));
        // With the take button GONE the dialog offers no second share.
        assertEquals(View.GONE, take.getVisibility());
        // Passing false finds Salma's row in the takers' list without tapping it.
        clickRow(packet.findViewById(R.id.rv_red_packet), "Salma", false);
    }
}
