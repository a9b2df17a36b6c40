/*
 * Keeps a per-user private-message count in the database, where it is passed as a string, opening
 * a new DataBaseHelper on every call. recordMsg reads the current count and either bumps it by one
 * through an update or inserts a new record. All methods lock the single instance, so that
 * read-then-write runs as one unit.
 */
package com.simple.tok.cache;

import android.content.Context;
import android.text.TextUtils;

import com.simple.tok.domain.PrivateMsgList;

import java.util.List;

/**
 * 描述：私聊消息的缓存
 */
public class PrivateMsgCache {

    private Context context;
    public static PrivateMsgCache instance;
    private PrivateMsgCache(Context mContext) {
        this.context = mContext;
    }

    public static PrivateMsgCache getInstance(Context context) {
        if (instance == null) {
            instance = new PrivateMsgCache(context.getApplicationContext());
        }

        return instance;
    }

    private synchronized int getMsgCount(String user_id){
        PrivateMsgList privateMsgList=getPrivateMsg(user_id);
        // A missing record or an empty count reads as 0, and a non-numeric count makes parseInt
        // throw NumberFormatException.
        if (privateMsgList != null && !TextUtils.isEmpty(privateMsgList.getMsg_num()))
            return  Integer.parseInt(privateMsgList.getMsg_num());
        else
            return 0;
    }
    /**
     * 往数据库中插入一条数据
     */
    private synchronized long insertMsgRecord(String userId, String msg_num) {
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.insertPrivateMsg(userId,msg_num);
    }


    private synchronized int updateMsgCount(String userId, String msg_num) {
        DataBaseHelper db=new DataBaseHelper(context);
        return db.updatePrivateMsg(userId,msg_num);
    }


    public synchronized void recordMsg(String user_id,int msg_num){
        int flag = getMsgCount(user_id);
        // Example: with "3" stored, recordMsg(u, 5) writes "4"; the msg_num argument is used only
        // when inserting, as when no count is stored and the new record gets "5".
        if (flag!=0){
            flag=flag+1;
            if (updateMsgCount(user_id,String.valueOf(flag)) <= 0){
//                备注：如果updateMsgCount方法返回的值小于等于零,说明没有更新数据库，只需插入一条数据即可
                    insertMsgRecord(user_id, String.valueOf(msg_num));
            }
        }else {
            insertMsgRecord(user_id, String.valueOf(msg_num));
        }

    }
    public synchronized void deleteMsg(String user_id){
        DataBaseHelper db=new DataBaseHelper(context);
        db.deletePrivateMsgByUser(user_id);
    }

    public synchronized PrivateMsgList getPrivateMsg(String user_id){
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.queryPrivateMsg(user_id);
    }

    public synchronized List<PrivateMsgList> getAllMsgs(){
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.queryAllPrivateMsgs();
    }

}
