// Stands in for RongCloud's SDK: one call: who called whom, how, and since when it is connected (0: not yet).
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

public class RongCallSession implements Parcelable {
    private final String callId;
    private final String targetId;
    private final String callerUserId;
    private final RongCallCommon.CallMediaType mediaType;
    private long activeTime;

    RongCallSession(String callId, String targetId, String callerUserId, RongCallCommon.CallMediaType mediaType) {
        this.callId = callId;
        this.targetId = targetId;
        this.callerUserId = callerUserId;
        this.mediaType = mediaType;
    }

    public String getCallId() {
        return callId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public long getActiveTime() {
        return activeTime;
    }

    void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(targetId);
        dest.writeString(callerUserId);
        dest.writeInt(mediaType.ordinal());
        dest.writeLong(activeTime);
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            RongCallSession session = new RongCallSession(in.readString(), in.readString(), in.readString(),
                    RongCallCommon.CallMediaType.values()[in.readInt()]);
            session.activeTime = in.readLong();
            return session;
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
