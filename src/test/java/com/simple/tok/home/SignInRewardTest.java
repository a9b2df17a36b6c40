/*
 * Checks the daily sign-in dialog shown on the main screen: its rewards, that it is not offered
 * twice on the same day, and the level-up window a reward can bring. rewardOffered polls until a
 * SignInDialog is showing. signInForTheDay clicks sign-in, then waits first for the success view
 * and then for the dialog to close.
 */
package com.simple.tok.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.dialog.SignInDialog;
import com.simple.tok.ui.popupWindow.UplevelWindow;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The daily sign-in reward, and the level-up it can bring. */
public class SignInRewardTest extends HomeBase {

    private static SignInDialog rewardOffered() {
        waitFor("the sign-in reward", () -> showing(SignInDialog.class) != null);
        // showing is called again here, once the poll has seen the dialog, to return it.
        return showing(SignInDialog.class);
    }

    private static void signInForTheDay(SignInDialog dialog) {
        dialog.findViewById(R.id.sign_in_btn).performClick();
        waitFor("the reward", () -> dialog.findViewById(R.id.sign_in_success).getVisibility() == View.VISIBLE);
        waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    @Test
    public void theRewardIsOfferedOnceADay() {
        home(SULTAN);
        SignInDialog dialog = rewardOffered();
        // Sultan's offer shows +30 experience and +20 gold.
        assertEquals("+30", ((TextView) dialog.findViewById(R.id.exp_text)).getText().toString());
        assertEquals("+20", ((TextView) dialog.findViewById(R.id.gold_text)).getText().toString());
        signInForTheDay(dialog);

        // The main screen again, the same day: the server knows the reward was taken.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An absent dialog cannot be polled for, so the test waits three seconds of wall time
        // before asserting that none appeared.
        long until = System.currentTimeMillis() + 3000;
        waitFor("a while", () -> System.currentTimeMillis() > until);
        assertNull(showing(SignInDialog.class));
        again.finish();
    }

    @Test
    public void experienceThatReachesTheNextLevelIsCelebrated() {
        home(RANIA);
        signInForTheDay(rewardOffered());
        // Rania's reward takes her to level 5, shown in the UplevelWindow that next yields.
        UplevelWindow window = next(UplevelWindow.class);
        assertEquals("5", ((TextView) window.findViewById(R.id.curr_level_text)).getText().toString());
    }
}
