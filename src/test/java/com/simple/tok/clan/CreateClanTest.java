/*
 * Tests clan creation end to end under Robolectric, through the helpers inherited from ClanTest.
 * Before each test a gallery with one picture is prepared. openForm then fills every field of the
 * create form except the clan name, so each test only decides the name. The save button then
 * either opens the new clan's chat room or is refused with a toast while a dialog stays up.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.CreateClanAcitivity;
import com.simple.tok.ui.activity.MyClanActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Create a clan, with a picture from the gallery, for gold; the new clan's room opens. */
public class CreateClanTest extends ClanTest {

    @Before
    public void clanPictureInTheGallery() throws Exception {
        // Without a picture in the gallery, the avatar step in openForm would have nothing to
        // pick, and its bitmap wait would time out.
        galleryWithOnePicture("clan.png");
    }

    /**
     * Needs a user with no clan, because it waits for the no-clan layout before it taps create. It
     * leaves the name field empty on purpose.
     */
    private CreateClanAcitivity openForm(String userId) {
        MyClanActivity my = openMyClans(signInAs(userId));
        waitFor("no clan", () -> my.findViewById(R.id.no_clan_layout).isShown());
        click(my, R.id.create_clan_btn);
        CreateClanAcitivity form = next(CreateClanAcitivity.class);
        click(form, R.id.clan_avater);
        // Picks the second entry of the avatar chooser. The next wait proves the choice worked,
        // since a BitmapDrawable only appears once a picture has been loaded.
        dialog().getListView().performItemClick(null, 1, 1);
        waitFor("the picture", () -> form.findViewById(R.id.clan_avater) != null
                && ((android.widget.ImageView) form.findViewById(R.id.clan_avater)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The click is repeated inside the wait because the country list may still be loading at
        // the first tap. Each poll reopens the dialog until its list has at least one entry.
        waitFor("countries", () -> {
            click(form, R.id.country_text);
            return dialog().isShowing() && dialog().getListView() != null && dialog().getListView().getCount() > 0;
        });
        dialog().getListView().performItemClick(null, 0, 0);
        assertEquals("Saudi Arabia", text(form, R.id.country_text));
        type(form, R.id.clan_desc_input, "Board games on Fridays.");
        type(form, R.id.clan_welcome_input, "Hi there!");
        return form;
    }

    @Test
    public void aNewClanIsCreatedAndItsRoomOpens() {
        CreateClanAcitivity form = openForm("101109");
        click(form, R.id.save_btn);
        // With the name still empty, save only shows the empty-name hint and stays on the form.
        // That is why the same form can be reused straight away.
        assertEquals(app.getString(R.string.input_clan_name_null_hint), toast());
        type(form, R.id.clan_name_input, "Game Night");
        click(form, R.id.save_btn);
        ChatRoomNewActivity room = next(ChatRoomNewActivity.class);
        waitFor("the new clan's room", () -> "Game Night".equals(text(room, R.id.family_name)));
    }

    @Test
    public void tooLittleGoldOffersRecharge() {
        CreateClanAcitivity form = openForm("101110");
        type(form, R.id.clan_name_input, "Book Club");
        click(form, R.id.save_btn);
        // Account 101110 lacks the gold, so save gives the refusal toast. The dialog left showing
        // is the recharge offer.
        waitFor("refusal", () -> "You need 1000 gold to create a clan".equals(toast()));
        assertTrue(dialog().isShowing());
    }
}
