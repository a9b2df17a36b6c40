/*
 * Plain public-field holder for video and audio prices and their enable flags, all kept as
 * strings.
 */
package com.simple.tok.domain;

public class ChargeStandard {

    public String video_pay;
    public String audio_pay;
    public String video_enable;
    public String audio_enable;

}
