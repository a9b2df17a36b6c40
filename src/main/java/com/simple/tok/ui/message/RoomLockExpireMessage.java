/*
 * Defines a message content type that carries one clan identifier plus optional sender UserInfo.
 * encode writes clanId and user as UTF-8 JSON, and the byte[] constructor reads them back.
 * writeToParcel and the Parcel constructor, used through CREATOR, carry the same two values in a
 * fixed order.
 */
package com.simple.tok.ui.message;

import android.os.Parcel;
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

@MessageTag(value = "SPD:LockExpire", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class RoomLockExpireMessage extends MessageContent {

    private String clanId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads clanId first and UserInfo second, so both methods must keep
        // this order.
        ParcelUtils.writeToParcel(parcel, getClanId());
        ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public RoomLockExpireMessage(Parcel in) {
        setClanId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<RoomLockExpireMessage> CREATOR = new Creator<RoomLockExpireMessage>() {

        @Override
        public RoomLockExpireMessage createFromParcel(Parcel source) {
            return new RoomLockExpireMessage(source);
        }

        @Override
        public RoomLockExpireMessage[] newArray(int size) {
            return new RoomLockExpireMessage[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and the empty string, so either value leaves
            // the clanId key out and the receiver ends up with null.
            if (!TextUtils.isEmpty(getClanId())) {
                jsonObject.put("clanId", clanId);
            }
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and whatever was already added is still encoded
            // below.
            LogUtils.logError("ChatRoomMagicMessage", "JSONException " + e.getMessage());
        }
        try {
            // UTF-8 must be supported by every Java platform, so the null return is not expected
            // to occur.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getClanId() {
        return clanId;
    }

    public void setClanId(String clanId) {
        this.clanId = clanId;
    }

    @Override
    public String toString() {
        return "RoomLockExpireMessage{" +
                "clanId='" + clanId + '\'' +
                '}';
    }

    public RoomLockExpireMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // An absent key leaves clanId null; a present one is returned by optString as a
            // string, even when the JSON value is a number.
            if (jsonObject.has("clanId")) {
                setClanId(jsonObject.optString("clanId"));
            }
            // A user value that is not a JSON object makes getJSONObject throw, so the user info
            // stays unset.
            if (jsonObject.has("user")) {
                this.setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the object keeps whatever was set before the
            // failure.
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }
}
