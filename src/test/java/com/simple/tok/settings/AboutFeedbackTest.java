/*
 * Drives the about and feedback rows of the settings screen through to their screens, and checks
 * what each screen shows or does. Each test signs in, opens settings through the SettingsBase
 * helpers, taps a row and takes the activity that starts next.
 */
package com.simple.tok.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.ui.activity.AboutActivity;
import com.simple.tok.ui.activity.FeedbackActivity;
import com.simple.tok.ui.activity.SettingActivity;

import org.junit.Test;

/** The about page and feedback, from the settings. */
public class AboutFeedbackTest extends SettingsBase {

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = openSettings(signInAs(HANA, "Hana"));
        click(settings, R.id.rl_about_us_setting_activity);
        AboutActivity about = next(AboutActivity.class);
        // The expected text is built from the same string resource and version name that the
        // screen reads, so only the form "name, one space, version" is checked, not a fixed
        // number.
        assertEquals(app.getString(R.string.app_name) + " " + BaseApp.getVersionName(),
                ((TextView) about.findViewById(R.id.tv_version_about)).getText().toString());
    }

    /** An empty form is refused on the screen; sent feedback is thanked for and closes it. */
    @Test
    public void feedbackIsSent() {
        SettingActivity settings = openSettings(signInAs(HANA, "Hana"));
        click(settings, R.id.rl_feed_back_setting_activity);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        // The text is two spaces rather than an empty string, so the refusal must also cover input
        // that is only whitespace.
        type(feedback, R.id.et_feed_back, "  ");
        click(feedback, R.id.btn_feed_back);
        waitForToast(app.getString(R.string.feedback_hint));
        // The screen stays open after the refusal, so the same activity receives the second, real
        // message.
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_feed_back, "The room list loads slowly at night.");
        click(feedback, R.id.btn_feed_back);
        waitForToast("Thank you for your feedback");
        assertTrue(feedback.isFinishing());
    }
}
