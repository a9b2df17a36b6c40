package com.simple.tok.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.ui.activity.AVMatchingActivity;
import com.simple.tok.ui.activity.MainActivity;

import org.junit.Test;

/** CM5: a random voice match with whoever waits for one. */
public class MatchTest extends CallBase {

    private static String text(AVMatchingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Nadia starts a voice match from the home page while Lina waits for one. */
    private AVMatchingActivity matchedWithLina() throws Exception {
        asUser(LINA, "api/talk.match", "type", "audio", "status", "start");
        voiceMatchFromHome(NADIA);
        AVMatchingActivity screen = next(AVMatchingActivity.class);
        assertEquals("Nadia", text(screen, R.id.nick_name));
        click(screen, R.id.match_start);
        waitFor("the partner", () -> "Lina".equals(text(screen, R.id.nick_name)));
        assertEquals(screen.getString(R.string.match_success), text(screen, R.id.matching_tip));
        return screen;
    }

    @Test
    public void aWaitingPartnerIsFoundAndAcceptedIntoTheCall() throws Exception {
        AVMatchingActivity screen = matchedWithLina();
        assertEquals(screen.getString(R.string.accept_text), text(screen, R.id.match_start));
        click(screen, R.id.match_start);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.constrain_live).getVisibility());
        assertEquals("Lina", text(screen, R.id.user_name));
    }

    @Test
    public void whenThePartnerLeavesTheMatchEnds() throws Exception {
        AVMatchingActivity screen = matchedWithLina();
        click(screen, R.id.match_start);
        asUser(LINA, "api/talk.match.end", "matchId", NADIA);
        toast(screen.getString(R.string.match_ended));
        assertEquals(View.GONE, screen.findViewById(R.id.constrain_live).getVisibility());
        assertEquals(screen.getString(R.string.match_start), text(screen, R.id.match_start));
    }
}
