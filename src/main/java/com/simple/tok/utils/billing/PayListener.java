/*
 * Receives a payment's start, success or failure with code and message.
 */
package com.simple.tok.utils.billing;

public interface PayListener {
    void onSuccess();

    void onFailure(String code, String msg);


    void onStart();


}
