/*
 * Delivers first-charge data: a Purchase2 with its FirstChargeGift list, a gift with code and
 * message, a result code and message, or an error.
 */
package com.simple.tok.charge;

import com.simple.tok.bean.FirstChargeGift;
import com.simple.tok.utils.billing.Purchase2;

import java.util.List;

public interface FirstChargeCallback {
    void onChargeError(String error);

    void onChargeGift(String code, String message, Purchase2 purchase);

    void onChargeList(Purchase2 purchase, List<FirstChargeGift> gifts);

    void onChargeResult(String code, String message);
}
