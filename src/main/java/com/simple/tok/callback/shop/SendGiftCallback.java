package com.simple.tok.callback.shop;

/**
 * Result of sending a gift: the same events as the shop's GiftCallback, which it joins.
 */
public interface SendGiftCallback extends com.simple.tok.shop.GiftCallback {
}
