/*
 * Stores one user as seen in a friend list: user ids, nickname, avatar, age, gender, last login
 * time, online and friend flags, a level, a common-friend count, a type, clan fields, a language
 * and a special number. Getters and setters copy values in and out with no checks. A list of
 * Friend lets one instance carry a batch, and toString reports most fields for logging.
 */
package com.simple.tok.bean;

import java.util.List;

public class Friend {

    /**
     * One of two id fields; _id is held separately, and nothing here keeps the two equal.
     */
    private String user_id;
    private String nick_name;
    private String avatar;
    private String age;
    private String gender;
    private String last_login_time;
    private boolean online;
    /**
     * Starts false. Because the field name already begins with is, its getter is named
     * isIs_friend().
     */
    private boolean is_friend = false;
    /**
     * level and common_friend_num take Java's int default of 0 until set, and any int is accepted.
     */
    private int level;
    private int common_friend_num;
    private String type;

    /**
     * No default is given, unlike specialNum in Dynamic and HotUserInfo, so this one stays null
     * until set.
     */
    private String specialNum;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClan_id() {
        return clan_id;
    }

    public String getClan_name() {
        return clan_name;
    }

    public int getCommon_friend_num() {
        return common_friend_num;
    }

    public String getGender() {
        return gender;
    }

    public String getLang() {
        return lang;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public int getLevel() {
        return level;
    }

    public List<Friend> getList() {
        return list;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSpecialNum() {
        return specialNum;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String get_id() {
        return _id;
    }

    public boolean isIs_friend() {
        return is_friend;
    }

    public boolean isOnline() {
        return online;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClan_id(String clan_id) {
        this.clan_id = clan_id;
    }

    public void setClan_name(String clan_name) {
        this.clan_name = clan_name;
    }

    public void setCommon_friend_num(int common_friend_num) {
        this.common_friend_num = common_friend_num;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSpecialNum(String specialNum) {
        this.specialNum = specialNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Declared after the methods; Java allows fields anywhere in the class body, so the accessors
     * above refer to these fields.
     */
    private String clan_id;
    private String clan_name;
    private List<Friend> list;

    private String lang;
    /**
     * Reached through get_id and set_id; it is separate from user_id.
     */
    private String _id;

    @Override
    public String toString() {
        // Covers every field except specialNum, is_friend and list, and labels clan_id and
        // clan_name as clanId and clanName.
        return "Friend{" +
                "user_id='" + user_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", age='" + age + '\'' +
                ", gender='" + gender + '\'' +
                ", last_login_time='" + last_login_time + '\'' +
                ", online=" + online +
                ", level=" + level +
                ", common_friend_num=" + common_friend_num +
                ", type='" + type + '\'' +
                ", clanId='" + clan_id + '\'' +
                ", clanName='" + clan_name + '\'' +
                ", lang='" + lang + '\'' +
                ", _id='" + _id + '\'' +
                '}';
    }
}
