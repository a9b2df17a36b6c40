/*
 * Defines a custom chat message of type CR:GroupCall holding five strings (content, clan_id,
 * clan_name, pc and lang) plus the base class's user info. A sender creates it with obtain, or
 * with the empty constructor and setters. encode then writes only the non-empty fields into a
 * UTF-8 JSON object, and the byte-array constructor reads back whichever keys are present. Between
 * processes, writeToParcel and the Parcel constructor move the same values in one fixed order
 * through CREATOR.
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
@MessageTag(value = "CR:GroupCall", flag = MessageTag.ISCOUNTED)
public class RongCallMessage extends MessageContent {

    private String content;
    private String clan_id;
    private String clan_name;
    private String pc;
    private String lang;

    /**
     * Delegates to the Parcel constructor so the platform can restore instances written by
     * writeToParcel.
     */
    public static final Creator<RongCallMessage> CREATOR = new Creator<RongCallMessage>() {

        @Override
        public RongCallMessage createFromParcel(Parcel source) {
            return new RongCallMessage(source);
        }

        @Override
        public RongCallMessage[] newArray(int size) {
            return new RongCallMessage[size];
        }
    };

    /**
     * Assigns the fields directly with no trimming or checks; empty values are accepted here but
     * dropped later by encode.
     */
    public static RongCallMessage obtain(String content, String clan_id, String clan_name, String pc, String lang) {

        RongCallMessage model = new RongCallMessage();

        model.content = content;
        model.clan_id = clan_id;
        model.clan_name = clan_name;
        model.pc = pc;
        model.lang = lang;

        return model;

    }

    //将类的数据写入外部提供的 Parcel 中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getClan_id());
        ParcelUtils.writeToParcel(dest, getClan_name());
        ParcelUtils.writeToParcel(dest, getPc());
        ParcelUtils.writeToParcel(dest, getLang());
        // User info is written last, after the five strings, matching the read order in the Parcel
        // constructor.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public RongCallMessage(Parcel in) {
        //注意此处的顺序 ，要与writeToParcel()内写的一致
        setContent(io.rong.common.ParcelUtils.readFromParcel(in));
        setClan_id(io.rong.common.ParcelUtils.readFromParcel(in));
        setClan_name(io.rong.common.ParcelUtils.readFromParcel(in));
        setPc(io.rong.common.ParcelUtils.readFromParcel(in));
        setLang(io.rong.common.ParcelUtils.readFromParcel(in));
        setUserInfo(io.rong.common.ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public RongCallMessage(byte[] data) {


        String jsonStr = null;

        try {

            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {

            // Each key is optional. For a payload {"clan_id":"12","lang":"en"}, only clan_id and
            // lang are set, and the other three stay null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("clan_id"))
                setClan_id(jsonObj.optString("clan_id"));
            if (jsonObj.has("clan_name"))
                setClan_name(jsonObj.optString("clan_name"));
            if (jsonObj.has("pc"))
                setPc(jsonObj.optString("pc"));
            if (jsonObj.has("lang"))
                setLang(jsonObj.optString("lang"));
            if (jsonObj.has("user")) {
                // getJSONObject throws if user is not an object, and the catch below turns that
                // into a log entry.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // The error is logged and ignored, leaving any fields set so far in place.
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Used by obtain; other callers can also fill the message through the setters.
     */
    public RongCallMessage() {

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

            // Fields read through the getters are skipped when null or empty, so a round trip
            // turns "" into null.
            if (!TextUtils.isEmpty(getContent()))
                jsonObj.put("content", getContent());

            if (!TextUtils.isEmpty(getClan_id()))
                jsonObj.put("clan_id", getClan_id());

            if (!TextUtils.isEmpty(getClan_name()))
                jsonObj.put("clan_name", getClan_name());

            if (!TextUtils.isEmpty(getPc()))
                jsonObj.put("pc", getPc());

            if (!TextUtils.isEmpty(getLang()))
                jsonObj.put("lang", getLang());

            // User info goes under the key user, the key the byte-array constructor looks for.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

        } catch (JSONException e) {

            LogUtils.log("ChatRoomMagicMessage", "JSONException " + e.getMessage());
        }
        try {
            // Falls back to null only if UTF-8 were unsupported, which the Java platform always
            // provides.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getClan_id() {
        return clan_id;
    }

    public String getClan_name() {
        return clan_name;
    }

    public String getContent() {
        return content;
    }

    public String getLang() {
        return lang;
    }

    public String getPc() {
        return pc;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    public void setClan_name(String clan_name) {
        this.clan_name = clan_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

}
