/*
 * Drives the chat screens end to end under Robolectric against the IM client. Each test first
 * seeds incoming messages with publish, signs in, reaches the conversation list through the ImTest
 * helpers, then taps, types and sends through the real views. Outcomes are checked on screen and
 * in the IM history. The history is read back by sent as a list of message classes, keeping only
 * messages stored at or after since, so leftovers from earlier tests are ignored. Steps that need
 * a round trip are wrapped in waitFor with a condition over the views or over sent.
 */
package com.simple.tok.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.FeedbackActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.SettingActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;

import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Conversations and private chat. */
public class ChatTest extends ImTest {

    /** When this test began: the IM cloud keeps the messages of the tests before. */
    private final long since = System.currentTimeMillis();

    /**
     * Stores a private "RC:TxtMsg" message from one user to another, with the text put into the
     * content field of the JSON body. The recipient then has a conversation row with an unread
     * message before they sign in.
     */
    private static void publish(String from, String to, String text) throws Exception {
        RongIMClient.getInstance().publishPrivateMessage(from, to, "RC:TxtMsg", "{\"content\":\"" + text + "\"}");
    }

    @Test
    public void conversationsShowUnreadCountsAndClearAll() throws Exception {
        publish(JAMAL, AMIRA, "Hi Amira");
        MainActivity main = signInAs(AMIRA);
        // Waits for a row whose text contains the sender, the preview and the start of the unread
        // suffix, so the row already carries a count.
        ListView list = conversations(main, "Jamal\nHi Amira  (");
        // The tab's badge counts the unread messages of all the conversations listed.
        int unread = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The pattern takes the number in parentheses at the end of a row's text. For example,
            // a row ending in "Hi Amira  (3)" adds 3, and a row with no such suffix adds nothing.
            Matcher count = Pattern.compile("\\((\\d+)\\)$").matcher(String.valueOf(list.getAdapter().getItem(i)));
            if (count.find()) unread += Integer.parseInt(count.group(1));
        }
        // The badge's texts must include the sum as a string. For example, rows with counts of 3
        // and 1 need "4" on the bottom bar.
        assertTrue(texts(main.bottomNavigationBar).contains(String.valueOf(unread)));

