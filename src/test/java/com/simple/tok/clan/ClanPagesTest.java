/*
 * A member opens the daily sign-in page and the help page from the clan page; each opens as a web
 * view whose address is checked. A visitor from another clan is refused sign-in with a toast.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ClanDetailActivity;

import org.junit.Test;

/** The clan's daily sign-in page and clan help, both from the clan's page. */
public class ClanPagesTest extends ClanTest {

    @Test
    public void memberOpensTheSignInPageAndHelp() {
        ClanDetailActivity detail = openDetail(signInAs("101102"), DESERT_ROSES);
        click(detail, R.id.clan_sign_btn);
        // openedPage skips started screens other than the web view, so this sees the sign-in
        // address with the clan's id as its parameter.
        assertTrue(openedPage().endsWith("h5/clan_signin.html?clan_id=5f3c00000000000000001101"));
        click(detail, R.id.iv_help_title_bar);
        assertTrue(openedPage().endsWith("h5/clan_help.html"));
        // Only officers see the clan's applications.
        assertEquals(View.GONE, detail.findViewById(R.id.look_apply_arrow).getVisibility());
    }

    @Test
    public void visitorCannotSignInToAnotherClan() {
        ClanDetailActivity detail = openDetail(signIn(PHONE, PASSWORD), SEA_BREEZE);
        // Signing in to a clan that is not the user's own is refused locally with a toast.
        click(detail, R.id.clan_sign_btn);
        assertEquals(app.getString(R.string.please_to_self_clan_sign), toast());
    }
}
