/*
 * Tests of the home, discover and nearby lists, each signed in as Lujain through HomeBase.home.
 * Lists are mostly read through their adapters; a row is only laid out or built through getView
 * when it has to be tapped. The nearby tests set the device's last known GPS location through the
 * Robolectric LocationManager shadow before the screen opens, and without one the screen asks for
 * a location. Helpers at the top gather clan and nearby names from adapters, skipping null items.
 */
package com.simple.tok.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.HotUserInfo;
import com.simple.tok.bean.UserList;
import com.simple.tok.ui.activity.BannerActivity;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.activity.CountryActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.activity.SameCityActivity;
import com.simple.tok.ui.adapter.ClanListAdapter;
import com.simple.tok.ui.adapter.CountryAdapter;
import com.simple.tok.ui.adapter.RvSameCityAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Hot clans, clans by country, hot users, banners, nearby people. */
public class HomeListsTest extends HomeBase {

    /**
     * Adapter items are cast to ClanInfo; null items are skipped.
     */
    private static List<String> clanNames(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) names.add(((ClanInfo) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void hotClansOfTheUsersRegionOpenTheirRoom() {
        MainActivity main = home(LUJAIN);
        GridView grid = (GridView) view(main.hotClanGroupFragment, R.id.hot_clan_chat_recy);
        // The wait is on one clan only; Desert Roses must then already be in the same list.
        waitFor("the hot clans", () -> clanNames(grid.getAdapter()).contains("Home Stars"));
        assertTrue(clanNames(grid.getAdapter()).contains("Desert Roses"));

        // enterHomeStars taps Home Stars in the grid and waits until the room shows its name.
        enterHomeStars(main);
    }

    @Test
    public void countriesListTheirClans() {
        MainActivity main = home(LUJAIN);
        GridView grid = (GridView) view(main.hotClanGroupFragment, R.id.hot_clan_chat_recy);
        // The grid's first adapter view is the header holding the country rows and the button for
        // all countries.
        View header = grid.getAdapter().getView(0, null, grid);
        RecyclerView rows = header.findViewById(R.id.country_clan_recy);
        // One row a country with clans in the region: Saudi Arabia, Egypt, the Emirates (and any
        // that clans made since have).
        waitFor("the country rows", () -> rows.getAdapter().getItemCount() >= 3);

        header.findViewById(R.id.all_country_more_btn).performClick();
        CountryActivity countries = next(CountryActivity.class);
        CountryAdapter countryAdapter = (CountryAdapter) ((RecyclerView) countries.findViewById(R.id.country_recy)).getAdapter();
        waitFor("the countries", () -> countryAdapter.getItemCount() >= 3);
        int emirates = -1;
        for (int i = 0; i < countryAdapter.getItemCount(); i++) {
            // The Emirates' row is found by its country code "ae".
            if ("ae".equals(countryAdapter.getCountry(i).getCountry())) emirates = i;
        }
        RecyclerView countryGrid = countries.findViewById(R.id.country_recy);
        // The index is copied into a local that is never reassigned, because the lambda below
        // can't use emirates, which the loop changes.
        int row = emirates;
        countryGrid.scrollToPosition(row);
        // scrollToPosition only asks for the row, so the test waits until its holder exists before
        // tapping.
        waitFor("the Emirates", () -> countryGrid.findViewHolderForAdapterPosition(row) != null);
        countryGrid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_view).performClick();
        ClanListActivity list = next(ClanListActivity.class);
        // The clan list's title is the chosen country's name.
        assertEquals("United Arab Emirates", ((TextView) list.findViewById(R.id.tv_title_bar)).getText().toString());
        ClanListAdapter clans = (ClanListAdapter) ((RecyclerView) list.findViewById(R.id.can_content_view)).getAdapter();
        List<String> names = new ArrayList<>();
        // names is cleared on each poll so an earlier partial load leaves no stale entries.
        waitFor("the Emirates' clans", () -> {
            names.clear();
            for (int i = 0; i < clans.getItemCount(); i++) names.add(clans.getClan(i).getName());
            return names.containsAll(List.of("Sea Breeze", "Palm Court"));
        });
        // Desert Roses is among the region's hot clans but must not be among the Emirates' clans.
        assertFalse(names.contains("Desert Roses"));
    }

    @Test
    public void discoverShowsHotUsersAndTheRunningBanner() {
        MainActivity main = home(LUJAIN);
        // Tab 1 is the discover page.
        main.bottomNavigationBar.selectTab(1);
        GridView users = (GridView) view(main.discoverFragment, R.id.gridview);
        List<HotUserInfo> shown = new ArrayList<>();
        waitFor("the hot users", () -> {
            shown.clear();
            for (int i = 0; i < users.getAdapter().getCount(); i++) {
                Object user = users.getAdapter().getItem(i);
                if (user != null) shown.add((HotUserInfo) user);
            }
            return !shown.isEmpty();
        });
        for (HotUserInfo user : shown) {
            // No listed user may have the id 100503.
            assertNotEquals("not herself", "100503", user.get_id());
        }
        String first = shown.get(0).get_id();
        // Tapping the first user opens the profile, which receives the id as the "user_id" extra.
        tap(users, user -> first.equals(((HotUserInfo) user).get_id()));
        assertEquals(first, next(NewPersonalDetailsActivity.class).getIntent().getStringExtra("user_id"));

        // Of the two banners only the one that runs now is shown.
        RecyclerView pages = (RecyclerView) ((ViewGroup) view(main.discoverFragment, R.id.convenient_banner)).getChildAt(0);
        waitFor("the banner", () -> pages.getAdapter().getItemCount() == 1 && pages.getChildCount() == 1);
        pages.getChildAt(0).performClick();
        BannerActivity banner = next(BannerActivity.class);
        WebView page = banner.findViewById(R.id.wv_banner);
        // The shadow WebView reports the last URL the banner page loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/h5/festival.html?type=android"));
    }

    /**
     * Enables the GPS provider and sets its last known location stamped with the current time; it
     * must run before the nearby screen asks for a location.
     */
    private void placeDevice(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Tab 3 is the Me tab, whose nearby row opens the nearby people screen.
     */
    private SameCityActivity nearby(MainActivity main) {
        main.bottomNavigationBar.selectTab(3);
        view(main.meFragment, R.id.rl_nearby).performClick();
        return next(SameCityActivity.class);
    }

    /**
     * Nearby adapter items are read by nick_name, skipping nulls.
     */
    private static List<String> names(RvSameCityAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            UserList user = adapter.getItem(i);
            if (user != null) names.add(user.nick_name);
        }
        return names;
    }

    @Test
    public void nearbyPeopleNearestFirstAndByGender() {
        // The device is placed before signing in, so the nearby screen already finds a location.
        placeDevice(24.70, 46.70);
        SameCityActivity nearby = nearby(home(LUJAIN));
        RvSameCityAdapter adapter = (RvSameCityAdapter) ((RecyclerView) nearby.findViewById(R.id.can_content_view)).getAdapter();
        waitFor("the people nearby", () -> names(adapter).size() >= 3);
        // Mansour and Rania are in Riyadh, Sultan in Jeddah.
        assertEquals(List.of("Mansour", "Rania", "Sultan"), names(adapter).subList(0, 3));
        // The nearest person's distance is the string "2.9".
        assertEquals("2.9", adapter.getItem(0).distance);

        // The gender filter is a PopupWindow, taken as the latest one shown through the app's
        // shadow.
        click(nearby, R.id.screen_type_layout);
        PopupWindow genders = shadowOf(app).getLatestPopupWindow();
        genders.getContentView().findViewById(R.id.gender_female).performClick();
        // The list reloads, so the test waits until Mansour is gone before checking that only
        // Rania is left.
        waitFor("only women", () -> !names(adapter).contains("Mansour"));
        assertEquals(List.of("Rania"), names(adapter));
        // The filter label changes to the beautiful_woman string.
        assertEquals(app.getString(R.string.beautiful_woman), ((TextView) nearby.findViewById(R.id.screen_type)).getText().toString());
    }

    @Test
    public void withoutALocationNearbyAsksForIt() {
        // No location is placed here, so the screen has none to use.
        SameCityActivity nearby = nearby(home(LUJAIN));
        waitFor("the request for a location", () -> nearby.findViewById(R.id.no_location_layout).getVisibility() == View.VISIBLE);
        // The list's layout stays hidden while the location request shows.
        assertEquals(View.GONE, nearby.findViewById(R.id.all_layout).getVisibility());
    }
}
