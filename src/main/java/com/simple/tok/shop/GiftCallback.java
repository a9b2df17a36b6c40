package com.simple.tok.shop;

import com.simple.tok.bean.Gift;
import com.simple.tok.bean.UserDetail;

/**
 * onGiftResult carries the gift's int currency type, while onGiftSent carries the Gift itself.
 */
public interface GiftCallback {
    void onGiftResult(int currencyType, String code, String msg);
    void onGiftSent(UserDetail userDetail, String receiverId, String clanId, Gift gift, String count);
}
