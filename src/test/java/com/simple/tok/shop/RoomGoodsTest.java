/*
 * Reaches a room's more menu as its chief and buys from the lock and background stores that the
 * menu opens, then checks either the success toast or the low-balance dialog. roomMenu walks from
 * home through the all-clans list to the room. tapRow finds a list row by its visible text, and
 * tapMenu taps an item inside the menu popup. Each store step is a chain of confirm, nextAlert and
 * toast checks from ShopBase, in the order the screens ask for them.
 */
package com.simple.tok.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChangeSkinActivity;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.RoomLockActivity;

import org.junit.Test;

import java.lang.reflect.Field;

/** A room's chief buys a room lock and buys and uses a room background, from the room's menu. */
public class RoomGoodsTest extends ShopBase {
    /**
     * Room names exactly as tapRow must find them in the clan list; BUYER is tested as chief of
     * the lounge and BROKE as chief of the corner.
     */
    static final String LOUNGE = "Buyer's lounge", CORNER = "Broke's corner";

    /** Home, the list of all clans, the room's row, and the room's menu. */
    private ChatRoomNewActivity roomMenu(String phone, String name) throws Exception {
        MainActivity main = signIn(phone, PASSWORD);
        waitFor("home", () -> main.findViewById(R.id.hot_clan_chat_recy) != null);
        GridView home = main.findViewById(R.id.hot_clan_chat_recy);
        // Adapter position 0 of the grid is its header, which holds the look-all-clans button;
        // getView builds a fresh header view rather than returning the one on screen.
        home.getAdapter().getView(0, null, home).findViewById(R.id.hot_look_all_clan_btn).performClick();
        ClanListActivity list = next(ClanListActivity.class);
        tapRow(list.findViewById(R.id.can_content_view), name);
        ChatRoomNewActivity room = next(ChatRoomNewActivity.class);
        // Both the room name and the visible more button are waited for, so that the click below
        // lands on a room that has loaded.
        waitFor("the room's menu", () -> name.equals(text(room, R.id.family_name))
                && room.findViewById(R.id.more_btn).getVisibility() == View.VISIBLE);
        click(room, R.id.more_btn);
        return room;
    }

    private static void tapMenu(ChatRoomNewActivity room, int id) throws Exception {
        // The menu is a PopupWindow kept in a private field and reached by reflection, so renaming
        // that field breaks every test in this class.
        Field menu = ChatRoomNewActivity.class.getDeclaredField("operationClanPop");
        menu.setAccessible(true);
        ((PopupWindow) menu.get(room)).getContentView().findViewById(id).performClick();
    }

    private static void tapRow(RecyclerView list, String text) {
        View[] row = new View[1];
        waitFor("a row with " + text, () -> {
            // Each pass scrolls to a position and lays the list out at 1080 by 1920 so that a
            // holder exists for that position; the loop stops at the first match.
            for (int i = 0; i < list.getAdapter().getItemCount() && row[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) row[0] = holder.itemView;
            }
            // Returning false makes waitFor scan the whole list again, which catches rows that
            // arrive later.
            return row[0] != null;
        });
        row[0].performClick();
    }

    private static boolean shows(View view, String text) {
        // A depth-first search for any TextView, at any depth, whose text equals the given text
        // exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private RoomLockActivity lockStore(String phone, String room) throws Exception {
        tapMenu(roomMenu(phone, room), R.id.lock_img);
        // The lock item first asks a question, and its positive answer opens the lock store.
        confirm();
        return next(RoomLockActivity.class);
    }

    private ChangeSkinActivity skinStore(String phone, String room) throws Exception {
        tapMenu(roomMenu(phone, room), R.id.theme_img);
        return next(ChangeSkinActivity.class);
    }

    @Test
    public void chiefBuysARoomLock() throws Exception {
        RoomLockActivity locks = lockStore(BUYER, LOUNGE);
        row(locks, R.id.lock_recycler, 0).findViewById(R.id.buy_lock_btn).performClick();
        confirm();
        waitFor("the lock", () -> locks.getString(R.string.room_lock_buy_success).equals(toast()));
    }

    @Test
    public void chiefBuysAndUsesARoomBackground() throws Exception {
        ChangeSkinActivity skins = skinStore(BUYER, LOUNGE);
        row(skins, R.id.skin_recycler, 0).performClick();
        confirm();
        // alert() is read before the wait, so nextAlert returns the dialog that follows the buy
        // question, which asks whether to use the background.
        nextAlert(alert());
        confirm();
        waitFor("the background", () -> skins.getString(R.string.using_roombg_success).equals(toast()));
    }

    @Test
    public void roomGoodsNeedEnoughGoldAndAnOwnedBackground() throws Exception {
        ChangeSkinActivity skins = skinStore(BROKE, CORNER);
        row(skins, R.id.skin_recycler, 0).findViewById(R.id.buy_btn).performClick();
        // The row's buy_btn, pressed on a background the user has not bought, is refused with the
        // not-owned toast.
        waitFor("the refusal", () -> skins.getString(R.string.not_have_roombg).equals(toast()));
        row(skins, R.id.skin_recycler, 0).performClick();
        confirm();
        // Confirming the purchase without enough gold opens a new dialog with the balance message.
        assertEquals(skins.getString(R.string.balance_to_less), message(nextAlert(alert())));
        // Clears the stores and the session singleton so the second sign-in starts as a new
        // process would.
        freshInstall();
        RoomLockActivity locks = lockStore(BROKE, CORNER);
        row(locks, R.id.lock_recycler, 0).findViewById(R.id.buy_lock_btn).performClick();
        confirm();
        assertEquals(locks.getString(R.string.balance_to_less), message(nextAlert(alert())));
    }
}
