/*
 * Defines a message content type holding a clan_id, a user id and optional sender UserInfo, with
 * JSON encoding for sending and Parcel support for moving between Android components. obtain sets
 * the two strings, encode writes them and the user info as UTF-8 JSON, and the byte[] constructor
 * reads them back. The user id travels under the JSON key fromUserId, not userId.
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

@MessageTag(value = "CR:WorldMsg", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)

public class SendWorldMsg extends MessageContent {
    private String userId;
    private String clan_id;

    /**
     * The clan id comes first and the user id second; swapping them at a call site is not
     * detected.
     */
    public static SendWorldMsg obtain(String clan_id, String UserId) {
        SendWorldMsg worldMsg = new SendWorldMsg();
        worldMsg.clan_id=clan_id;
        worldMsg.userId = UserId;

        return worldMsg;
    }

    public SendWorldMsg() {

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Android's put removes the key when the value is null, so a null clan_id or userId is
            // absent from the JSON rather than stored as JSON null.
            jsonObject.put("clan_id", this.clan_id);
            jsonObject.put("fromUserId", this.userId);
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // UTF-8 must exist on every Java platform, so the null return is not expected to run.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static final Creator<SendWorldMsg> CREATOR = new Creator<SendWorldMsg>() {

        @Override
        public SendWorldMsg createFromParcel(Parcel source) {
            return new SendWorldMsg(source);
        }

        @Override
        public SendWorldMsg[] newArray(int size) {
            return new SendWorldMsg[size];
        }
    };


    public String getClan_id() {
        return clan_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setClan_id(String clan_id) {
        this.clan_id= clan_id;
    }

    public void setUserId(String toUserId) {
        this.userId = toUserId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads clan_id, then userId, then UserInfo; both sides must keep
        // this order.
        ParcelUtils.writeToParcel(dest, clan_id);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    public SendWorldMsg(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when the key is missing, so a payload without clan_id skips every
            // later line: userId and the user info stay null, and the catch only logs.
            this.setClan_id(jsonObject.getString("clan_id"));
            this.setUserId(jsonObject.getString("fromUserId"));
            // The user block is optional, and it is read only after both string keys parsed.
            if (jsonObject.has("user")) {
                this.setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SendWorldMsg(Parcel in) {
        setClan_id(ParcelUtils.readFromParcel(in));
        setUserId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
