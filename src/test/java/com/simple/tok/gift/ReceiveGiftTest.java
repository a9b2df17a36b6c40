/*
 * Tests that publish messages as Rami into Hala's inbox with RongIMClient.publishPrivateMessage,
 * then check how Hala's chat shows and reacts to them and how a voice match announces them.
 * fromRami attaches Rami's user info to a message content, encodes it and publishes the bytes as a
 * UTF-8 string under a message type name. The chat test then finds the vehicle and magic messages
 * through the conversation ListView's adapter and taps them. find is a depth-first search for the
 * first view of a class, which the other gift tests also use.
 */
package com.simple.tok.gift;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.AVMatchingActivity;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyDriverActivity;
import com.simple.tok.ui.message.RongGiftMessage;
import com.simple.tok.ui.message.RongMagicMessage;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.ui.view.MagicAnimActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * The gifts, vehicles and magic that others send show in the chat, where magic can be
 * answered, and are announced during a match.
 */
public class ReceiveGiftTest extends GiftBase {

    /** Delivers what Rami's app sends to Hala, as the IM cloud does. */
    private static void fromRami(String type, MessageContent content) throws Exception {
        // The sender's info is set before encode so that it travels inside the published payload.
        content.setUserInfo(new UserInfo(RAMI, "Rami", Uri.parse("")));
        // encode gives bytes, while publishPrivateMessage takes the payload as text, so the bytes
        // are turned back into a string as UTF-8.
        RongIMClient.getInstance().publishPrivateMessage(RAMI, HALA, type, new String(content.encode(), StandardCharsets.UTF_8));
    }

    @Test
    public void receivedGiftsShowTheirCharmAndMagicCanBeAnswered() throws Exception {
        // All three messages are published before the chat opens, so they are already there when
        // it loads.
        fromRami("SPD:PrivateSendGift", RongGiftMessage.obtain("heart", "Heart", "100", "100", "gift_heart.png",
                "Sent you a gift", "a", "a", "1", 0));
        fromRami("SPD:PrivateSendGift", RongGiftMessage.obtain("car_bike", "Scooter", "0", "0", "car_bike.png",
                "Gave you a vehicle", "vehicle", "2030/01/01", "1", 0));
        fromRami("SPD:PrivateSendMagic", RongMagicMessage.obtain("waterball", "Water ball", "1", "dec", "success", "no",
                "", "charm", "10", "male"));
        ChatActivity chat = chat(HALA, RAMI, "Rami");
        View conversation = chat.findViewById(R.id.conversation);
        // messages collects every shown text of the conversation; the heart's charm of 100 shows
        // as "+100".
        waitFor("the gift's charm", () -> messages(chat).contains("+100"));

        ListView messages = find(conversation, ListView.class);
        // Both indexes stay -1 if no matching message is in the adapter.
        int vehicle = -1, magic = -1;
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            MessageContent content = ((UIMessage) messages.getAdapter().getItem(i)).getContent();
            // The vehicle message is told apart from the plain gift by its type, which is
            // "vehicle" here and "a" for the heart.
            if (content instanceof RongGiftMessage && "vehicle".equals(((RongGiftMessage) content).getType())) vehicle = i;
            if (content instanceof RongMagicMessage) magic = i;
        }
        // Clicking the vehicle's item must start the rides screen, which next takes.
        messages.performItemClick(messages.getAdapter().getView(vehicle, null, messages), vehicle, vehicle);
        next(MyDriverActivity.class);

        // The magic row's reply label is taken from a view the adapter builds fresh; its text must
        // be the revenge string.
        TextView answer = messages.getAdapter().getView(magic, null, messages).findViewById(R.id.magic_msg_reply);
        assertEquals(chat.getString(R.string.revenge), answer.getText().toString());
        answer.performClick();
        GiftPopuWindow panel = next(GiftPopuWindow.class);
        // The panel must open on page 3; the default 0 makes a missing extra fail the assertion.
        assertEquals(3, panel.getIntent().getIntExtra("selectPage", 0));
    }

    @Test
    public void duringAMatchThePartnersGiftsAndMagicAreAnnounced() throws Exception {
        // Hala starts a voice match from home and must land on the matching screen before the
        // pairing message arrives.
        voiceMatchFromHome(HALA);
        next(AVMatchingActivity.class);
        // The match server pairs Hala with Rami and tells her app so.
        RongIMClient.getInstance().publishPrivateMessage(RAMI, HALA, "SPD:TalkMatchMsg", "{\"status\":\"success\",\"userId\":\"" + RAMI + "\"}");

        // A gift of seven roses during the match shows as a toast with a custom view instead of a
        // chat row.
        fromRami("SPD:PrivateSendGift", RongGiftMessage.obtain("rose", "Rose", "10", "10", "gift_rose.png",
                "Sent you a gift", "a", "a", "7", 0));
        // A toast with a view is waited for, since a text-only toast has none and holds no name or
        // count fields.
        waitFor("the gift notice", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        View notice = ShadowToast.getLatestToast().getView();
        assertEquals("Rami", ((TextView) notice.findViewById(R.id.giftToast_user_name)).getText().toString());
        assertEquals("x7", ((TextView) notice.findViewById(R.id.giftToast_gift_num)).getText().toString());

        // Magic during the match opens MagicAnimActivity, whose sender name is filled in after it
        // starts, hence the wait.
        fromRami("SPD:PrivateSendMagic", RongMagicMessage.obtain("blessing", "Blessing", "1", "inc", "success", "yes",
                "", "charm", "10", "male"));
        MagicAnimActivity magic = next(MagicAnimActivity.class);
        waitFor("the magic", () -> "Rami".contentEquals(((TextView) magic.findViewById(R.id.magic_send_name)).getText()));
    }

    /**
     * Checks root first, then its children in order; returns null when nothing of the type is
     * under root.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
