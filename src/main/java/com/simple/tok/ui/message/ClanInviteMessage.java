/*
 * Carries a clan invitation as a custom chat message of type SPD:ClanInviteMsg: a clan id, a type
 * string, sender and receiver ids, plus the user info held by the base class. The same five values
 * travel two ways. writeToParcel and the Parcel constructor move them between processes in one
 * fixed order. encode and the byte-array constructor turn them into and out of a UTF-8 JSON
 * object. Fields that encode skips come back as null, because the decoder only sets keys that are
 * present.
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

//创建消息类
@MessageTag(value = "SPD:ClanInviteMsg", flag = MessageTag.ISCOUNTED)
public class ClanInviteMessage extends MessageContent {


    /**
     * Any of these strings may be null; a message built from JSON leaves each absent key null.
     */
    private String clanId;
    private String type;
    private String sendUserId;
    private String receiverUserId;

    public String getClanId() {
        return clanId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getType() {
        return type;
    }

    public void setClanId(String clanId) {
        this.clanId = clanId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lets the platform rebuild instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Creator<ClanInviteMessage> CREATOR = new Creator<ClanInviteMessage>() {

        @Override
        public ClanInviteMessage createFromParcel(Parcel source) {
            return new ClanInviteMessage(source);
        }

        @Override
        public ClanInviteMessage[] newArray(int size) {
            return new ClanInviteMessage[size];
        }
    };

    //将类的数据写入外部提供的 Parcel 中
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, getClanId());
        ParcelUtils.writeToParcel(parcel, getSendUserId());
        ParcelUtils.writeToParcel(parcel, getReceiverUserId());
        ParcelUtils.writeToParcel(parcel, getType());
        // User info is written last, so the Parcel constructor reads the four strings first and
        // then the UserInfo object.
        ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public ClanInviteMessage(Parcel in) {
        //注意此处的顺序 ，要与writeToParcel()内写的一致
        setClanId(io.rong.common.ParcelUtils.readFromParcel(in));
        // Adding a field means putting its read and its write at the same position in both
        // methods; otherwise every later value lands on the wrong field.
        setSendUserId(io.rong.common.ParcelUtils.readFromParcel(in));
        setReceiverUserId(io.rong.common.ParcelUtils.readFromParcel(in));
        setType(io.rong.common.ParcelUtils.readFromParcel(in));
        setUserInfo(io.rong.common.ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public ClanInviteMessage(byte[] data) {


        String jsonStr = null;

        try {

            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {

            // Each key is optional, so a missing key leaves its field untouched, and optString
            // turns a non-string value such as 42 into "42".
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("clanId")) {
                setClanId(jsonObj.optString("clanId"));
            }
            if (jsonObj.has("sendUserId")) {
                setSendUserId(jsonObj.optString("sendUserId"));
            }
            if (jsonObj.has("receiverUserId")) {
                setReceiverUserId(jsonObj.optString("receiverUserId"));
            }
            if (jsonObj.has("type")) {
                setType(jsonObj.optString("type"));
            }

            if (jsonObj.has("user")) {
                // The nested user object is turned back into UserInfo by a base-class helper,
                // mirroring getJSONUserInfo in encode.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // A parse error is only logged, so the message keeps whichever fields were set before
            // the error.
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将消息属性封装成json，转成byte数组
     */

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // Null and empty strings are both left out, so an empty clanId is read back as null
            // rather than "".
            if (!TextUtils.isEmpty(getClanId()))
                jsonObj.put("clanId", clanId);

            if (!TextUtils.isEmpty(getSendUserId()))
                jsonObj.put("sendUserId", sendUserId);

            if (!TextUtils.isEmpty(getReceiverUserId()))
                jsonObj.put("receiverUserId", receiverUserId);

            if (!TextUtils.isEmpty(getType()))
                jsonObj.put("type", type);

            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

        } catch (JSONException e) {

            LogUtils.log("ChatRoomMagicMessage", "JSONException " + e.getMessage());
        }
        try {
            // This produces the bytes the byte-array constructor expects; with only clanId "7"
            // set, the result is {"clanId":"7"}.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

}
