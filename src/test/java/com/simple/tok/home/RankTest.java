/*
 * Opens the rank overview from the clan-group page, enters single boards and checks the values
 * shown for the signed-in user and for the leaders. The helpers chain together. overview clicks
 * the rank button, board scrolls the overview's list to a card and clicks it, and page finds a
 * board fragment's view by class. text, waitForText and tabs then read views inside that page.
 * Within a RankAcitivity, boards are switched through its ViewPager and the periods of a board
 * through its tab strip. Each read is polled because the values appear some time after the click.
 */
package com.simple.tok.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.simple.tok.R;
import com.simple.tok.bean.RankUser;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.RankAcitivity;
import com.simple.tok.ui.activity.RankListActivity;
import com.simple.tok.ui.fragment.rank.CharmRankFragment;
import com.simple.tok.ui.fragment.rank.ClanRankFragment;
import com.simple.tok.ui.fragment.rank.MagicRankFragment;
import com.simple.tok.ui.fragment.rank.RicheRankFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rank button, the overview, the boards; all counted from the seed's gifts. */
public class RankTest extends HomeBase {

    /**
     * The RankListActivity returned here is the instance that board and the first test read the
     * cards from.
     */
    private RankListActivity overview(MainActivity main) {
        view(main.hotClanGroupFragment, R.id.rank_btn).performClick();
        return next(RankListActivity.class);
    }

    /** The board of the overview's card (0 charm, 1 riches, 2 users, 3 clans, 4 magic). */
    private RankAcitivity board(RankListActivity overview, int card) {
        // A card may not be laid out yet. Each poll therefore scrolls to it again and checks for a
        // bound view holder, since clicking without one would fail on null.
        RecyclerView cards = overview.findViewById(R.id.rank_list_recycler);
        waitFor("card " + card, () -> {
            cards.scrollToPosition(card);
            return cards.findViewHolderForAdapterPosition(card) != null;
        });
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        return next(RankAcitivity.class);
    }

    private static <T extends Fragment> View page(RankAcitivity board, Class<T> type) {
        // Only the board's currently attached fragments are searched and the first instance of the
        // type wins. Its getView is null if the fragment has no view yet.
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // A board that was never shown becomes a test failure here rather than a null view later.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void waitForText(View page, int id, String text) {
        waitFor(text, () -> text.equals(text(page, id)));
    }

    private static ViewGroup tabs(View page) {
        // The tab layout's first child is taken as the strip of tab views. getChildAt(n) on it
        // then addresses the n-th tab, e.g. tabs(charm).getChildAt(1) for the second.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_layout)).getChildAt(0);
    }

    @Test
    public void rankButtonShowsEachBoardsFirstPlacesAndTheRules() {
        RankListActivity overview = overview(home(MANSOUR));
        RecyclerView cards = overview.findViewById(R.id.rank_list_recycler);
        // Waits for both the holder and a non-empty leader grid, since an empty grid would let the
        // rank loop below pass without checking anything.
        waitFor("the charm card", () -> cards.findViewHolderForAdapterPosition(0) != null
                && ((GridView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_grid)).getCount() > 0);
        View charm = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Charm", ((TextView) charm.findViewById(R.id.rank_name_text)).getText().toString());
        GridView leaders = charm.findViewById(R.id.info_grid);
        // The grid's ranks are zero-based: position 0 must report rank 0, position 1 rank 1, and
        // so on.
        for (int i = 0; i < leaders.getCount(); i++) {
            assertEquals(i, ((RankUser) leaders.getItemAtPosition(i)).getRank());
        }

        // The overview's right title icon opens a dialog. Only the opening words of its
        // android.R.id.message text are checked.
        click(overview, R.id.iv_right_img);
        waitFor("the rules", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .startsWith("Charm counts the gold of gifts received this week"));
    }

    @Test
    public void charmAndRichesCountTheGoldReceivedAndGivenEachWeek() {
        RankAcitivity board = board(overview(home(LUJAIN)), 0);
        View charm = page(board, CharmRankFragment.class);
        // On the first tab, Lujain's own row shows her charm value of 1200.
        waitForText(charm, R.id.mine_rank_value_text, "1200");
        assertEquals("Lujain", text(charm, R.id.mine_name_text));

        // The second tab is read through the same first-place views. There the leader is expected
        // to be Rania with 1000, not Lujain.
        tabs(charm).getChildAt(1).performClick();
        waitForText(charm, R.id.first_name_text, "Rania");
        assertEquals("1000", text(charm, R.id.first_value_text));

        // Lujain gave nothing: outside the riches board.
        ((ViewPager) board.findViewById(R.id.rank_viewpager)).setCurrentItem(1);
        // The pager is moved directly, without a tab click, and page then finds the riches
        // fragment.
        View riches = page(board, RicheRankFragment.class);
        // A user absent from a board shows the rank "999+ " with its trailing space, a value of 0
        // and "--" as the distance.
        waitForText(riches, R.id.mine_rank_text, "999+ ");
        assertEquals("0", text(riches, R.id.mine_rank_value_text));
        assertEquals("--", text(riches, R.id.mine_distance_text));
    }

    @Test
    public void theClanBoardShowsTheUsersClan() {
        // Card 3 opens the clan board, where Mansour's own row is his clan, Home Stars, with 900.
        RankAcitivity board = board(overview(home(MANSOUR)), 3);
        View clans = page(board, ClanRankFragment.class);
        waitForText(clans, R.id.mine_name_text, "Home Stars");
        assertEquals("900", text(clans, R.id.mine_rank_value_text));
        // For a user with a clan, the no-content text is expected hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, clans.findViewById(R.id.no_content_text).getVisibility());
    }

    @Test
    public void aUserWithoutAClanHasNoneOnTheClanBoardAndTheMagicBoardCountsHisFireballs() {
        RankAcitivity board = board(overview(home(SULTAN)), 3);
        View clans = page(board, ClanRankFragment.class);
        // For a user without a clan the states swap: the no-content text becomes VISIBLE and the
        // own name goes INVISIBLE.
        waitFor("no clan of his own", () -> clans.findViewById(R.id.no_content_text).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, clans.findViewById(R.id.mine_name_text).getVisibility());

        ((ViewPager) board.findViewById(R.id.rank_viewpager)).setCurrentItem(4);
        View magic = page(board, MagicRankFragment.class);
        tabs(magic).getChildAt(2).performClick();
        waitForText(magic, R.id.mine_rank_value_text, "300");
        // 300 gold of fireballs is level 3 of that magic, as 300 experience would be.
        assertEquals("Lv.3 ", text(magic, R.id.mine_rank_level_text));
    }
}
