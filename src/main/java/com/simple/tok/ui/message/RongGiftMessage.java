/*
 * Carries a gift notice through the Rong IM library in two forms. encode writes the fields as a
 * UTF-8 JSON object, and the byte[] constructor reads it back. writeToParcel and the Parcel
 * constructor move it between Android components. The JSON keys must match on both sides. The
 * parcel has no names, only order, so a new field must be added at the same place in writeToParcel
 * and the Parcel constructor. obtain builds a message to send with every field set; the getters
 * serve the display.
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
 * Private message telling the receiver about a gift or, with type "vehicle", a vehicle given to
 * them: what it is, its picture, the charm it adds and the gold it cost, how many, and for a vehicle
 * when it expires. Type "a" marks a normal gift; currencyType 0 is gold, otherwise jewels.
 */
@MessageTag(value = "SPD:PrivateSendGift", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RongGiftMessage extends MessageContent {
    /**
     * Has no getter; it is only encoded and parcelled.
     */
    private String giftId;
    private String giftName;
    private String charamScore;
    private String goldNum;
    private String imageName;
    private String content;
    private String type;
    private String expire_time;
    private String num;
    /**
     * A primitive, so a missing JSON key decodes to 0, which the class comment gives as gold.
     */
    private int currencyType;

    public static RongGiftMessage obtain(String giftId, String giftName, String charamScore, String goldNum, String imageName,
                                         String content, String type, String expire_time, String num, int currencyType) {
        RongGiftMessage message = new RongGiftMessage();
        message.giftId = giftId;
        message.giftName = giftName;
        message.charamScore = charamScore;
        message.goldNum = goldNum;
        message.imageName = imageName;
        message.content = content;
        message.type = type;
        message.expire_time = expire_time;
        message.num = num;
        message.currencyType = currencyType;
        return message;
    }

    public RongGiftMessage() {
    }

    public RongGiftMessage(byte[] data) {
        try {
            // On a parse error the fields already read keep their values, the rest stay unset, and
            // the message is still built. A bad user object, for example, leaves every gift field
            // filled.
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // optString gives "" for a missing key, so these fields come back non-null after
            // parsing. A field that was null when encoded arrives as "".
            giftId = json.optString("giftId");
            giftName = json.optString("giftName");
            charamScore = json.optString("charamScore");
            goldNum = json.optString("goldNum");
            imageName = json.optString("imageName");
            content = json.optString("content");
            // The null default keeps a missing type as null instead of "".
            type = json.optString("type", null);
            expire_time = json.optString("expire_time");
            num = json.optString("num");
            currencyType = json.optInt("currencyType");
            // User info is optional; parseJsonToUserInfo comes from MessageContent.
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public RongGiftMessage(Parcel in) {
        // Reads in exactly the order writeToParcel writes; changing one side means changing the
        // other.
        giftId = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        charamScore = ParcelUtils.readFromParcel(in);
        goldNum = ParcelUtils.readFromParcel(in);
        imageName = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
        expire_time = ParcelUtils.readFromParcel(in);
        num = ParcelUtils.readFromParcel(in);
        // A plain int, read with readInt to match writeInt.
        currencyType = in.readInt();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("giftId", giftId);
            json.put("giftName", giftName);
            json.put("charamScore", charamScore);
            json.put("goldNum", goldNum);
            json.put("imageName", imageName);
            json.put("content", content);
            // Android's JSONObject.put removes the key when the value is null, so a null field is
            // simply absent from the JSON.
            json.put("type", type);
            json.put("expire_time", expire_time);
            json.put("num", num);
            json.put("currencyType", currencyType);
            // The user object is written only when user info is set.
            if (getJSONUserInfo() != null) {
                json.putOpt("user", getJSONUserInfo());
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // null means the message could not be encoded.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, charamScore);
        ParcelUtils.writeToParcel(dest, goldNum);
        ParcelUtils.writeToParcel(dest, imageName);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, expire_time);
        ParcelUtils.writeToParcel(dest, num);
        dest.writeInt(currencyType);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory; every instance is rebuilt through the Parcel constructor.
     */
    public static final Creator<RongGiftMessage> CREATOR = new Creator<RongGiftMessage>() {
        @Override
        public RongGiftMessage createFromParcel(Parcel source) {
            return new RongGiftMessage(source);
        }

        @Override
        public RongGiftMessage[] newArray(int size) {
            return new RongGiftMessage[size];
        }
    };

    public String getGiftName() {
        return giftName;
    }

    public String getCharamScore() {
        return charamScore;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getImageName() {
        return imageName;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getNum() {
        return num;
    }

    public int getCurrencyType() {
        return currencyType;
    }
}
