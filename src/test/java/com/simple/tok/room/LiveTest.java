/*
 * Salma takes seat 7 in the lounge and waits for the seat's controls. She goes live, which must
 * show the camera switch and swap the live button to the voice icon. An outgoing call broadcast
 * then must hide the camera switch and restore the live icon.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatRoomNewActivity;

import org.junit.Test;

/** Going live on camera in a seat, and the camera stopping for a phone call. */
public class LiveTest extends RoomTest {

    @Test
    public void theCameraGoesLiveInTheSeatAndStopsForAPhoneCall() {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        click(room, R.id.small_mic_7);
        waitFor("the seat taken", () -> seatTaken(room, R.id.small_micstate_img_7));
        View camera = room.findViewById(R.id.convert_camera_btn_7);
        waitFor("the seat's controls", () -> room.findViewById(R.id.operate_layout_7).getVisibility() == View.VISIBLE);
        // With the controls already visible, the camera switch stays INVISIBLE until the seat goes
        // live.
        assertEquals(View.INVISIBLE, camera.getVisibility());
        click(room, R.id.live_btn_7);
        waitFor("the camera on", () -> camera.getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.ic_voice_status_small, icon(room, R.id.live_btn_7));

        // The intent is broadcast app-wide. The room has to turn the camera off on its own in
        // reply.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        waitFor("the camera off", () -> camera.getVisibility() == View.INVISIBLE);
        assertEquals(R.mipmap.ic_live_status_small, icon(room, R.id.live_btn_7));
    }
}
