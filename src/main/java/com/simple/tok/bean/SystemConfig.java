/*
 * Carries the server's feature switches as raw strings, plus the nested accompany settings.
 * Nothing is parsed here, so each caller decides how to read a value and compares the text itself.
 */
package com.simple.tok.bean;

/**
 * Switches from the server's config: each value ends in "on" or "off". accompany carries the
 * accompany chat settings.
 */
public class SystemConfig {
    /**
     * The only member that is not a string. It stays null when never assigned, so callers must
     * check it before reading the accompany settings.
     */
    private AccompanyConfig accompany;
    /**
     * The switches are kept as text rather than booleans. A caller testing equals("on") therefore
     * also reads null, empty or any other spelling as off.
     */
    private String activityAlert;
    private String audio;
    private String chatlive;
    private String chatroomBackRun;
    private String chatroomLock;
    private String enableChatRoomVideo;
    private String gift;
    private String is_city;
    private String isEnableZegoKick;
    private String isOpenLawLessCheck;
    private String lottery;
    private String member;
    private String oppo_2;
    private String red_envelope;
    private String sign_bill_agent;
    private String unsign_bill_agent;
    private String video;
    private String withdraw;

    /**
     * Each getter returns the stored reference as is. The class has no setters, so the values
     * cannot be changed through its methods.
     */
    public AccompanyConfig getAccompany() {
        return accompany;
    }

    public String getActivityAlert() {
        return activityAlert;
    }

    public String getAudio() {
        return audio;
    }

    public String getChatlive() {
        return chatlive;
    }

    public String getChatroomBackRun() {
        return chatroomBackRun;
    }

    public String getChatroomLock() {
        return chatroomLock;
    }

    public String getEnableChatRoomVideo() {
        return enableChatRoomVideo;
    }

    public String getGift() {
        return gift;
    }

    public String getIs_city() {
        return is_city;
    }

    public String getIsEnableZegoKick() {
        return isEnableZegoKick;
    }

    public String getIsOpenLawLessCheck() {
        return isOpenLawLessCheck;
    }

    public String getLottery() {
        return lottery;
    }

    public String getMember() {
        return member;
    }

    public String getOppo_2() {
        return oppo_2;
    }

    public String getRed_envelope() {
        return red_envelope;
    }

    public String getSign_bill_agent() {
        return sign_bill_agent;
    }

    public String getUnsign_bill_agent() {
        return unsign_bill_agent;
    }

    public String getVideo() {
        return video;
    }

    public String getWithdraw() {
        return withdraw;
    }
}
