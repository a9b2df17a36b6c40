package com.simple.tok.shop;

import com.simple.tok.bean.Magic;
import com.simple.tok.bean.UserDetail;

/**
 * result arrives as a String, and both showType and value are passed.
 */
public interface MagicCallback {
    void onMagicResult(String code, String error);
    void onMagicCast(UserDetail userDetail, Magic magic, boolean online, String clanId, String receiverId, String effect,
                     String showType, String value, String result);
}
