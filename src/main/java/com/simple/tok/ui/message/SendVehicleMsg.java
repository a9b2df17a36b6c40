/*
 * Defines a message content type carrying five strings (fromUserId, toUserId, num, _id, clan_id)
 * and optional sender UserInfo. obtain assigns all five through the setters. encode emits only
 * non-empty fields as UTF-8 JSON, and the byte[] constructor reads back whichever keys are
 * present. writeToParcel and the Parcel constructor, used through CREATOR, copy the six values in
 * a fixed order that both must share. JSON key names are the same as the field names.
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

@MessageTag(value = "CR:SendVehicle", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class SendVehicleMsg extends MessageContent {

    private String fromUserId;//发送者ID
    private String toUserId;//接收者ID
    /**
     * num stays a string end to end; it is never parsed or bounded in this class.
     */
    private String num;
    private String _id;
    private String clan_id;

    public static SendVehicleMsg obtain(String fromUserId, String toUserId, String num, String _id, String clan_id) {
        SendVehicleMsg sendVehicleMsg = new SendVehicleMsg();
        sendVehicleMsg.setFromUserId(fromUserId);
        sendVehicleMsg.setToUserId(toUserId);
        sendVehicleMsg.setNum(num);
        sendVehicleMsg.set_id(_id);
        sendVehicleMsg.setClan_id(clan_id);
        return sendVehicleMsg;
    }

    /**
     * Protected, so code outside this package and its subclasses creates instances only through
     * obtain or the decoding constructors.
     */
    protected SendVehicleMsg() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty covers both null and the empty string, so either one omits the
            // key; the decoder then leaves that field null, and an empty string does not survive
            // the round trip.
            if (!TextUtils.isEmpty(getFromUserId())) {
                jsonObject.put("fromUserId", fromUserId);
            }
            if (!TextUtils.isEmpty(getToUserId())) {
                jsonObject.put("toUserId", toUserId);
            }
            if (!TextUtils.isEmpty(getNum())) {
                jsonObject.put("num", num);
            }
            if (!TextUtils.isEmpty(get_id())) {
                jsonObject.put("_id", _id);
            }
            if (!TextUtils.isEmpty(getClan_id())) {
                jsonObject.put("clan_id", clan_id);
            }

            // The user key is present only when the base class yields JSON for the attached
            // UserInfo.
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }


        } catch (JSONException e) {
            // The exception is logged as a warning; the partial JSON is still serialized below.
            LogUtils.logWarning("SendVehicleMsg", "JSONException " + e.getMessage());
        }

        try {
            // UTF-8 is a charset every Java platform must provide, so reaching the null return is
            // not expected.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getClan_id() {
        return clan_id;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getNum() {
        return num;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String get_id() {
        return _id;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order for the Parcel constructor: fromUserId, toUserId, num, _id, clan_id,
        // UserInfo. Any change must be mirrored there, since values are matched only by position.
        ParcelUtils.writeToParcel(dest, getFromUserId());
        ParcelUtils.writeToParcel(dest, getToUserId());
        ParcelUtils.writeToParcel(dest, getNum());
        ParcelUtils.writeToParcel(dest, get_id());
        ParcelUtils.writeToParcel(dest, getClan_id());
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    public static final Creator<SendVehicleMsg> CREATOR = new Creator() {

        @Override
        public SendVehicleMsg createFromParcel(Parcel source) {
            return new SendVehicleMsg(source);
        }

        @Override
        public SendVehicleMsg[] newArray(int size) {
            return new SendVehicleMsg[size];
        }
    };

    public SendVehicleMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The has check keeps a missing key as null rather than the empty string optString
            // would return; a present non-string value comes back as its text.
            if (jsonObject.has("fromUserId")) {
                this.setFromUserId(jsonObject.optString("fromUserId"));
            }
            if (jsonObject.has("toUserId")) {
                this.setToUserId(jsonObject.optString("toUserId"));
            }
            if (jsonObject.has("num")) {
                this.setNum(jsonObject.optString("num"));
            }
            if (jsonObject.has("_id")) {
                this.set_id(jsonObject.optString("_id"));
            }
            if (jsonObject.has("clan_id")) {
                this.setClan_id(jsonObject.optString("clan_id"));
            }
            // When user exists but is not a JSON object, getJSONObject throws and the user info
            // stays unset while the earlier fields remain.
            if (jsonObject.has("user")) {
                this.setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // Parsing errors are only logged; the object keeps whatever was set before the error,
            // possibly nothing.
            RLog.e("SendVehicleMsg", "JSONException " + e.getMessage());
        }
    }

    /**
     * Positional reads in the same order writeToParcel uses.
     */
    public SendVehicleMsg(Parcel in) {
        setFromUserId(ParcelUtils.readFromParcel(in));
        setToUserId(ParcelUtils.readFromParcel(in));
        setNum(ParcelUtils.readFromParcel(in));
        set_id(ParcelUtils.readFromParcel(in));
        setClan_id(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and a UserInfo are written, no file descriptors.
        return 0;
    }

}
