package com.simple.tok.home;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the main screen, home and rank tests.
 * Seed accounts of stubs/server/seed.json "home": Rania (10 experience short of level 5, given
 * 1000 gold last week), Mansour (gave 1100 gold this week, chief of clan 600501), Lujain (received
 * 1200 gold this week), Sultan (gave 300 gold of fireballs this week, lives in Jeddah; the
 * others in Riyadh).
 */
public abstract class HomeBase extends AppTest {
    static final String RANIA = "500000501", MANSOUR = "500000502", LUJAIN = "500000503", SULTAN = "500000504";

    /** Signs in and waits for the home tab's pages. */
    MainActivity home(String phone) {
        MainActivity main = signIn(phone, PASSWORD);
        waitFor("the home tab", () -> main.hotClanGroupFragment.getView() != null);
        return main;
    }

    static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    /** Taps the grid's item whose adapter item matches. */
    static void tap(GridView grid, java.util.function.Predicate<Object> item) {
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && item.test(adapter.getItem(i))) {
                grid.performItemClick(adapter.getView(i, null, grid), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no such item");
    }

    /** From the home tab's hot clans into the room of clan 600501. */
    ChatRoomNewActivity enterHomeStars(MainActivity main) {
        GridView grid = (GridView) view(main.hotClanGroupFragment, R.id.hot_clan_chat_recy);
        waitFor("the hot clans", () -> grid.getAdapter().getCount() > 1);
        tap(grid, item -> "Home Stars".equals(((ClanInfo) item).getName()));
        ChatRoomNewActivity room = next(ChatRoomNewActivity.class);
        waitFor("the room", () -> "Home Stars".equals(((TextView) room.findViewById(R.id.family_name)).getText().toString()));
        return room;
    }
}
