// Stands in for RongCloud's SDK: the call client, a device stand-in: no media flows.
package io.rong.calllib;

import io.rong.imlib.RongIMClient;

import java.util.UUID;

/**
 * A call reports what the app asked for: dialled, then connected, and disconnected when it is hung up.
 */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RongCallSession session;
    private IRongCallListener listener;
    private boolean speakerphone;
    private boolean localAudio = true;
    private RongCallCommon.CallVideoProfile videoProfile;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    /** Calls targetId; null while another call is on or nobody is connected to the IM. */
    public RongCallSession startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        String caller = RongIMClient.getInstance().getCurrentUserId();
        if (session != null || caller == null) {
            return null;
        }
        RongCallSession call = new RongCallSession(UUID.randomUUID().toString(), targetId, caller, mediaType);
        session = call;
        if (listener != null) {
            listener.onCallOutgoing(call);
        }
        call.setActiveTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onCallConnected(call);
        }
        return call;
    }

    public void hangUpCall(String callId) {
        RongCallSession call = session;
        if (call == null || !call.getCallId().equals(callId)) {
            return;
        }
        session = null;
        if (listener != null) {
            listener.onCallDisconnected(call);
        }
    }

    public void setEnableSpeakerphone(boolean enable) {
        speakerphone = enable;
    }

    public void setEnableLocalAudio(boolean enable) {
        localAudio = enable;
    }

    public void setVideoProfile(RongCallCommon.CallVideoProfile profile) {
        videoProfile = profile;
    }
}
