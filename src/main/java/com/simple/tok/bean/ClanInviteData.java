/*
 * Holds one invite record with a user id, name, avatar, approval flag and invite counts. It also
 * carries invite_list, a list of the same type, so one instance can hold a whole set of records.
 * Values are stored and returned without checks.
 */
package com.simple.tok.bean;

import java.util.List;

public class ClanInviteData {

    private String avatar;

    private List<ClanInviteData> invite_list;

    /**
     * Plain boolean, false until set. Its getter is isIsapprove because the field name already
     * starts with "is".
     */
    private boolean isapprove;

    private String nick_name;

    /**
     * Stored as a long, unlike the string fields; nothing here says which time unit it uses.
     */
    private long regist_time;

    /**
     * Both invite counts are strings, so they must be parsed before any arithmetic.
     */
    private String totalinvit;

    private String user_id;

    private String yesdayinvit;

    public String getAvatar() {
        return avatar;
    }

    public List<ClanInviteData> getInvite_list() {
        return invite_list;
    }

    public String getNick_name() {
        return nick_name;
    }

    public long getRegist_time() {
        return regist_time;
    }

    public String getTotalinvit() {
        return totalinvit;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getYesdayinvit() {
        return yesdayinvit;
    }

    public boolean isIsapprove() {
        return isapprove;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInvite_list(List<ClanInviteData> invite_list) {
        this.invite_list = invite_list;
    }

    public void setIsapprove(boolean isapprove) {
        this.isapprove = isapprove;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRegist_time(long regist_time) {
        this.regist_time = regist_time;
    }

    public void setTotalinvit(String totalinvit) {
        this.totalinvit = totalinvit;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setYesdayinvit(String yesdayinvit) {
        this.yesdayinvit = yesdayinvit;
    }
}
