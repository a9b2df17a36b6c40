/*
 * Carries a mentor notice through the Rong IM library as two strings and optional user info.
 * encode and the byte[] constructor use UTF-8 JSON with the keys type, action and user.
 * writeToParcel and the Parcel constructor use the same three values in a fixed order that both
 * must keep.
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
 * Mentor (master/apprentice) notice in a private chat: type "master" or "apprentice" is the
 * receiver's side, action what happened (build, accept, refuse, graduate, relieve).
 */
@MessageTag(value = "SPD:MentorMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RongMentorMessage extends MessageContent {
    private String type;
    private String action;

    public RongMentorMessage() {
    }

    public RongMentorMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // Both keys default to null, so a missing key gives null rather than "".
            type = json.optString("type", null);
            action = json.optString("action", null);
            if (json.has("user")) {
                // User info is optional and is parsed by the inherited parseJsonToUserInfo.
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // On a parse error, fields read before the failure keep their values and the rest stay
            // null.
            e.printStackTrace();
        }
    }

    public RongMentorMessage(Parcel in) {
        // Reads in the order writeToParcel writes: type, action, user info.
        type = ParcelUtils.readFromParcel(in);
        action = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Android's put removes the key for a null value, and decoding turns the missing key
            // back into null.
            json.put("type", type);
            json.put("action", action);
            if (getJSONUserInfo() != null) {
                json.putOpt("user", getJSONUserInfo());
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // null means the message could not be encoded.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the order the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, action);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RongMentorMessage> CREATOR = new Creator<RongMentorMessage>() {
        @Override
        public RongMentorMessage createFromParcel(Parcel source) {
            return new RongMentorMessage(source);
        }

        @Override
        public RongMentorMessage[] newArray(int size) {
            return new RongMentorMessage[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }
}
