/*
 * Both tests go through call(), which enters the party hall, waits for the seats, taps the call
 * button and picks the noraml_user_btn option of CallClanDialog. The tests differ only in the
 * account: LINA gets the call_success_text toast, KARIM the balance_to_less alert.
 */
package com.simple.tok.room;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.dialog.CallClanDialog;

import org.junit.Test;

/** Calling the clan's members to the room, which costs gold. */
public class CallClanTest extends RoomTest {

    private ChatRoomNewActivity call(String phone) {
        ChatRoomNewActivity room = enterRoom(signIn(phone, PASSWORD), PARTY_HALL);
        seatsLoaded(room);
        click(room, R.id.call_clan_member);
        dialog(CallClanDialog.class).findViewById(R.id.noraml_user_btn).performClick();
        return room;
    }

    @Test
    public void theChiefCallsTheClan() {
        call(LINA);
        waitFor("the call", () -> app.getString(R.string.call_success_text).equals(toast()));
    }

    @Test
    public void aMemberWithTooLittleGoldIsOfferedARecharge() {
        call(KARIM);
        waitFor("the recharge offer", () -> app.getString(R.string.balance_to_less).equals(alert()));
    }
}
