/*
 * Defines an instant-message payload for the RongCloud chat library, tagged "CR:SendMagic", that
 * carries who receives a magic item, which item and effect, its clan and its result. It crosses
 * two boundaries: encode and the byte-array constructor turn it into UTF-8 JSON and back for the
 * network, while writeToParcel and the Parcel constructor turn it into a Parcel and back between
 * Android components. The JSON side writes only non-empty fields and reads only keys that are
 * present, so absent values stay null. The Parcel side writes every field plus the sender UserInfo
 * in a fixed order that the reader must repeat exactly.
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
 * The tag value is the type name stored on the wire; peers look the class up by it, so changing it
 * stops them from recognising messages already in use.
 */
@MessageTag(value = "CR:SendMagic", flag = 3)
public class ChatRoomMagicMessage extends MessageContent {

    /**
     * Every field is a String, numeric ones such as ids included, so whatever text the sender put
     * in the JSON is kept as is.
     */
    private String send_gender;
    private String receive_id;
    private String receive_avatar;
    private String receive_nickname;
    private String receive_gender;
    private String magic_url;
    private String magic_effect;
    private String magic_id;
    private String result;
    private String type;
    private String magic_effect_value;
    private String clan_id;
    private String clan_name;
    private String is_cost;

    /**
     * Static factory for building an outgoing message. Its parameter order differs from the public
     * constructor: here is_cost comes last, after magic_effect_value, while the constructor takes
     * it right after clan_name. Since all arguments are Strings, swapping one call for the other
     * compiles but silently shifts values into the wrong fields.
     */
    public static ChatRoomMagicMessage obtain(String send_gender, String receive_id,
                                              String receive_avatar, String receive_nickname, String receive_gender,
                                              String magic_url, String magic_effect, String magic_id, String clan_id, String clan_name,
                                              String result, String type, String magic_effect_value, String is_cost) {
        ChatRoomMagicMessage model = new ChatRoomMagicMessage();
        model.setReceive_id(receive_id);
        model.setReceive_avatar(receive_avatar);
        model.setReceive_nickname(receive_nickname);
        model.setReceive_gender(receive_gender);
        model.setSend_gender(send_gender);
        model.setMagic_url(magic_url);
        model.setMagic_effect(magic_effect);
        model.setMagic_id(magic_id);
        model.setClan_id(clan_id);
        model.setClan_name(clan_name);
        model.setIs_cost(is_cost);
        model.setResult(result);
        model.setType(type);
        model.setMagic_effect_value(magic_effect_value);
        return model;
    }


    /**
     * No-argument constructor leaves every field null; obtain fills the instance through setters
     * afterwards.
     */
    protected ChatRoomMagicMessage() {
    }

    /**
     * is_cost sits between clan_name and result here, unlike in obtain; see that factory before
     * reordering arguments.
     */
    public ChatRoomMagicMessage(String send_gender, String receive_id,
                                String receive_avatar, String receive_nickname, String receive_gender,
                                String magic_url, String magic_effect, String magic_id, String clan_id, String clan_name, String is_cost,
                                String result, String type, String magic_effect_value) {
        setReceive_id(receive_id);
        setReceive_avatar(receive_avatar);
        setReceive_nickname(receive_nickname);
        setReceive_gender(receive_gender);
        setSend_gender(send_gender);
        setMagic_url(magic_url);
        setMagic_effect(magic_effect);
        setMagic_id(magic_id);
        setClan_id(clan_id);
        setClan_name(clan_name);
        setIs_cost(is_cost);
        setResult(result);
        setType(type);
        setMagic_effect_value(magic_effect_value);
    }


