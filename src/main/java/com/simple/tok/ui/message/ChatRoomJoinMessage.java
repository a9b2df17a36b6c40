/*
 * Describes a user entering a chat room as an io.rong message registered under its annotation's
 * tag. It carries seven strings (text, vehicle, gender, vehicle id, grade, image, noble) plus the
 * inherited UserInfo. encode() and the byte[] constructor turn these into and out of a UTF-8 JSON
 * object, dropping empty strings on the way out. writeToParcel() and the Parcel constructor move
 * them by position in a fixed order. obtain() and the seven-argument constructor take the fields
 * in that same order and leave the user info unset.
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

@MessageTag(value = "CR:Join", flag = 1)
public class ChatRoomJoinMessage extends MessageContent {
    private String content;
    private String gender;
    private String grade;
    private String image;
    /**
     * Starts as "" rather than null, so a decoded payload without a "noble" key, or a message
     * built through the protected constructor, returns "" here.
     */
    private String noble = "";
    private String vehicle;
    private String vehicle_id;

    protected ChatRoomJoinMessage() {
    }

    /**
     * The argument order (content, vehicle, gender, vehicle_id, grade, image, noble) matches the
     * parcel order and the public constructor. Passing null for noble overwrites the "" default.
     */
    public static ChatRoomJoinMessage obtain(String content, String vehicle, String gender, String vehicle_id, String grade, String image, String noble) {
        ChatRoomJoinMessage chatRoomJoinMessage = new ChatRoomJoinMessage();
        chatRoomJoinMessage.setContent(content);
        chatRoomJoinMessage.setVehicle(vehicle);
        chatRoomJoinMessage.setGender(gender);
        chatRoomJoinMessage.setVehicle_id(vehicle_id);
        chatRoomJoinMessage.setGrade(grade);
        chatRoomJoinMessage.setImage(image);
        chatRoomJoinMessage.setNoble(noble);
        return chatRoomJoinMessage;
    }

    @Override
    public byte[] encode() {
        // Each non-empty value becomes a key. For example, noble = null is omitted and, after
        // decoding, reads "" because of the field default, while vehicle = null is omitted and
        // reads null.
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                object.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getVehicle())) {
                object.put("vehicle", getVehicle());
            }
            if (!TextUtils.isEmpty(getGender())) {
                object.put("gender", this.gender);
            }
            if (!TextUtils.isEmpty(getVehicle_id())) {
                object.put("vehicle_id", this.vehicle_id);
            }
            if (!TextUtils.isEmpty(getGrade())) {
                object.put("grade", this.grade);
            }
            if (!TextUtils.isEmpty(getImage())) {
                object.put("image", this.image);
            }
            if (!TextUtils.isEmpty(getNoble())) {
                object.put("noble", this.noble);
            }
            if (getJSONUserInfo() != null) {
                object.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            LogUtils.log("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
        try {
            // Returns null only when the charset is unsupported; callers get no bytes in that
            // case.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getContent() {
        return this.content;
    }

    public String getGender() {
        return this.gender;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getImage() {
        return this.image;
    }

    public String getNoble() {
        return this.noble;
    }

    public String getVehicle() {
        return this.vehicle;
    }

    public String getVehicle_id() {
        return this.vehicle_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, getContent());
        ParcelUtils.writeToParcel(parcel, getVehicle());
        ParcelUtils.writeToParcel(parcel, getGender());
        ParcelUtils.writeToParcel(parcel, getVehicle_id());
        ParcelUtils.writeToParcel(parcel, getGrade());
        ParcelUtils.writeToParcel(parcel, getImage());
        ParcelUtils.writeToParcel(parcel, getNoble());
        ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public static final Parcelable.Creator<ChatRoomJoinMessage> CREATOR = new Parcelable.Creator<ChatRoomJoinMessage>() {
        @Override
        public ChatRoomJoinMessage createFromParcel(Parcel parcel) {
            return new ChatRoomJoinMessage(parcel);
        }

        @Override
        public ChatRoomJoinMessage[] newArray(int size) {
            return new ChatRoomJoinMessage[size];
        }
    };

    /**
     * Fields absent from the JSON keep their defaults: null everywhere except noble, which stays
     * "". optString turns numeric values such as "grade": 5 into "5".
     */
    public ChatRoomJoinMessage(byte[] data) {
        String json = null;
        try {
            json = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("content")) {
                setContent(object.optString("content"));
            }
            if (object.has("vehicle")) {
                setVehicle(object.optString("vehicle"));
            }
            if (object.has("gender")) {
                setGender(object.optString("gender"));
            }
            if (object.has("vehicle_id")) {
                setVehicle_id(object.optString("vehicle_id"));
            }
            if (object.has("grade")) {
                setGrade(object.optString("grade"));
            }
            if (object.has("image")) {
                setImage(object.optString("image"));
            }
            if (object.has("noble")) {
                setNoble(object.optString("noble"));
            }
            // getJSONObject throws if "user" holds a non-object value. The catch only logs it, so
            // the message keeps every field set before that point and has no user info.
            if (object.has("user")) {
                setUserInfo(parseJsonToUserInfo(object.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Must read in the same order writeToParcel wrote; a mismatch silently moves values into the
     * wrong fields.
     */
    public ChatRoomJoinMessage(Parcel parcel) {
        setContent(ParcelUtils.readFromParcel(parcel));
        setVehicle(ParcelUtils.readFromParcel(parcel));
        setGender(ParcelUtils.readFromParcel(parcel));
        setVehicle_id(ParcelUtils.readFromParcel(parcel));
        setGrade(ParcelUtils.readFromParcel(parcel));
        setImage(ParcelUtils.readFromParcel(parcel));
        setNoble(ParcelUtils.readFromParcel(parcel));
        setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    /**
     * Public counterpart of obtain() with the same arguments; it does not touch the user info.
     */
    public ChatRoomJoinMessage(String content, String vehicle, String gender, String vehicle_id, String grade, String image, String noble) {
        setContent(content);
        setVehicle(vehicle);
        setGender(gender);
        setVehicle_id(vehicle_id);
        setGrade(grade);
        setImage(image);
        setNoble(noble);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
