/*
 * Tests mini-game invitations in a one-to-one chat and the game screen they lead to. invite starts
 * the first game from the chat's game strip. The other side answers through asUser calls to
 * api/game.invite with type invite, agree or refuse, and hints reads the hint texts that each step
 * leaves in the chat. The game screen is driven through the page's NativeBridge JavaScript
 * interface, called by reflection, and replies to its evaluated JavaScript are given by hand
 * through the shadow WebView.
 */
package com.simple.tok.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.GameActivity;
import com.simple.tok.ui.message.RongHintMessage;
import com.simple.tok.ui.popupWindow.GameInvitePopup;

import io.rong.imkit.model.UIMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Invite a chat partner to a mini-game, who accepts, refuses or sees it cancelled; play it with voice. */
public class GameTest extends CallBase {

    /** Taps the start button of the chat's first game, once the game strip shows it. */
    private static void invite(ChatActivity chat) {
        // A RecyclerView creates its child views only during layout, so each poll measures the
        // strip and lays it out at 1080 by 400 until a game appears.
        RecyclerView games = chat.findViewById(R.id.game_recycler);
        waitFor("the games", () -> {
            games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            games.layout(0, 0, 1080, 400);
            return games.getChildCount() > 0;
        });
        // Row 0 is the strip's first game, which is Ludo in the later checks.
        games.getChildAt(0).findViewById(R.id.game_start_btn).performClick();
        waitFor("the invitation's countdown", () -> chat.findViewById(R.id.game_message_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * A depth-first search that returns the first ListView at or under root, or null if there is
     * none.
     */
    private static ListView find(View root) {
        if (root instanceof ListView) return (ListView) root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            ListView found = find(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The hints the chat shows, as its message list holds them. */
    private static List<String> hints(View conversation) {
        // Every adapter item is cast to UIMessage; only contents that are RongHintMessage add
        // their text, kept in list order.
        ListView list = find(conversation);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object content = ((UIMessage) list.getAdapter().getItem(i)).getContent();
            if (content instanceof RongHintMessage) out.add(((RongHintMessage) content).getMessage());
        }
        return out;
    }

    private GameActivity acceptedByYousef() throws Exception {
        ChatActivity chat = chat(NADIA, YOUSEF, "Yousef");
        invite(chat);
        // On the inviter's side the accept button is hidden and the other button reads cancel.
        // YOUSEF's agree then opens the game with his name as player 2.
        assertEquals(View.GONE, chat.findViewById(R.id.sure_game_btn).getVisibility());
        assertEquals(chat.getString(R.string.cancel), ((Button) chat.findViewById(R.id.cancel_game_btn)).getText().toString());
        asUser(YOUSEF, "api/game.invite", "id", "g-ludo", "type", "agree", "inviteId", NADIA);
        GameActivity game = next(GameActivity.class);
        assertEquals("Yousef", ((TextView) game.findViewById(R.id.user_name_text_2)).getText().toString());
        return game;
    }

    @Test
    public void anAcceptedInvitationOpensTheGame() throws Exception {
        GameActivity game = acceptedByYousef();
        assertEquals("Ludo", ((TextView) game.findViewById(R.id.game_name_text)).getText().toString());
        WebView page = game.findViewById(R.id.game_webview);
        // The page URL ends with the game id from the accepted invitation.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/h5/game.html?game=g-ludo"));
    }

    @Test
    public void theGameIsPlayedWithVoiceAndEndsWithItsResult() throws Exception {
        GameActivity game = acceptedByYousef();
        ShadowWebView page = shadowOf((WebView) game.findViewById(R.id.game_webview));
        Object bridge = page.getJavascriptInterface("NativeBridge");
        // getMethod finds only public methods, and setAccessible lets the call through even if the
        // bridge's own class is not public. Calling ready makes the voice controls appear.
        Method ready = bridge.getClass().getMethod("ready");
        ready.setAccessible(true);
        ready.invoke(bridge);
        waitFor("the voice controls", () -> game.findViewById(R.id.sound_control_layout).getVisibility() == View.VISIBLE);
        click(game, R.id.game_mic_btn);
        // One tap on the mic leaves its button unselected.
        assertFalse(game.findViewById(R.id.game_mic_btn).isSelected());

        Method report = bridge.getClass().getMethod("reportGameResult", String.class);
        report.setAccessible(true);
        // The result is sent as JSON. The test waits for the screen's evaluated JavaScript and
        // answers its callback by hand, then runs a second of main-looper time so the result image
        // and the play-again label appear.
        report.invoke(bridge, "{\"my_chengji\":3,\"fighter_chengji\":1}");
        waitFor("the result sent to the page", () -> page.getLastEvaluatedJavascriptCallback() != null);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_result_img).getVisibility());
        assertEquals(game.getString(R.string.again_play_game), ((TextView) game.findViewById(R.id.again_game_btn)).getText().toString());
    }

    @Test
    public void anInvitationOutsideTheChatPopsUpAndCanBeJoined() throws Exception {
        signInAs(NADIA);
        asUser(YOUSEF, "api/game.invite", "id", "g-chess", "type", "invite", "inviteId", NADIA);
        // NADIA is invited while she is not in the chat, so she sees a GameInvitePopup naming the
        // inviter; joining it opens the Chess game.
        waitFor("the invitation", () -> shadowOf(app).getLatestPopupWindow() instanceof GameInvitePopup
                && shadowOf(app).getLatestPopupWindow().isShowing());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("Yousef", ((TextView) popup.findViewById(R.id.user_name_text)).getText().toString());
        popup.findViewById(R.id.join_game_btn).performClick();
        GameActivity game = next(GameActivity.class);
        assertEquals("Chess", ((TextView) game.findViewById(R.id.game_name_text)).getText().toString());
    }

    @Test
    public void anInvitationCanBeDeclinedOrCancelled() throws Exception {
        ChatActivity chat = chat(NADIA, YOUSEF, "Yousef");
        View conversation = chat.findViewById(R.id.conversation);
        asUser(YOUSEF, "api/game.invite", "id", "g-chess", "type", "invite", "inviteId", NADIA);
        waitFor("the invitation", () -> chat.findViewById(R.id.game_message_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.sure_game_btn).getVisibility());
        // On the invitee's side the accept button shows and the other button reads refuse, unlike
        // the inviter's cancel.
        assertEquals(chat.getString(R.string.refuse_text), ((Button) chat.findViewById(R.id.cancel_game_btn)).getText().toString());
        Thread.sleep(1001); // taps a second apart (chat.DebouncedClickListener)
        click(chat, R.id.cancel_game_btn);
        waitFor("the declined hint", () -> hints(conversation).contains("You declined the Chess invitation"));

        // An invitation started and then cancelled from this side leaves the canceled hint for
        // Ludo, the strip's first game.
        invite(chat);
        Thread.sleep(1001);
        click(chat, R.id.cancel_game_btn);
        waitFor("the cancelled hint", () -> hints(conversation).contains("You canceled the Ludo invitation"));
        // A cancelled invitation can no longer be accepted.
        assertTrue(asUser(YOUSEF, "api/game.invite", "id", "g-ludo", "type", "agree", "inviteId", NADIA)
                .contains("The invitation is no longer open"));
        // Each side reads its own text of a declined invitation.
        invite(chat);
        // YOUSEF refuses the third invitation, and the wait ends on the hint text the inviter
        // sees.
        asUser(YOUSEF, "api/game.invite", "id", "g-ludo", "type", "refuse", "inviteId", NADIA);
        waitFor("the hint of my declined invitation", () -> hints(conversation).contains("Your Ludo invitation was declined"));
    }
}
