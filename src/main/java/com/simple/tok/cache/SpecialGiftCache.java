/*
 * Tracks in the database which users hold a special gift and the day it was recorded. isGiftValid
 * loads the whole list and finds the first entry for the user. It keeps that entry only if its
 * time equals today's date from TimeUtil, and otherwise deletes the user's entries. A stale entry
 * is therefore removed the first time it is checked.
 */
package com.simple.tok.cache;

import android.content.Context;

import com.simple.tok.domain.SpecialGiftDbList;
import com.simple.tok.utils.TimeUtil;

import java.util.List;

/**
 * 特殊礼物用户
 */
public class SpecialGiftCache {

    private Context context;
    public static SpecialGiftCache instance;
    private SpecialGiftCache(Context mContext) {
        this.context = mContext;
    }

    public static SpecialGiftCache getInstance(Context context) {
        if (instance == null) {
            instance = new SpecialGiftCache(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * 移除用户
     */
    public synchronized void removeUser(String user_id){
        DataBaseHelper db = new DataBaseHelper(context);
        db.deleteSpecialGiftByUser(user_id);
    }

    /**
     * 添加用户
     */
    public synchronized long getUserTime(String userId) {
        DataBaseHelper db = new DataBaseHelper(context);
        // Inserts a record for the user and returns the long that insertSpecialGift gives.
        return  db.insertSpecialGift(userId);
    }

    public synchronized boolean isGiftValid(String user_id) {
        List<SpecialGiftDbList> list = getSpecialGiftList();
        for (int i = 0; i < list.size(); i++) {
            // user_id must not be null here, since it is the receiver of equals.
            if (user_id.equals(list.get(i).getUser_id())) {
                if (list.get(i).getTime().equals(TimeUtil.getCurrentDate())) {
                    return true;
                } else {
                    removeUser(user_id);
                    return false;
                }
            }
        }
        return false;
    }


    public synchronized List<SpecialGiftDbList> getSpecialGiftList() {
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.queryAllSpecialGifts();
    }
}
