/*
 * Records whether friend messages were clicked, using the friend-message table through a new
 * DataBaseHelper on each call. Calls are synchronized on the single instance, so they run one at a
 * time.
 */
package com.simple.tok.cache;

import android.content.Context;

import com.simple.tok.domain.MentorMsgList;

public class MentorMsgCache {
    public static MentorMsgCache instance;
    private Context context;

    private MentorMsgCache(Context mContext) {
        this.context = mContext;
    }

    public static MentorMsgCache getInstance(Context context) {
        if (instance == null) {
            instance = new MentorMsgCache(context.getApplicationContext());
        }
        return instance;
    }



    public synchronized long saveMsgClick(String isclick,String msg_id) {
        return new DataBaseHelper(context).insertFriendMsg(isclick,msg_id);
    }

    public synchronized long getMentorMsgCount(String id) {
        // Deletes the friend message for this id and returns the helper's result, not a count of
        // messages.
        return new DataBaseHelper(context).deleteFriendMsg(id);
    }

    public synchronized boolean isMsgClicked(String msg_id) {
        MentorMsgList msg = new DataBaseHelper(context).queryFriendMsg(msg_id);
        // True only when a row exists and its click value is exactly "true"; a missing row, a null
        // value or "TRUE" all give false.
        return msg != null && msg.getIsClick() != null && msg.getIsClick().equals("true");

    }
}
