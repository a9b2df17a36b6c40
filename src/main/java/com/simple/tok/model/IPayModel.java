package com.simple.tok.model;

import com.simple.tok.charge.ChargeCallback;

/**
 * The recharge options shown on the charge screen. Implemented by PayModel.
 */
public interface IPayModel {

    void loadRechargeInfo(ChargeCallback callback);
}
