/*
 * As Dina, Starlight's owner, the test waits for Rami on seat 4 and opens his sheet through
 * sheet() before each action. It recruits him, which toasts success, opens his profile, and opens
 * the magic page of the gift screen. started() finds the intents those taps launched, which must
 * carry Rami's id 100666.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.simple.tok.R;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.popupWindow.ClickMemberStateWindow;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import org.junit.Test;

/** From a user on a seat, the profile, a gift or magic for them, and recruiting them. */
public class MemberActionsTest extends RoomTest {

    private ClickMemberStateWindow sheet(ChatRoomNewActivity room) {
        click(room, R.id.small_mic_4);
        // The sheet is a dialog shown after the tap, so the test polls for one that is showing.
        waitFor("the user's sheet", () -> dialog(ClickMemberStateWindow.class) != null && dialog(ClickMemberStateWindow.class).isShowing());
        return dialog(ClickMemberStateWindow.class);
    }

    /**
     * Drains the queue of started activities until an intent for that class turns up, discarding
     * the others. Returns null if the queue runs out first.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void theOwnerRecruitsOpensTheProfileAndGivesToTheUserOnASeat() {
        ChatRoomNewActivity room = enterRoom(signIn(DINA, PASSWORD), STARLIGHT);
        waitFor("Rami on his seat", () -> seatTaken(room, R.id.small_micstate_img_4));
        sheet(room).findViewById(R.id.recruit_btn).performClick();
        waitFor("the invitation sent", () -> app.getString(R.string.invite_join_clan_send_success).equals(toast()));

        sheet(room).findViewById(R.id.user_avatar_img).performClick();
        // Avatar taps open the profile screen with the user's id as "user_id".
        assertEquals("100666", started(NewPersonalDetailsActivity.class).getStringExtra("user_id"));
        sheet(room).findViewById(R.id.send_magic_btn).performClick();
        Intent gift = started(GiftPopuWindow.class);
        assertEquals("100666", ((UserDetail) gift.getSerializableExtra("userDetail"))._id);
        // The default -1 makes a missing extra fail against the expected page 3.
        assertEquals(3, gift.getIntExtra("selectPage", -1));
    }
}
