/*
 * Covers picking the app language in settings and moving to another language region. The region
 * move goes through a help web page, a region list and a confirmation priced in gold. Each change
 * restarts through the splash and main screens, and the tests wait for both before checking the
 * locale in the configuration, LanguageStore and InfoDetail. openRegions is the shared path to the
 * four-row region list, and dialogMessage reads the text of the latest dialog Robolectric
 * recorded.
 */
package com.simple.tok.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SelectLangRegionActivity;
import com.simple.tok.ui.activity.SelectLanguageActivity;
import com.simple.tok.ui.activity.SettingActivity;
import com.simple.tok.ui.activity.SplashActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app language, and the language region that costs gold. */
public class LanguageTest extends SettingsBase {

    /** Arabic is picked; the app starts again in Arabic. */
    @Test
    public void pickedLanguageRestartsTheApp() {
        SettingActivity settings = openSettings(signInAs(HANA, "Hana"));
        click(settings, R.id.rl_language);
        SelectLanguageActivity languages = next(SelectLanguageActivity.class);
        ListView list = languages.findViewById(R.id.language_list_view);
        // Position 3 of the list has to be Arabic for the asserts below to pass; performItemClick
        // takes the child view, its position and the row id, all 3 here.
        list.performItemClick(list.getChildAt(3), 3, 3);
        next(SplashActivity.class);
        next(MainActivity.class);
        // Both the running configuration and the stored choice are checked, so a locale that was
        // only applied, or only saved, fails.
        assertEquals("ar", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("ar", LanguageStore.getInstance(app).getLanguage().getLanguage());
    }

    /** Settings, the region rules page and its link to the regions, listed. */
    RecyclerView openRegions(String phone, String nick) throws Exception {
        SettingActivity settings = openSettings(signInAs(phone, nick));
        click(settings, R.id.rl_language_region);
        // tapLink reads the page from its URL and passes the first href containing i_want_to to
        // the web view's client, as a tap on that link would.
        tapLink(next(WebViewAcitivity.class).findViewById(R.id.wv_help), "i_want_to");
        RecyclerView regions = next(SelectLangRegionActivity.class).findViewById(R.id.recy_region);
        // The list fills from a reply, so its count is polled; the later taps on rows 0 and 2 rely
        // on there being four regions.
        waitFor("the regions", () -> regions.getAdapter().getItemCount() == 4);
        return regions;
    }

    static String dialogMessage() {
        // Throws if no dialog has been shown or if the latest dialog has no android.R.id.message
        // view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** From the region rules page to another region, paid with 500 of the 800 gold. */
    @Test
    public void movingToAnotherRegionCostsGold() throws Exception {
        RecyclerView regions = openRegions(YUSUF, "Yusuf");
        row(regions, 0).findViewById(R.id.item_view).performClick();
        // The dialog text is passed as the failure message, so a missing price shows what the
        // dialog actually said.
        assertTrue(dialogMessage(), dialogMessage().contains("500"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        next(SplashActivity.class);
        next(MainActivity.class);
        // 800 gold minus the 500 for the move leaves 300; the balance is polled because it settles
        // only after the restart.
        waitFor("the gold left", () -> BaseApp.getGoldBalance() == 300);
        assertEquals("ar", InfoDetail.lang);
        assertEquals("ar", LanguageStore.getInstance(app).getLanguage().getLanguage());
    }

    /** The region already in use, and a move with too little gold (100 of 500). */
    @Test
    public void regionMovesAreRefused() throws Exception {
        RecyclerView regions = openRegions(MONA, "Mona");
        // Row 0 is the region already in use, so the tap ends in a toast and no question is asked.
        row(regions, 0).findViewById(R.id.item_view).performClick();
        waitForToast(app.getString(R.string.no_need_to_replace));
        row(regions, 2).findViewById(R.id.item_view).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitForToast("Not enough gold");
        // After the toast, the latest dialog must be the low-balance message rather than the price
        // question.
        assertEquals(app.getString(R.string.balance_to_less), dialogMessage());
        // Neither refusal may change the region.
        assertEquals("ar", InfoDetail.lang);
    }
}
