/*
 * Defines a custom instant-message content type that carries ten string fields about a magic item,
 * plus the sender's UserInfo. obtain fills a new instance through the setters. encode turns it
 * into UTF-8 JSON for sending, and the byte[] constructor rebuilds it from that JSON.
 * writeToParcel and the Parcel constructor, reached through CREATOR, move the same data between
 * Android components. JSON keys match the field names one for one, while the parcel relies only on
 * a fixed field order.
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
 * The tag value is the type name the messaging library uses to pick this class and its byte[]
 * constructor for an incoming payload; the flags mark the message as both persisted and counted.
 */
@MessageTag(value = "SPD:PrivateSendMagic", flag = MessageTag.ISCOUNTED|MessageTag.ISPERSISTED)
public class RongMagicMessage extends MessageContent {
    /**
     * All ten fields are plain strings and any may be null; nothing here checks or converts their
     * contents.
     */
    private String magic_id;
    private String magic_name;
    private String magic_level;
    private String magic_effect;
    private String magic_result;
    private String magic_power;
    private String magic_cover;
    private String magic_type;
    private String magic_effect_value;
    private String send_gender;

    /**
     * Arguments go straight into the fields of the same name, nulls included, so callers must pass
     * them in exactly this parameter order.
     */
    public static RongMagicMessage obtain(String magic_id, String magic_name, String magic_level, String magic_effect, String magic_result, String magic_power, String magic_cover, String magic_type, String magic_effect_value, String send_gender) {
        RongMagicMessage rongMagicMessage = new RongMagicMessage();
        rongMagicMessage.setMagic_id(magic_id);
        rongMagicMessage.setMagic_name(magic_name);
        rongMagicMessage.setMagic_level(magic_level);
        rongMagicMessage.setMagic_effect(magic_effect);
        rongMagicMessage.setMagic_result(magic_result);
        rongMagicMessage.setMagic_power(magic_power);
        rongMagicMessage.setMagic_cover(magic_cover);
        rongMagicMessage.setMagic_type(magic_type);
        rongMagicMessage.setMagic_effect_value(magic_effect_value);
        rongMagicMessage.setSend_gender(send_gender);
        return rongMagicMessage;
    }

