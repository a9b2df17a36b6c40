/*
 * Drives a random voice or video match from start to end. A second seed user asks the server for a
 * match first, then the signed-in user starts one from the home page, the two are paired, and
 * accepting opens the live call. The video test then joins the same room as the partner through a
 * second ZegoLiveRoom and exchanges streams. It hangs up, checks that the partner is told, and
 * checks that the server's end message reaches the partner's chat client. The other tests cover
 * tapping the own preview early and the partner ending the match through the server.
 */
package com.simple.tok.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.AVLiveActivity;
import com.simple.tok.ui.activity.AVMatchingActivity;
import com.simple.tok.ui.message.TalkMatchMsg;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import io.rong.imlib.RongIMClient;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** A random voice or video match with whoever waits for one, and the live call it becomes. */
public class MatchTest extends CallBase {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The call screen tags each video view with the ZegoStreamInfo it plays. A null tag means
     * nothing plays there yet; otherwise the stream's user id is returned.
     */
    private static String streamOf(AVLiveActivity call, int view) {
        Object stream = call.findViewById(view).getTag();
        return stream == null ? null : ((ZegoStreamInfo) stream).userID;
    }

    /** Nadia starts a match from the home page's button while Lina waits for one of the type. */
    private AVMatchingActivity matchedWithLina(int button, String type) throws Exception {
        // The partner's request goes in first, so the server already has someone waiting for the
        // same type when the signed-in user starts.
        asUser(LINA, "api/talk.match", "type", type, "status", "start");
        matchFromHome(NADIA, button);
        AVMatchingActivity screen = next(AVMatchingActivity.class);
        // Until a partner is found, the name field shows the user's own nickname.
        assertEquals("Nadia", text(screen, R.id.nick_name));
        click(screen, R.id.match_start);
        // The tip and button text change only once pairing is done. The second tap on the same
        // button, below, accepts the match.
        waitFor("the partner", () -> "Lina".equals(text(screen, R.id.nick_name)));
        assertEquals(screen.getString(R.string.match_success), text(screen, R.id.matching_tip));
        assertEquals(screen.getString(R.string.accept_text), text(screen, R.id.match_start));
        click(screen, R.id.match_start);
        return screen;
    }

    @Test
    public void anAcceptedVideoMatchIsALiveCallThatHangingUpEndsForBoth() throws Exception {
        AVMatchingActivity screen = matchedWithLina(R.id.rl_matching_video, "video");
        AVLiveActivity call = next(AVLiveActivity.class);
        // The room id is the two user ids joined by a hyphen, starter first and waiter second. The
        // partner's client below logs into that same id.
        String room = call.getIntent().getStringExtra("matchId");
        assertEquals(NADIA + "-" + LINA, room);
        // The user's own stream goes to the small view first; the big view stays empty until the
        // partner publishes.
        waitFor("Nadia's stream", () -> NADIA.equals(streamOf(call, R.id.live_small)));

        // Lina's device in the room that her app names the same way: it plays Nadia's stream and publishes hers.
        List<String> linaSees = new ArrayList<>();
        // One dynamic proxy serves as both callbacks. It records only onStreamUpdated, as the
        // update type followed by the first stream's user id, and returns null for every other
        // call.
        Object told = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IZegoRoomCallback.class, IZegoIMCallback.class},
                (proxy, method, args) -> method.getName().equals("onStreamUpdated")
                        ? linaSees.add(args[0] + " " + ((ZegoStreamInfo[]) args[1])[0].userID) : null);
        ZegoLiveRoom lina = new ZegoLiveRoom();
        lina.setZegoRoomCallback((IZegoRoomCallback) told);
        lina.setZegoIMCallback((IZegoIMCallback) told);
        ZegoLiveRoom.setUser(LINA, "Lina");
        // The login callback records the result code and the first stream already in the room. The
        // assertion below expects code 0 with the signed-in user's stream, so that stream must be
        // up before this login.
        lina.loginRoom(room, 2, (code, streams) -> linaSees.add(code + " " + streams[0].userID));
        lina.startPublishing("s-" + LINA, "Lina", 0);
        waitFor("Lina's stream", () -> LINA.equals(streamOf(call, R.id.live_big)));
        // The list holds only the login entry, so no stream update has reached the partner's
        // client before the hang-up.
        assertEquals("[0 " + NADIA + "]", linaSees.toString());

        // Hanging up finishes the call screen at once. The partner's client then gets a stream
        // update of type 2002 naming the signed-in user's stream.
        click(call, R.id.match_off);
        assertTrue(call.isFinishing());
        waitFor("Lina told", () -> linaSees.contains("2002 " + NADIA));
        lina.logoutRoom();
        // The call's result is handed to the matching screen by hand, with the result code the
        // call set; after that the button is back to its start text.
        shadowOf(screen).receiveResult(call.getIntent(), shadowOf(call).getResultCode(), null);
        assertEquals(screen.getString(R.string.match_start), text(screen, R.id.match_start));

        // The server ended the match: Lina's app hears it when it connects.
        settle();
        // The partner's chat client connects with a token that is the Base64 of the partner's user
        // id. The listener is set before connecting so that messages delivered during the connect
        // are caught.
        List<Object> linaHears = new ArrayList<>();
        RongIMClient.setOnReceiveMessageListener((message, left) -> linaHears.add(message.getContent()));
        RongIMClient.getInstance().connect(Base64.getEncoder().encodeToString(LINA.getBytes(StandardCharsets.UTF_8)),
                new RongIMClient.ConnectCallback() {
                    public void onSuccess(String userId) {}
                    public void onError(RongIMClient.ErrorCode errorCode) {}
                    public void onTokenIncorrect() {}
                });
        // Only the newest message is checked. It must be a TalkMatchMsg whose status is end.
        assertEquals("end", ((TalkMatchMsg) linaHears.get(linaHears.size() - 1)).getStatus());
    }

    @Test
    public void tappingTheOwnPreviewBeforeThePartnersStreamLeavesTheCallAsItIs() throws Exception {
        matchedWithLina(R.id.rl_matching_video, "video");
        AVLiveActivity call = next(AVLiveActivity.class);
        waitFor("Nadia's stream", () -> NADIA.equals(streamOf(call, R.id.live_small)));
        // Tapping the own preview while the big view has no stream must neither swap the views nor
        // end the call.
        click(call, R.id.live_small);
        assertEquals(NADIA, streamOf(call, R.id.live_small));
        assertFalse(call.isFinishing());
        click(call, R.id.match_off);
    }

    @Test
    public void whenThePartnerLeavesTheCallEnds() throws Exception {
        AVMatchingActivity screen = matchedWithLina(R.id.rl_matching_audio, "audio");
        AVLiveActivity call = next(AVLiveActivity.class);
        // The partner ends the match through the server, using the room id, while the signed-in
        // user is still on the call.
        asUser(LINA, "api/talk.match.end", "matchId", NADIA + "-" + LINA);
        toast(screen.getString(R.string.match_ended));
        waitFor("the call to end", call::isFinishing);
        // The call finishes with result code 4, and here the matching button is back at its start
        // text without the result being handed over by hand.
        assertEquals(4, shadowOf(call).getResultCode());
        assertEquals(screen.getString(R.string.match_start), text(screen, R.id.match_start));
    }
}
