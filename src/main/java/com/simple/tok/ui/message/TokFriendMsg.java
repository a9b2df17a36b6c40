/*
 * Holds a friend notice type as IM message content and converts it both ways: to and from JSON
 * bytes with a "type" key and an optional "user" object, and to and from a Parcel through CREATOR.
 * The tag flags make the library store the message and count it as unread, unlike TalkMatchMsg.
 * The sender's user info rides in the inherited MessageContent slot.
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
 * Friend notice in a private chat: type "request", "accept" or "refuse".
 */
@MessageTag(value = "SPD:FriendMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TokFriendMsg extends MessageContent {
    private String type;

    public TokFriendMsg() {
    }

    /**
     * Malformed bytes leave type null after the stack trace is printed, and a missing "type" key
     * also gives null.
     */
    public TokFriendMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            type = json.optString("type", null);
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads type first and then user info, in the same order writeToParcel writes them.
     */
    public TokFriendMsg(Parcel in) {
        type = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            // The "user" object is written only when user info is set, so a notice decoded without
            // it encodes back without it.
            if (getJSONUserInfo() != null) {
                json.putOpt("user", getJSONUserInfo());
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // On failure the caller gets null instead of bytes.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TokFriendMsg> CREATOR = new Creator<TokFriendMsg>() {
        @Override
        public TokFriendMsg createFromParcel(Parcel source) {
            return new TokFriendMsg(source);
        }

        @Override
        public TokFriendMsg[] newArray(int size) {
            return new TokFriendMsg[size];
        }
    };

    public String getType() {
        return type;
    }
}
