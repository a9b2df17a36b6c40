/*
 * Represents a gift reward notice as a custom chat message of type SPD:GiftDoubleRewardMsg,
 * holding a gift name, reward rate and reward count as strings plus the base class's user info.
 * Senders build it through obtain, since the no-argument constructor is private. Receivers get it
 * back in two ways: from JSON through the byte-array constructor, or through CREATOR and the
 * Parcel constructor. Each of these must read the fields in the order that encode and
 * writeToParcel produce them.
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

//创建消息类
@MessageTag(value = "SPD:GiftDoubleRewardMsg", flag = MessageTag.ISCOUNTED)
public class GiftRewardMessage extends MessageContent {

    private String gift_name;
    private String reward_rate;
    private String reward_count;

    private GiftRewardMessage() {
    }

    /**
     * Sets all three fields directly without any checks; user info is left for the caller to set
     * through the base class.
     */
    public static GiftRewardMessage obtain(String gift_name, String reward_rate, String reward_count) {

        GiftRewardMessage model = new GiftRewardMessage();
        model.gift_name = gift_name;
        model.reward_rate = reward_rate;
        model.reward_count = reward_count;

        return model;
    }

    public static final Creator<GiftRewardMessage> CREATOR = new Creator<GiftRewardMessage>() {
        @Override
        public GiftRewardMessage createFromParcel(Parcel source) {
            return new GiftRewardMessage(source);
        }

        @Override
        public GiftRewardMessage[] newArray(int size) {
            return new GiftRewardMessage[size];
        }
    };

    //将类的数据写入外部提供的 Parcel 中
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, reward_rate);
        ParcelUtils.writeToParcel(dest, reward_count);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public GiftRewardMessage(byte[] data) {
        String jsonStr = null;
        try {

            jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Unlike the optional keys in the other message types, these three use getString. A
            // missing key therefore throws and skips the rest, including the user object, while
            // fields already set keep their values.
            setGift_name(jsonObj.getString("gift_name"));
            setReward_rate(jsonObj.getString("reward_rate"));
            setReward_count(jsonObj.getString("reward_count"));

            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public GiftRewardMessage(Parcel in) {
        //注意此处的顺序 ，要与writeToParcel()内写的一致
        setGift_name(ParcelUtils.readFromParcel(in));
        setReward_rate(ParcelUtils.readFromParcel(in));
        setReward_count(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }

    public int describeContents() {
        return 0;
    }

    /**
     * 将消息属性封装成json，转成byte数组
     */


    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // Every field is written even when empty, but a null value leaves its key out, because
            // org.json's put removes the mapping for null.
            jsonObj.put("gift_name", gift_name);
            jsonObj.put("reward_rate", reward_rate);
            jsonObj.put("reward_count", reward_count);

            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // For obtain("Rose", "2", "10") with no user info, this yields
            // {"gift_name":"Rose","reward_rate":"2","reward_count":"10"}.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getReward_count() {
        return reward_count;
    }

    public String getReward_rate() {
        return reward_rate;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setReward_count(String reward_count) {
        this.reward_count = reward_count;
    }

    public void setReward_rate(String reward_rate) {
        this.reward_rate = reward_rate;
    }


}
