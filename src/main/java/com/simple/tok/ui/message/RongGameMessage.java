/*
 * Carries a game invitation as a custom message for the Rong IM library. obtain fills it from a
 * Game and the static fields of InfoDetail, and stamps a send time and an expiry time. encode
 * turns the fields into UTF-8 JSON, and the byte-array constructor parses that JSON back.
 * writeToParcel and the Parcel constructor move the same fields through an Android Parcel. The
 * separate info field is never encoded or parcelled; encode and the byte-array and Parcel
 * constructors rebuild it from uId, name and icon.
 */
package com.simple.tok.ui.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.simple.tok.bean.Game;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "SPD:game",flag =  16)
public class RongGameMessage extends MessageContent {

    private String gameUrl;
    private String gameId;
    private String gamePicUrl;
    private String gameName;
    /**
     * obtain never sets type, so it stays null unless a setter or decoding fills it, and encode
     * then leaves it out.
     */
    private String type;
    /**
     * sendTime and gameExpireTime hold epoch milliseconds as decimal strings and stay strings
     * after decoding.
     */
    private String sendTime;
    private String gameExpireTime;

    private String uId;
    private String name;
    private String icon;
    /**
     * Like type, rid is filled only by its setter or by decoding.
     */
    private String rid;
    /**
     * Derived from uId, name and icon, and kept apart from the inherited user info that encode
     * writes under "user"; this field is itself never serialized.
     */
    private UserInfo info;

    public RongGameMessage(){

    }


    /**
     * Builds an outgoing message from a non-null Game; type, rid and info are left null.
     */
    public static RongGameMessage obtain(Game game) {
        RongGameMessage model = new RongGameMessage();

        model.setGameName(game.getGameName());
        model.setGamePicUrl(game.getGamePicUrl());
        model.setGameId(game.getGameId());
        model.setGameUrl(game.getGameUrl());
        // Both times come from one clock reading, so expiry is always exactly 30000 ms after
        // sendTime: a reading of 1000 gives sendTime "1000" and gameExpireTime "31000".
        long nowTime = System.currentTimeMillis();
        model.setSendTime(nowTime+"");
        LogUtils.debug("RongGame","currentTime="+nowTime);
        // the game invitation expires 30 seconds after sending
        long time = nowTime + 1000 * 30;
        LogUtils.debug("RongGame","time="+time);
        model.setGameExpireTime(time+"");

        // The sender fields are read from InfoDetail's static state at call time; null values
        // there are later skipped by encode.
        model.setuId(InfoDetail._id);
        model.setName(InfoDetail.nick_name);
        model.setIcon(InfoDetail.avatar);

        return model;
    }

    /**
     * Writes each string field under a key equal to its name and leaves out null or empty ones, so
     * a receiver sees those as absent.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getGameUrl())) {
                jsonObject.put("gameUrl", getGameUrl());
            }
            if (!TextUtils.isEmpty(getGameId())) {
                jsonObject.put("gameId", getGameId());
            }
            if (!TextUtils.isEmpty(getGamePicUrl())) {
                jsonObject.put("gamePicUrl", getGamePicUrl());
            }
            if (!TextUtils.isEmpty(getGameName())) {
                jsonObject.put("gameName", getGameName());
            }
            if (!TextUtils.isEmpty(getType())) {
                jsonObject.put("type", getType());
            }
            if (!TextUtils.isEmpty(getSendTime())) {
                jsonObject.put("sendTime", getSendTime());
            }
            if (!TextUtils.isEmpty(getGameExpireTime())) {
                jsonObject.put("gameExpireTime", getGameExpireTime());
            }
            if (!TextUtils.isEmpty(getuId())) {
                jsonObject.put("uId", getuId());
            }
            if (!TextUtils.isEmpty(getName())) {
                jsonObject.put("name", getName());
            }
            if (!TextUtils.isEmpty(getIcon())) {
                jsonObject.put("icon", getIcon());
            }
            if (!TextUtils.isEmpty(getRid())) {
                jsonObject.put("rid", getRid());
            }
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }

            // Refreshes info from the sender fields as a side effect of encoding; the JSON is
            // already complete at this point.
            info = new UserInfo(uId,name, Uri.parse(icon));

        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but control still reaches the return below
            // with whatever keys were already added.
            LogUtils.error("GameMessage", "JSONException " + e.getMessage());
        }
        // Returns null only when UTF-8 is reported as unsupported.
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the JSON written by encode. optString yields "" for a missing key, so a field that
     * encode skipped comes back as an empty string; a round trip turns null into "".
     */
    public RongGameMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setGameUrl(jsonObject.optString("gameUrl"));
            setGameId(jsonObject.optString("gameId"));
            setGamePicUrl(jsonObject.optString("gamePicUrl"));
            setGameName(jsonObject.optString("gameName"));
            setType(jsonObject.optString("type"));
            setSendTime(jsonObject.optString("sendTime"));
            setGameExpireTime(jsonObject.optString("gameExpireTime"));
            setuId(jsonObject.optString("uId"));
            setName(jsonObject.optString("name"));
            setIcon(jsonObject.optString("icon"));
            setRid(jsonObject.optString("rid"));