    @Override
    public byte[] encode() {
        // Android's JSONObject.put removes the key when the value is null, so a null field is left
        // out of the JSON rather than written as JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("magic_id",this.magic_id);
            jsonObject.put("magic_name",this.magic_name);
            jsonObject.put("magic_level",this.magic_level);
            jsonObject.put("magic_effect",this.magic_effect);
            jsonObject.put("magic_result",this.magic_result);
            jsonObject.put("magic_power",this.magic_power);
            jsonObject.put("magic_cover",this.magic_cover);
            jsonObject.put("magic_type",this.magic_type);
            jsonObject.put("magic_effect_value",this.magic_effect_value);
            jsonObject.put("send_gender",this.send_gender);

            // The user object is added only when the base class can render the attached UserInfo
            // as JSON; without it only the magic keys are sent.
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the keys already added are still encoded below.
            e.printStackTrace();
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the null return below is not
            // expected to be reached.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Android rebuilds instances through CREATOR, which delegates to the Parcel constructor.
     */
    public static final Creator<RongMagicMessage> CREATOR = new Creator<RongMagicMessage>() {

        @Override
        public RongMagicMessage createFromParcel(Parcel source) {
            return new RongMagicMessage(source);
        }

        @Override
        public RongMagicMessage[] newArray(int size) {
            return new RongMagicMessage[size];
        }
    };


    public RongMagicMessage() {
    }


    public String getMagic_cover() {
        return magic_cover;
    }

    public String getMagic_effect() {
        return magic_effect;
    }

    public String getMagic_effect_value() {
        return magic_effect_value;
    }

    public String getMagic_id() {
        return magic_id;
    }

    public String getMagic_level() {
        return magic_level;
    }

    public String getMagic_name() {
        return magic_name;
    }

    public String getMagic_power() {
        return magic_power;
    }

    public String getMagic_result() {
        return magic_result;
    }

    public String getMagic_type() {
        return magic_type;
    }

    public String getSend_gender() {
        return send_gender;
    }

    public void setMagic_cover(String magic_cover) {
        this.magic_cover = magic_cover;
    }

    public void setMagic_effect(String magic_effect) {
        this.magic_effect = magic_effect;
    }

    public void setMagic_effect_value(String magic_effect_value) {
        this.magic_effect_value = magic_effect_value;
    }

    public void setMagic_id(String magic_id) {
        this.magic_id = magic_id;
    }

    public void setMagic_level(String magic_level) {
        this.magic_level = magic_level;
    }

    public void setMagic_name(String magic_name) {
        this.magic_name = magic_name;
    }

    public void setMagic_power(String magic_power) {
        this.magic_power = magic_power;
    }

    public void setMagic_result(String magic_result) {
        this.magic_result = magic_result;
    }

    public void setMagic_type(String magic_type) {
        this.magic_type = magic_type;
    }

    public void setSend_gender(String send_gender) {
        this.send_gender = send_gender;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back by position, so adding, removing or reordering a
        // line here needs the same change there, or every later value lands in the wrong field.
        ParcelUtils.writeToParcel(dest,this.magic_id);
        ParcelUtils.writeToParcel(dest,this.magic_name);
        ParcelUtils.writeToParcel(dest,this.magic_level);
        ParcelUtils.writeToParcel(dest,this.magic_effect);
        ParcelUtils.writeToParcel(dest,this.magic_result);
        ParcelUtils.writeToParcel(dest,this.magic_power);
        ParcelUtils.writeToParcel(dest,this.magic_cover);
        ParcelUtils.writeToParcel(dest,this.magic_type);
        ParcelUtils.writeToParcel(dest,this.magic_effect_value);
        ParcelUtils.writeToParcel(dest,this.send_gender);
        ParcelUtils.writeToParcel(dest,this.getUserInfo());
    }

    /**
     * Reads the JSON produced by encode. A key that encode left out is read back as null, and the
     * remaining fields and the user info are still read.
     */
    public RongMagicMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString converts a non-string JSON value to its text, so a sender that writes
            // magic_level as the number 3 still yields "3".
            this.setMagic_id(jsonObject.optString("magic_id", null));
            this.setMagic_name(jsonObject.optString("magic_name", null));
            this.setMagic_level(jsonObject.optString("magic_level", null));
            this.setMagic_effect(jsonObject.optString("magic_effect", null));
            this.setMagic_result(jsonObject.optString("magic_result", null));
            this.setMagic_power(jsonObject.optString("magic_power", null));
            this.setMagic_cover(jsonObject.optString("magic_cover", null));
            this.setMagic_type(jsonObject.optString("magic_type", null));
            this.setMagic_effect_value(jsonObject.optString("magic_effect_value", null));
            this.setSend_gender(jsonObject.optString("send_gender", null));
            // If user is present but is not a JSON object, getJSONObject throws and the catch
            // leaves the user info unset while the magic fields already read are kept.
            if(jsonObject.has("user")){
                this.setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        }catch (JSONException e) {
            // A malformed payload is only logged; the constructor still returns an object holding
            // whatever was set before the failure, possibly all null.
            e.printStackTrace();
        }
    }

    /**
     * Reads the ten strings and then the UserInfo, in the order writeToParcel writes them.
     */
    public RongMagicMessage(Parcel in) {
        setMagic_id(ParcelUtils.readFromParcel(in));
        setMagic_name(ParcelUtils.readFromParcel(in));
        setMagic_level(ParcelUtils.readFromParcel(in));
        setMagic_effect(ParcelUtils.readFromParcel(in));
        setMagic_result(ParcelUtils.readFromParcel(in));
        setMagic_power(ParcelUtils.readFromParcel(in));
        setMagic_cover(ParcelUtils.readFromParcel(in));
        setMagic_type(ParcelUtils.readFromParcel(in));
        setMagic_effect_value(ParcelUtils.readFromParcel(in));
        setSend_gender(ParcelUtils.readFromParcel(in));

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and a UserInfo, with no file
        // descriptors.
        return 0;
    }

}
