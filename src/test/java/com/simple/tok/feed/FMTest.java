/*
 * Walks the FM feature from the Me tab to the category list, then into a category's channels and
 * on to the player. Liking the playing song must put exactly one entry into the favourites list.
 * fmList signs in with the shared test account and returns the category list once both categories
 * have loaded. The test goes back to that same list activity to open favourites, so the list stays
 * alive beneath the player.
 */
package com.simple.tok.feed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.ui.activity.FMActivity;
import com.simple.tok.ui.activity.FavoriteFMActivity;
import com.simple.tok.ui.activity.FMChannelActivity;
import com.simple.tok.ui.activity.FMListActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** FM. */
public class FMTest extends AppTest {
    /** From the Me tab's FM row to the categories list. */
    protected FMListActivity fmList() {
        // Uses the PHONE and PASSWORD credentials inherited from AppTest, not a per-test account.
        MainActivity main = signIn(PHONE, PASSWORD);
        // Tab index 3 is the Me tab, which holds the FM row.
        main.bottomNavigationBar.selectTab(3);
        View row = main.meFragment.getView().findViewById(R.id.rl_fm);
        row.performClick();
        FMListActivity list = next(FMListActivity.class);
        RecyclerView categories = list.findViewById(R.id.music_recy);
        // The category stub returns two categories, and the test waits for both before it returns.
        waitFor("the FM categories", () -> categories.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void browsingFmPlayingAChannelAndLikingItsSongFillsMyFavourites() {
        FMListActivity fm = fmList();
        RecyclerView categories = fm.findViewById(R.id.music_recy);
        // Without a measure and layout pass, the RecyclerView creates no child views under
        // Robolectric, and findViewByPosition would return null. measure(0, 0) passes an
        // unspecified size spec.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        View first = categories.getLayoutManager().findViewByPosition(0);
        assertEquals("Music", ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.findViewById(R.id.recommend_more).performClick();
        FMChannelActivity channels = next(FMChannelActivity.class);
        RecyclerView list = channels.findViewById(R.id.recycler_view);
        // Both a non-null adapter and the count are checked, because the adapter is set only after
        // the channels arrive.
        waitFor("the Music channels", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        FMActivity player = next(FMActivity.class);
        TextView song = player.findViewById(R.id.song_name_tv);
        waitFor("the first song of Pop hits", () -> song.getText().toString().equals("Morning pop"));
        player.findViewById(R.id.like_btn).performClick();
        String added = app.getString(R.string.alread_add_fm_to_favorite);
        // String.valueOf turns a missing toast into "null", so the comparison cannot throw before
        // the toast appears.
        waitFor("the favourite to be added", () -> added.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The right title icon of the still-open FM list opens the favourites screen.
        fm.findViewById(R.id.iv_right_img).performClick();
        RecyclerView favorites = next(FavoriteFMActivity.class).findViewById(R.id.favorite_recy);
        // Exactly one favourite is expected, so the single like must have been stored only once.
        waitFor("the liked song in my favourites", () -> favorites.getAdapter().getItemCount() == 1);
    }
}
