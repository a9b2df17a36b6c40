/*
 * Defines a chat-room text message for the Rong IM library that carries the text, the sender's
 * profile attributes, a list of mentioned users and the sender's UserInfo. Two obtain factories
 * build an outgoing message: one from a ClanMember, one from positional strings plus the static
 * InfoDetail fields. encode() turns the fields into UTF-8 JSON and the byte[] constructor reads
 * the same keys back. writeToParcel and the Parcel constructor pass the message between Android
 * components and must keep the same field order. Renaming a JSON key or reordering a parcel step
 * on one side alone breaks the round trip.
 */
package com.simple.tok.ui.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.simple.tok.bean.ClanMember;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.Mentioned;
import com.simple.tok.image.ApiUrls;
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
 * The tag value is the type name this content is sent under; it must stay in step with the
 * receiving side.
 */
@MessageTag(value = "CR:TxtMsg", flag = 3)
public class ChatRoomTxtMsg extends MessageContent {
    private String content;//消息内容
    private String age;//年龄
    private String gender;//性别
    private String clan_level;//家族等级;
    private String rich_level;//富豪等级
    private String charm_level;// 魅力等级
    private String is_greetings;//欢迎语
    private String mentionedType;//@ 消息
    private String user_level; //用户等级
    /**
     * Starts as an empty string, so a message whose specialNum is never set leaves the key out of
     * encode's JSON.
     */
    private String specialNum = "";//靓号
    private boolean is_agent_gm = false;
    /**
     * noble and lucky_number start as empty strings because encode writes them without a check; if
     * a setter stores null, JSONObject.put drops the key instead.
     */
    private String noble = "";//贵族
    private String lucky_number = "";//靓号
    /**
     * Defaults to true; the byte[] constructor only changes it when the JSON has an isHaveClan
     * key.
     */
    private boolean isHaveClan = true;//true是族员，false不是
    /**
     * Created up front so the byte[] constructor can append parsed entries; setMentioneds can
     * replace it with null, which encode tolerates.
     */
    private ArrayList<Mentioned> mentioneds = new ArrayList<>();

    /**
     * Used by the obtain factories; fields keep their declared defaults until the setters run.
     */
    protected ChatRoomTxtMsg() {
    }

    /**
     * Builds a message whose sender comes from clanMember, which must not be null; noble and
     * lucky_number stay at their empty defaults.
     */
    public static ChatRoomTxtMsg obtain(String content,
                                        String age,
                                        String gender,
                                        String clan_level,
                                        String rich_level,
                                        String charm_level,
                                        ArrayList<Mentioned> Mentioned,
                                        String mentionedType,
                                        String user_level,
                                        String is_greetings,
                                        String specialNum,
                                        boolean is_agent_gm,
                                        ClanMember clanMember
    ) {
        ChatRoomTxtMsg model = new ChatRoomTxtMsg();
        model.setContent(content);//消息内容
        model.setAge(age);//年龄
        model.setGender(gender);//性别
        model.setClan_level(clan_level);//家族等级
        model.setRich_level(rich_level);//富豪等级
        model.setCharm_level(charm_level);//魅力等级

        model.setIs_greetings(is_greetings);
        model.setMentionedType(mentionedType);
        model.setUser_level(user_level);
        model.setSpecialNum(specialNum);
        model.setIs_agent_gm(is_agent_gm);
        // Forced to true here whatever the caller's data says; only the other factory lets the
        // caller choose.
        model.setHaveClan(true);
        // The caller's list is stored by reference, so later changes to it also change this
        // message's mentions.
        model.setMentioneds(Mentioned);

        //用户信息
        Uri avaUri = Uri.parse(clanMember.getAvatar());
        // The avatar string is parsed as given, with no image URL building, unlike the positional
        // factory.
        UserInfo userInfo = new UserInfo(clanMember.getUser_id(), clanMember.getNick_name(), avaUri);
        model.setUserInfo(userInfo);
        return model;
    }

