/*
 * Records whether mentor messages were clicked, using the mentor-message table through a new
 * DataBaseHelper on each call. Calls are synchronized on the single instance. Values are written
 * as strings, and the click check reads them back.
 */
package com.simple.tok.cache;

import android.content.Context;

import com.simple.tok.domain.MentorMsgList;

public class MentorMsgLocalStore {
    public static MentorMsgLocalStore instance;
    private Context context;

    private MentorMsgLocalStore(Context mContext) {
        this.context = mContext;
    }

    public static MentorMsgLocalStore getInstance(Context context) {
        if (instance == null) {
            instance = new MentorMsgLocalStore(context.getApplicationContext());
        }
        return instance;
    }


    public synchronized long saveMentorMsgClick(String isclick, String msg_id) {
        return new DataBaseHelper(context).insertMentorMsg(isclick, msg_id);
    }

    public synchronized long getMentorMsgTotal(String id) {
        // Deletes the mentor message for this id and returns the helper's result.
        return new DataBaseHelper(context).deleteMentorMsg(id);
    }

    public synchronized boolean isMentorMsgClicked(String msg_id) {
        MentorMsgList msg = new DataBaseHelper(context).queryMentorMsg(msg_id);
        // Only the exact string "true" counts as clicked, so a caller must save "true" and not
        // another spelling.
        return msg != null && msg.getIsClick() != null && msg.getIsClick().equals("true");

    }
}
