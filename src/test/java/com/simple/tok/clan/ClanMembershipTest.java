/*
 * Exercises the clan page's single membership button, whose action depends on the signed-in user:
 * apply or join for outsiders, leave for members and dissolve for the chief. Each accepted step
 * passes through a confirm dialog and is judged by a toast or by the new button text.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ClanDetailActivity;

import org.junit.Test;

/** Apply to join, leave, dissolve: the clan page's join, leave or dissolve button. */
public class ClanMembershipTest extends ClanTest {

    @Test
    public void applicationWaitsForApprovalAndIsNotSentTwice() {
        ClanDetailActivity detail = openDetail(signInAs("101114"), DESERT_ROSES);
        click(detail, R.id.join_or_exit_clan_btn);
        confirm();
        waitFor("applied", () -> app.getString(R.string.apply_join_clan_success).equals(toast()));
        // A second application is refused with a server message rather than a localized string.
        click(detail, R.id.join_or_exit_clan_btn);
        confirm();
        waitFor("refusal", () -> "You have already applied to this clan".equals(toast()));
    }

    @Test
    public void clanWithoutApprovalIsJoinedAtOnce() {
        // Here the first tap joins at once instead of applying, and the button turns into leave.
        ClanDetailActivity detail = openDetail(signInAs("101113"), SEA_BREEZE);
        click(detail, R.id.join_or_exit_clan_btn);
        confirm();
        waitFor("joined", () -> app.getString(R.string.join_clan_success).equals(toast()));
        assertEquals(app.getString(R.string.exit_clan_text), text(detail, R.id.join_or_exit_clan_btn));
    }

    @Test
    public void memberLeaves() {
        ClanDetailActivity detail = openDetail(signInAs("101106"), DESERT_ROSES);
        assertEquals(app.getString(R.string.exit_clan_text), text(detail, R.id.join_or_exit_clan_btn));
        click(detail, R.id.join_or_exit_clan_btn);
        confirm();
        // Leaving shows up as the button text returning to join, not as a toast.
        waitFor("left", () -> app.getString(R.string.join_clan_btn_text).equals(text(detail, R.id.join_or_exit_clan_btn)));
    }

    @Test
    public void chiefAloneDissolvesTheClan() {
        ClanDetailActivity detail = openDetail(signInAs("101111"), QUIET_CORNER);
        assertEquals(app.getString(R.string.dissolve_clan_text), text(detail, R.id.join_or_exit_clan_btn));
        click(detail, R.id.join_or_exit_clan_btn);
        confirm();
        waitFor("dissolved", () -> app.getString(R.string.dissolve_clan_success).equals(toast()));
        // The clan page closes once the clan is dissolved.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void chiefWithMembersCannotDissolve() {
        ClanDetailActivity detail = openDetail(signInAs("101101"), DESERT_ROSES);
        click(detail, R.id.join_or_exit_clan_btn);
        // While members remain, the chief's tap is refused at once with a toast, with no dialog to
        // confirm and no wait.
        assertEquals(app.getString(R.string.clear_all_member_can_dissolve_clan), toast());
    }
}
