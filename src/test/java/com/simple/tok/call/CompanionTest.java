/*
 * Covers paid companion requests from the hot chat page of the Discover tab. hotChat switches to
 * tab 1 and returns a view from that page once it exists, and request taps the request button and
 * takes the dialog it opened. Each test either sends a request and checks the server's list
 * through asUser, or creates a request with asUser and takes it from the page, following the
 * started call intent into the call kit screen.
 */
package com.simple.tok.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.dialog.CreateAccompanyDialog;

import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Ask for a paid companion's call; take such a request and call its sender. */
public class CompanionTest extends CallBase {

    /** The hot chat page of the Discover tab, laid out on a full screen, once it has the view. */
    private View hotChat(MainActivity main, int id) {
        main.bottomNavigationBar.selectTab(1);
        View[] found = new View[1];
        waitFor("the hot chat page", () -> {
            View page = main.discoverFragment.getView();
            if (page == null) return false;
            // On each poll the page is measured and laid out at 1080 by 1920 before the lookup, so
            // the view returned has a size and has been laid out.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            found[0] = page.findViewById(id);
            return found[0] != null;
        });
        return found[0];
    }

    private CreateAccompanyDialog request(String me) {
        hotChat(signInAs(me), R.id.request_call).performClick();
        // The request button shows its dialog at once, so the latest dialog is taken to be that
        // one.
        return (CreateAccompanyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aRequestForAVoiceCallCostsItsPriceAndWaitsForATaker() throws Exception {
        CreateAccompanyDialog dialog = request(NADIA);
        dialog.findViewById(R.id.male_btn).performClick();
        dialog.findViewById(R.id.audio_btn).performClick();
        dialog.findViewById(R.id.sure_btn).performClick();
        toast(app.getString(R.string.create_accompany_success));
        assertFalse(dialog.isShowing());
        // The request reached the server: the male-gender list fetched as YOUSEF names NADIA as
        // its sender.
        assertTrue(asUser(YOUSEF, "api/accompany.list", "gender", "male").contains("\"sender\":\"" + NADIA + "\""));
    }

    @Test
    public void aRequestNeedsAChoiceAndEnoughGold() throws Exception {
        CreateAccompanyDialog dialog = request(TAMER);
        dialog.findViewById(R.id.video_btn).performClick();
        dialog.findViewById(R.id.sure_btn).performClick();
        // Without a gender, only the choose toast appears. With a gender chosen, TAMER lacks the
        // gold, so a balance AlertDialog appears; its positive button opens the charge screen
        // while the request dialog stays open.
        toast(app.getString(R.string.please_choose_chat_obj));

        dialog.findViewById(R.id.female_btn).performClick();
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor("the balance dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(ChargeActivity.class);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void takingAVoiceRequestCallsItsSender() throws Exception {
        // A voice request is created as NADIA through the API, so YOUSEF's tap on the voice take
        // button dials her.
        asUser(NADIA, "api/accompany.create", "gender", "male", "type", "audio");
        hotChat(signInAs(YOUSEF), R.id.rob_voice).performClick();
        Intent dial = started(i -> "io.rong.intent.action.voip.SINGLEAUDIO".equals(i.getAction()));
        assertEquals(NADIA, dial.getStringExtra("targetId"));
        Robolectric.buildActivity(SingleCallActivity.class, dial).setup();
        // A positive active time shows that the call connected once the call kit screen ran.
        assertTrue(RongCallClient.getInstance().getCallSession().getActiveTime() > 0);
    }

    @Test
    public void withNoRequestWaitingNothingIsTaken() {
        hotChat(signInAs(TAMER), R.id.rob_video).performClick();
        // TAMER finds no waiting request, so the take button only gives this toast.
        toast("No one is waiting for a call now");
    }
}
