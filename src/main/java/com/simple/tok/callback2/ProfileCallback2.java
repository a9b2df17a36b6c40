/*
 * Declares sending a lucky number and spinning or loading the lucky wheel; only the spin takes a
 * clan id.
 */
package com.simple.tok.callback2;

import com.simple.tok.callback.misc.ClanCallback;
import com.simple.tok.callback.misc.LuckyWheelCallback;

public interface ProfileCallback2 {
    void sendLuckyNumber(ClanCallback callback);
    void spinLuckyWheel(String clanId, LuckyWheelCallback callback);
    void loadLuckyWheelInfo(LuckyWheelCallback callback);
}
