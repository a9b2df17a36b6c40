// Stands in for RongCloud's SDK: the one-to-one call screen.
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongContext;
import io.rong.imlib.model.UserInfo;

/**
 * Started by the actions io.rong.intent.action.voip.SINGLEAUDIO / SINGLEVIDEO / MULTIAUDIO with extras targetId and
 * callAction. It shows whom it calls and the call state, with gift and hang-up buttons.
 */
public class SingleCallActivity extends BaseCallActivity {
    static VoipCallListener voipCallListener;
    private RongCallSession session;
    private TextView state;

    public interface VoipCallListener {
        void onConnect(RongCallSession session, Activity activity);

        void onDisconnected();

        void onSendGift(Context context, boolean isAudio, String targetId);
    }

    public static void setOnGiftClick(VoipCallListener listener) {
        voipCallListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String targetId = getIntent().getStringExtra("targetId");
        final boolean audio = !"io.rong.intent.action.voip.SINGLEVIDEO".equals(getIntent().getAction());
        // The screen is only a name, a state line and two buttons, with no camera or remote video
        // views as in RongCloud's call kit, even for a video call.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView peer = new TextView(this);
        UserInfo user = RongContext.getInstance() == null ? null : RongContext.getInstance().getUserInfoFromCache(targetId);
        peer.setText(user != null && user.getName() != null ? user.getName() : targetId);
        root.addView(peer);
        state = new TextView(this);
        state.setText("Calling…");
        root.addView(state);
        Button gift = new Button(this);
        gift.setText("Gift");
        gift.setOnClickListener(v -> {
            if (voipCallListener != null) {
                voipCallListener.onSendGift(this, audio, targetId);
            }
        });
        root.addView(gift);
        Button hangUp = new Button(this);
        hangUp.setText("Hang up");
        hangUp.setOnClickListener(v -> {
            if (session != null) {
                RongCallClient.getInstance().hangUpCall(session.getCallId());
            } else {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);

        shown = this;
        // Only an outgoing call is placed here; any other callAction leaves session null and the
        // screen shows "Call failed", whereas RongCloud's call kit also answers incoming calls on
        // this screen.
        if (RongCallAction.ACTION_OUTGOING_CALL.getName().equals(getIntent().getStringExtra("callAction"))) {
            session = RongCallClient.getInstance().startCall(targetId,
                    audio ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO);
        }
        if (session == null) {
            state.setText("Call failed");
        }
    }

    @Override
    protected void onCallConnected(RongCallSession session) {
        if (state != null) {
            state.setText("Connected");
        }
        if (voipCallListener != null) {
            voipCallListener.onConnect(session, this);
        }
    }

    @Override
    protected void onDestroy() {
        if (shown == this) {
            shown = null;
            if (session != null) {
                RongCallClient.getInstance().hangUpCall(session.getCallId());
            }
        }
        super.onDestroy();
    }
}