            // Built from the decoded flat sender keys, independent of the "user" object read
            // below.
            info = new UserInfo(uId,name, Uri.parse(icon));

            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));

        } catch (JSONException e) {
            // If the text is not valid JSON, the parse fails before any setter runs and every
            // field stays null; a failure in getJSONObject("user") keeps the flat fields already
            // set.
            RLog.e("ChatRoomJoinMessage", "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so adding or reordering a field
     * means changing both methods together.
     */
    public RongGameMessage(Parcel in) {
        setGameUrl(ParcelUtils.readFromParcel(in));
        setGameId(ParcelUtils.readFromParcel(in));
        setGamePicUrl(ParcelUtils.readFromParcel(in));
        setGameName(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setSendTime(ParcelUtils.readFromParcel(in));
        setGameExpireTime(ParcelUtils.readFromParcel(in));

        setuId(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setIcon(ParcelUtils.readFromParcel(in));
        setRid(ParcelUtils.readFromParcel(in));

        // The inherited user info comes last, matching the final write in writeToParcel.
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));

        info = new UserInfo(uId,name, Uri.parse(icon));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // info is not written here; the reading constructor rebuilds it from uId, name and icon.
        ParcelUtils.writeToParcel(dest, getGameUrl());
        ParcelUtils.writeToParcel(dest, getGameId());
        ParcelUtils.writeToParcel(dest, getGamePicUrl());
        ParcelUtils.writeToParcel(dest, getGameName());
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getSendTime());
        ParcelUtils.writeToParcel(dest, getGameExpireTime());
        ParcelUtils.writeToParcel(dest, getuId());
        ParcelUtils.writeToParcel(dest, getName());
        ParcelUtils.writeToParcel(dest, getIcon());
        ParcelUtils.writeToParcel(dest, getRid());

        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<RongGameMessage> CREATOR = new Creator<RongGameMessage>() {

        @Override
        public RongGameMessage createFromParcel(Parcel source) {
            return new RongGameMessage(source);
        }

        @Override
        public RongGameMessage[] newArray(int size) {
            return new RongGameMessage[size];
        }
    };

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGamePicUrl() {
        return gamePicUrl;
    }

    public void setGamePicUrl(String gamePicUrl) {
        this.gamePicUrl = gamePicUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getGameExpireTime() {
        return gameExpireTime;
    }

    public void setGameExpireTime(String gameExpireTime) {
        this.gameExpireTime = gameExpireTime;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Returns the derived UserInfo, which is null on an instance from obtain until encode has run.
     */
    public UserInfo getInfo() {
        return info;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }

    /**
     * Omits rid and both user info objects.
     */
    @Override
    public String toString() {
        return "RongGameMessage{" +
                "gameUrl='" + gameUrl + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gamePicUrl='" + gamePicUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", type='" + type + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", gameExpireTime='" + gameExpireTime + '\'' +
                ", uId='" + uId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
