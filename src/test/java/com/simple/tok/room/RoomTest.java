package com.simple.tok.room;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Voice-room jobs: the seed users and rooms of seed.json's "rooms" key, and the way into a room. */
abstract class RoomTest extends AppTest {
    /** Layla owns the lounge, where Nour is a clan member; Nour owns Night Talk, locked with 2468. */
    static final String LAYLA = "500000661", KARIM = "500000662", NOUR = "500000663";
    static final String LOUNGE = "Layla's Lounge", NIGHT_TALK = "Night Talk";

    @Before
    public void signedOut() {
        LoginStore.getInstance(app).clear();
    }

    /** Home, the list of all clans, and a tap on the room's row. */
    ClanListActivity openRoomList(MainActivity main, String room) {
        waitFor("home tab", () -> main.findViewById(R.id.hot_clan_chat_recy) != null);
        GridView home = main.findViewById(R.id.hot_clan_chat_recy);
        home.getAdapter().getView(0, null, home).findViewById(R.id.hot_look_all_clan_btn).performClick();
        ClanListActivity list = next(ClanListActivity.class);
        clickRow(list.findViewById(R.id.can_content_view), room);
        return list;
    }

    ChatRoomNewActivity enterRoom(MainActivity main, String room) {
        openRoomList(main, room);
        return roomShown(room);
    }

    ChatRoomNewActivity roomShown(String room) {
        ChatRoomNewActivity screen = next(ChatRoomNewActivity.class);
        waitFor("the room " + room, () -> room.equals(text(screen, R.id.family_name)));
        return screen;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Scrolls the list until a row shows the text, and taps that row. */
    static void clickRow(RecyclerView list, String text) {
        View[] row = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && row[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) row[0] = holder.itemView;
            }
            return row[0] != null;
        });
        row[0].performClick();
    }
}
