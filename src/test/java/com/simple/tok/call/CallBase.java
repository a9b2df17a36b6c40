package com.simple.tok.call;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.simple.tok.AppTest;
import com.simple.tok.R;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.activity.MainActivity;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

/** Helpers of the call, match and game tests; the seed users are under "call" in stubs/server/seed.json. */
abstract class CallBase extends AppTest {
    static final String NADIA = "101501", YOUSEF = "101502", RANA = "101503", TAMER = "101504", LINA = "101505";

    /** The call client outlives a test in this JVM: a call left on would refuse the next one. */
    @After
    public void hangUp() {
        RongCallSession call = RongCallClient.getInstance().getCallSession();
        if (call != null) RongCallClient.getInstance().hangUpCall(call.getCallId());
    }

    /** The next intent the app starts that the test accepts (an implicit one, such as a call's). */
    Intent started(Predicate<Intent> test) {
        Intent[] found = new Intent[1];
        waitFor("an activity to start", () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            while (i != null && !test.test(i)) i = shadowOf(app).getNextStartedActivity();
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    static void toast(String text) {
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }
}
