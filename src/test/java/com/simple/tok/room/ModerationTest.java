package com.simple.tok.room;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.popupWindow.ClickMemberStateWindow;

import org.junit.Test;

/** V7: the room's owner mutes a user, takes one off a seat, puts one out and locks a seat. */
public class ModerationTest extends RoomTest {

    private void onSeat(ChatRoomNewActivity room, int seat, int button) {
        click(room, seat);
        waitFor("the user's sheet", () -> dialog(ClickMemberStateWindow.class) != null && dialog(ClickMemberStateWindow.class).isShowing());
        dialog(ClickMemberStateWindow.class).findViewById(button).performClick();
    }

    @Test
    public void theOwnerMutesTakesDownAndPutsOutUsersAndLocksASeat() {
        ChatRoomNewActivity room = enterRoom(signIn(YARA, PASSWORD), ROSE_GARDEN);
        waitFor("Huda on her seat", () -> seatTaken(room, R.id.small_micstate_img_2));
        onSeat(room, R.id.small_mic_2, R.id.ban_speak_btn);
        waitFor("the mute notice", () -> shows(room.findViewById(R.id.chat_listview), app.getString(R.string.chatroom_banned_text, "Yara", "Huda", "60")));
        onSeat(room, R.id.small_mic_2, R.id.down_mic_listener_btn);
        waitFor("Huda off her seat", () -> !seatTaken(room, R.id.small_micstate_img_2));
        onSeat(room, R.id.small_mic_3, R.id.out_room_btn);
        waitFor("the notice", () -> shows(room.findViewById(R.id.chat_listview), app.getString(R.string.chatroom_out_room_text, "Sami", "Yara")));

        click(room, R.id.small_mic_5);
        popup().getContentView().findViewById(R.id.ban_mic_btn).performClick();
        waitFor("the seat locked", () -> icon(room, R.id.small_micstate_img_5) == R.mipmap.ban_mic);
    }
}
