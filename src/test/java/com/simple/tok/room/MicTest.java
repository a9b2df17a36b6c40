/*
 * Salma, a visitor in the lounge, takes seat 6 either by the seat itself or by the common button.
 * The mic button's selection and seat 6's icon track her mic as she turns it off and on. She then
 * turns the speaker off and leaves the seat. Off a seat, the mic button only toasts, and tapping
 * seat 1 is refused with a clan-member toast.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;

import org.junit.Test;

/** Taking a seat or the common mic, the own mic and speaker, and leaving the seat. */
public class MicTest extends RoomTest {

    /**
     * Enters the lounge as Salma and takes seat 6 directly, returning the room once the seat shows
     * as taken.
     */
    private ChatRoomNewActivity seated() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.small_mic_6);
        waitFor("the seat taken", () -> seatTaken(room, R.id.small_micstate_img_6));
        return room;
    }

    @Test
    public void aVisitorTakesTheFirstFreeCommonSeat() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.common_btn);
        // The common button lands on seat 6, the first free common seat in the lounge.
        waitFor("the seat taken", () -> seatTaken(room, R.id.small_micstate_img_6));
        assertTrue(room.findViewById(R.id.chatroom_mic).isSelected());
    }

    @Test
    public void theOwnMicGoesOffAndOnTheSpeakerOffAndTheSeatIsLeft() {
        ChatRoomNewActivity room = seated();
        click(room, R.id.chatroom_mic);
        // Muting swaps seat 6's icon to mute_icon and clears the button's selection.
        waitFor("the mic off", () -> icon(room, R.id.small_micstate_img_6) == R.mipmap.mute_icon);
        assertFalse(room.findViewById(R.id.chatroom_mic).isSelected());
        click(room, R.id.chatroom_mic);
        waitFor("the mic on", () -> icon(room, R.id.small_micstate_img_6) == R.mipmap.mic_speak_icon);
        assertTrue(room.findViewById(R.id.chatroom_mic).isSelected());
        // The speaker button is selected on its own once seated, before any tap on it.
        assertTrue(room.findViewById(R.id.chatroom_voice).isSelected());
        click(room, R.id.chatroom_voice);
        assertFalse(room.findViewById(R.id.chatroom_voice).isSelected());
        // The leave button is seat 6's own downmic_btn_6, one per seat.
        click(room, R.id.downmic_btn_6);
        waitFor("the seat left", () -> !seatTaken(room, R.id.small_micstate_img_6));
    }

    @Test
    public void aVisitorNeitherTakesTheOwnersSeatsNorTurnsAMicOnOffASeat() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.chatroom_mic);
        // Read straight after the tap, so this toast is shown synchronously.
        assertEquals(app.getString(R.string.you_not_mic_position), toast());
        click(room, R.id.small_mic_1);
        assertEquals(app.getString(R.string.contact_clan_member), toast());
        assertFalse(seatTaken(room, R.id.small_micstate_img_1));
    }
}
