/*
 * Carries one world chat-room message for the Rong IM library: text, sender clan and gender, gift
 * recipient and gift details, a count, the sender's user info and a list of mentioned users. A
 * sender builds it with obtain. The library turns it into UTF-8 JSON bytes with encode, and a
 * receiver rebuilds it through the byte-array constructor, which reads back the same keys. Between
 * Android components it travels as a Parcel, where writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order. Empty strings are left out of the JSON, so a field
 * sent as empty arrives as null; num arrives as "1" instead, because of its initial value.
 */
package com.simple.tok.ui.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.simple.tok.domain.Mentioned;
import com.simple.tok.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 世界聊天室
 */
@MessageTag(value = "worldMsg", flag = 3)
public class ChatRoomWorldMessage extends MessageContent {
    /**
     * 文本聊天消息
     */
    private String content;
    /**
     * 用户的家族id
     */
    private String send_ClanId;
    /**
     * 用户的家族名字
     */
    private String send_ClanName;
    /**
     * 用户的性别
     */
    private String gender;
    /**
     * 收礼人的头像
     */
    private String receive_avatar;
    /**
     * 收礼人姓名
     */
    private String receive_nickname;
    /**
     * 收礼人性别
     */
    private String receive_gender;
    /**
     * 收礼人的id
     */
    private String receive_Id;
    /**
     * 礼物的url
     */
    private String present_url;
    /**
     * 礼物的id
     */
    private String gift_id;
    /**
     * 消息类型
     */
    private String type;
    /**
     * 世界聊天室的支持的的消息标示
     */
    private String send_msg_world;
    /**
     * 被@人的信息集合
     */
    private ArrayList<Mentioned> mentioneds = new ArrayList<Mentioned>();
    /**
     * 消息的提醒标示
     */
    private String mentionedType;
    /**
     * 礼物数量
     */
    private String num="1";

    /**
     * Used by obtain; the fields keep their initial values, so num starts at "1" and mentioneds at
     * an empty list.
     */
    protected ChatRoomWorldMessage() {
    }

    /**
     * Copies every argument onto a new instance through the setters and checks nothing. Passing
     * null for mentioneds replaces the default empty list with null. Passing null or an empty num
     * means encode writes no num key.
     */
    public static ChatRoomWorldMessage obtain(String content, String send_ClanId, String send_ClanName, String gender, String receive_avatar, String receive_nickname, String receive_gender, String receive_Id, String present_url, String gift_id, String type, String send_msg_world, String mentionedType,String num, ArrayList<Mentioned> mentioneds) {
        ChatRoomWorldMessage model = new ChatRoomWorldMessage();
        model.setContent(content);
        model.setSend_ClanId(send_ClanId);
        model.setSend_ClanName(send_ClanName);
        model.setGender(gender);
        model.setReceive_avatar(receive_avatar);
        model.setReceive_nickname(receive_nickname);
        model.setReceive_gender(receive_gender);
        model.setReceive_Id(receive_Id);
        model.setPresent_url(present_url);
        model.setGift_id(gift_id);
        model.setType(type);
        model.setSend_msg_world(send_msg_world);
        model.setMentionedType(mentionedType);
        model.setNum(num);

        model.setMentioneds(mentioneds);
        return model;
    }

