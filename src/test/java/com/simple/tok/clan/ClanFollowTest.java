/*
 * Follows a clan from its page and checks that the button flips and the clan appears in the
 * followed list of the user's clans. It then unfollows from the same page and checks that the
 * button flips back.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ClanDetailActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyClanActivity;

import org.junit.Test;

/** Follow a clan from its page, and unfollow it. */
public class ClanFollowTest extends ClanTest {

    @Test
    public void visitorFollowsAndUnfollows() {
        MainActivity main = signInAs("101116");
        ClanDetailActivity detail = openDetail(main, SEA_BREEZE);
        assertEquals(app.getString(R.string.follow), text(detail, R.id.follow_clan_btn));
        click(detail, R.id.follow_clan_btn);
        waitFor("followed", () -> app.getString(R.string.follow_clan_success).equals(toast()));
        assertEquals(app.getString(R.string.cancel_follow), text(detail, R.id.follow_clan_btn));
        // The clan page object stays usable after the clans screen opens, so the second tap below
        // still goes to it.
        MyClanActivity my = openMyClans(main);
        // The followed list fills from the server, so the check waits instead of reading once.
        waitFor("followed clan", () -> texts(my.findViewById(R.id.service_clan_recy)).contains(SEA_BREEZE));
        click(detail, R.id.follow_clan_btn);
        waitFor("unfollowed", () -> app.getString(R.string.already_cancel_follow_clan).equals(toast()));
        assertEquals(app.getString(R.string.follow), text(detail, R.id.follow_clan_btn));
    }
}
