/*
 * Checks the three switches and the version line of the settings screen for one account. It then
 * flips the switches for another account and verifies that they hold across a restart through the
 * splash screen. Each test reaches settings through signInAs and openSettings, which wait for the
 * profile to show and for the loading dialog to close before any switch is read.
 */
package com.simple.tok.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SettingActivity;

import org.junit.Test;

/** The settings screen and its switches. */
public class SettingsTest extends SettingsBase {

    /** An account is visible, takes messages from strangers and sees world broadcasts; the version. */
    @Test
    public void settingsShowTheAccountsSwitches() {
        SettingActivity settings = openSettings(signInAs(HANA, "Hana"));
        assertFalse(toggle(settings, R.id.switch_setting_activity).isChecked());
        assertTrue(toggle(settings, R.id.stranger_msg_switch).isChecked());
        assertFalse(toggle(settings, R.id.world_msg_switch).isChecked());
        // The version is a fixed literal here, so it has to change with each release.
        assertEquals("1.0.2", ((TextView) settings.findViewById(R.id.txt_version_name_setting_activity)).getText().toString());
    }

    /** Invisible, no messages from strangers and no world broadcasts, kept across a restart. */
    @Test
    public void switchesHoldAfterARestart() {
        SettingActivity settings = openSettings(signInAs(MONA, "Mona"));
        CompoundButton invisible = toggle(settings, R.id.switch_setting_activity);
        CompoundButton stranger = toggle(settings, R.id.stranger_msg_switch);
        // touch wraps the click in a pressed state, because these switches act only on changes
        // made while pressed.
        touch(invisible);
        touch(stranger);
        touch(toggle(settings, R.id.world_msg_switch));
        // Waiting until both switches are enabled again stands in for waiting on the server's
        // answers; the world switch is checked only after the restart.
        waitFor("the server's answers", () -> invisible.isEnabled() && stranger.isEnabled());
        assertTrue(invisible.isChecked());
        assertFalse(stranger.isChecked());

        MainActivity main = restart();
        GridView home = main.findViewById(R.id.hot_clan_chat_recy);
        // Position 0 of the home grid's adapter is its header; with world broadcasts turned off,
        // its tip must be gone.
        View header = home.getAdapter().getView(0, null, home);
        assertEquals(View.GONE, header.findViewById(R.id.hot_world_tip).getVisibility());
        // Settings are opened anew after the restart, so these values come back from stored or
        // server state, not from the old screen.
        settings = openSettings(main);
        assertTrue(toggle(settings, R.id.switch_setting_activity).isChecked());
        assertFalse(toggle(settings, R.id.stranger_msg_switch).isChecked());
        assertTrue(toggle(settings, R.id.world_msg_switch).isChecked());
    }
}
