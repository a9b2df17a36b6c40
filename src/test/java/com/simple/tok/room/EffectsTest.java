/*
 * Plays other users' room effects by publishing their messages through RongIMClient into the
 * lounge, built as JSON with the sender under "user", then waits for the effect views to show
 * them. The entrance test sends a vehicle join and then a noble join. The gift test sends a gift
 * to everyone and then a plain one, and checks the second still plays. The magic test goes through
 * the seat menu, the gift panel's magic page and a confirmation dialog, and checks that an SVGA
 * animation starts.
 */
package com.simple.tok.room;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGADrawable;
import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.fragment.gift.MagicFragment;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;

import io.rong.imlib.RongIMClient;

import org.junit.Test;

/**
 * Other users' entrances in a vehicle and as a noble, as their devices send them to the room,
 * and a magic cast on a user on a seat.
 */
public class EffectsTest extends RoomTest {

    /** Whether a text of the view says it; the effects play out at once here, and hide again. */
    private static boolean hasText(View view, String text) {
        // Only an exact match of a whole TextView's text counts, and visibility is ignored.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // Searches the children depth first and stops at the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Builds the envelope shared by the messages here: {"user":{"id":..,"name":..}}, with each
     * test adding its own fields at the top level.
     */
    private static JsonObject from(String id, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", name);
        JsonObject message = new JsonObject();
        message.add("user", user);
        return message;
    }

    @Test
    public void aVehicleAndANobleEntrancePlayInTheRoom() throws Exception {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        Thread.sleep(1600);
        JsonObject join = from("100662", "Karim");
        // A join that carries vehicle fields must play as a vehicle entrance.
        join.addProperty("vehicle_id", "car_1");
        join.addProperty("grade", "1");
        join.addProperty("image", "car_1.png");
        RongIMClient.getInstance().publishChatRoomMessage("100662", LOUNGE_ID, "CR:Join", join.toString());
        // The text to find is the sender's name, a space, and the me_to string.
        waitFor("the vehicle entrance", () -> hasText(room.findViewById(R.id.drivier_view), "Karim " + app.getString(R.string.me_to)));

        JsonObject noble = from("100665", "Sami");
        // This join has a noble field and no vehicle, so it must play as a noble entrance.
        noble.addProperty("noble", "baron");
        RongIMClient.getInstance().publishChatRoomMessage("100665", LOUNGE_ID, "CR:Join", noble.toString());
        waitFor("the noble's entrance", () -> hasText(room.findViewById(R.id.noble_join_layout), app.getString(R.string.noble_into_clan, "Sami")));
    }

    /** A small gift of the user to Nour, as the user's device sends it to the lounge; toAll for one to everyone. */
    private static void smallGift(String id, String name, boolean toAll) throws Exception {
        JsonObject gift = from(id, name);
        gift.addProperty("gift_id", "rose");
        gift.addProperty("position", "small_center");
        // The flag is sent as the string "true" or "false", not as a JSON boolean.
        gift.addProperty("send_all_chatroom", String.valueOf(toAll));
        gift.addProperty("send_gender", "male");
        gift.addProperty("receive_nickname", "Nour");
        gift.addProperty("receive_gender", "female");
        RongIMClient.getInstance().publishChatRoomMessage(id, LOUNGE_ID, "SPD:chatRoomSPresentMsg", gift.toString());
    }

    /** Karim's gift to everyone plays no effect here, and Sami's gift after it still plays. */
    @Test
    public void aGiftAfterAnotherUsersGiftToEveryonePlays() throws Exception {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        // The gift to everyone plays no effect here; Sami's gift right after it must still reach
        // the gift view.
        smallGift("100662", "Karim", true);
        smallGift("100665", "Sami", false);
        View effect = room.findViewById(R.id.small_gift_view);
        waitFor("Sami's gift", () -> "Sami".contentEquals(((TextView) effect.findViewById(R.id.precious_send_name)).getText()));
    }

    @Test
    public void aMagicCastOnAUserOnASeatPlaysInTheRoom() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        onSeat(room, R.id.small_mic_2, R.id.send_magic_btn);
        GiftPopuWindow panel = next(GiftPopuWindow.class);
        Fragment[] magic = new Fragment[1];
        // The array lets the lambda hand out the MagicFragment once it exists and has a view.
        waitFor("the magic page", () -> (magic[0] = panel.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MagicFragment && f.getView() != null).findFirst().orElse(null)) != null);
        clickRow(magic[0].getView().findViewById(R.id.magic_recy), "Blessing", false).findViewById(R.id.item_magic).performClick();
        click(panel, R.id.give_gift);
        // Giving a magic first asks in an AlertDialog, and its positive button confirms.
        waitFor("the question", () -> dialog(AlertDialog.class) != null && dialog(AlertDialog.class).isShowing());
        dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImageView effect = room.findViewById(R.id.magic_anim_layout).findViewById(R.id.magic_anim);
        // The magic counts as played once its ImageView holds an SVGADrawable.
        waitFor("the magic's animation in the room", () -> effect.getDrawable() instanceof SVGADrawable);
    }
}
