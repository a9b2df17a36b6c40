/*
 * Publishes a world message through the Rong chat client as if Karim's device sent it. It then
 * waits for the message's broadcast animation in Salma's room and taps the clan name button. A
 * message whose send_ClanId is the lounge's full id switches the same room screen to the lounge.
 * One carrying "6601" instead yields the old-version toast and leaves the room unchanged.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.simple.tok.R;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.ui.activity.ChatRoomNewActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;

/** From a world message of another room, into that room in place. */
public class JumpTest extends RoomTest {

    /** Karim's world message from a room, as his device sends it to the world chat. */
    private static void worldMessageFrom(String roomId, String text) throws Exception {
        // The sender goes under "user" and the source room under send_ClanId. The whole object is
        // published as a "worldMsg" to the room id ChatRoomManager gives.
        JsonObject user = new JsonObject();
        user.addProperty("id", "100662");
        user.addProperty("name", "Karim");
        JsonObject message = new JsonObject();
        message.addProperty("content", text);
        message.addProperty("send_ClanId", roomId);
        message.addProperty("send_ClanName", "a room");
        message.addProperty("gender", "male");
        message.add("user", user);
        RongIMClient.getInstance().publishChatRoomMessage("100662", ChatRoomManager.getRoomId(), "worldMsg", message.toString());
    }

    @Test
    public void theWorldMessagesRoomIsEnteredInPlace() throws Exception {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), STARLIGHT);
        // The message is sent only once the room is joined and no request is pending, so it
        // reaches a room that can show it.
        seatsLoaded(room);
        worldMessageFrom(LOUNGE_ID, "come over");
        waitFor("the broadcast", () -> shows(room.findViewById(R.id.animation_wodMessage), "come over"));
        click(room, R.id.clan_name_btn);
        // The same activity instance is read, so the jump must happen in place rather than through
        // a new screen.
        waitFor("the other room", () -> LOUNGE.equals(text(room, R.id.family_name)));
    }

    @Test
    public void aMessageFromAnOldVersionsRoomIsNotFollowed() throws Exception {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), STARLIGHT);
        seatsLoaded(room);
        worldMessageFrom("6601", "old app");
        waitFor("the broadcast", () -> shows(room.findViewById(R.id.animation_wodMessage), "old app"));
        click(room, R.id.clan_name_btn);
        assertEquals(app.getString(R.string.this_user_is_old_version), toast());
        // The family name still reads Starlight, so nothing was followed.
        assertEquals(STARLIGHT, text(room, R.id.family_name));
    }
}
