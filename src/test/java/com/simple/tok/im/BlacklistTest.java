/*
 * Signs in as Kamal and opens the blacklist from the me page's settings. It removes Ghada through
 * a button revealed by swiping her row, then clears the rest through the title bar once the
 * question is confirmed.
 */
package com.simple.tok.im;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.BlackListActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SettingActivity;

import org.junit.Test;

/** The blacklist from the settings. */
public class BlacklistTest extends ImTest {

    @Test
    public void unblockOneThenAll() {
        MainActivity main = signInAs(KAMAL);
        main.bottomNavigationBar.selectTab(3);
        main.meFragment.getView().findViewById(R.id.setting_btn).performClick();
        next(SettingActivity.class).findViewById(R.id.iv_blacklist).performClick();
        BlackListActivity blacklist = next(BlackListActivity.class);
        ListView list = blacklist.findViewById(R.id.menu_list);
        waitFor("the blocked users", () -> withText(list, "Ghada") != null && withText(list, "Imad") != null);

        // Climbs from Ghada's text view up to the list's direct child, the row whose position the
        // swipe uses.
        View row = (View) withText(list, "Ghada").getParent();
        while (row.getParent() != list) row = (View) row.getParent();
        // The swipe runs along the row's vertical middle, from x 250 to x 50 within 50 ms, before
        // the row's button is clicked.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, y, 0));
        withText(row, "移出").performClick();
        toast("Removed from your blacklist");
        // Of Ghada and Imad, one row remains after the removal.
        assertEquals(1, list.getAdapter().getCount());

        // The title bar's right text empties the list, but only after the confirmation.
        blacklist.findViewById(R.id.title_bar_right_tv).performClick();
        confirm();
        waitFor("an empty list", () -> list.getAdapter().getCount() == 0);
    }
}
