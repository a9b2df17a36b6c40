/*
 * Tests of sending from a chat's gift panel. Each opens a chat, opens the panel with panel, which
 * waits until the give button is enabled and the pager has an adapter, picks an item by page
 * fragment type and position with pick, taps give and checks the toast, dialog or chat text that
 * follows. Rami sends successful gifts, Hala runs into the gold checks and Tom sits in another
 * region.
 */
package com.simple.tok.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.fragment.gift.GiftFragment;
import com.simple.tok.ui.fragment.gift.MagicFragment;
import com.simple.tok.ui.fragment.gift.PropFragment;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Gifts, vehicles and magic from the gift panel of a chat. */
public class SendGiftTest extends GiftBase {

    @Test
    public void aGiftFromTheChatCostsGoldAndShowsInTheChat() throws Exception {
        ChatActivity chat = chat(RAMI, HALA, "Hala");
        GiftPopuWindow panel = panel(chat);
        pick(panel, GiftFragment.class, R.id.gift_recycler, 1).performClick();
        click(panel, R.id.give_gift);
        toast(panel.getString(R.string.send_gift_successful));
        // The sender's chat shows the cost as "-100", the counterpart of the "+100" the receiver
        // sees.
        waitFor("the gift in the chat", () -> messages(chat).contains("-100"));
    }

    @Test
    public void aGiftOrVehicleNeedsEnoughGold() throws Exception {
        GiftPopuWindow panel = panel(chat(HALA, RAMI, "Rami"));
        // The balance label's first text is Hala's gold.
        assertEquals("5", texts(panel.findViewById(R.id.currency_text)).get(0));
        pick(panel, GiftFragment.class, R.id.gift_recycler, 1).performClick();
        click(panel, R.id.give_gift);
        // Confirming the low-gold dialog must open the charge screen.
        confirm(panel.getString(R.string.coin_to_less_please_charge));
        next(ChargeActivity.class);

        // The vehicle is picked by clicking its inner item_prop view, not the row itself.
        pick(panel, PropFragment.class, R.id.prop_recy, 0).findViewById(R.id.item_prop).performClick();
        click(panel, R.id.give_gift);
        // Short of gold for a vehicle, a literal toast shows and then the charge dialog, and the
        // give button stays enabled.
        toast("Not enough gold");
        dialog(panel.getString(R.string.coin_to_less_please_charge));
        assertTrue(panel.findViewById(R.id.give_gift).isEnabled());
    }

    @Test
    public void aVehicleIsGivenFromThePropPage() throws Exception {
        GiftPopuWindow panel = panel(chat(RAMI, HALA, "Hala"));
        pick(panel, PropFragment.class, R.id.prop_recy, 0).findViewById(R.id.item_prop).performClick();
        click(panel, R.id.give_gift);
        toast(panel.getString(R.string.send_car_successful));
    }

    /** A magic held is cast at once; one not held is bought for its gold once confirmed. */
    @Test
    public void magicIsCastFromStockOrBoughtAndShowsInTheChat() throws Exception {
        ChatActivity chat = chat(RAMI, HALA, "Hala");
        GiftPopuWindow panel = panel(chat);
        // The item at position 3 is cast straight away, while position 0 first asks to spend 50
        // gold.
        pick(panel, MagicFragment.class, R.id.magic_recy, 3).findViewById(R.id.item_magic).performClick();
        click(panel, R.id.give_gift);
        toast(panel.getString(R.string.magic_msg_success));

        // Resetting the toasts keeps the next wait from matching the first success toast.
        ShadowToast.reset();
        // A second panel is opened from the same chat for the bought magic.
        GiftPopuWindow again = panel(chat);
        pick(again, MagicFragment.class, R.id.magic_recy, 0).findViewById(R.id.item_magic).performClick();
        click(again, R.id.give_gift);
        confirm(again.getString(R.string.sure_spend) + "50" + again.getString(R.string.send_this_magic));
        toast(again.getString(R.string.magic_msg_success));
        // The chat shows the you_use_magic text followed by the magic's name.
        waitFor("the magic in the chat", () -> messages(chat).stream()
                .anyMatch(t -> t.startsWith(again.getString(R.string.you_use_magic) + "Blessing")));
    }

    @Test
    public void magicReachesOnlyUsersOfTheSameRegion() throws Exception {
        // Tom is in another region, so the magic is refused with the cross-server toast.
        GiftPopuWindow panel = panel(chat(RAMI, TOM, "Tom"));
        pick(panel, MagicFragment.class, R.id.magic_recy, 0).findViewById(R.id.item_magic).performClick();
        click(panel, R.id.give_gift);
        toast(panel.getString(R.string.no_stride_server_send_magic));
    }
}
