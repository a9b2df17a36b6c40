package com.simple.tok.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.simple.tok.bean.Accompany;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.cache.CallStore;
import com.simple.tok.callback.accompany.AccompanyStateCallback;
import com.simple.tok.model.impl.RobChatModel;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;

/**
 * Follows one outgoing call. It keeps the call's state in CallStore (started at, closed or not);
 * for a companion order it also sends the order's heartbeat every minute while the call is
 * connected, hangs up when the server stops the order, and reports the talked seconds at the end.
 */
public class CallEventListener implements IRongCallListener, AccompanyStateCallback {

    private static final long HEARTBEAT_INTERVAL_MS = 60 * 1000L;

    private final Context context;
    private final Accompany accompany;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RobChatModel robChatModel;
    private RongCallSession session;
    private long connectedAt;

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            robChatModel.heartAccompanyChat(CallEventListener.this);
        }
    };

    /**
     * A call to the user peer.
     */
    public CallEventListener(UserDetail peer, Context context) {
        this.context = context.getApplicationContext();
        this.accompany = null;
    }

    /**
     * A call taken on the companion order accompany, placed by the user userId.
     */
    public CallEventListener(String userId, Accompany accompany, Context context) {
        this.context = context.getApplicationContext();
        this.accompany = accompany;
        this.robChatModel = new RobChatModel();
    }

    @Override
    public void onCallOutgoing(RongCallSession session) {
        CallStore store = CallStore.getInstance(context);
        store.setCallClosed(false);
        store.setNormalCall(true);
        store.setCallTime(System.currentTimeMillis());
    }

    @Override
    public void onCallConnected(RongCallSession session) {
        this.session = session;
        connectedAt = System.currentTimeMillis();
        if (accompany != null) {
            heartbeat.run();
        }
    }

    @Override
    public void onCallDisconnected(RongCallSession session) {
        handler.removeCallbacks(heartbeat);
        CallStore.getInstance(context).setCallClosed(true);
        if (accompany != null && connectedAt > 0) {
            robChatModel.endAccompanyChat((int) ((System.currentTimeMillis() - connectedAt) / 1000), null);
        }
        connectedAt = 0;
    }

    @Override
    public void onAccompanyStart() {
        if (connectedAt > 0) {
            handler.postDelayed(heartbeat, HEARTBEAT_INTERVAL_MS);
        }
    }

    @Override
    public void onAccompanyStop() {
        if (session != null && connectedAt > 0) {
            RongCallClient.getInstance().hangUpCall(session.getCallId());
        }
    }
}
