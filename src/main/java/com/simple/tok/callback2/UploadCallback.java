/*
 * Declares recharge operations: loading recharge info, creating a prepay order, and uploading a
 * Purchase2 with its preOrderId. The last two share FirstChargeCallback.
 */
package com.simple.tok.callback2;

import com.simple.tok.charge.ChargeCallback;
import com.simple.tok.charge.FirstChargeCallback;
import com.simple.tok.utils.billing.Purchase2;

public interface UploadCallback {

    void loadRechargeInfo(ChargeCallback chargeCallback);

    void getPrepayOrder(String totalPrice, String gids, String payType, FirstChargeCallback chargeCallback);

    void uploadPurchase(Purchase2 purchase2, String preOrderId, FirstChargeCallback chargeCallback);
}
