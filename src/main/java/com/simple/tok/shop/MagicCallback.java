package com.simple.tok.shop;

import com.simple.tok.bean.Magic;
import com.simple.tok.bean.UserDetail;

/**
 * isLucky arrives as a String, and both magicCode and oriMagicCode are passed.
 */
public interface MagicCallback {
    void onMagicResult(String msg, String error);
    void onMagicCast(UserDetail userDetail, Magic magic, boolean isSuccess, String code, String sender, String context,
                     String magicCode, String oriMagicCode, String isLucky);
}
