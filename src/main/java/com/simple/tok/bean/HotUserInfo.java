/*
 * A HotData entry for a user with more detail than HotApprentice and HotMaster: clan, age, cover
 * image, agent flag, language, and video and audio switches on top of the shared profile fields.
 * The constructor tags it "isHotUser". getoId is overridden to return _id, so callers never see
 * the inherited oId field through it.
 */
package com.simple.tok.bean;

import java.util.List;

public class HotUserInfo extends HotData {
    private String _id;
    private String nick_name;
    private String avatar;
    private String clan_name;
    private String clan_id;
    /**
     * Starts at 1 rather than Java's 0, so an instance whose level is never set still reports
     * level 1.
     */
    private int level = 1;
    private String gender;
    private String age;
    /**
     * Because these field names already start with is, the getters for is_vip and is_agent_gm are
     * named isIs_vip and isIs_agent_gm.
     */
    private boolean is_vip;
    private String cover_img;
    private boolean is_agent_gm;
    private String city;
    private String lang;
    private List<HotUserInfo> list;
    /**
     * Both switches start false until their setters run.
     */
    private boolean video_switch = false;
    private boolean audio_switch = false;
    /**
     * Starts as an empty string rather than null.
     */
    private String specialNum = "";

    public HotUserInfo() {
        this.setType("isHotUser");
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getClan_id() {
        return clan_id;
    }

    public String getClan_name() {
        return clan_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getGender() {
        return gender;
    }

    public String getLang() {
        return lang;
    }

    public int getLevel() {
        return level;
    }

    public List<HotUserInfo> getList() {
        return list;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSpecialNum() {
        return specialNum;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Example: after set_id("u1") and setoId("x"), getoId() returns "u1".
     */
    @Override
    public String getoId() {
        return _id;
    }

    public boolean isAudio_switch() {
        return audio_switch;
    }

    public boolean isIs_agent_gm() {
        return is_agent_gm;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public boolean isVideo_switch() {
        return video_switch;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAudio_switch(boolean audio_switch) {
        this.audio_switch = audio_switch;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    public void setClan_name(String clan_name) {
        this.clan_name = clan_name;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_agent_gm(boolean is_agent_gm) {
        this.is_agent_gm = is_agent_gm;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<HotUserInfo> list) {
        this.list = list;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSpecialNum(String specialNum) {
        this.specialNum = specialNum;
    }

    /**
     * Only forwards to HotData.setType.
     */
    @Override
    public void setType(String type) {
        super.setType(type);
    }

    public void setVideo_switch(boolean video_switch) {
        this.video_switch = video_switch;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

}
