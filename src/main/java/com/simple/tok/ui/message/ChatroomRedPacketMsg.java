/*
 * Carries a chat-room red packet notice made of a red packet id and the sender's UserInfo. A
 * sender builds it with obtain or the String constructor. encode writes the id, if non-empty, and
 * the user info as UTF-8 JSON, and the byte-array constructor reads them back. In a Parcel the id
 * comes first and the UserInfo second, on both the write and the read side.
 */
package com.simple.tok.ui.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.simple.tok.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息
 */

@MessageTag(value = "SPD:ChatroomRedPacketMsg", flag = 3)
public class ChatroomRedPacketMsg extends MessageContent {

    private String redPacketId;// 红包id

    public static ChatroomRedPacketMsg obtain(String redPacketId) {
        ChatroomRedPacketMsg redPacketMsg = new ChatroomRedPacketMsg();
        redPacketMsg.setRedPacketId(redPacketId);
        return redPacketMsg;
    }

    /**
     * An empty or null id leaves the redPacketId key out, so the decoded message has a null id. A
     * JSONException is only logged, and the bytes of whatever was added are still returned.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {

            if (!TextUtils.isEmpty(getRedPacketId()))
                jsonObj.put("redPacketId", this.redPacketId);
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

        } catch (JSONException e) {
            LogUtils.error("ChatRoomGiftMessage", "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getRedPacketId());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Each key is read only when present, so an absent key leaves its field unset. A JSONException
     * is logged and leaves the fields read so far in place.
     */
    public ChatroomRedPacketMsg(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("redPacketId")) {
                setRedPacketId(jsonObj.optString("redPacketId"));
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads in the same order writeToParcel writes: id, then UserInfo.
     */
    public ChatroomRedPacketMsg(Parcel in) {
        setRedPacketId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Sets only the id, the same as obtain, and leaves the user info unset.
     */
    public ChatroomRedPacketMsg(String redPacketId) {
        setRedPacketId(redPacketId);
    }

    public static final Parcelable.Creator<ChatroomRedPacketMsg> CREATOR = new Parcelable.Creator<ChatroomRedPacketMsg>() {

        @Override
        public ChatroomRedPacketMsg createFromParcel(Parcel source) {
            return new ChatroomRedPacketMsg(source);
        }

        @Override
        public ChatroomRedPacketMsg[] newArray(int size) {
            return new ChatroomRedPacketMsg[size];
        }
    };

    /**
     * Private no-argument form used by obtain.
     */
    private ChatroomRedPacketMsg() {
    }

}
