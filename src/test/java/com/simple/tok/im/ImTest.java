package com.simple.tok.im;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.controller.SessionManager;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the chat and friends tests; the seed users are under "friends" in stubs/server/seed.json. */
abstract class ImTest extends AppTest {
    static final String AMIRA = "100801", BASEL = "100802", CELINE = "100803", DALIA = "100804", SERVICE = "100805",
            FARES = "100806", GHADA = "100807", HIND = "100808", IMAD = "100809", JAMAL = "100810", KAMAL = "100811";

    /** The stores and the session singleton outlive a test in this JVM; a new start has none. */
    @Before
    public void signedOut() throws Exception {
        LoginStore.getInstance(app).clear();
        CookieStore.getInstance(app).clear();
        Field session = SessionManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
    }

    /** Signs in with a seed user's number: 5000 and the id without its first digit. */
    MainActivity signInAs(String id) {
        return signIn("5000" + id.substring(1), PASSWORD);
    }

    /**
     * The user on another device: signs in to the server as them and posts the form there
     * (name, value, ...), failing unless the server answers code 0.
     */
    static void asUser(String id, String path, String... form) throws Exception {
        String cookie = post("api/login", null, "lac", "966", "mobile", "5000" + id.substring(1),
                "password", com.simple.tok.utils.EncryptUtils.encrypt(PASSWORD)).split(";")[0];
        post(path, cookie, form);
    }

    /** Posts the form and returns the cookie the server set, if any. */
    private static String post(String path, String cookie, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("tok.server") + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) http.setRequestProperty("Cookie", cookie);
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        String reply = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!reply.contains("\"code\":\"0\"")) throw new AssertionError(path + ": " + reply);
        return http.getHeaderField("Set-Cookie");
    }

    /** The conversation list of the chat tab, once it shows a row that contains the text. */
    ListView conversations(MainActivity main, String text) {
        main.bottomNavigationBar.selectTab(2);
        ListView list = main.findViewById(R.id.fm_chat_list_fragment);
        waitFor("a conversation with " + text, () -> row(list, text) >= 0);
        return list;
    }

    static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) return i;
        }
        return -1;
    }

    /** Taps the conversation row and opens the chat screen that the IM kit's intent names. */
    ChatActivity openConversation(ListView list, String text) throws InterruptedException {
        Thread.sleep(1000); // the list takes one tap a second (utils.ClickThrottle)
        int at = row(list, text);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        return chat();
    }

    /** The chat screen the app started last, through the IM kit's conversation intent. */
    ChatActivity chat() {
        Intent[] started = new Intent[1];
        waitFor("the chat screen", () -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && (intent.getData() == null || !"rong".equals(intent.getData().getScheme()))) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started[0]).setup().get();
        TextView status = chat.findViewById(R.id.tv_status_title_bar);
        waitFor("the partner's details", () -> status.getText().length() > 0);
        return chat;
    }

    /** Taps the positive button of the dialog on screen. */
    static void confirm() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a toast with the text (shown in this test). */
    static void toast(String text) {
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The first shown view with the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
