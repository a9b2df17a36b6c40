/*
 * Places one-to-one calls from a chat and checks what the call screens show. The call helper waits
 * for a call button to be enabled, taps it and takes the started intent with the given action. The
 * test then builds the call kit's SingleCallActivity from that intent itself, because Robolectric
 * records started activities without launching them. Other tests change a user's call settings
 * through asUser and check which call buttons the chat enables.
 */
package com.simple.tok.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.RongCallAudioActivity;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallClient;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Voice and video calls from the chat; a gift during the call. */
public class CallTest extends CallBase {

    /**
     * Intents with other actions are skipped. The target is asserted to be YOUSEF, so this helper
     * only fits chats with that user.
     */
    private Intent call(ChatActivity chat, int button, String action) {
        waitFor("the call buttons", () -> chat.findViewById(button).isEnabled());
        click(chat, button);
        Intent call = started(i -> action.equals(i.getAction()));
        assertEquals(YOUSEF, call.getStringExtra("targetId"));
        return call;
    }

    @Test
    public void aVoiceCallGoesOnInTheCallScreenWhereGiftsCanBeSent() throws Exception {
        ChatActivity chat = chat(NADIA, YOUSEF, "Yousef");
        Intent dial = call(chat, R.id.call_audio_btn, "io.rong.intent.action.voip.SINGLEAUDIO");
        // For a voice call, the call kit screen hands on to the app's RongCallAudioActivity, whose
        // title joins both names.
        Robolectric.buildActivity(SingleCallActivity.class, dial).setup();
        RongCallAudioActivity screen = next(RongCallAudioActivity.class);
        assertEquals("Nadia/Yousef", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());

        click(screen, R.id.gift_btn);
        GiftPopuWindow panel = next(GiftPopuWindow.class);
        assertEquals("2", panel.getIntent().getStringExtra("chatRoom"));

        // Closing hangs up: the call session becomes null and the screen finishes.
        click(screen, R.id.close_btn);
        assertNull("hung up", RongCallClient.getInstance().getCallSession());
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void aVideoCallConnectsInTheCallKitScreenWithItsGiftButton() throws Exception {
        ChatActivity chat = chat(NADIA, YOUSEF, "Yousef");
        Intent dial = call(chat, R.id.call_video_btn, "io.rong.intent.action.voip.SINGLEVIDEO");
        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, dial).setup().get();
        // The call kit screen is read by child position under its content root. The assertions and
        // the null session after the last click show the layout: child 1 is the status label,
        // child 2 the gift button and child 3 the hang-up button.
        View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Connected", ((TextView) ((ViewGroup) root).getChildAt(1)).getText().toString());

        ((Button) ((ViewGroup) root).getChildAt(2)).performClick();
        GiftPopuWindow panel = next(GiftPopuWindow.class);
        assertEquals("3", panel.getIntent().getStringExtra("chatRoom"));
        ((Button) ((ViewGroup) root).getChildAt(3)).performClick();
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void aVoiceCallLeavesVideoOffForAUserWhoTurnedItOff() throws Exception {
        // Sets TAMER's call settings with video off. The finally turns video back on, so later
        // tests find the account as it was.
        asUser(TAMER, "api/my.avpay", "audio_enable", "true", "video_enable", "false", "audio_pay", "20", "video_pay", "40");
        try {
            ChatActivity chat = chat(NADIA, TAMER, "Tamer");
            waitFor("the call buttons", () -> chat.findViewById(R.id.call_audio_btn).isEnabled());
            click(chat, R.id.call_audio_btn);
            // Tapping voice keeps the voice button enabled, while the video button stays off for
            // this user.
            assertTrue(chat.findViewById(R.id.call_audio_btn).isEnabled());
            assertFalse(chat.findViewById(R.id.call_video_btn).isEnabled());
        } finally {
            asUser(TAMER, "api/my.avpay", "audio_enable", "true", "video_enable", "true", "audio_pay", "20", "video_pay", "40");
        }
    }

    @Test
    public void aUserWhoTurnedCallsOffCantBeCalled() throws Exception {
        ChatActivity chat = chat(NADIA, RANA, "Rana");
        // Nothing is set up here: the chat with RANA already has both buttons off because of that
        // account's stored settings.
        assertFalse(chat.findViewById(R.id.call_audio_btn).isEnabled());
        assertFalse(chat.findViewById(R.id.call_video_btn).isEnabled());
    }
}
