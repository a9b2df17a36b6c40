/*
 * Yara, owner of Rose Garden, uses each user's sheet through onSeat. She mutes and unmutes Huda on
 * seat 2, checking the chat notices, takes Huda off her seat, and puts Sami on seat 3 out. Through
 * free seat 5's popup she locks and unlocks that seat, read by its icon. moderationShown lists
 * which of five buttons a sheet shows: all five for the owner and none for the visitor Salma. The
 * last test lets another device join first, invites Salma to seat 5 through the online-people
 * dialog, and closes and reopens seat 6's mic, read by the label.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.dialog.OnlinePeopleDialog;
import com.simple.tok.ui.popupWindow.ClickMemberStateWindow;

import org.junit.Test;

/**
 * The room's owner mutes and unmutes a user, takes one off a seat, puts one out, locks and
 * unlocks a seat, invites a visitor to a seat, and closes a mic and opens it again.
 */
public class ModerationTest extends RoomTest {

    @Test
    public void theOwnerMutesAndUnmutesTakesDownAndPutsOutUsersAndLocksAndUnlocksASeat() {
        ChatRoomNewActivity room = enterRoom(signIn(YARA, PASSWORD), ROSE_GARDEN);
        waitFor("Huda on her seat", () -> seatTaken(room, R.id.small_micstate_img_2));
        // answered() is true once no HTTP call of the app is running or queued, so the owner's
        // join has reached the server before any moderation.
        waitFor("the room joined", RoomTest::answered);
        assertEquals("mute, take down, put out, close mic, lock seat", moderationShown(room, R.id.small_mic_2));
        onSeat(room, R.id.small_mic_2, R.id.ban_speak_btn);
        // The mute notice names the owner, the user and the mute time "60".
        waitFor("the mute notice", () -> shows(room.findViewById(R.id.chat_listview), app.getString(R.string.chatroom_banned_text, "Yara", "Huda", "60")));
        // The same button on a muted user unmutes.
        onSeat(room, R.id.small_mic_2, R.id.ban_speak_btn);
        waitFor("the unmute notice", () -> shows(room.findViewById(R.id.chat_listview), app.getString(R.string.chatroom_remove_banned_text, "Yara", "Huda")));
        onSeat(room, R.id.small_mic_2, R.id.down_mic_listener_btn);
        waitFor("Huda off her seat", () -> !seatTaken(room, R.id.small_micstate_img_2));
        onSeat(room, R.id.small_mic_3, R.id.out_room_btn);
        waitFor("the notice", () -> shows(room.findViewById(R.id.chat_listview), app.getString(R.string.chatroom_out_room_text, "Sami", "Yara")));

        // Seat 5 is free, so the tap opens a popup window rather than the user sheet. Its
        // ban_mic_btn toggles the seat's lock.
        click(room, R.id.small_mic_5);
        popup().getContentView().findViewById(R.id.ban_mic_btn).performClick();
        waitFor("the seat locked", () -> icon(room, R.id.small_micstate_img_5) == R.mipmap.ban_mic);
        click(room, R.id.small_mic_5);
        popup().getContentView().findViewById(R.id.ban_mic_btn).performClick();
        waitFor("the seat unlocked", () -> icon(room, R.id.small_micstate_img_5) == R.mipmap.mic_speak_icon);
    }

    /** Salma, a visitor, taps Nour's seat in the lounge: her sheet of Nour offers none of the room's moderation. */
    @Test
    public void aVisitorsSheetOfAUserOffersNoModeration() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        waitFor("Nour on her seat", () -> seatTaken(room, R.id.small_micstate_img_2));
        assertEquals("", moderationShown(room, R.id.small_mic_2));
    }

    /** Taps a user's seat: the moderation buttons that the user's sheet shows. */
    private String moderationShown(ChatRoomNewActivity room, int seat) {
        click(room, seat);
        waitFor("the user's sheet", () -> dialog(ClickMemberStateWindow.class) != null && dialog(ClickMemberStateWindow.class).isShowing());
        // names and buttons are parallel, and their order sets the output: if only mute and put
        // out show, the result is "mute, put out"; if none show, it is "".
        String[] names = {"mute", "take down", "put out", "close mic", "lock seat"};
        int[] buttons = {R.id.ban_speak_btn, R.id.down_mic_listener_btn, R.id.out_room_btn, R.id.close_mic_btn, R.id.ban_mic_btn};
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < buttons.length; i++) {
            // isShown needs the button and every ancestor visible, so a button inside a hidden
            // group counts as absent.
            if (dialog(ClickMemberStateWindow.class).findViewById(buttons[i]).isShown()) shown.append(shown.length() > 0 ? ", " : "").append(names[i]);
        }
        // Closes the sheet before the caller's next tap on a seat.
        dialog(ClickMemberStateWindow.class).dismiss();
        return shown.toString();
    }

    /** Taps a free seat and returns its sheet. */
    private View seatSheet(ChatRoomNewActivity room, int seat) {
        click(room, seat);
        return popup().getContentView();
    }

    private String closeMicLabel(ChatRoomNewActivity room, int seat) {
        return ((TextView) seatSheet(room, seat).findViewById(R.id.close_mic_text)).getText().toString();
    }

    @Test
    public void theOwnerInvitesAVisitorToASeatAndClosesAndOpensAMic() {
        // This device joins before Yara enters, so the room counts two users and the online-people
        // dialog has a row to pick.
        deviceIn(ROSE_GARDEN_ID, "100671");
        ChatRoomNewActivity room = enterRoom(signIn(YARA, PASSWORD), ROSE_GARDEN);
        seatsLoaded(room, 2);
        seatSheet(room, R.id.small_mic_5).findViewById(R.id.help_member_up_mic_btn).performClick();
        // Picks Salma from the dialog that the seat's help-up-mic button opened.
        clickRow(dialog(OnlinePeopleDialog.class).findViewById(R.id.rv_online_people), "Salma");
        // The toast is read straight after the pick, with no wait.
        assertEquals(app.getString(R.string.already_send_up_mic_request), toast());

        seatSheet(room, R.id.small_mic_6).findViewById(R.id.close_mic_btn).performClick();
        // A closed mic changes the label to open_mic. closeMicLabel reopens seat 6's popup on each
        // poll to read the current label.
        waitFor("the mic closed", () -> app.getString(R.string.open_mic).equals(closeMicLabel(room, R.id.small_mic_6)));
        seatSheet(room, R.id.small_mic_6).findViewById(R.id.close_mic_btn).performClick();
        waitFor("the mic open", () -> app.getString(R.string.close_mic).equals(closeMicLabel(room, R.id.small_mic_6)));
    }
}
