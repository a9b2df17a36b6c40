/*
 * Holds one text string as a hint message for the Rong IM library. obtain wraps the string, encode
 * writes it together with any inherited user info as UTF-8 JSON, and the byte-array constructor
 * reads it back. writeToParcel and the Parcel constructor carry the same two values, in the same
 * order, through an Android Parcel.
 */
package com.simple.tok.ui.message;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.simple.tok.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提示消息
 */
@SuppressLint("ParcelCreator")
@MessageTag(value = "SPD:tipsMsg",flag =  3)
public class RongHintMessage extends MessageContent {

    private String message;			// 消息内容


    public RongHintMessage(){

    }

    /**
     * 创建消息实例
     *
     * @param content 文本内容。
     * @return RongHintMessage 消息实例。
     */
    public static RongHintMessage obtain(String content) {
        RongHintMessage textMessage = new RongHintMessage();
        textMessage.message = content;
        return textMessage;
    }

    /**
     * With org.json, putting a null message drops the "message" key, and the byte-array
     * constructor then fails to read it.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
            if (getJSONUserInfo() != null)
                json.putOpt("user", getJSONUserInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * getString requires the "message" key. When it is missing, the JSONException also skips the
     * "user" lookup, so both message and user info stay unset.
     */
    public RongHintMessage(byte[] data) {
        try {
            try {
                String jsonStr = new String(data, "UTF-8");
                LogUtils.debug("RongHintMessage","data="+jsonStr);
                JSONObject jsonObj = new JSONObject(jsonStr);
                setMessage(jsonObj.getString("message"));

                if (jsonObj.has("user"))
                    setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in the same order that writeToParcel writes: message first, then user info.
     */
    public RongHintMessage(Parcel in) {
        setMessage(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<RongHintMessage> CREATOR = new Creator<RongHintMessage>() {

        @Override
        public RongHintMessage createFromParcel(Parcel source) {
            return new RongHintMessage(source);
        }

        @Override
        public RongHintMessage[] newArray(int size) {
            return new RongHintMessage[size];
        }
    };

}
