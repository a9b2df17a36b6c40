/*
 * Buys a background for the lounge with asUser before the owner signs in, then opens the owner's
 * theme menu and uses the Sea row. After the success toast, the skin screen's result is handed
 * back to the room by hand, and the room's root view must then show a bitmap background.
 */
package com.simple.tok.room;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChangeSkinActivity;
import com.simple.tok.ui.activity.ChatRoomNewActivity;

import org.junit.Test;

/** The owner uses a background the room owns, from the room's menu, and the room shows it. */
public class BackgroundTest extends RoomTest {

    @Test
    public void theRoomShowsTheBackgroundItsOwnerUses() throws Exception {
        asUser("100661", "api/chatroom.background.buy", "clanId", LOUNGE_ID, "backgroundId", "bg_sea");
        ChatRoomNewActivity room = enterRoom(signIn(LAYLA, PASSWORD), LOUNGE);
        // The more button becomes visible only once the room knows the user is its owner, so the
        // menu is used after that.
        waitFor("the owner's menu", () -> room.findViewById(R.id.more_btn).getVisibility() == View.VISIBLE);
        menu(room, R.id.theme_img);
        ChangeSkinActivity skins = next(ChangeSkinActivity.class);
        clickRow(skins.findViewById(R.id.skin_recycler), "Sea", false).findViewById(R.id.buy_btn).performClick();
        waitFor("the background used", () -> app.getString(R.string.using_roombg_success).equals(toast()));
        skins.onBackPressed();
        // Passes the skin screen's result code and intent back to the room, which then changes its
        // background.
        shadowOf(room).receiveResult(skins.getIntent(), shadowOf(skins).getResultCode(), shadowOf(skins).getResultIntent());
        View root = room.findViewById(R.id.root_view);
        waitFor("the sea behind the room", () -> {
            Drawable background = root.getBackground();
            // Succeeds only when the background is a bitmap whose top left pixel has this exact
            // colour.
            return background instanceof BitmapDrawable && ((BitmapDrawable) background).getBitmap().getPixel(0, 0) == 0xff1e88e5;
        });
    }
}
