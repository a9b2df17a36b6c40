/*
 * The instance twin of InfoDetail's static fields: the same public names, plus private level,
 * is_noble, share and writeOffDay, which are reached through getters. Note that is_noble holds a
 * Noble object, not a flag.
 */
package com.simple.tok.domain;

import com.simple.tok.bean.Level;
import com.simple.tok.bean.infodetail.Noble;
import com.simple.tok.bean.infodetail.Share;

/**
 * The user's own profile as the server sends it. BaseApp copies it into the static InfoDetail.
 */
public class InfoDetailNonStatic {
    public String _id, nick_name, avatar, gender, age, birthday, city, height, weight, hobby;
    public String job, personal_desc, request, date_way, expertise, chat, invite_code, lang, specialNum, bill;
    public String album_count, anchor_text, connect_rate, zhima_score, is_verified_video, is_verified_zhima, video_pay, audio_pay, video_enable, audio_enable;
    public String vip_valid_time, seven_vip_valid_time, visual_status, sysmsg_status, my_clanid, is_agent_charge;
    /**
     * These primitive booleans default to false, so an absent flag reads as false.
     */
    public boolean is_vip, is_seven_vip, is_anchor, is_agent_gm, is_service;
    /**
     * This is a boxed Boolean, unlike the primitive flags above. It can be null, and unboxing it
     * unchecked throws a NullPointerException.
     */
    public Boolean if_special;
    private Level level;
    private Noble is_noble;
    private Share share;
    private String writeOffDay;

    public Noble getIs_noble() {
        return is_noble;
    }

    public Level getLevel() {
        return level;
    }

    public Share getShare() {
        return share;
    }

    public String getWriteOffDay() {
        return writeOffDay;
    }
}
