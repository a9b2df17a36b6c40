/*
 * Enters the lounge as a signed-in account, then sends messages through the input box or receives
 * them from another device through RongIMClient, and waits for them in the chat list or the
 * world-message broadcast. The world tests switch the send mode first and check both masking and
 * the gold check.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;

/** Chatting in the room with an @mention, and a world message. */
public class ChatTest extends RoomTest {

    private static void send(ChatRoomNewActivity room, String text) {
        ((EditText) room.findViewById(R.id.input_editor)).append(text);
        click(room, R.id.input_send);
    }

    @Test
    public void aMessageMentioningTheUserOnASeatShowsInTheChat() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        waitFor("Nour on her seat", () -> seatTaken(room, R.id.small_micstate_img_2));
        // A long press on a seated user writes "@" plus her name and a space into the input box.
        room.findViewById(R.id.small_mic_2).performLongClick();
        assertEquals("@Nour ", text(room, R.id.input_editor));
        send(room, "hi there");
        waitFor("the message", () -> shows(room.findViewById(R.id.chat_listview), "@Nour hi there"));
    }

    @Test
    public void aLongPressOnTheAvatarOfASenderWithoutAPictureMentionsHim() throws Exception {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        // Karim has no picture, so his device sends an empty portrait.
        RongIMClient.getInstance().publishChatRoomMessage("100662", LOUNGE_ID, "CR:TxtMsg",
                "{\"content\":\"Hi Salma\",\"user\":{\"id\":\"100662\",\"name\":\"Karim\",\"portrait\":\"\"}}");
        // Finds the chat row with this text and long-presses its avatar, which must mention a
        // sender whose portrait is the empty string.
        View row = clickRow(room.findViewById(R.id.chat_listview), "Hi Salma", false);
        row.findViewById(R.id.msg_avatar).performLongClick();
        assertEquals("@Karim ", text(room, R.id.input_editor));
    }

    @Test
    public void aWorldMessageReachesTheBroadcastWithItsBadWordsMasked() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        // This switch makes the next send a world message, shown in the broadcast view instead of
        // the chat.
        click(room, R.id.switch_word_message);
        send(room, "shit happens");
        waitFor("the broadcast", () -> shows(room.findViewById(R.id.animation_wodMessage), "**** happens"));
    }

    @Test
    public void aWorldMessageAfterATurkishDottedCapitalIIsMaskedInPlace() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.switch_word_message);
        send(room, "İzmir shit");
        // Lowercasing İ in Java gives two chars, so the test checks that the mask still covers the
        // right word after it.
        waitFor("the broadcast", () -> shows(room.findViewById(R.id.animation_wodMessage), "İzmir ****"));
    }

    @Test
    public void aWorldMessageWithTooLittleGoldOffersARecharge() {
        ChatRoomNewActivity room = enterRoom(signIn(KARIM, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.switch_word_message);
        send(room, "hello world");
        // KARIM has too little gold for a world message, so an alert offers a recharge.
        waitFor("the recharge offer", () -> app.getString(R.string.balance_to_less).equals(alert()));
    }
}
