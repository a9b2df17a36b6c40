package com.simple.tok.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The profile of a user as the server sends it, read through its public fields. Flags that the
 * server sends as text ("true"/"false", "on"/"off") are kept as strings. Serializable, because
 * it travels in intents.
 */
public class UserDetail implements Serializable {
    public String _id;
    public String nick_name;
    public String avatar;
    public String gender;
    public String age;
    public String height;
    public String weight;
    public String job;
    public String lang;
    public String personal_desc;
    public String chat;
    public String request;
    public String date_way;
    public String expertise;
    public String invite_code;
    public String specialNum;
    public String noble_name;
    public String is_online;
    public String is_mentor;
    public String audio_enable;
    public String video_enable;
    public String strangerMsgSwitch;
    public String clan_id;
    public String clan_name;
    public String clan_standing;
    public String patronDesc;
    public boolean is_vip;
    public boolean is_anchor;
    public boolean is_service;
    public boolean is_agent_gm;
    public boolean is_friend;
    public boolean is_favorite;
    public boolean is_block;
    public boolean is_blocked;
    public Level level;
    public Rank charm;
    public Rank riche;
    public List<Album> album;
    public List<Gift> gift_send;
    public List<Gift> gift_receive;
    public List<Magic> user_magic;
    public List<MagicStatus> magic_status;
    public List<MyDrivier> vehicleList;
    public List<Patron> patrons;

    /**
     * A place in the charm or riche ranking, signed by the server so that the badge for it can
     * be checked.
     */
    public static class Rank implements Serializable {
        private int rank;
        private String sign;

        public int getRank() {
            return rank;
        }

        public String getSign() {
            return sign;
        }
    }
}
