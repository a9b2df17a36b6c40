/*
 * Signs up a new account through the splash, login-choice and profile screens. It then checks that
 * the main screen shows the treasure-box dialog and no sign-in dialog, and that tapping the box's
 * image opens the share page and closes the box. image searches a view tree for the first
 * ImageView, since the box's image is reached only through its window's decor view.
 */
package com.simple.tok.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.OtherLoginActivity;
import com.simple.tok.ui.activity.PlatFromSignActivity;
import com.simple.tok.ui.activity.SplashActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.dialog.SignInDialog;
import com.simple.tok.ui.dialog.TreasureBoxDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A new account is shown the treasure-box promotion while the server runs it. */
public class TreasureBoxTest extends HomeBase {

    private static ImageView image(View view) {
        // Depth first: an ImageView returns itself, otherwise each child of a ViewGroup is
        // searched in order. Null means the subtree holds no ImageView.
        if (view instanceof ImageView) return (ImageView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aNewAccountIsShownTheTreasureBoxInsteadOfTheSignInReward() {
        // The property is set only around the sign-up steps and cleared in finally, so a failing
        // step does not leave it set for later tests.
        System.setProperty("tok.signin.twitter", "7501");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            OtherLoginActivity choose = next(OtherLoginActivity.class);
            ((CheckBox) choose.findViewById(R.id.agree_checkbox)).setChecked(true);
            click(choose, R.id.sign_twitter);
            PlatFromSignActivity profile = next(PlatFromSignActivity.class);
            type(profile, R.id.name_edit_text, "Nawaf");
            click(profile, R.id.register_btn);
            next(MainActivity.class);
        } finally {
            System.clearProperty("tok.signin.twitter");
        }
        waitFor("the treasure box", () -> showing(TreasureBoxDialog.class) != null);
        TreasureBoxDialog box = showing(TreasureBoxDialog.class);
        assertNull(showing(SignInDialog.class));

        // After the tap, the share page must have been started and the box must no longer be
        // showing.
        image(box.getWindow().getDecorView()).performClick();
        assertTrue(next(WebViewAcitivity.class).getIntent().getStringExtra("url").endsWith("h5/coin_share.html"));
        assertFalse(box.isShowing());
    }
}
