/*
 * An agent pins one clan from the full clan list, and the next pin, on another clan, is refused
 * because no pins are left.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ClanListActivity;

import org.junit.Test;

/** An agent pins a clan to the top of the list, as often as the agent's pins allow. */
public class ClanPinTest extends ClanTest {

    @Test
    public void agentPinsOnceADay() {
        ClanListActivity list = openClanList(signInAs("101115"));
        RecyclerView clans = list.findViewById(R.id.can_content_view);
        View palm = row(clans, PALM_COURT);
        // The pin button is shown on the row for this user.
        assertEquals(View.VISIBLE, palm.findViewById(R.id.stick_btn).getVisibility());
        palm.findViewById(R.id.stick_btn).performClick();
        confirm();
        waitFor("pinned", () -> app.getString(R.string.stick_clan_success).equals(toast()));
        // The second pin is on another clan; the refusal comes from the pin count, not from that
        // clan.
        row(clans, SEA_BREEZE).findViewById(R.id.stick_btn).performClick();
        confirm();
        waitFor("no pins left", () -> app.getString(R.string.stick_clan_num_run_out).equals(toast()));
    }
}
