/*
 * Signals a charge start and its outcome: two flags, message, counts and transaction id.
 */
package com.simple.tok.charge;

public interface ChargeCallback {
    void onChargeDone(boolean success, boolean isSuccess, String message, int current, int total, String transactionId);

    void onChargeStart();
}
