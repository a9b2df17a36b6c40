/*
 * Checks the My Clans screen for two kinds of user, through the ClanTest helpers. For a member it
 * checks the own-clan list and that the create entry is blocked. For a non-member it checks that
 * the visited and followed lists are filled and that the no-clan layout shows. Each test signs in
 * fresh, so the two share no state.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyClanActivity;

import org.junit.Test;

/** My clans, the ones visited and the ones followed. */
public class MyClanTest extends ClanTest {

    @Test
    public void memberSeesTheirClanAndCannotCreateAnother() {
        MyClanActivity my = openMyClans(signInAs("101102"));
        RecyclerView mine = my.findViewById(R.id.me_clan_recy);
        // The list fills asynchronously, so the test waits for the clan name before it reads any
        // rows.
        waitFor("my clan", () -> texts(mine).contains(DESERT_ROSES));
        assertEquals(View.GONE, my.findViewById(R.id.no_clan_layout).getVisibility());
        // The entry after the own clan is the create entry, which a member may not use.
        mine.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.create_btn_item).performClick();
        assertEquals(app.getString(R.string.toast_exis_clan_text), toast());
    }

    @Test
    public void visitedAndFollowedClansAreListed() {
        MainActivity main = signInAs("101104");
        // Entering the room first is what puts the clan into the history list checked below.
        enterRoom(main, SEA_BREEZE);
        MyClanActivity my = openMyClans(main);
        waitFor("visited clan", () -> texts(my.findViewById(R.id.history_clan_recy)).contains(SEA_BREEZE));
        waitFor("followed clan", () -> texts(my.findViewById(R.id.service_clan_recy)).contains(DESERT_ROSES));
        // The no-clan layout is still visible here, even though the visited and followed lists
        // have entries, because it depends only on having no own clan.
        assertEquals(View.VISIBLE, my.findViewById(R.id.no_clan_layout).getVisibility());
        assertTrue(texts(my.findViewById(R.id.me_clan_recy)).isEmpty());
    }
}
