/*
 * wheel() enters the lounge as the given user, taps banner page 1 until a LuckyWheelDialog exists,
 * and spins. Salma, with 1200 gold, gets a prize toast ending in " gold". Karim, with 20, gets
 * "Not enough gold". The lucky-number button puts the lucky_number text into Salma's chat but
 * gives Karim a balance_to_less alert.
 */
package com.simple.tok.room;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.dialog.LuckyWheelDialog;

import org.junit.Test;

/** The lucky wheel from the room's banner, and a lucky number, both paid in gold. */
public class LuckyTest extends RoomTest {

    private LuckyWheelDialog wheel(String phone) {
        ChatRoomNewActivity room = enterRoom(signIn(phone, PASSWORD), LOUNGE);
        seatsLoaded(room);
        // The banner is tapped inside the wait, so each poll taps again until its pages are bound
        // and the dialog appears.
        waitFor("the wheel", () -> {
            tapBanner(room, 1);
            return dialog(LuckyWheelDialog.class) != null;
        });
        LuckyWheelDialog wheel = dialog(LuckyWheelDialog.class);
        wheel.findViewById(R.id.btn_spin_lucky_wheel).performClick();
        return wheel;
    }

    @Test
    public void aSpinNamesItsPrize() {
        wheel(SALMA);
        // Checks toast() for null first, because endsWith would fail on it while no toast has been
        // shown yet.
        waitFor("the prize", () -> toast() != null && toast().endsWith(" gold"));
    }

    @Test
    public void aSpinWithTooLittleGoldIsRefused() {
        wheel(KARIM);
        waitFor("the refusal", () -> "Not enough gold".equals(toast()));
    }

    @Test
    public void aLuckyNumberIsDrawnIntoTheChat() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.luck_num_btn);
        waitFor("the number", () -> shows(room.findViewById(R.id.chat_listview), app.getString(R.string.lucky_number)));
    }

    @Test
    public void aLuckyNumberWithTooLittleGoldOffersARecharge() {
        ChatRoomNewActivity room = enterRoom(signIn(KARIM, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.luck_num_btn);
        waitFor("the recharge offer", () -> app.getString(R.string.balance_to_less).equals(alert()));
    }
}