    /**
     * Builds a JSONObject holding only the fields that are non-null and non-empty, adds the user
     * info and the mentioned list when present, and returns it as UTF-8 bytes. For example,
     * content "hi" with num left at "1" and nothing else set yields only the keys content and num.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {

            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }

            if (!TextUtils.isEmpty(getSend_ClanId())) {
                jsonObj.put("send_ClanId", send_ClanId);
            }

            if (!TextUtils.isEmpty(getSend_ClanName())) {
                jsonObj.put("send_ClanName", send_ClanName);
            }
            if (!TextUtils.isEmpty(getGender())) {
                jsonObj.put("gender", gender);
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

            if (!TextUtils.isEmpty(getReceive_Id())) {
                jsonObj.put("receive_Id", receive_Id);
            }

            if (!TextUtils.isEmpty(getPresent_url())) {
                jsonObj.put("present_url", present_url);
            }
            if (!TextUtils.isEmpty(getGift_id())) {
                jsonObj.put("gift_id", gift_id);
            }
            if (!TextUtils.isEmpty(getType())) {
                jsonObj.put("type", type);
            }

            if (!TextUtils.isEmpty(getSend_msg_world())) {
                jsonObj.put("send_msg_world", send_msg_world);
            }

            if (!TextUtils.isEmpty(getMentionedType())) {
                jsonObj.put("mentionedType", mentionedType);
            }
            // num starts as "1", so it is written unless it was set to null or empty. If it is
            // dropped, the decoder leaves its own num at "1" anyway.
            if (!TextUtils.isEmpty(getNum())) {
                jsonObj.put("num", num);
            }

            // The decoder reads this key back with parseJsonToUserInfo, so the user object must
            // stay in the shape getJSONUserInfo produces.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

            // Each mentioned user becomes an object with user_id, nick_name, gender and avatar,
            // put at its own index so the array keeps the list order. A null or empty list leaves
            // the mentionedList key out entirely.
            if (getMentioneds() != null && getMentioneds().size() > 0) {
                JSONArray jsMentionedChanges = new JSONArray();
                for (int i = 0; i < getMentioneds().size(); i++) {
                    Mentioned mentioned = getMentioneds().get(i);
                    JSONObject auxiliary = new JSONObject();
                    auxiliary.put("user_id", mentioned.getUser_id());
                    auxiliary.put("nick_name", mentioned.getNick_name());
                    auxiliary.put("gender", mentioned.getGender());
                    auxiliary.put("avatar", mentioned.getAvatar());
                    LogUtils.debug("ChatRoomTxtMsg", "JSONException +" + i + "," + mentioned.getUser_id());
                    jsMentionedChanges.put(i, auxiliary);
                }
                LogUtils.debug("ChatRoomTxtMsg", "JSONException " + jsMentionedChanges.toString());
                jsonObj.putOpt("mentionedList", jsMentionedChanges);
            } else {
                LogUtils.debug("ChatRoomTxtMsg", "mentioneds is null ");
            }

        } catch (JSONException e) {
            // A JSONException stops the remaining puts but is only logged, so the bytes below hold
            // whatever keys were added before the failure.
            LogUtils.error("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }

        try {
            // UTF-8 is also the charset the byte-array constructor decodes with; null is returned
            // only if that charset is reported unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Rebuilds a message from the bytes produced by encode, reading each key only when it is
     * present. Absent keys leave the field at its initial value: null for strings, "1" for num and
     * an empty list for mentioneds.
     */
    public ChatRoomWorldMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            // Any JSONException from here on is caught at the end and only logged, so fields
            // already set stay set and the rest keep their initial values.
            JSONObject jsonObj = new JSONObject(jsonStr);

