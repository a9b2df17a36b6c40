/*
 * Serializable status entry whose getEffect turns a raw effect key plus its value into display
 * text. It looks up a localized label through ViewUtils.getString2 and appends the value, adding
 * an "s" suffix for the three clan keys. Any key not listed yields an empty string.
 */
package com.simple.tok.bean;

import com.simple.tok.R;
import com.simple.tok.utils.ViewUtils;

import java.io.Serializable;

public class MagicStatus implements Serializable {
    private String _id;
    private String effect;
    private String value;
    private String cover;
    private long expire_time;
    private boolean is_buff;

    public String getCover() {
        return cover;
    }

    public String getEffect() {
        // A switch on a String throws NullPointerException when effect is null, so setEffect must
        // run before this. Example: effect "clan_kickout" with value "30" gives the clan_kickout
        // label followed by "30s", while "dec_exp" with "5" gives the dec_exp label followed by
        // "5".
        switch (effect){
            case "dec_charm":
                return ViewUtils.getString2(R.string.dec_charm) + value;
            case "dec_exp":
                return ViewUtils.getString2(R.string.dec_exp) + value;
            case "inc_charm":
                return ViewUtils.getString2(R.string.inc_charm) + value;
            case "clan_banned_talk":
                return ViewUtils.getString2(R.string.clan_banned_talk) + value + "s";
            case "clan_banned_upmic":
                return ViewUtils.getString2(R.string.clan_banned_upmic) + value + "s";
            case "clan_kickout":
                return ViewUtils.getString2(R.string.clan_kickout) + value + "s";
             default:return "";
        }
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String get_id() {
        return _id;
    }

    public boolean isIs_buff() {
        return is_buff;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setIs_buff(boolean is_buff) {
        this.is_buff = is_buff;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
