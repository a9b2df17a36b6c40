/*
 * Drives a signed-in user's main activity under Robolectric and checks its bottom tabs, its
 * title-bar icons and the clan-rules entry. Each test starts from home(...) and then acts on
 * views. It polls with waitFor wherever a text, adapter or page changes after the action rather
 * than at once. The toolbar test publishes a private message through the RongIMClient instance
 * before the screen opens, so the chat list and the unread badge have something to show.
 */
package com.simple.tok.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.simple.tok.R;
import com.simple.tok.ui.activity.FriendsListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SettingActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's four tabs, its toolbar shortcuts, the clan rules. */
public class MainScreenTest extends HomeBase {

    @Test
    public void bottomTabsSwitchBetweenTheFourPages() {
        MainActivity main = home(MANSOUR);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The tab buttons are the children of this item container. The tests use index 0 as home,
        // 1 as discover, 2 as the chat tab carrying the badge and 3 as the me page, so the clicks
        // below depend on that order.
        ViewGroup tabs = main.bottomNavigationBar.findViewById(R.id.bottom_navigation_bar_item_container);
        assertEquals(4, tabs.getChildCount());

        tabs.getChildAt(3).performClick();
        waitFor("the me page", () -> pager.getCurrentItem() == 3);
        assertEquals("Mansour", ((TextView) view(main.meFragment, R.id.tv_name_me_fragment)).getText().toString());
        // The name is asserted at once but the id is polled. The page shows 900502, while messages
        // address Mansour as 100502.
        waitFor("my id", () -> "ID:900502".equals(((TextView) view(main.meFragment, R.id.user_id_textview)).getText().toString()));

        tabs.getChildAt(1).performClick();
        waitFor("the discover page", () -> pager.getCurrentItem() == 1);
        tabs.getChildAt(0).performClick();
        waitFor("the home page", () -> pager.getCurrentItem() == 0);
    }

    @Test
    public void toolbarOpensFriendsHelpAndSettingsAndClearsChatsOnceConfirmed() throws Exception {
        // Published before home(...), so the message from 100501 already exists when the chat list
        // loads. This single message accounts for the one conversation and the badge of 1 awaited
        // below.
        RongIMClient.getInstance().publishPrivateMessage("100501", "100502", "RC:TxtMsg", "{\"content\":\"Hi Mansour\"}");
        MainActivity main = home(MANSOUR);
        ListView chats = (ListView) view(main.chatFatherFragment, R.id.fm_chat_list_fragment);
        waitFor("the chat with Rania", () -> chats.getAdapter() != null && chats.getAdapter().getCount() == 1);
        ViewGroup tabs = main.bottomNavigationBar.findViewById(R.id.bottom_navigation_bar_item_container);
        TextView unread = tabs.getChildAt(2).findViewById(R.id.fixed_bottom_navigation_badge);
        waitFor("the unread badge", () -> "1".equals(unread.getText().toString()) && unread.getVisibility() == View.VISIBLE);
        // Each icon opens its screen from the same main activity. next(...) takes that screen
        // before the following click, which keeps the three checks apart.
        click(main, R.id.iv_system_top_friend_title_bar);
        next(FriendsListActivity.class);
        click(main, R.id.iv_system_top_help_title_bar);
        assertTrue(next(WebViewAcitivity.class).getIntent().getStringExtra("url").endsWith("h5/share_help.html"));
        click(main, R.id.iv_topsetting_title_bar);
        next(SettingActivity.class);

        // Chats are only cleared after the positive button of the question dialog. The latest
        // ShadowDialog is polled until it is an AlertDialog that is showing.
        click(main, R.id.delete_news);
        waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("no chats", () -> chats.getAdapter().getCount() == 0);
        // The cleared badge is detected by its horizontal scale reaching 0, not by its text or
        // visibility.
        waitFor("no badge", () -> unread.getScaleX() == 0);
    }

    @Test
    public void clanRulesOpenTheRulesPage() {
        MainActivity main = home(MANSOUR);
        // The rules entry sits on the clan-group fragment. getNextStartedActivity then reads the
        // intent it launched, so the page is checked by its class name and url extra.
        view(main.hotClanGroupFragment, R.id.clan_group_immigrant).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewAcitivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("h5/clan_rule.html"));
    }
}
