/*
 * Carries a lottery result as a custom chat message of type SPD:lottery. It holds six string
 * fields named status, current_date, sel_num, win_num, reward and double_num, plus the base
 * class's user info. It has two serial forms: a Parcel written and read in one fixed order, and a
 * UTF-8 JSON object whose keys match the field names. The only constructors take a Parcel or
 * encoded bytes, so instances start from one of those forms and can then be changed through the
 * setters.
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
@MessageTag(value = "SPD:lottery", flag = MessageTag.ISCOUNTED)
public class LotteryMessage extends MessageContent {



    /**
     * Every value is kept as a string, so numbers and dates pass through without being parsed or
     * checked.
     */
    private String status;
    private String current_date;
    private String sel_num;
    private String win_num;
    private String reward;
    private String double_num;

    public String getCurrent_date() {
        return current_date;
    }

    public String getDouble_num() {
        return double_num;
    }

    public String getReward() {
        return reward;
    }

    public String getSel_num() {
        return sel_num;
    }

    public String getStatus() {
        return status;
    }

    public String getWin_num() {
        return win_num;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public void setDouble_num(String double_num) {
        this.double_num = double_num;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSel_num(String sel_num) {
        this.sel_num = sel_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWin_num(String win_num) {
        this.win_num = win_num;
    }

    /**
     * Lists the six fields only; user info is not included.
     */
    @Override
    public String toString() {
        return "LotteryMessage{" +
                "status='" + status + '\'' +
                ", current_date='" + current_date + '\'' +
                ", sel_num='" + sel_num + '\'' +
                ", win_num='" + win_num + '\'' +
                ", reward='" + reward + '\'' +
                ", double_num='" + double_num + '\'' +
                '}';
    }

    /**
     * Used by the platform to rebuild messages from a Parcel through the Parcel constructor.
     */
    public static final Creator<LotteryMessage> CREATOR = new Creator<LotteryMessage>() {

        @Override
        public LotteryMessage createFromParcel(Parcel source) {
            return new LotteryMessage(source);
        }

        @Override
        public LotteryMessage[] newArray(int size) {
            return new LotteryMessage[size];
        }
    };

    //将类的数据写入外部提供的 Parcel 中
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, getStatus());
        ParcelUtils.writeToParcel(parcel, getCurrent_date());
        ParcelUtils.writeToParcel(parcel, getSel_num());
        ParcelUtils.writeToParcel(parcel, getWin_num());
        ParcelUtils.writeToParcel(parcel, getReward());
        ParcelUtils.writeToParcel(parcel, getDouble_num());
        // The seven writes here and the seven reads in the Parcel constructor form one sequence,
        // with user info last in both.
        ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public LotteryMessage(Parcel in) {
        //注意此处的顺序 ，要与writeToParcel()内写的一致
        setStatus(io.rong.common.ParcelUtils.readFromParcel(in));
        setCurrent_date(io.rong.common.ParcelUtils.readFromParcel(in));
        setSel_num(io.rong.common.ParcelUtils.readFromParcel(in));
        setWin_num(io.rong.common.ParcelUtils.readFromParcel(in));
        setReward(io.rong.common.ParcelUtils.readFromParcel(in));
        setDouble_num(io.rong.common.ParcelUtils.readFromParcel(in));

        setUserInfo(io.rong.common.ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public LotteryMessage(byte[] data) {


        String jsonStr = null;

        try {

            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {

            // The whole payload is parsed once, and each key is then checked with has. Any subset
            // of keys is accepted, and absent ones stay null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("status")) {
                setStatus(jsonObj.optString("status"));
            }
            if (jsonObj.has("current_date")) {
                setCurrent_date(jsonObj.optString("current_date"));
            }
            if (jsonObj.has("sel_num")) {
                setSel_num(jsonObj.optString("sel_num"));
            }
            if (jsonObj.has("win_num")) {
                setWin_num(jsonObj.optString("win_num"));
            }
            if (jsonObj.has("reward")) {
                setReward(jsonObj.optString("reward"));
            }
            if (jsonObj.has("double_num")) {
                setDouble_num(jsonObj.optString("double_num"));
            }


            if (jsonObj.has("user")) {
                // Rebuilds the user info from the nested object that encode writes under the key
                // user.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // Errors are logged and swallowed, so a malformed payload yields a message whose
            // fields from the failing step onward stay null.
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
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
            // Empty and null strings are skipped, so the decoder reads them back as null. For
            // example, with win_num "3" and all other fields empty, the output is {"win_num":"3"}.
            if (!TextUtils.isEmpty(getStatus()))
                jsonObj.put("status", status);

            if (!TextUtils.isEmpty(getCurrent_date()))
                jsonObj.put("current_date", current_date);

            if (!TextUtils.isEmpty(getSel_num()))
                jsonObj.put("sel_num", sel_num);

            if (!TextUtils.isEmpty(getWin_num()))
                jsonObj.put("win_num", win_num);

            if (!TextUtils.isEmpty(getReward()))
                jsonObj.put("reward", reward);

            if (!TextUtils.isEmpty(getDouble_num()))
                jsonObj.put("double_num", double_num);

            // Added only when the base class has user info to serialize; putOpt also ignores null.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());

        } catch (JSONException e) {

            // If a put fails, the keys added so far are still encoded below.
            LogUtils.log("ChatRoomMagicMessage", "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

}
