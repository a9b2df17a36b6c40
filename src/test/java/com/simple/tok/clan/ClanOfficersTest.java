/*
 * As the chief, accepts a waiting application and checks that the clan page's member count grows
 * by one. Then, on the members screen, it hits the deputy limit, demotes one deputy to free a
 * seat, promotes another member into it, and removes a member after confirming.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ClanApplyActivity;
import com.simple.tok.ui.activity.ClanDetailActivity;
import com.simple.tok.ui.activity.ClanMemberActivity;

import org.junit.Test;

/** Review applications, promote, demote and remove members: the chief's lists. */
public class ClanOfficersTest extends ClanTest {
    private static final String HALA = "101101";

    @Test
    public void chiefAcceptsAnApplication() {
        ClanDetailActivity detail = openDetail(signInAs(HALA), DESERT_ROSES);
        // The applications arrow is hidden from non-officers, so the test waits until it is shown.
        waitFor("applications", () -> detail.findViewById(R.id.look_apply_arrow).isShown());
        String before = text(detail, R.id.clan_member_tv);
        // Parses the count between the opening bracket and the slash; a label ending in (12/50)
        // gives 12. Other tests change the count, so it is read here rather than fixed.
        int count = Integer.parseInt(before.substring(before.indexOf('(') + 1, before.indexOf('/')));
        click(detail, R.id.look_apply_arrow);
        ClanApplyActivity applications = next(ClanApplyActivity.class);
        RecyclerView list = applications.findViewById(R.id.clan_apply_recy);
        row(list, "Yara").findViewById(R.id.agree_btn).performClick();
        waitFor("accepted", () -> app.getString(R.string.agree_apply_join_clan).equals(toast()));
        // The accepted row is gone from the list right after the toast.
        assertFalse(texts(list).contains("Yara"));
        // The page is brought back to the front by hand so it shows the new count.
        resume(detail);
        waitFor("one member more", () -> text(detail, R.id.clan_member_tv).startsWith(
                app.getString(R.string.clan_member) + "(" + (count + 1) + "/"));
    }

    @Test
    public void chiefChangesRolesWithinTheLimitAndRemovesAMember() {
        ClanDetailActivity detail = openDetail(signInAs(HALA), DESERT_ROSES);
        click(detail, R.id.look_member_arrow);
        ClanMemberActivity members = next(ClanMemberActivity.class);
        RecyclerView deputies = members.findViewById(R.id.deputy_chief_recycler);
        RecyclerView others = members.findViewById(R.id.clan_member_recycler);
        // The deputy title with both the current and the maximum count at 4: the seed clan starts
        // with every deputy seat taken.
        String full = app.getString(R.string.clan_deputy_chief_num, "4", "4");
        assertEquals(full, text(members, R.id.deputy_chief_title));

        row(others, "Omar").findViewById(R.id.promote_btn).performClick();
        // Promoting while at the limit is refused with a server message.
        waitFor("limit", () -> "A clan has at most 4 deputy chiefs".equals(toast()));

        row(deputies, "Samir").findViewById(R.id.demote_btn).performClick();
        waitFor("demoted", () -> app.getString(R.string.clan_deputy_chief_num, "3", "4").equals(text(members, R.id.deputy_chief_title)));
        // row waits until the demoted deputy is listed among the ordinary members.
        row(others, "Samir");

        row(others, "Omar").findViewById(R.id.promote_btn).performClick();
        waitFor("promoted", () -> full.equals(text(members, R.id.deputy_chief_title)));
        row(deputies, "Omar");

        row(others, "Lina").findViewById(R.id.kick_out_btn).performClick();
        // Removal asks for confirmation, and the row disappears only after the server answers.
        confirm();
        waitFor("removed", () -> !texts(others).contains("Lina"));
    }
}
