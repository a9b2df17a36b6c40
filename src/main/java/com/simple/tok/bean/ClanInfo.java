/*
 * Holds one clan's data as private fields with getters and setters, and can be serialized through
 * java.io.Serializable. Four lists of the same type let one instance also carry groups of clans.
 * Three getters fill an empty field from a paired one and store the result, so reading can change
 * the object: getDesc takes clan_info, while getName and getNick_name take each other. Many fields
 * start with defaults that hold until a setter replaces them, and toString writes every field,
 * including the nested lists.
 */
package com.simple.tok.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ClanInfo implements Serializable {
    /**
     * _id and nick_id are separate strings, and nothing here links them or keeps them in step.
     */
    private String _id;
    private String nick_id;
    private String desc;
    private String clan_info;
    private String name;
    private String nick_name;
    private String members_num;
    /**
     * members_num and limit are stored as strings; nothing in this class parses or compares them.
     */
    private String limit;
    private String avatar;
    private String lang;
    /**
     * As an uninitialized boolean this starts false, and within this class only setIs_review
     * changes it.
     */
    private boolean is_review;
    private boolean myclan = false;
    /**
     * Starts at -1 until setLocal_default_img stores another int.
     */
    private int local_default_img=-1;
    private String country;
    private String country_name;
    private String greeting;
    /**
     * The liveness number and colour are both kept as text, and nothing here parses them.
     */
    private String liveness_num;
    private String liveness_color;
    private String flag;
    /**
     * Both costs start at 500 and are plain ints; their setters store any value without a range
     * check.
     */
    private int edit_cost=500;
    private int dissolve_cost=500;
    private String background_image;
    /**
     * Starts true; every other boolean flag in this class starts false.
     */
    private boolean apply_switch=true;
    private boolean is_following=false;
    private boolean isStickClan=false;
    /**
     * Starts as an empty string rather than null, unlike most other string fields here.
     */
    private String agentServiceImage="";
    /**
     * Stays null until setTasks is called, and the getter hands back that same list.
     */
    private List<Integer> tasks;
    private boolean canLock=false;
    private boolean isLock=false;
    /**
     * The level starts at 1. levelExp, currentExp, nextExp and totalGold are strings that start as
     * "0", "0", "100" and "0", so comparing them as numbers needs parsing.
     */
    private  int clanLevel=1;
    private String levelExp="0";
    private String currentExp="0";
    private String nextExp="100";
    private String totalGold="0";
    /**
     * Kept as text, with a starting value of "10".
     */
    private String luckynumber_gold="10";
    /**
     * Starts at 4; setDeputChiefLimit stores any int without checking it.
     */
    private int deputChiefLimit=4;
    /**
     * isSel and isLive both start false. Their accessors are isSel/setSel and isLive/setLive,
     * without a second "is" prefix.
     */
    private boolean isSel=false;
    private boolean isLive=false;


    public String getAgentServiceImage() {
        return agentServiceImage;
    }

    /**
     * Nested clan lists of this same type, each null until set. toString prints them through each
     * element's own toString, so long lists give long strings.
     */
    private List<ClanInfo> clans;
    private List<ClanInfo> list;
    private List<ClanInfo> official_clan;
    private List<ClanInfo> following_clan;


    public String getAvatar() {
        return avatar;
    }

    public String getBackground_image() {
        return background_image;
    }

    public int getClanLevel() {
        return clanLevel;
    }

    public String getClan_info() {
        return clan_info;
    }

    public List<ClanInfo> getClans() {
        return clans;
    }


    public String getCountry() {
        return country;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCurrentExp() {
        return currentExp;
    }

    public int getDeputChiefLimit() {
        return deputChiefLimit;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. In that case clan_info is copied into
     * desc and kept, so later reads of desc, including toString, show it. Example: with desc null
     * and clan_info "abc", the call returns "abc" and desc becomes "abc". If clan_info is also
     * empty, its value is returned.
     */
    public String getDesc() {
        if(TextUtils.isEmpty(desc)){
            desc=clan_info;
        }
        return desc;
    }

    public int getDissolve_cost() {
        return dissolve_cost;
    }

    public int getEdit_cost() {
        return edit_cost;
    }

    public String getFlag() {
        return flag;
    }


    public List<ClanInfo> getFollowing_clan() {
        return following_clan;
    }

    public String getGreeting() {
        return greeting;
    }

    public String getLang() {
        return lang;
    }

    public String getLevelExp() {
        return levelExp;
    }

    public String getLimit() {
        return limit;
    }

    public List<ClanInfo> getList() {
        return list;
    }

    public String getLiveness_color() {
        return liveness_color;
    }

    public String getLiveness_num() {
        return liveness_num;
    }

    public int getLocal_default_img() {
        return local_default_img;
    }

    public String getLuckynumber_gold() {
        return luckynumber_gold;
    }

    public String getMembers_num() {
        return members_num;
    }

    public String getName() {
        // An empty name takes nick_name and keeps it. Example: with name null and nick_name "x",
        // the call returns "x" and name becomes "x"; a later getNick_name call finds nick_name
        // already set and returns it unchanged.
        if(TextUtils.isEmpty(name)){
            name=nick_name;
        }
        return name;
    }

    public String getNextExp() {
        return nextExp;
    }

    public String getNick_id() {
        return nick_id;
    }

    public String getNick_name() {
        // An empty nick_name takes name and keeps it. If both are empty, each getter returns the
        // other's empty value, which may be null or "".
        if(TextUtils.isEmpty(nick_name)){
            nick_name=name;
        }
        return nick_name;
    }

    public List<ClanInfo> getOfficial_clan() {
        return official_clan;
    }

    public List<Integer> getTasks() {
        return tasks;
    }

    public String getTotalGold() {
        return totalGold;
    }

    public String get_id() {
        return _id;
    }

    public boolean isApply_switch() {
        return apply_switch;
    }

    public boolean isCanLock() {
        return canLock;
    }

    public boolean isIs_following() {
        return is_following;
    }

    public boolean isIs_review() {
        return is_review;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isMyclan() {
        return myclan;
    }

    public boolean isSel() {
        return isSel;
    }

    public boolean isStickClan() {
        return isStickClan;
    }

    public void setAgentServiceImage(String agentServiceImage) {
        this.agentServiceImage = agentServiceImage;
    }

    public void setApply_switch(boolean apply_switch) {
        this.apply_switch = apply_switch;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setCanLock(boolean canLock) {
        this.canLock = canLock;
    }

    public void setClanLevel(int clanLevel) {
        this.clanLevel = clanLevel;
    }

    public void setClan_info(String clan_info) {
        this.clan_info = clan_info;
    }

    public void setClans(List<ClanInfo> clans) {
        this.clans = clans;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCurrentExp(String currentExp) {
        this.currentExp = currentExp;
    }

    public void setDeputChiefLimit(int deputChiefLimit) {
        this.deputChiefLimit = deputChiefLimit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDissolve_cost(int dissolve_cost) {
        this.dissolve_cost = dissolve_cost;
    }

    public void setEdit_cost(int edit_cost) {
        this.edit_cost = edit_cost;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


    public void setFollowing_clan(List<ClanInfo> following_clan) {
        this.following_clan = following_clan;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public void setIs_following(boolean is_following) {
        this.is_following = is_following;
    }

    public void setIs_review(boolean is_review) {
        this.is_review = is_review;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLevelExp(String levelExp) {
        this.levelExp = levelExp;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setList(List<ClanInfo> list) {
        this.list = list;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setLiveness_color(String liveness_color) {
        this.liveness_color = liveness_color;
    }

    public void setLiveness_num(String liveness_num) {
        this.liveness_num = liveness_num;
    }

    public void setLocal_default_img(int local_default_img) {
        this.local_default_img = local_default_img;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setLuckynumber_gold(String luckynumber_gold) {
        this.luckynumber_gold = luckynumber_gold;
    }

    public void setMembers_num(String members_num) {
        this.members_num = members_num;
    }

    public void setMyclan(boolean myclan) {
        this.myclan = myclan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextExp(String nextExp) {
        this.nextExp = nextExp;
    }

    public void setNick_id(String nick_id) {
        this.nick_id = nick_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOfficial_clan(List<ClanInfo> official_clan) {
        this.official_clan = official_clan;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setStickClan(boolean stickClan) {
        isStickClan = stickClan;
    }

    public void setTasks(List<Integer> tasks) {
        this.tasks = tasks;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Reports raw field values, so desc, name and nick_name appear filled only after one of
        // the fallback getters has run. Nested lists are printed in full through each ClanInfo's
        // own toString.
        return "ClanInfo{" +
                "_id='" + _id + '\'' +
                ", nick_id='" + nick_id + '\'' +
                ", desc='" + desc + '\'' +
                ", clan_info='" + clan_info + '\'' +
                ", name='" + name + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", members_num='" + members_num + '\'' +
                ", limit='" + limit + '\'' +
                ", avatar='" + avatar + '\'' +
                ", lang='" + lang + '\'' +
                ", is_review=" + is_review +
                ", myclan=" + myclan +
                ", local_default_img=" + local_default_img +
                ", country='" + country + '\'' +
                ", country_name='" + country_name + '\'' +
                ", greeting='" + greeting + '\'' +
                ", liveness_num='" + liveness_num + '\'' +
                ", liveness_color='" + liveness_color + '\'' +
                ", flag='" + flag + '\'' +
                ", edit_cost=" + edit_cost +
                ", dissolve_cost=" + dissolve_cost +
                ", background_image='" + background_image + '\'' +
                ", apply_switch=" + apply_switch +
                ", is_following=" + is_following +
                ", isStickClan=" + isStickClan +
                ", agentServiceImage='" + agentServiceImage + '\'' +
                ", tasks=" + tasks +
                ", canLock=" + canLock +
                ", isLock=" + isLock +
                ", clanLevel=" + clanLevel +
                ", levelExp='" + levelExp + '\'' +
                ", currentExp='" + currentExp + '\'' +
                ", nextExp='" + nextExp + '\'' +
                ", totalGold='" + totalGold + '\'' +
                ", luckynumber_gold='" + luckynumber_gold + '\'' +
                ", deputChiefLimit=" + deputChiefLimit +
                ", isSel=" + isSel +
                ", isLive=" + isLive +
                ", clans=" + clans +
                ", list=" + list +
                ", official_clan=" + official_clan +
                ", following_clan=" + following_clan +
                '}';
    }
}
