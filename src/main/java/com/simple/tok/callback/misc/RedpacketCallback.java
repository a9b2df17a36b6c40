package com.simple.tok.callback.misc;

import android.view.View;

import com.simple.tok.bean.RedpacketInfo;

import java.util.List;

public interface RedpacketCallback {
    /**
     * This method takes six Strings in a row, so argument order is checked only by convention.
     */
    void onRedpacketList(View v, String qiang, String isSixin, String value, String result, String status, List<RedpacketInfo> list);
    void onRedpacketOpen(View v, String seq, String who);
}
