package com.simple.tok.domain;

import com.simple.tok.bean.Level;
import com.simple.tok.bean.MyDrivier;
import com.simple.tok.bean.infodetail.Noble;
import com.simple.tok.bean.infodetail.Share;

/**
 * The signed-in user, held in static fields that the whole app reads. BaseApp fills them from the
 * fetched profile (InfoDetailNonStatic) and from the login answer; flags and numbers the server
 * sends as text stay strings.
 */
public class InfoDetail {
    public static String _id, nick_name, avatar, gender, age, birthday, city, height, weight, hobby;
    public static String job, personal_desc, request, date_way, expertise, chat, invite_code, lang, specialNum, bill;
    public static String album_count, anchor_text, connect_rate, zhima_score, is_verified_video, is_verified_zhima, video_pay, audio_pay, video_enable, audio_enable;
    public static String vip_valid_time, seven_vip_valid_time, visual_status, sysmsg_status, my_clanid, is_agent_charge;
    public static boolean is_vip, is_seven_vip, is_anchor, is_agent_gm, is_service;
    public static Level user_level;
    public static Noble noble;
    public static Share share;
    /**
     * Days left until a requested account deletion takes effect; empty or "0" when none is pending.
     */
    public static String writeOffDay;
    /**
     * The vehicle the user currently drives, shown when entering a room.
     */
    public static MyDrivier nowDrivier;
    public static int registerDayNum;
    public static boolean isVisitorsLogin;
}
