package com.simple.tok.bean;

import java.util.List;

/**
 * The data of a chat room red packet; list holds one entry per user who drew from it, with the
 * user's avatar, nickname and the gold drawn.
 */
public class RedpacketInfo {
    private String avatar;
    private String nick_name;
    private String gold;
    private List<RedpacketInfo> list;

    public String getAvatar() {
        return avatar;
    }

    public String getGold() {
        return gold;
    }

    public List<RedpacketInfo> getList() {
        return list;
    }

    public String getNick_name() {
        return nick_name;
    }
}
