package com.simple.tok.bean;

import java.util.List;

/**
 * One contributor of a chat room ranking. The response has the same shape: list holds the
 * ranked users and mine the current user's entry.
 */
public class RoomRank {
    private String userId;
    private String nickName;
    private String avatar;
    private String gender;
    private String age;
    private int level;
    private String noble;
    private String gold;
    private RoomRank mine;
    private List<RoomRank> list;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getGold() {
        return gold;
    }

    public int getLevel() {
        return level;
    }

    public List<RoomRank> getList() {
        return list;
    }

    public RoomRank getMine() {
        return mine;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoble() {
        return noble;
    }

    public String getUserId() {
        return userId;
    }
}
