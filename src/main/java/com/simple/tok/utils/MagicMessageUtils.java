/*
 * Turns the fields of a magic effect into a localized status line: a string resource chosen by
 * effect and type, joined to the value. Any combination it does not recognise yields an empty
 * string.
 */
package com.simple.tok.utils;

import android.text.TextUtils;

import com.simple.tok.R;

public class MagicMessageUtils {

    public static String buildMagicMessage(String effect, String type, String value, String result) {
        LogUtils.log("JsonUtils", "effect=" + effect);
        LogUtils.log("JsonUtils", "type=" + type);
        LogUtils.log("JsonUtils", "value=" + value);
        LogUtils.log("JsonUtils", "result=" + result);
        String msg = "";
        // "inc" produces text only for charm; other types leave the message empty.
        if (!TextUtils.isEmpty(effect) && effect.equals("inc")) {
            if (type.equals("charm")) {
                msg = ViewUtils.getString2(R.string.magic_update_charm) + value;
            }
        } else if (!TextUtils.isEmpty(effect) && effect.equals("dec")) {
            // Decreases are reported only when result is "success".
            if (result.equals("success") && type != null) {
                if (type.equals("charm")) {
                    msg = ViewUtils.getString2(R.string.magic_reduce_charm) + value;
                } else if (type.equals("exp")) {
                    msg = ViewUtils.getString2(R.string.magic_reduce_exp) + value;
                } else if (type.equals("banned_talk")) {
                    // The "s" suffix marks the value as seconds, so value "30" gives the
                    // banned-talk text followed by "30s".
                    msg = ViewUtils.getString2(R.string.magic_banned_talk) + value + "s";
                } else if (type.equals("banned_mic")) {
                    msg = ViewUtils.getString2(R.string.magic_banned_mic) + value + "s";
                } else if (type.equals("kicked")) {
                    // Kicks put the duration first, e.g. "60s" followed by the kicked text.
                    msg = value + "s" + ViewUtils.getString2(R.string.magic_kicked);
                }
            }
        }
        return msg;
    }


}
