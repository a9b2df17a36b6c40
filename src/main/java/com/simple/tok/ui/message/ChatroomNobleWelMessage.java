/*
 * Carries a chat-room greeting for a noble member: the noble level, the greeting text, the
 * member's gender and a UserInfo for the member. obtain fills it from a ClanMember. encode writes
 * the non-empty fields and the user info as UTF-8 JSON, and the byte-array constructor reads the
 * same keys back. writeToParcel and the private Parcel constructor pass the same four values in
 * the same order.
 */
package com.simple.tok.ui.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.simple.tok.bean.ClanMember;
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
 * 贵族欢迎消息
 */
@MessageTag(value = "CR:NobleGreetingMsg", flag = 3)
public class ChatroomNobleWelMessage extends MessageContent {
    /**
     * 贵族级别
     */
    private String noble;
    /**
     * 自定义设置的消息
     */
    private String content;
    /**
     * 人员性别
     */
    private String gender;


    /**
     * Takes gender from the member directly and wraps the member's id, nickname and avatar into
     * the UserInfo, parsing the avatar string into a Uri. The member object itself is not kept.
     */
    public static ChatroomNobleWelMessage obtain(String nobleName,
                                                 String greeting, ClanMember user) {
        ChatroomNobleWelMessage nobleMessage = new ChatroomNobleWelMessage();
        nobleMessage.setNoble(nobleName);
        nobleMessage.setContent(greeting);
        nobleMessage.setGender(user.getGender());


        Uri uri = Uri.parse(user.getAvatar());
        UserInfo userInfo = new UserInfo(
                user.getUser_id(), user.getNick_name(), uri);
        nobleMessage.setUserInfo(userInfo);
        return nobleMessage;
    }

    /**
     * Only non-empty strings are written, so an empty greeting arrives as null. A JSONException is
     * only logged, and the partial object is still returned as bytes.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getNoble())) {
                jsonObj.put("noble", noble);
            }
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", content);
            }
            if (!TextUtils.isEmpty(getGender())) {
                jsonObj.put("gender", gender);
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            LogUtils.error("ChatRoomGiftMessage", "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getContent() {
        return content;
    }

    public String getGender() {
        return gender;
    }

    public String getNoble() {
        return noble;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }


    /**
     * Reads each key only when present, leaving absent fields null. optString gives the string
     * form of any value. A JSONException is logged, and the fields read before it are kept.
     */
    public ChatroomNobleWelMessage(byte[] data) {


        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("noble")) {
                setNoble(jsonObj.optString("noble"));
            }
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("gender")) {
                setGender(jsonObj.optString("gender"));
            }
            // The user object is rebuilt into a UserInfo by parseJsonToUserInfo, pairing with
            // getJSONUserInfo in encode.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order noble, content, gender, user info must match the Parcel constructor, which reads
     * by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getNoble());
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getGender());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    private ChatroomNobleWelMessage(Parcel in) {
        setNoble(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setGender(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Lets the platform rebuild the message through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ChatroomNobleWelMessage> CREATOR = new Parcelable.Creator<ChatroomNobleWelMessage>() {

        @Override
        public ChatroomNobleWelMessage createFromParcel(Parcel source) {
            return new ChatroomNobleWelMessage(source);
        }

        @Override
        public ChatroomNobleWelMessage[] newArray(int size) {
            return new ChatroomNobleWelMessage[size];
        }
    };

    /**
     * Private, so outside code creates instances through obtain, the byte-array constructor or
     * CREATOR.
     */
    private ChatroomNobleWelMessage() {
    }

}
