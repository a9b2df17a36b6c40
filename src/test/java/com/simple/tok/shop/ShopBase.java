package com.simple.tok.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PlayPaid;
import com.simple.tok.AppTest;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Wallet and shop seed accounts (stubs/server/seed.json, "shop") and the taps their screens take. */
abstract class ShopBase extends AppTest {
    /** Rich chief of room 600601 and an agent; too little gold, chief of 600602; four with no gold and no purchase yet. */
    static final String BUYER = "500000601", BROKE = "500000602", PAYER = "500000603", HUNTER = "500000604",
            MEMBER = "500000605", NOBLE = "500000606";

    /** The stores and the session singleton outlive a test in this JVM; a new process has none. */
    @Before
    public void freshInstall() throws Exception {
        LoginStore.getInstance(app).clear();
        CookieStore.getInstance(app).clear();
        Field session = SessionManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
    }

    @After
    public void unpaid() {
        PlayPaid.set(false);
    }

    /** Signs in and taps a row of the Me tab. */
    MainActivity openFromMe(String phone, int id) {
        MainActivity main = signIn(phone, PASSWORD);
        main.bottomNavigationBar.selectTab(3);
        waitFor("the Me tab", () -> main.meFragment.getView() != null);
        tapLater(main.meFragment.getView().findViewById(id));
        return main;
    }

    /** The click throttles let one tap a second through; replies that came meanwhile land first. */
    static void tapLater(View view) {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The row of a list, once it is laid out. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        waitFor("row " + position, () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest question or message dialog shown, or null. */
    static Dialog alert() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == android.app.AlertDialog.class || d.getClass() == androidx.appcompat.app.AlertDialog.class) found = d;
        }
        return found;
    }

    /** Waits for a question or message dialog after the given one. */
    static Dialog nextAlert(Dialog previous) {
        waitFor("a dialog", () -> alert() != previous && alert().isShowing());
        return alert();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the positive button of the latest question dialog. */
    static void confirm() {
        Dialog dialog = alert();
        View ok = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
    }

    /** Taps the link of the page that the WebView shows whose text is the given one. */
    static void tapLink(WebView web, String text) throws IOException {
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue("link " + text, m.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1));
    }
}
