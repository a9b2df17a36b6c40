/*
 * Listener for special numbers: a list with token, minute, status and success strings, an apply
 * result with int code and start and end times, a single result, or empty.
 */
package com.simple.tok.callback.special;

import com.simple.tok.bean.SpecialNum;

import java.util.List;

public interface SpecialNumCallback {
    void onSpecialNumList(String token, String minute, String status, String success, List<SpecialNum> items);
    void onSpecialNumApply(int code, boolean isTrue, String errorTips, String message, String startTime, String endTime);
    void onSpecialNumResult(String start_time, String msg);
    void onSpecialNumEmpty();
}
