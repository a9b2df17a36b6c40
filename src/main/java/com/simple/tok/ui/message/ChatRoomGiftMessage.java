/*
 * Models a chat-room gift event as an io.rong MessageContent, registered under the tag in its
 * annotation. Eleven string fields plus the inherited sender UserInfo travel two ways. encode()
 * and the byte[] constructor turn them into and out of a UTF-8 JSON object keyed by the field
 * names. writeToParcel() and the Parcel constructor copy the same values by position through a
 * Parcel. The two paths treat empty values differently: JSON drops null or empty strings, while
 * the Parcel keeps each value as it is.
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

@MessageTag(value = "SPD:chatRoomSPresentMsg", flag = 3)
public class ChatRoomGiftMessage extends MessageContent {
    private String gift_id;
    /**
     * Defaults to "1" so a payload without a "num" key still decodes as a single gift; the Parcel
     * constructor and the setters overwrite this default, even with null.
     */
    private String num = "1";
    private String position;
    private String present_url;
    private String receive_avatar;
    private String receive_gender;
    private String receive_id;
    private String receive_nickname;
    private String send_all_chatroom;
    private String send_gender;
    private String send_msg_world;

    protected ChatRoomGiftMessage() {
    }

    /**
     * Builds the message through the protected no-arg constructor and the setters, leaving the
     * user info unset. The arguments follow the same receiver-first order as the public
     * eleven-argument constructor.
     */
    public static ChatRoomGiftMessage obtain(String receive_id, String receive_avatar, String receive_nickname, String receive_gender, String present_url, String send_gender, String gift_id, String position, String send_msg_world, String send_all_chatroom, String num) {
        ChatRoomGiftMessage chatRoomSPresentMessage = new ChatRoomGiftMessage();
        chatRoomSPresentMessage.setReceive_id(receive_id);
        chatRoomSPresentMessage.setReceive_avatar(receive_avatar);
        chatRoomSPresentMessage.setReceive_nickname(receive_nickname);
        chatRoomSPresentMessage.setReceive_gender(receive_gender);
        chatRoomSPresentMessage.setPresent_url(present_url);
        chatRoomSPresentMessage.setSend_gender(send_gender);
        chatRoomSPresentMessage.setGift_id(gift_id);
        chatRoomSPresentMessage.setPosition(position);
        chatRoomSPresentMessage.setSend_msg_world(send_msg_world);
        chatRoomSPresentMessage.setSend_all_chatroom(send_all_chatroom);
        chatRoomSPresentMessage.setNum(num);
        return chatRoomSPresentMessage;
    }

    @Override
    public byte[] encode() {
        // Each value is written only when TextUtils.isEmpty is false, so both null and "" become
        // an absent key. An absent key is what the byte[] constructor treats as "leave the
        // default".
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getReceive_id())) {
                object.put("receive_id", this.receive_id);
            }
            if (!TextUtils.isEmpty(getReceive_avatar())) {
                object.put("receive_avatar", this.receive_avatar);
            }
            if (!TextUtils.isEmpty(getReceive_nickname())) {
                object.put("receive_nickname", this.receive_nickname);
            }
            if (!TextUtils.isEmpty(getReceive_gender())) {
                object.put("receive_gender", this.receive_gender);
            }
            if (!TextUtils.isEmpty(getPresent_url())) {
                object.put("present_url", this.present_url);
            }
            if (!TextUtils.isEmpty(getSend_gender())) {
                object.put("send_gender", this.send_gender);
            }
            if (!TextUtils.isEmpty(getGift_id())) {
                object.put("gift_id", this.gift_id);
            }
            if (!TextUtils.isEmpty(getPosition())) {
                object.put("position", this.position);
            }
            if (!TextUtils.isEmpty(getSend_msg_world())) {
                object.put("send_msg_world", this.send_msg_world);
            }
            if (!TextUtils.isEmpty(getSend_all_chatroom())) {
                object.put("send_all_chatroom", this.send_all_chatroom);
            }
            // Dropping an empty num matters on decode: with num = "", the key is omitted, and the
            // decoded copy falls back to the field default and reads "1", not "".
            if (!TextUtils.isEmpty(getNum())) {
                object.put("num", this.num);
            }
            // getJSONUserInfo() is called twice; the null check only decides whether a "user" key
            // is added, and putOpt would skip a null value anyway.
            if (getJSONUserInfo() != null) {
                object.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            LogUtils.log("ChatRoomGiftMessage", "JSONException " + e.getMessage());
        }
        try {
            // The only failure path is an unsupported charset, which returns null instead of
            // bytes.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getGift_id() {
        return this.gift_id;
    }

    public String getNum() {
        return this.num;
    }

    public String getPosition() {
        return this.position;
    }

    public String getPresent_url() {
        return this.present_url;
    }

    public String getReceive_avatar() {
        return this.receive_avatar;
    }

    public String getReceive_gender() {
        return this.receive_gender;
    }

    public String getReceive_id() {
        return this.receive_id;
    }

    public String getReceive_nickname() {
        return this.receive_nickname;
    }

    public String getSend_all_chatroom() {
        return this.send_all_chatroom;
    }

    public String getSend_gender() {
        return this.send_gender;
    }

    public String getSend_msg_world() {
        return this.send_msg_world;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPresent_url(String present_url) {
        this.present_url = present_url;
    }

    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public void setReceive_gender(String receive_gender) {
        this.receive_gender = receive_gender;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public void setReceive_nickname(String receive_nickname) {
        this.receive_nickname = receive_nickname;
    }

    public void setSend_all_chatroom(String send_all_chatroom) {
        this.send_all_chatroom = send_all_chatroom;
    }

    public void setSend_gender(String send_gender) {
        this.send_gender = send_gender;
    }

    public void setSend_msg_world(String send_msg_world) {
        this.send_msg_world = send_msg_world;
    }

    /**
     * The write order here is the read order in the Parcel constructor: receive_id first, user
     * info last. Adding, removing or reordering a field in one place without the other shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, getReceive_id());
        ParcelUtils.writeToParcel(parcel, getReceive_avatar());
        ParcelUtils.writeToParcel(parcel, getReceive_nickname());
        ParcelUtils.writeToParcel(parcel, getReceive_gender());
        ParcelUtils.writeToParcel(parcel, getPresent_url());
        ParcelUtils.writeToParcel(parcel, getSend_gender());
        ParcelUtils.writeToParcel(parcel, getGift_id());
        ParcelUtils.writeToParcel(parcel, getPosition());
        ParcelUtils.writeToParcel(parcel, getSend_msg_world());
        ParcelUtils.writeToParcel(parcel, getSend_all_chatroom());
        ParcelUtils.writeToParcel(parcel, getNum());
        // Unlike encode(), nulls and empty strings are written as they are, so a Parcel round trip
        // keeps num = "" as "".
        ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    /**
     * Parcelable lookup goes through this CREATOR, which hands each Parcel to the positional
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ChatRoomGiftMessage> CREATOR = new Parcelable.Creator<ChatRoomGiftMessage>() {
        @Override
        public ChatRoomGiftMessage createFromParcel(Parcel parcel) {
            return new ChatRoomGiftMessage(parcel);
        }

        @Override
        public ChatRoomGiftMessage[] newArray(int size) {
            return new ChatRoomGiftMessage[size];
        }
    };

    /**
     * Rebuilds a message from the bytes produced by encode(). Any key missing from the JSON leaves
     * its field at the default: null for most fields, "1" for num.
     */
    public ChatRoomGiftMessage(byte[] data) {
        String json = null;
        try {
            json = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // If the charset lookup above fails, json is still null at this point and the parse
            // runs on that value.
            JSONObject object = new JSONObject(json);
            // Each has() guard keeps the default when a key is missing. optString also coerces
            // non-string JSON values, so "num": 3 is stored as "3".
            if (object.has("receive_id")) {
                setReceive_id(object.optString("receive_id"));
            }
            if (object.has("receive_avatar")) {
                setReceive_avatar(object.optString("receive_avatar"));
            }
            if (object.has("receive_nickname")) {
                setReceive_nickname(object.optString("receive_nickname"));
            }
            if (object.has("receive_gender")) {
                setReceive_gender(object.optString("receive_gender"));
            }
            if (object.has("present_url")) {
                setPresent_url(object.optString("present_url"));
            }
            if (object.has("send_gender")) {
                setSend_gender(object.optString("send_gender"));
            }
            if (object.has("gift_id")) {
                setGift_id(object.optString("gift_id"));
            }
            if (object.has("position")) {
                setPosition(object.optString("position"));
            }
            if (object.has("send_msg_world")) {
                setSend_msg_world(object.optString("send_msg_world"));
            }
            if (object.has("send_all_chatroom")) {
                setSend_all_chatroom(object.optString("send_all_chatroom"));
            }
            if (object.has("num")) {
                setNum(object.optString("num"));
            }
            // getJSONObject throws when "user" is present but not an object. Setters that already
            // ran keep their values, and only the user info stays unset.
            if (object.has("user")) {
                setUserInfo(parseJsonToUserInfo(object.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads the Parcel strictly in writeToParcel's order; see there for why the order must stay in
     * step.
     */
    public ChatRoomGiftMessage(Parcel parcel) {
        setReceive_id(ParcelUtils.readFromParcel(parcel));
        setReceive_avatar(ParcelUtils.readFromParcel(parcel));
        setReceive_nickname(ParcelUtils.readFromParcel(parcel));
        setReceive_gender(ParcelUtils.readFromParcel(parcel));
        setPresent_url(ParcelUtils.readFromParcel(parcel));
        setSend_gender(ParcelUtils.readFromParcel(parcel));
        setGift_id(ParcelUtils.readFromParcel(parcel));
        setPosition(ParcelUtils.readFromParcel(parcel));
        setSend_msg_world(ParcelUtils.readFromParcel(parcel));
        setSend_all_chatroom(ParcelUtils.readFromParcel(parcel));
        // Replaces the field's "1" default with whatever was written, so a message parcelled with
        // a null num comes back with null.
        setNum(ParcelUtils.readFromParcel(parcel));
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    /**
     * Same field set as obtain() and same argument order, but public; the user info is left for
     * the caller to set.
     */
    public ChatRoomGiftMessage(String receive_id, String receive_avatar, String receive_nickname, String receive_gender, String present_url, String send_gender, String gift_id, String position, String send_msg_world, String send_all_chatroom, String num) {
        setReceive_id(receive_id);
        setReceive_avatar(receive_avatar);
        setReceive_nickname(receive_nickname);
        setReceive_gender(receive_gender);
        setPresent_url(present_url);
        setSend_gender(send_gender);
        setGift_id(gift_id);
        setPosition(position);
        setSend_msg_world(send_msg_world);
        setSend_all_chatroom(send_all_chatroom);
        setNum(num);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
