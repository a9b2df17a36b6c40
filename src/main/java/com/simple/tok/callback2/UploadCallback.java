package com.simple.tok.callback2;

import com.simple.tok.charge.ChargeCallback;
import com.simple.tok.charge.FirstChargeCallback;
import com.simple.tok.utils.billing.Purchase2;

public interface UploadCallback {

    void getChargeOptions(ChargeCallback chargeCallback);

    void checkCharge(String slot, String type, String itemId, FirstChargeCallback chargeCallback);

    void purchaseCharge(Purchase2 purchase2, String slot, FirstChargeCallback chargeCallback);
}
