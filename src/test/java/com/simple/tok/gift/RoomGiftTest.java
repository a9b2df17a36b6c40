/*
 * Two tests of room gifts. The first signs in as Dina, goes from the home grid's "look all" button
 * to the clan list and into Starlight, opens the sheet of the user on seat 4, sends the second
 * gift of the panel's gift page, and checks that the room's small gift effect names giver and
 * receiver. The second rebuilds a gift notice and a ride notice from their own encoded bytes and
 * checks that the sender's name comes back.
 */
package com.simple.tok.gift;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.fragment.gift.GiftFragment;
import com.simple.tok.ui.message.SendGiftMsg;
import com.simple.tok.ui.message.SendVehicleMsg;
import com.simple.tok.ui.popupWindow.ClickMemberStateWindow;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A gift in a room to the user on a seat, which the room shows. */
public class RoomGiftTest extends GiftBase {
    /** The owner of Starlight, where Rami sits on the fourth seat (seed.json "rooms"). */
    static final String DINA = "500000668";

    @Test
    public void aGiftToTheUserOnASeatPlaysInTheRoom() throws Exception {
        // Dina signs in with the shared test password.
        MainActivity main = signIn(DINA, PASSWORD);
        waitFor("home", () -> main.findViewById(R.id.hot_clan_chat_recy) != null);
        GridView home = main.findViewById(R.id.hot_clan_chat_recy);
        // The "look all" button is inside the grid's first item, which the adapter builds through
        // getView.
        home.getAdapter().getView(0, null, home).findViewById(R.id.hot_look_all_clan_btn).performClick();
        row((RecyclerView) next(ClanListActivity.class).findViewById(R.id.can_content_view), "Starlight").performClick();
        ChatRoomNewActivity room = next(ChatRoomNewActivity.class);
        // The seat's state image turning visible is taken as Rami being seated.
        waitFor("Rami on his seat", () -> room.findViewById(R.id.small_micstate_img_4).getVisibility() == View.VISIBLE);

        click(room, R.id.small_mic_4);
        // Tapping the seat opens a dialog sheet; its send gift button opens the panel for that
        // seat's user.
        waitFor("his sheet", () -> ShadowDialog.getLatestDialog() instanceof ClickMemberStateWindow);
        ShadowDialog.getLatestDialog().findViewById(R.id.send_gift_btn).performClick();
        GiftPopuWindow panel = next(GiftPopuWindow.class);
        waitFor("the goods", () -> panel.findViewById(R.id.give_gift).isEnabled());
        // The gift at position 1 is the one SendGiftTest sends from a chat, here sent to the
        // seated user.
        pick(panel, GiftFragment.class, R.id.gift_recycler, 1).performClick();
        click(panel, R.id.give_gift);
        toast(panel.getString(R.string.send_gift_successful));

        // The room shows it: the small gift's effect names the giver and the receiver.
        View effect = room.findViewById(R.id.small_gift_view);
        // The receiver's name fills in when the effect plays, so it is waited for; the giver's
        // name is then checked once.
        waitFor("the gift's effect", () -> "Rami".contentEquals(((TextView) effect.findViewById(R.id.precious_receive_name)).getText()));
        assertEquals("Dina", ((TextView) effect.findViewById(R.id.precious_send_name)).getText().toString());
    }

    /** The room's gift and ride notices reach the other listeners with the sender who sent them. */
    @Test
    public void giftAndRideNoticesKeepTheirSenderWhenReceived() {
        // The sender has no portrait Uri.
        UserInfo sender = new UserInfo(RAMI, "Rami", null);
        SendGiftMsg gift = SendGiftMsg.obtain(RAMI, HALA, "1", "rose", "room1");
        gift.setUserInfo(sender);
        SendVehicleMsg ride = SendVehicleMsg.obtain(RAMI, "", "1", "car", "room1");
        ride.setUserInfo(sender);
        // Each notice is rebuilt through the byte constructor from its own encode, as a listener
        // would receive it, and the name must survive the round trip.
        assertEquals("Rami", new SendGiftMsg(gift.encode()).getUserInfo().getName());
        assertEquals("Rami", new SendVehicleMsg(ride.encode()).getUserInfo().getName());
    }
}