            // optString turns a non-string JSON value into its string form, so a numeric value 5
            // becomes "5".
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));

            if (jsonObj.has("send_ClanId"))
                setSend_ClanId(jsonObj.optString("send_ClanId"));

            if (jsonObj.has("send_ClanName"))
                setSend_ClanName(jsonObj.optString("send_ClanName"));
            if (jsonObj.has("gender"))
                setGender(jsonObj.optString("gender"));

            if (jsonObj.has("receive_avatar"))
                setReceive_avatar(jsonObj.optString("receive_avatar"));

            if (jsonObj.has("receive_nickname"))
                setReceive_nickname(jsonObj.optString("receive_nickname"));
            if (jsonObj.has("receive_gender"))
                setReceive_gender(jsonObj.optString("receive_gender"));
            if (jsonObj.has("receive_Id"))
                setReceive_Id(jsonObj.optString("receive_Id"));

            if (jsonObj.has("present_url"))
                setPresent_url(jsonObj.optString("present_url"));
            if (jsonObj.has("gift_id"))
                setGift_id(jsonObj.optString("gift_id"));

            if (jsonObj.has("mentionedType"))
                setMentionedType(jsonObj.optString("mentionedType"));
            if (jsonObj.has("type"))
                setType(jsonObj.optString("type"));

            if (jsonObj.has("send_msg_world"))
                setSend_msg_world(jsonObj.optString("send_msg_world"));
            if (jsonObj.has("num"))
                setNum(jsonObj.optString("num"));

            // The user object is turned back into a UserInfo with parseJsonToUserInfo, the
            // counterpart of getJSONUserInfo in encode.
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
            // getJSONArray throws if mentionedList is not an array, which ends the decode here.
            // Otherwise each item becomes a Mentioned with the four keys written by encode, and a
            // missing key reads as an empty string.
            if (jsonObj.has("mentionedList")) {
                JSONArray jsonArray = jsonObj.getJSONArray("mentionedList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    LogUtils.debug("jsonArray", "jsonArray==" + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        Mentioned mentioned = new Mentioned();
                        mentioned.setUser_id(item.optString("user_id"));
                        mentioned.setNick_name(item.optString("nick_name"));
                        mentioned.setGender(item.optString("gender"));
                        mentioned.setAvatar(item.optString("avatar"));
                        LogUtils.debug("jsonArray", "item" + mentioned.getGender());
                        LogUtils.debug("jsonArray", "item" + mentioned.getAvatar());
                        LogUtils.debug("jsonArray", "item" + mentioned.getNick_name());
                        LogUtils.debug("jsonArray", "item" + mentioned.getUser_id());
                        // Entries are appended to the list the instance already holds, which at
                        // this point is the empty list from the field initializer.
                        getMentioneds().add(mentioned);
                    }
                    LogUtils.debug("jsonArray", "item" + getMentioneds().size());
                }
            }


        } catch (JSONException e) {
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Nothing special such as a file descriptor is written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen strings, then the UserInfo, then the Mentioned list. The Parcel constructor
     * reads them back purely by position, so adding, removing or reordering a field here needs the
     * same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getSend_ClanId());
        ParcelUtils.writeToParcel(dest, getSend_ClanName());
        ParcelUtils.writeToParcel(dest, getGender());
        ParcelUtils.writeToParcel(dest, getReceive_avatar());
        ParcelUtils.writeToParcel(dest, getReceive_nickname());
        ParcelUtils.writeToParcel(dest, getReceive_gender());
        ParcelUtils.writeToParcel(dest, getReceive_Id());
        ParcelUtils.writeToParcel(dest, getPresent_url());
        ParcelUtils.writeToParcel(dest, getGift_id());
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getSend_msg_world());
        ParcelUtils.writeToParcel(dest, getMentionedType());
        ParcelUtils.writeToParcel(dest, getNum());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeListToParcel(dest, getMentioneds());
    }

    /**
     * Required by Parcelable so the platform can rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ChatRoomWorldMessage> CREATOR = new Parcelable.Creator<ChatRoomWorldMessage>() {

        @Override
        public ChatRoomWorldMessage createFromParcel(Parcel source) {
            return new ChatRoomWorldMessage(source);
        }

        @Override
        public ChatRoomWorldMessage[] newArray(int size) {
            return new ChatRoomWorldMessage[size];
        }
    };

    /**
     * Reads the values in the order writeToParcel wrote them; a mismatch would shift every later
     * value into the wrong setter.
     */
    public ChatRoomWorldMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setSend_ClanId(ParcelUtils.readFromParcel(in));
        setSend_ClanName(ParcelUtils.readFromParcel(in));
        setGender(ParcelUtils.readFromParcel(in));
        setReceive_avatar(ParcelUtils.readFromParcel(in));
        setReceive_nickname(ParcelUtils.readFromParcel(in));
        setReceive_gender(ParcelUtils.readFromParcel(in));
        setReceive_Id(ParcelUtils.readFromParcel(in));
        setPresent_url(ParcelUtils.readFromParcel(in));
        setGift_id(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setSend_msg_world(ParcelUtils.readFromParcel(in));
        setMentionedType(ParcelUtils.readFromParcel(in));
        setNum(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        // The list read back replaces the initial empty list.
        setMentioneds(ParcelUtils.readListFromParcel(in,Mentioned.class ));

    }

    public String getContent() {
        return content;
    }

    public String getSend_ClanId() {
        return send_ClanId;
    }

    public String getSend_ClanName() {
        return send_ClanName;
    }

    public String getGender() {
        return gender;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSend_ClanId(String send_ClanId) {
        this.send_ClanId = send_ClanId;
    }

    public void setSend_ClanName(String send_ClanName) {
        this.send_ClanName = send_ClanName;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getReceive_avatar() {
        return receive_avatar;
    }

    public String getReceive_nickname() {
        return receive_nickname;
    }

    public String getReceive_gender() {
        return receive_gender;
    }

    public String getReceive_Id() {
        return receive_Id;
    }

    public String getPresent_url() {
        return present_url;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getType() {
        return type;
    }


    public void setReceive_avatar(String receive_avatar) {
        this.receive_avatar = receive_avatar;
    }

    public void setReceive_nickname(String receive_nickname) {
        this.receive_nickname = receive_nickname;
    }

    public void setReceive_gender(String receive_gender) {
        this.receive_gender = receive_gender;
    }

    public void setReceive_Id(String receive_Id) {
        this.receive_Id = receive_Id;
    }

    public void setPresent_url(String present_url) {
        this.present_url = present_url;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSend_msg_world() {
        return send_msg_world;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by callers show up in the next
     * encode or writeToParcel.
     */
    public ArrayList<Mentioned> getMentioneds() {
        return mentioneds;
    }

    public void setSend_msg_world(String send_msg_world) {
        this.send_msg_world = send_msg_world;
    }

    /**
     * Stores the given list itself; null is accepted and makes encode skip the mentionedList key.
     */
    public void setMentioneds(ArrayList<Mentioned> mentioneds) {
        this.mentioneds = mentioneds;
    }

    public String getMentionedType() {
        return mentionedType;
    }

    public void setMentionedType(String mentionedType) {
        this.mentionedType = mentionedType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
