/*
 * Listener for a lucky wheel: a prize list with a gold string, an error with code and message, or
 * a spin position.
 */
package com.simple.tok.callback.misc;

import com.simple.tok.bean.LuckyWheelInfo;

import java.util.List;

public interface LuckyWheelCallback {
    void onWheelPrizes(String gold, List<LuckyWheelInfo> list);
    void onWheelError(String code, String message);
    void onWheelSpin(int position);
}