        // The clear-all action asks for confirmation first. The list empties only after the
        // alert's positive button is pressed.
        click(main, R.id.right_btn);
        confirm();
        waitFor("an empty list", () -> list.getAdapter().getCount() == 0);
        assertFalse(texts(main.bottomNavigationBar).contains(String.valueOf(unread)));
    }

    @Test
    public void friendsChatWithTextVoiceAndImage() throws Exception {
        publish(BASEL, AMIRA, "Hi, it's Basel");
        ChatActivity chat = openConversation(conversations(signInAs(AMIRA), "Basel"), "Basel");
        assertEquals("Basel", texts(chat.findViewById(R.id.tv_name_title_bar)).get(0));
        View conversation = chat.findViewById(R.id.conversation);
        assertTrue(texts(conversation).containsAll(List.of("Hi, it's Basel", chat.getString(R.string.video_chat),
                chat.getString(R.string.voice_chat), chat.getString(R.string.rc_photo), chat.getString(R.string.gift))));

        send(chat, "Hello Basel");
        waitFor("the text", () -> texts(conversation).contains("Hello Basel"));

        // Holding the talk button for two idle seconds of the main looper records a voice message
        // whose length the list shows as "[Voice 2s]". Both touch events use a down time of 0.
        View talk = withText(conversation, "Hold to talk");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor("the voice message", () -> texts(conversation).contains("[Voice 2s]"));

        withText(conversation, chat.getString(R.string.rc_photo)).performClick();
        // Tapping the photo entry starts the picker for a result. The picker is built from that
        // same intent so the result can later be routed back to the chat.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        File photo = File.createTempFile("photo", ".png");
        // The picker itself starts another activity. Its result is faked with a temporary PNG
        // file's URI, and the picker's own result is then handed to the chat as if the picker had
        // finished.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the image message", () -> sent(BASEL).contains(ImageMessage.class));
        // The history holds Basel's incoming text first, followed by the three messages sent here
        // in the order they were sent.
        assertEquals(List.of(TextMessage.class, TextMessage.class, VoiceMessage.class, ImageMessage.class), sent(BASEL));
    }

    @Test
    public void strangersAreAskedToBefriendAndBlockedUsersAreStopped() throws Exception {
        publish(GHADA, AMIRA, "Hello from Ghada");
        publish(DALIA, AMIRA, "Hello from Dalia");
        MainActivity main = signInAs(AMIRA);
        // The list is kept from before the first chat opens, so Dalia's row can be tapped again
        // after that chat is finished.
        ListView list = conversations(main, "Dalia");
        ChatActivity chat = openConversation(conversations(main, "Ghada"), "Ghada");
        send(chat, "Hi Ghada");
        dialogShows(chat.getString(R.string.become_friend_send_msg));
        // After the dialog, only the stranger's own message is in the history. The text typed in
        // the chat was not stored.
        assertEquals(List.of(TextMessage.class), sent(GHADA));
        chat.finish();

        ChatActivity blocked = openConversation(list, "Dalia");
        send(blocked, "Hi Dalia");
        dialogShows(blocked.getString(R.string.dialog_block_msg));
        assertEquals(List.of(TextMessage.class), sent(DALIA));
    }

    @Test
    public void aChatClosedOverAnotherLeavesTheSendsToIt() throws Exception {
        publish(BASEL, AMIRA, "Basel again");
        publish(DALIA, AMIRA, "Dalia again");
        MainActivity main = signInAs(AMIRA);
        ChatActivity basel = openConversation(conversations(main, "Basel"), "Basel");
        ChatActivity blocked = openConversation(conversations(main, "Dalia"), "Dalia");
        blocked.finish();
        // finish does not run the lifecycle callbacks here, so onPause on the closed chat and
        // onResume on the one underneath are called by reflection. This reproduces what a device
        // would do when the top chat closes.
        ReflectionHelpers.callInstanceMethod(blocked, "onPause");
        ReflectionHelpers.callInstanceMethod(basel, "onResume");
        send(basel, "Back to you, Basel");
        // A size of 2 means Basel's published message plus the new one. The send reached the chat
        // that was resumed, not the closed one.
        waitFor("the text", () -> sent(BASEL).size() == 2);
    }

    @Test
    public void tappingThePartnerOpensTheirProfile() throws Exception {
        publish(HIND, AMIRA, "Hi, it's Hind");
        ChatActivity chat = openConversation(conversations(signInAs(AMIRA), "Hind"), "Hind");
        View conversation = chat.findViewById(R.id.conversation);
        waitFor("Hind's name", () -> withText(conversation, "Hind") != null);
        withText(conversation, "Hind").performClick();
        NewPersonalDetailsActivity profile = next(NewPersonalDetailsActivity.class);
        assertEquals(HIND, profile.getIntent().getStringExtra("user_id"));
    }

    @Test
    public void anOpenChatTakesThePartnerOfANewIntent() throws Exception {
        publish(HIND, AMIRA, "Hi, it's Hind");
        ChatActivity chat = openConversation(conversations(signInAs(AMIRA), "Hind"), "Hind");
        // clearQuery drops every parameter of the current chat URI. Only the new targetId and
        // title remain on the same scheme and path.
        Uri jamal = chat.getIntent().getData().buildUpon().clearQuery()
                .appendQueryParameter("targetId", JAMAL).appendQueryParameter("title", "Jamal").build();
        // The new intent is delivered to the open chat through onNewIntent, with no new activity
        // built. The title bar must then switch to the new partner.
        ReflectionHelpers.callInstanceMethod(chat, "onNewIntent", ClassParameter.from(Intent.class, new Intent(Intent.ACTION_VIEW, jamal)));
        assertEquals("Jamal", ((TextView) chat.findViewById(R.id.tv_name_title_bar)).getText().toString());
    }

    @Test
    public void customerServiceFromTheHelpPage() throws IOException {
        MainActivity main = signInAs(AMIRA);
        // The help page is reached through the fourth tab, then the settings, then the feedback
        // screen's title-bar button.
        main.bottomNavigationBar.selectTab(3);
        main.meFragment.getView().findViewById(R.id.setting_btn).performClick();
        next(SettingActivity.class).findViewById(R.id.rl_feed_back_setting_activity).performClick();
        next(FeedbackActivity.class).findViewById(R.id.tv_ensure_title_bar).performClick();
        WebView page = next(WebViewAcitivity.class).findViewById(R.id.wv_help);
        // The page's HTML is fetched directly from the URL the WebView last loaded. The regex
        // finds the first link with the contact_service scheme, and handing it to the page's
        // WebViewClient stands in for a tap on it.
        String html = new String(new URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"(jianyue://contact_service[^\"]*)\"").matcher(html);
        assertTrue("the help page's link to customer service", link.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        // chat picks up the IM kit intent that the link handler started.
        ChatActivity chat = chat();
        assertEquals(chat.getString(R.string.customer_service), texts(chat.findViewById(R.id.tv_name_title_bar)).get(0));
        send(chat, "I can't find my gifts");
        waitFor("the message", () -> sent(SERVICE).contains(TextMessage.class));
    }

    private static void send(ChatActivity chat, String text) {
        View conversation = chat.findViewById(R.id.conversation);
        // The message is typed into the first EditText found depth-first in the conversation view
        // and sent with the visible "Send" button.
        find(conversation, EditText.class).setText(text);
        withText(conversation, "Send").performClick();
    }

    /** The kinds of the conversation's messages stored since the test began, oldest first. */
    private List<Class<?>> sent(String userId) {
        // The list is filled only inside onSuccess and is returned as it stands. Callers wait by
        // calling sent again on each check until the condition holds.
        List<Class<?>> kinds = new ArrayList<>();
        // Reads at most 50 private-conversation messages starting from the latest, with -1 as the
        // message id to start from.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, -1, 50,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Inserting each kept message at index 0 reverses the order the callback
                        // delivers them in. Messages sent before since are dropped.
                        for (Message m : messages) if (m.getSentTime() >= since) kinds.add(0, m.getContent().getClass());
                    }

                    // On an error the list stays empty.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        return kinds;
    }

    /**
     * Searches depth-first, visiting a view before its children, and returns the first view of the
     * type, root included. It returns null when no view matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
