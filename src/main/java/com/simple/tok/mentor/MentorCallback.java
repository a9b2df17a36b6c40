package com.simple.tok.mentor;

import com.simple.tok.bean.HotApprentice;
import com.simple.tok.bean.HotMaster;

import java.util.List;

/**
 * Masters and apprentices arrive through separate methods, and failure carries no data.
 */
public interface MentorCallback {
    void onMentorListFailed();
    void onMasterList(List<HotMaster> masters);
    void onApprenticeList(List<HotApprentice> apprentices);
}
