package com.simple.tok.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Taps the positive button of the latest alert on screen (the day's sign-in reward may show as well). */
    static void confirm() {
        AlertDialog[] alert = new AlertDialog[1];
        waitFor("a dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) alert[0] = (AlertDialog) dialog;
            }
            return alert[0] != null;
        });
        alert[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a dialog on screen that shows the text. */
    static void dialogShows(String text) {
        waitFor("a dialog with " + text, () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)));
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
