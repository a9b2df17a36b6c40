/*
 * Tests the search screen reached from the chat tab. A user is found by the id shown on profiles,
 * a clan by its own id, and ids matching nothing bring a toast. search selects tab 2, clicks the
 * search layout in chatFatherFragment and takes the SearchActivity. Each test then either types an
 * id and clicks the user or clan search entry, or fires the keyboard's search action.
 */
package com.simple.tok.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.activity.SearchActivity;
import com.simple.tok.ui.adapter.ClanListAdapter;
import com.simple.tok.ui.adapter.LocalSearchAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A user or a clan found by the id it shows. */
public class SearchTest extends HomeBase {

    private SearchActivity search(MainActivity main) {
        // Tab 2 is selected first so that chatFatherFragment's search layout is on screen when
        // clicked.
        main.bottomNavigationBar.selectTab(2);
        view(main.chatFatherFragment, R.id.search_layout).performClick();
        return next(SearchActivity.class);
    }

    @Test
    public void aUsersIdOpensTheirProfileAndIsKeptInTheHistory() {
        SearchActivity search = search(home(MANSOUR));
        EditText field = search.findViewById(R.id.search_edit);
        field.setText("900503");
        // The editor's search action stands in for pressing search on the keyboard. Searching the
        // shown id 900503 opens the profile of user 100503.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("100503", next(NewPersonalDetailsActivity.class).getIntent().getStringExtra("user_id"));

        field.setText("");
        // The history is read after the field is emptied. It holds one entry, the id as typed
        // rather than the user id it led to.
        LocalSearchAdapter history = (LocalSearchAdapter) ((RecyclerView) search.findViewById(R.id.local_search_recy)).getAdapter();
        assertEquals(1, history.getItemCount());
        assertEquals("900503", history.getItem(0));
        click(search, R.id.clear_search);
        assertEquals(View.GONE, search.findViewById(R.id.local_search_layout).getVisibility());
    }

    @Test
    public void aClansIdShowsTheClan() {
        SearchActivity search = search(home(LUJAIN));
        // The clan search entry finds 600501, which is Home Stars, and the result list becomes
        // visible.
        type(search, R.id.search_edit, "600501");
        click(search, R.id.net_clan_search_layout);
        ClanListAdapter found = (ClanListAdapter) ((RecyclerView) search.findViewById(R.id.clan_search_recycler)).getAdapter();
        waitFor("the clan", () -> found.getItemCount() == 1);
        assertEquals("Home Stars", found.getClan(0).getName());
        assertEquals(View.VISIBLE, search.findViewById(R.id.clan_search_recycler).getVisibility());
    }

    @Test
    public void idsThatMatchNothingAreRefused() {
        SearchActivity search = search(home(LUJAIN));
        String missing = app.getString(R.string.id_no_exis_please_checke_tips);
        // An unknown clan id, then an unknown user id, each bring the same refusal. The toast is
        // polled because it arrives after the click.
        type(search, R.id.search_edit, "600999");
        click(search, R.id.net_clan_search_layout);
        waitFor("the refusal", () -> missing.equals(ShadowToast.getTextOfLatestToast()));

        // The toast is reset so the next wait cannot match the refusal already shown.
        ShadowToast.reset();
        type(search, R.id.search_edit, "900999");
        click(search, R.id.net_search_layout);
        waitFor("the refusal", () -> missing.equals(ShadowToast.getTextOfLatestToast()));

        // An id of six digits that starts with neither 9 nor 6 is no user's and no clan's.
        ShadowToast.reset();
        type(search, R.id.search_edit, "100503");
        click(search, R.id.net_search_layout);
        // Here the refusal is expected at once, without polling, and no profile is started.
        assertEquals(missing, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
