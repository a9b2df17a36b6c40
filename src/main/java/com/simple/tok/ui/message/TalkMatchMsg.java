/*
 * Carries a match result as IM message content in two forms: JSON bytes with the keys "status",
 * "userId" and an optional "user" object, built by encode and read back by the byte constructor,
 * and a Parcel written by writeToParcel and read back through CREATOR by the Parcel constructor.
 * Each pair must use the same keys and the same field order. The sender's user info travels in the
 * inherited MessageContent slot, not in a field here.
 */
package com.simple.tok.ui.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of random voice/video matching sent to a waiting user: status "success" with the
 * partner's userId, any other status when the match with that user ended. Not kept in the
 * conversation.
 */
@MessageTag(value = "SPD:TalkMatchMsg", flag = 0)
public class TalkMatchMsg extends MessageContent {
    private String status;
    private String userId;

    public TalkMatchMsg() {
    }

    /**
     * If the bytes are not valid JSON, the exception is printed and both fields stay null.
     */
    public TalkMatchMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // A missing key gives null instead of an empty string, so callers can tell "not sent"
            // apart from an empty value.
            status = json.optString("status", null);
            userId = json.optString("userId", null);
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public TalkMatchMsg(Parcel in) {
        // The read order status, userId, user info must match the write order in writeToParcel, or
        // the values land in the wrong fields.
        status = ParcelUtils.readFromParcel(in);
        userId = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("userId", userId);
            // The "user" key is written only when user info is attached, which matches the
            // has("user") check in the byte constructor.
            if (getJSONUserInfo() != null) {
                json.putOpt("user", getJSONUserInfo());
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // Callers get null instead of bytes when encoding fails.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TalkMatchMsg> CREATOR = new Creator<TalkMatchMsg>() {
        @Override
        public TalkMatchMsg createFromParcel(Parcel source) {
            return new TalkMatchMsg(source);
        }

        @Override
        public TalkMatchMsg[] newArray(int size) {
            return new TalkMatchMsg[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }
}