    /**
     * data is positional and needs at least 11 entries, or an ArrayIndexOutOfBoundsException is
     * thrown: 0 content, 1 age, 2 gender, 3 clan_level, 4 rich_level, 5 charm_level, 6
     * mentionedType, 7 user_level, 8 specialNum, 9 noble, 10 lucky_number.
     */
    public static ChatRoomTxtMsg obtain(boolean is_agent_gm, boolean isHaveClan, ArrayList<Mentioned> Mentioned, String... data) {
        ChatRoomTxtMsg model = new ChatRoomTxtMsg();
        model.setContent(data[0]);//消息内容
        model.setAge(data[1]);//年龄
        model.setGender(data[2]);//性别
        model.setClan_level(data[3]);//家族等级
        model.setRich_level(data[4]);//富豪等级
        model.setCharm_level(data[5]);//魅力等级
        // Set to the non-empty string "false", so encode still writes an is_greetings key for
        // these messages.
        model.setIs_greetings("false");
        model.setMentionedType(data[6]);
        model.setUser_level(data[7]);
        model.setSpecialNum(data[8]);
        model.setIs_agent_gm(is_agent_gm);
        model.setNoble(data[9]);
        model.setHaveClan(isHaveClan);
        model.setLucky_number(data[10]);
        model.setMentioneds(Mentioned);

        //用户信息
        Uri avaUri = Uri.parse(ApiUrls.buildImageWebpUrl(InfoDetail.avatar));
        UserInfo userInfo = new UserInfo(InfoDetail._id,InfoDetail.nick_name,avaUri);
        model.setUserInfo(userInfo);
        return model;
    }

    //附加信息 将多出的字段写成json
    @Override
    public byte[] encode() {
        // String fields are written only when TextUtils.isEmpty is false, so both null and ""
        // leave the key out; for example, age "" means no "age" key and the receiver keeps age
        // null.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getAge())) {
                jsonObj.put("age", getAge());
            }
            if (!TextUtils.isEmpty(getGender())) {
                jsonObj.put("gender", gender);
            }
            if (!TextUtils.isEmpty(getClan_level())) {
                jsonObj.put("clan_level", clan_level);
            }
            if (!TextUtils.isEmpty(getRich_level())) {
                jsonObj.put("rich_level", rich_level);
            }
            if (!TextUtils.isEmpty(getCharm_level())) {
                jsonObj.put("charm_level", charm_level);
            }
            if (!TextUtils.isEmpty(getMentionedType())) {
                jsonObj.put("mentionedType", mentionedType);
            }
            if (!TextUtils.isEmpty(getUser_level())) {
                jsonObj.put("user_level", user_level);
            }
            if (!TextUtils.isEmpty(getIs_greetings())) {
                jsonObj.put("is_greetings", is_greetings);
            }
            if (!TextUtils.isEmpty(getSpecialNum())) {
                jsonObj.put("specialNum", specialNum);
            }
            // These four are written without checks, so a receiver always finds is_agent_gm and
            // isHaveClan; noble and lucky_number are dropped only if null.
            jsonObj.put("is_agent_gm", is_agent_gm);
            jsonObj.put("noble", noble);
            jsonObj.put("lucky_number", lucky_number);
            jsonObj.put("isHaveClan", isHaveClan);

