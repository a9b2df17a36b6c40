/*
 * Turns the video call switch off on the Me tab's price screen. It then checks the label, the ban
 * icon, the untouched voice switch, and the user detail that another user gets from the server.
 */
package com.simple.tok.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChargeStandardActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.junit.Test;

/** Turn one's voice and video calls on or off, at one's prices. */
public class ChargeStandardTest extends CallBase {

    @Test
    public void turningVideoCallsOffShowsAndKeepsIt() throws Exception {
        MainActivity main = signInAs(LINA);
        // Tab 3 is the Me tab; the test waits for its fragment view before clicking the row inside
        // it.
        main.bottomNavigationBar.selectTab(3);
        waitFor("the Me tab", () -> main.meFragment.getView() != null);
        Thread.sleep(1001); // the Me tab takes one tap a second (utils.ClickThrottle)
        main.meFragment.getView().findViewById(R.id.rl_charge_standard).performClick();
        ChargeStandardActivity prices = next(ChargeStandardActivity.class);
        SwitchCompat video = prices.findViewById(R.id.sw_video);
        assertTrue(video.isChecked());
        assertEquals("Video calls on (40 coins/min)", ((TextView) prices.findViewById(R.id.tv_video_switch)).getText().toString());

        // The switch is pressed and then clicked, as a tap would do. It stays disabled until the
        // server answers, so being enabled again marks the end of the request.
        video.setPressed(true);
        video.performClick();
        waitFor("the server's answer", () -> video.isEnabled());
        assertFalse(video.isChecked());
        assertEquals("Video calls off (40 coins/min)", ((TextView) prices.findViewById(R.id.tv_video_switch)).getText().toString());
        assertEquals(View.VISIBLE, prices.findViewById(R.id.iv_ban_video).getVisibility());
        // Only video changes; the voice switch stays checked.
        assertTrue(((SwitchCompat) prices.findViewById(R.id.sw_audio)).isChecked());
        // Others now see her video calls off.
        assertTrue(asUser(NADIA, "api/user.detail", "user_id", LINA).contains("\"video_enable\":\"false\""));
    }
}
