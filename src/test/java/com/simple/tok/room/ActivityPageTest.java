/*
 * Signs in, enters the lounge, taps the first room banner, then skips started intents until one
 * targets WebViewAcitivity. The url extra of that intent must point at the gift event page with a
 * user_id parameter, and that page, fetched over HTTP, must list the expected giver line.
 */
package com.simple.tok.room;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.simple.tok.ui.activity.ChatRoomNewActivity;
import com.simple.tok.ui.activity.WebViewAcitivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The room banner's gift event page, which lists the week's givers. */
public class ActivityPageTest extends RoomTest {

    @Test
    public void theBannerOpensTheGiftEventPage() throws Exception {
        ChatRoomNewActivity room = enterRoom(signIn(SALMA, PASSWORD), LOUNGE);
        seatsLoaded(room);
        tapBanner(room, 0);
        Intent page = shadowOf(app).getNextStartedActivity();
        while (!WebViewAcitivity.class.getName().equals(page.getComponent().getClassName())) page = shadowOf(app).getNextStartedActivity();
        String url = page.getStringExtra("url");
        assertTrue(url, url.contains("h5/gift_activity.html?user_id=100671"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<li>Karim: 1020 gold</li>"));
        }
    }
}
