package com.simple.tok.shop;

import com.simple.tok.bean.Gift;
import com.simple.tok.bean.UserDetail;

/**
 * onGiftResult is keyed by an int giftId, while onGiftSent carries the Gift itself.
 */
public interface GiftCallback {
    void onGiftResult(int giftId, String error, String msg);
    void onGiftSent(UserDetail userDetail, String message, String data, Gift gift, String sender);
}