            // The sender UserInfo from the base class goes under "user" and is read back with
            // parseJsonToUserInfo.
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            // Each mention becomes an object with user_id, nick_name, gender and avatar; a null or
            // empty list writes no mentionedList key.
            if (getMentioneds() != null && getMentioneds().size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < getMentioneds().size(); i++) {
                    Mentioned item = getMentioneds().get(i);
                    JSONObject jobject = new JSONObject();
                    jobject.put("user_id", item.getUser_id());
                    jobject.put("nick_name", item.getNick_name());
                    jobject.put("gender", item.getGender());
                    jobject.put("avatar", item.getAvatar());
                    LogUtils.log("ChatRoomTxtMsg", "JSONException +" +i+ "," +  item.getUser_id());
                    // The index matches the loop counter, so the array keeps the list's order.
                    jsonArray.put(i, jobject);
                }
                LogUtils.log("ChatRoomTxtMsg", "JSONException " + jsonArray.toString());
                jsonObj.putOpt("mentionedList", jsonArray);

            } else {
                LogUtils.log("ChatRoomTxtMsg", "mentioneds is null ");
            }
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but the keys already added are still
            // encoded below.
            LogUtils.log("ChatRoomTxtMsg", "JSONException " + e.getMessage());
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the null return after the
            // catch is not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    public String getAge() {
        return age;
    }

    public String getCharm_level() {
        return charm_level;
    }

    public String getClan_level() {
        return clan_level;
    }

    public String getContent() {
        return content;
    }

    public String getGender() {
        return gender;
    }

    public String getIs_greetings() {
        return is_greetings;
    }

    public String getLucky_number() {
        return lucky_number;
    }

    public String getMentionedType() {
        return mentionedType;
    }

    /**
     * Returns the live list, not a copy; the byte[] constructor appends to it through this getter.
     */
    public ArrayList<Mentioned> getMentioneds() {
        return mentioneds;
    }

    public String getNoble() {
        return noble;
    }

    public String getRich_level() {
        return rich_level;
    }

    public String getSpecialNum() {
        return specialNum;
    }

    public String getUser_level() {
        return user_level;
    }

    public boolean isHaveClan() {
        return isHaveClan;
    }

    public boolean isIs_agent_gm() {
        return is_agent_gm;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCharm_level(String charm_level) {
        this.charm_level = charm_level;
    }

    public void setClan_level(String clan_level) {
        this.clan_level = clan_level;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHaveClan(boolean haveClan) {
        isHaveClan = haveClan;
    }

    public void setIs_agent_gm(boolean is_agent_gm) {
        this.is_agent_gm = is_agent_gm;
    }

    public void setIs_greetings(String is_greetings) {
        this.is_greetings = is_greetings;
    }

    public void setLucky_number(String lucky_number) {
        this.lucky_number = lucky_number;
    }

    public void setMentionedType(String mentionedType) {
        this.mentionedType = mentionedType;
    }

    public void setMentioneds(ArrayList<Mentioned> mentioneds) {
        this.mentioneds = mentioneds;
    }

    public void setNoble(String noble) {
        this.noble = noble;
    }

    public void setRich_level(String rich_level) {
        this.rich_level = rich_level;
    }

    public void setSpecialNum(String specialNum) {
        this.specialNum = specialNum;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 14 strings, then the UserInfo, then the mention list; the Parcel constructor
        // reads them back in exactly this order.
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getAge());
        ParcelUtils.writeToParcel(dest, getGender());
        ParcelUtils.writeToParcel(dest, getClan_level());
        ParcelUtils.writeToParcel(dest, getRich_level());
        ParcelUtils.writeToParcel(dest, getCharm_level());
        ParcelUtils.writeToParcel(dest, getIs_greetings());
        ParcelUtils.writeToParcel(dest, getMentionedType());
        ParcelUtils.writeToParcel(dest, getUser_level());
        ParcelUtils.writeToParcel(dest, getSpecialNum());
        // Booleans travel as "true" or "false" strings and are turned back by
        // Boolean.parseBoolean, which gives false for anything else, null included.
        ParcelUtils.writeToParcel(dest,  Boolean.toString(isIs_agent_gm()));
        ParcelUtils.writeToParcel(dest, getNoble());
        ParcelUtils.writeToParcel(dest, getLucky_number());
        ParcelUtils.writeToParcel(dest,  Boolean.toString(isHaveClan()));
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeListToParcel(dest, getMentioneds());
    }

    /**
     * Android uses this to rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<ChatRoomTxtMsg> CREATOR = new Creator<ChatRoomTxtMsg>() {

        @Override
        public ChatRoomTxtMsg createFromParcel(Parcel source) {
            return new ChatRoomTxtMsg(source);
        }

        @Override
        public ChatRoomTxtMsg[] newArray(int size) {
            // Gives an array of nulls with the requested length.
            return new ChatRoomTxtMsg[size];
        }
    };


    // 解析
    public ChatRoomTxtMsg(byte[] data) {
        // Decodes the payload that encode produced; each key is applied only when present, so
        // absent keys leave the defaults: null for most strings, "" for specialNum, noble and
        // lucky_number, true for isHaveClan, false for is_agent_gm.
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.log("tag", "ChatRoomTxtMsg =jsonStr=" + jsonStr);
        try {
            // Text that is not a JSON object throws here and the catch below logs it, leaving
            // every field at its default.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }

            if (jsonObj.has("age")) {
                setAge(jsonObj.optString("age"));
            }

            if (jsonObj.has("gender")) {
                setGender(jsonObj.optString("gender"));
            }

            if (jsonObj.has("clan_level")) {
                setClan_level(jsonObj.optString("clan_level"));
            }

            if (jsonObj.has("rich_level")) {
                setRich_level(jsonObj.optString("rich_level"));
            }
            if (jsonObj.has("charm_level")) {
                setCharm_level(jsonObj.optString("charm_level"));
            }
            if (jsonObj.has("is_greetings")) {
                setIs_greetings(jsonObj.optString("is_greetings"));
            }

            if (jsonObj.has("mentionedType")) {
                setMentionedType(jsonObj.optString("mentionedType"));
            }
            if (jsonObj.has("user_level")) {
                setUser_level(jsonObj.optString("user_level"));
            }
            if (jsonObj.has("specialNum")) {
                setSpecialNum(jsonObj.optString("specialNum"));
            }

            if (jsonObj.has("is_agent_gm")) {
                // optBoolean also accepts the strings "true" and "false" in any case; any other
                // value gives the false fallback.
                setIs_agent_gm(jsonObj.optBoolean("is_agent_gm", false));
            }
            if (jsonObj.has("noble")) {
                setNoble(jsonObj.optString("noble", ""));
            }
            if (jsonObj.has("lucky_number")) {
                setLucky_number(jsonObj.optString("lucky_number", ""));
            }
            if (jsonObj.has("isHaveClan")) {
                // The false fallback only applies when the key exists but holds no boolean; an
                // absent key keeps the default true.
                setHaveClan(jsonObj.optBoolean("isHaveClan", false));
            }

            if (jsonObj.has("user")) {
                // getJSONObject throws if "user" is not an object, which skips the rest of the
                // parse, mentions included.
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("mentionedList")) {
                // getJSONArray throws if mentionedList is not an array; fields set above are kept.
                JSONArray jsonArray = jsonObj.getJSONArray("mentionedList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    LogUtils.log("jsonArray", "jsonArray==" + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element throws and ends the loop; entries added before it
                        // stay in the list.
                        JSONObject item = jsonArray.getJSONObject(i);
                        Mentioned mod = new Mentioned();
                        // optString gives "" for a missing key, so a partial mention still becomes
                        // an entry.
                        mod.setUser_id(item.optString("user_id"));
                        mod.setNick_name(item.optString("nick_name"));
                        mod.setGender(item.optString("gender"));
                        mod.setAvatar(item.optString("avatar"));
                        LogUtils.log("jsonArray", "item" + mod.getGender() + "");
                        LogUtils.log("jsonArray", "item" + mod.getAvatar() + "");
                        LogUtils.log("jsonArray", "item" + mod.getNick_name() + "");
                        LogUtils.log("jsonArray", "item" + mod.getUser_id() + "");

                        // Appends to the list created at field initialisation, in array order.
                        getMentioneds().add(mod);
                    }
                    LogUtils.log("jsonArray", "item" + getMentioneds().size() + "");

                }

            }

        } catch (JSONException e) {
            RLog.e("ChatRoomTxtMsg", "JSONException " + e.getMessage());
        }

    }


    /**
     * Reads in the order writeToParcel wrote; the two boolean strings come back through
     * Boolean.parseBoolean.
     */
    public ChatRoomTxtMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setAge(ParcelUtils.readFromParcel(in));
        setGender(ParcelUtils.readFromParcel(in));
        setClan_level(ParcelUtils.readFromParcel(in));
        setRich_level(ParcelUtils.readFromParcel(in));
        setCharm_level(ParcelUtils.readFromParcel(in));

        setIs_greetings(ParcelUtils.readFromParcel(in));
        setMentionedType(ParcelUtils.readFromParcel(in));
        setUser_level(ParcelUtils.readFromParcel(in));
        setSpecialNum(ParcelUtils.readFromParcel(in));
        setIs_agent_gm(Boolean.parseBoolean(ParcelUtils.readFromParcel(in)));
        setNoble(ParcelUtils.readFromParcel(in));
        setLucky_number(ParcelUtils.readFromParcel(in));
        setHaveClan(Boolean.parseBoolean(ParcelUtils.readFromParcel(in)));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

        // Replaces the default list with the one read from the parcel.
        setMentioneds(ParcelUtils.readListFromParcel(in, Mentioned.class));
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

}
