/*
 * Adapts the purchase-finished listener to a callback that also receives details fixed at
 * construction: the sum, the product id and a VIP flag. The callback can then tell which purchase
 * a result belongs to without keeping its own state.
 */
package com.simple.tok.utils.billing;

import com.android.billingclient.api.BillingResult;

/**
 * 用来监听支付结果
 */
public class PurchaseListenerAdapter implements BillingHelper.PurchaseFinishedListener{

	/** 监听器回调 */
	private PurchaseCallback listener;
	private String sum;
	private String goodsId;
	private boolean isVip;

	public PurchaseListenerAdapter(String sum, String googleSku,boolean isVip,PurchaseCallback queryInventoryResult) {
		this.sum=sum;
		this.goodsId=googleSku;
		this.isVip=isVip;
		this.listener = queryInventoryResult;
	}

	@Override
	public void onPurchaseFinished(Purchase2 purchase, BillingResult billingResult) {
		// With a null callback the result is dropped.
		if(listener!=null){
			listener.onPurchaseResult(purchase, billingResult,sum,goodsId,isVip);
		}

	}

	interface PurchaseCallback {
		void onPurchaseResult(Purchase2 purchase, BillingResult billingResult,String sum,String goodsId,boolean isVip);
	}

}
