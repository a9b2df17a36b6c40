/*
 * As the chief of Palm Court, changes the clan's name and description, its welcome and the join
 * approval switch from the clan page. For each setting the test checks a refused or cancelled
 * attempt before the accepted change.
 */
package com.simple.tok.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ClanDetailActivity;
import com.simple.tok.ui.activity.EditClanInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Edit the clan's info, its welcome, join approval: the chief's settings. */
public class ClanSettingsTest extends ClanTest {
    private static final String RANA = "101120";

    @Test
    public void chiefEditsTheDescriptionForGold() {
        ClanDetailActivity detail = openDetail(signInAs(RANA), PALM_COURT);
        click(detail, R.id.edit_clan_info_layout);
        EditClanInfoActivity edit = next(EditClanInfoActivity.class);
        // An empty name is refused at save with a toast right after the confirm, and the edit
        // screen stays open.
        type(edit, R.id.clan_name_input, "");
        click(edit, R.id.save_btn);
        confirm();
        assertEquals(app.getString(R.string.input_clan_name_null_hint), toast());
        // The name has to be filled in again, or the next save would meet the same refusal.
        type(edit, R.id.clan_name_input, PALM_COURT);
        type(edit, R.id.clan_desc_input, "Tea and stories.");
        click(edit, R.id.save_btn);
        confirm();
        // A successful save shows a toast and closes the edit screen.
        waitFor("saved", () -> app.getString(R.string.edit_clan_info_alread_upload).equals(toast()));
        assertTrue(edit.isFinishing());
        // The page is brought back to the front by hand, as when the edit screen closes, so it
        // shows the new description.
        resume(detail);
        waitFor("new description", () -> "Tea and stories.".equals(text(detail, R.id.clan_desc_tv)));
    }

    @Test
    public void chiefChangesTheWelcome() {
        ClanDetailActivity detail = openDetail(signInAs(RANA), PALM_COURT);
        click(detail, R.id.edit_clan_welcome_layout);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.edit_text)).setText("  ");
        ((Button) dialog.findViewById(R.id.sure_btn)).performClick();
        // A welcome made only of spaces is not saved: the shown welcome stays as it was.
        assertEquals("Come in!", text(detail, R.id.clan_welcome_tv));
        click(detail, R.id.edit_clan_welcome_layout);
        dialog = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.edit_text)).setText("Make yourself at home");
        ((Button) dialog.findViewById(R.id.sure_btn)).performClick();
        // The new welcome appears only after the server accepts it, so the check waits.
        waitFor("new welcome", () -> "Make yourself at home".equals(text(detail, R.id.clan_welcome_tv)));
    }

    @Test
    public void chiefTurnsJoinApprovalOffUnlessCancelled() {
        ClanDetailActivity detail = openDetail(signInAs(RANA), PALM_COURT);
        SwitchCompat approval = detail.findViewById(R.id.permission_switch);
        waitFor("approval on", approval::isChecked);
        // Each click is preceded by setPressed(true), as a finger press would do.
        approval.setPressed(true);
        approval.performClick();
        // Cancelling with the negative button leaves approval on.
        answer(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertTrue(approval.isChecked());
        approval.setPressed(true);
        approval.performClick();
        confirm();
        // Confirming turns approval off and shows a success toast.
        waitFor("approval off", () -> app.getString(R.string.close_apply_switch_success).equals(toast()));
        assertFalse(approval.isChecked());
    }
}
