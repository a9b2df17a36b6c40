/*
 * Salma opens the rank screen from the lounge. first() gathers every RecyclerView in the screen's
 * view tree and lays each out at 320 by 400 so its top row gets bound. It then checks whether
 * position 0 of any list shows both the name and the gold text. The day's top giver must be Nour
 * with 500, the week's Karim with 1.0K.
 */
package com.simple.tok.room;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.RoomRankActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The room's givers of the last 24 hours and 7 days. */
public class RankTest extends RoomTest {

    private static void lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        // Depth-first: a RecyclerView is added before its own children are searched, and recursion
        // stops at any view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
    }

    /** The first row of the rank page that shows the text. */
    private static boolean first(RoomRankActivity rank, String name, String gold) {
        List<RecyclerView> pages = new ArrayList<>();
        lists(rank.getWindow().getDecorView(), pages);
        for (RecyclerView page : pages) {
            // Without measure and layout the list has no laid-out rows, so
            // findViewHolderForAdapterPosition(0) gives null.
            page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 320, 400);
            RecyclerView.ViewHolder top = page.findViewHolderForAdapterPosition(0);
            if (top != null && shows(top.itemView, name) && shows(top.itemView, gold)) return true;
        }
        return false;
    }

    @Test
    public void theRankListsTheDaysAndTheWeeksGivers() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        click(room, R.id.room_rank_layout);
        RoomRankActivity rank = next(RoomRankActivity.class);
        waitFor("the day's first giver", () -> first(rank, "Nour", "500"));
        // Both lists live on one screen, so each wait searches every page for its own top row.
        waitFor("the week's first giver", () -> first(rank, "Karim", "1.0K"));
    }
}
