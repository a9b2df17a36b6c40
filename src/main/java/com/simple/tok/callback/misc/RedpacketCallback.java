/*
 * Listener for red packet details that passes the View it concerns along with either string totals
 * plus the entries, or an error.
 */
package com.simple.tok.callback.misc;

import android.view.View;

import com.simple.tok.bean.RedpacketInfo;

import java.util.List;

public interface RedpacketCallback {
    void onRedpacketList(View v, String packetId, String status, String totalGold, String totalCount, String gotCount, List<RedpacketInfo> list);
    void onRedpacketError(View v, String code, String message);
}