    /**
     * Serialises the message for sending; the result is what the byte-array constructor below
     * parses.
     */
    @Override
    public byte[] encode() {
        // Keys are added only for non-empty values, so null and "" are both omitted and read back
        // as null on the receiving side, except result, whose getter turns null into "".
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getReceive_id())) {
                jsonObj.put("receive_id", receive_id);
            }
            if (!TextUtils.isEmpty(getReceive_avatar())) {
                jsonObj.put("receive_avatar", receive_avatar);
            }
            if (!TextUtils.isEmpty(getReceive_nickname())) {
                jsonObj.put("receive_nickname", receive_nickname);
            }
            if (!TextUtils.isEmpty(getReceive_gender())) {
                jsonObj.put("receive_gender", receive_gender);
            }
            if (!TextUtils.isEmpty(getSend_gender())) {
                jsonObj.put("send_gender", send_gender);
            }

            if (!TextUtils.isEmpty(getMagic_url())) {
                jsonObj.put("magic_url", magic_url);
            }
            if (!TextUtils.isEmpty(getMagic_effect())) {
                jsonObj.put("magic_effect", magic_effect);
            }
            if (!TextUtils.isEmpty(getMagic_id())) {
                jsonObj.put("magic_id", magic_id);
            }

            // getResult replaces a null result with "" as a side effect, so after this check the
            // field is no longer null even though nothing is written for it.
            if (!TextUtils.isEmpty(getResult())) {
                jsonObj.put("result", result);
            }
            if (!TextUtils.isEmpty(getType())) {
                jsonObj.put("type", type);
            }

            if (!TextUtils.isEmpty(getMagic_effect_value())) {
                jsonObj.put("magic_effect_value", magic_effect_value);
            }
            if (!TextUtils.isEmpty(getClan_id())) {
                jsonObj.put("clan_id", clan_id);
            }
            if (!TextUtils.isEmpty(getClan_name())) {
                jsonObj.put("clan_name", clan_name);
            }
            if (!TextUtils.isEmpty(getIs_cost())) {
                jsonObj.put("is_cost", is_cost);
            }
            // The sender's UserInfo, set on the MessageContent base class, travels under the key
            // "user" and is restored by parseJsonToUserInfo in the byte-array constructor.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException ex) {
            // A put failure is only logged; whatever keys were already added are still encoded
            // below, so a partial JSON object can be sent.
            LogUtils.logError("ChatRoomMagicMessage", "JSONException " + ex.getMessage());

        }

        // UTF-8 matches the charset the byte-array constructor decodes with; a different charset
        // here would garble non-ASCII names.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if UTF-8 is reported unsupported, which a standard Java runtime always
        // supports.
        return null;
    }

    public String getClan_id() {
        return clan_id;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    public String getClan_name() {
        return clan_name;
    }

    public void setClan_name(String clan_name) {
        this.clan_name = clan_name;
    }

    public String getIs_cost() {
        return is_cost;
    }

    public void setIs_cost(String is_cost) {
        this.is_cost = is_cost;
    }

    public String getMagic_effect() {
        return magic_effect;
    }

    public void setMagic_effect(String magic_effect) {
        this.magic_effect = magic_effect;
    }

    public String getMagic_effect_value() {
        return magic_effect_value;
    }

    public void setMagic_effect_value(String magic_effect_value) {
        this.magic_effect_value = magic_effect_value;
    }

    public String getMagic_id() {
        return magic_id;
    }

    public void setMagic_id(String magic_id) {
        this.magic_id = magic_id;
    }

    public String getMagic_url() {
        return magic_url;
    }

    public void setMagic_url(String magic_url) {
        this.magic_url = magic_url;
    }

    public String getReceive_avatar() {
        return receive_avatar;
    }

    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public String getReceive_gender() {
        return receive_gender;
    }

    public void setReceive_gender(String receive_gender) {
        this.receive_gender = receive_gender;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getReceive_nickname() {
        return receive_nickname;
    }

    public void setReceive_nickname(String receive_nickname) {
        this.receive_nickname = receive_nickname;
    }

    /**
     * Lazily normalises a null result to "" and stores it, so every later read, including encode
     * and writeToParcel, sees "" instead of null.
     */
    public String getResult() {
        if (result == null) {
            result = "";
        }
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSend_gender() {
        return send_gender;
    }

    public void setSend_gender(String send_gender) {
        this.send_gender = send_gender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the fields directly rather than through getters, so a result that was never read still
     * prints as null here.
     */
    @Override
    public String toString() {
        return "ChatRoomMagicMessage{" +
                "send_gender='" + send_gender + '\'' +
                ", receive_id='" + receive_id + '\'' +
                ", receive_avatar='" + receive_avatar + '\'' +
                ", receive_nickname='" + receive_nickname + '\'' +
                ", receive_gender='" + receive_gender + '\'' +
                ", magic_url='" + magic_url + '\'' +
                ", magic_effect='" + magic_effect + '\'' +
                ", magic_id='" + magic_id + '\'' +
                ", result='" + result + '\'' +
                ", type='" + type + '\'' +
                ", magic_effect_value='" + magic_effect_value + '\'' +
                ", clan_id='" + clan_id + '\'' +
                ", clan_name='" + clan_name + '\'' +
                ", is_cost='" + is_cost + '\'' +
                '}';
    }

    /**
     * Android builds instances from a Parcel through this field; it delegates to the Parcel
     * constructor, so both depend on the write order in writeToParcel.
     */
    public static final Parcelable.Creator<ChatRoomMagicMessage> CREATOR = new Parcelable.Creator<ChatRoomMagicMessage>() {

        @Override
        public ChatRoomMagicMessage createFromParcel(Parcel source) {
            return new ChatRoomMagicMessage(source);
        }

        @Override
        public ChatRoomMagicMessage[] newArray(int size) {
            return new ChatRoomMagicMessage[size];
        }
    };

    /**
     * No file descriptors are held, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fourteen strings are written in a fixed order and the Parcel constructor reads them back
     * in the same order; adding, removing or reordering a field must be done in both places or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getSend_gender());
        ParcelUtils.writeToParcel(dest, getReceive_id());
        ParcelUtils.writeToParcel(dest, getReceive_avatar());
        ParcelUtils.writeToParcel(dest, getReceive_nickname());
        ParcelUtils.writeToParcel(dest, getReceive_gender());
        ParcelUtils.writeToParcel(dest, getMagic_url());
        ParcelUtils.writeToParcel(dest, getMagic_effect());
        ParcelUtils.writeToParcel(dest, getMagic_id());
        ParcelUtils.writeToParcel(dest, getClan_id());
        ParcelUtils.writeToParcel(dest, getClan_name());
        ParcelUtils.writeToParcel(dest, getIs_cost());
        // Goes through getResult, so a null result is written as "" and comes back from the Parcel
        // as "".
        ParcelUtils.writeToParcel(dest, getResult());
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getMagic_effect_value());
        // UserInfo is written last, after all string fields; the reader passes UserInfo.class to
        // rebuild it.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Called when a message with this type's tag arrives; the bytes are the UTF-8 JSON produced by
     * encode on the sending side.
     */
    public ChatRoomMagicMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Any JSONException, including one from a malformed "user" object, is logged and ends
        // parsing; fields set before the failure keep their values and the rest stay null.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is read only if present, so a missing key leaves its field null. optString
            // turns a non-string JSON value to text, for example a numeric magic_id of 12 becomes
            // "12".
            if (jsonObj.has("send_gender"))
                setSend_gender(jsonObj.optString("send_gender"));

            if (jsonObj.has("receive_id"))
                setReceive_id(jsonObj.optString("receive_id"));

            if (jsonObj.has("receive_avatar"))
                setReceive_avatar(jsonObj.optString("receive_avatar"));

            if (jsonObj.has("receive_nickname"))
                setReceive_nickname(jsonObj.optString("receive_nickname"));

            if (jsonObj.has("receive_gender"))
                setReceive_gender(jsonObj.optString("receive_gender"));

            if (jsonObj.has("magic_url"))
                setMagic_url(jsonObj.optString("magic_url"));

            if (jsonObj.has("magic_effect"))
                setMagic_effect(jsonObj.optString("magic_effect"));

            if (jsonObj.has("magic_id"))
                setMagic_id(jsonObj.optString("magic_id"));

            if (jsonObj.has("clan_id"))
                setClan_id(jsonObj.optString("clan_id"));

            if (jsonObj.has("clan_name"))
                setClan_name(jsonObj.optString("clan_name"));

            if (jsonObj.has("is_cost"))
                setIs_cost(jsonObj.optString("is_cost"));

            // A result key holding "" sets result to ""; an absent key leaves it null until
            // getResult is first called.
            if (jsonObj.has("result")) {
                setResult(jsonObj.optString("result"));
            }
            if (jsonObj.has("magic_effect_value")) {
                setMagic_effect_value(jsonObj.optString("magic_effect_value"));
            }

            if (jsonObj.has("type")) {
                setType(jsonObj.optString("type"));
            }

            // getJSONObject throws if "user" holds something other than an object, which ends
            // parsing through the catch below.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Restores a message written by writeToParcel, reading the strings in exactly the order that
     * method wrote them.
     */
    public ChatRoomMagicMessage(Parcel in) {
        setSend_gender(ParcelUtils.readFromParcel(in));
        setReceive_id(ParcelUtils.readFromParcel(in));
        setReceive_avatar(ParcelUtils.readFromParcel(in));
        setReceive_nickname(ParcelUtils.readFromParcel(in));
        setReceive_gender(ParcelUtils.readFromParcel(in));
        setMagic_url(ParcelUtils.readFromParcel(in));
        setMagic_effect(ParcelUtils.readFromParcel(in));
        setMagic_id(ParcelUtils.readFromParcel(in));
        setClan_id(ParcelUtils.readFromParcel(in));
        setClan_name(ParcelUtils.readFromParcel(in));
        setIs_cost(ParcelUtils.readFromParcel(in));
        setResult(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setMagic_effect_value(ParcelUtils.readFromParcel(in));
        // Read last to match writeToParcel, where UserInfo follows the fourteen strings.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

}
