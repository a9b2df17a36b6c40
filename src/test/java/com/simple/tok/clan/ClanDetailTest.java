/*
 * Signs in with the default phone and password, opens the Desert Roses page through its room, and
 * checks what a visitor sees: the id, description, location, member count pattern and join button.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ClanDetailActivity;

import org.junit.Test;

/** A clan's page, reached from its room. */
public class ClanDetailTest extends ClanTest {

    @Test
    public void aVisitorSeesTheClansPage() {
        ClanDetailActivity detail = openDetail(signIn(PHONE, PASSWORD), DESERT_ROSES);
        // The id line is the localized label followed directly by the clan's short number, 1101.
        assertEquals(app.getString(R.string.mishi_clan_text) + "1101", text(detail, R.id.clan_id_tv));
        assertEquals("Poetry and songs every night.", text(detail, R.id.clan_desc_tv));
        assertEquals("Saudi Arabia", text(detail, R.id.clan_location_tv));
        // Other tests change the members; the limit stays.
        assertTrue(text(detail, R.id.clan_member_tv).matches(app.getString(R.string.clan_member) + "\\(\\d+/50\\)"));
        assertEquals(app.getString(R.string.join_clan_btn_text), text(detail, R.id.join_or_exit_clan_btn));
    }
}
