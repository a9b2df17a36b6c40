package com.simple.tok.callback.misc;

import com.simple.tok.bean.LuckyWheelInfo;

import java.util.List;

public interface LuckyWheelCallback {
    /**
     * The list is passed as given, and empty is not excluded.
     */
    void onWheelPrizes(String targetUser, List<LuckyWheelInfo> list);
    void onWheelResult(String text, String nickName);
    void onWheelSpin(int flag);
}
