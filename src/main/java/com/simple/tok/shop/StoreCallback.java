package com.simple.tok.shop;

import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.bean.UserDetail;

/**
 * onStoreResult reports a failure; onStoreBuy reports a purchase together with its StoreDrivier.
 */
public interface StoreCallback {
    void onStoreResult(String error, String msg);
    void onStoreBuy(UserDetail userDetail, String context, String magicCode, String oriMagicCode, boolean isFree, StoreDrivier driver);
}
