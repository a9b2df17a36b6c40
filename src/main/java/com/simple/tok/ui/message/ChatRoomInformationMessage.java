/*
 * Holds a plain text notice and an optional extra string, plus the inherited UserInfo, as an
 * io.rong message registered under its annotation's tag. encode() writes the non-empty values to a
 * UTF-8 JSON object, and the byte[] constructor reads them back key by key. writeToParcel() and
 * the Parcel constructor move the same three values by position. The public constructors and
 * obtain() set only the message text; extra has to be set through setExtra.
 */
package com.simple.tok.ui.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.simple.tok.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "bannedinformationMsg", flag = 1)
public class ChatRoomInformationMessage extends MessageContent {
    /**
     * Protected, so subclasses in this package hierarchy can read it directly, while message stays
     * private.
     */
    protected String extra;
    private String message;

    protected ChatRoomInformationMessage() {
    }

    public static ChatRoomInformationMessage obtain(String message) {
        ChatRoomInformationMessage chatRoomInformationMessage = new ChatRoomInformationMessage();
        chatRoomInformationMessage.setMessage(message);
        return chatRoomInformationMessage;
    }

    @Override
    public byte[] encode() {
        // Null and "" values are both left out, so after a JSON round trip an empty message or
        // extra comes back as null rather than "".
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getMessage())) {
                object.put("message", getMessage());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                object.put("extra", getExtra());
            }
            if (getJSONUserInfo() != null) {
                object.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            LogUtils.log("ChatRoomInformationMessage", "JSONException " + e.getMessage());
        }
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getExtra() {
        return this.extra;
    }

    public String getMessage() {
        return this.message;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order is message, extra, user info; the Parcel constructor must read in exactly this
        // sequence.
        ParcelUtils.writeToParcel(parcel, getMessage());
        ParcelUtils.writeToParcel(parcel, getExtra());
        ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public static final Parcelable.Creator<ChatRoomInformationMessage> CREATOR = new Parcelable.Creator<ChatRoomInformationMessage>() {
        @Override
        public ChatRoomInformationMessage createFromParcel(Parcel parcel) {
            return new ChatRoomInformationMessage(parcel);
        }

        @Override
        public ChatRoomInformationMessage[] newArray(int size) {
            return new ChatRoomInformationMessage[size];
        }
    };

    /**
     * Missing keys leave message and extra null. A "user" value that is not a JSON object throws,
     * and the catch logs it after any earlier setters have run.
     */
    public ChatRoomInformationMessage(byte[] data) {
        String json = null;
        try {
            json = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("message")) {
                setMessage(object.optString("message"));
            }
            if (object.has("extra")) {
                setExtra(object.optString("extra"));
            }
            if (object.has("user")) {
                setUserInfo(parseJsonToUserInfo(object.getJSONObject("user")));
            }
        } catch (JSONException e) {
            LogUtils.log("ChatRoomInformationMessage", "JSONException " + e.getMessage());
        }
    }

    public ChatRoomInformationMessage(Parcel parcel) {
        setMessage(ParcelUtils.readFromParcel(parcel));
        setExtra(ParcelUtils.readFromParcel(parcel));
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    /**
     * Sets only the text; unlike obtain(), it is a public way to create the message directly.
     */
    public ChatRoomInformationMessage(String message) {
        setMessage(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
