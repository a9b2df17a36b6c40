/*
 * Manages a user's search history in the database through DataBaseHelper, opening a new helper on
 * every call. recordSearch first tries to refresh the time of an existing entry. If no entry was
 * updated, it inserts a new one, deleting the user's oldest entry first once 20 or more are
 * stored. All methods lock the single instance, so that check-then-insert sequence runs as one
 * unit.
 */
package com.simple.tok.cache;

import android.content.Context;

import java.util.List;

/**
 * 描述：历史记录的缓存
 */
public class HistoryCache {

    private Context context;
    public static HistoryCache instance;
    private HistoryCache(Context mContext) {
        this.context = mContext;
    }

    public static HistoryCache getInstance(Context context) {
        if (instance == null) {
            // The instance keeps this context for every later helper, so the application context
            // is stored rather than the caller's.
            instance = new HistoryCache(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * 删除该用户最早的一条搜索记录
     */
    public synchronized int queryTotalCount(String user_id) {
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.deleteOldestSearchHistory(user_id);
    }

    /**
     * 删除该用户的搜索记录
     */
    public synchronized int queryDailyCount(String user_id){
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.deleteSearchHistoryByUser(user_id);
    }

    /**
     * 删除该用户的某条搜索记录
     */
    public synchronized int querySearchCount(String user_id, String search_id){
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.deleteSearchHistory(user_id,search_id);
    }

    public synchronized List<String> queryIds(String user_id){
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.querySearchHistory(user_id);
    }

    /**
     * 往数据库中插入一条数据
     */
    private synchronized long queryLastTime(String user_id, String search_id) {
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.insertSearchHistory(user_id,search_id);
    }

    private synchronized int queryCount(String user_id, String search_id) {
        DataBaseHelper db=new DataBaseHelper(context);
        return  db.updateSearchTime(user_id,search_id);
    }

    public synchronized void recordSearch(String user_id, String search_id){
        // A result above zero means the entry already existed and its time was refreshed, so
        // nothing is inserted.
        if (queryCount(user_id,search_id)<=0){
            // Example: with 20 stored ids a new one triggers the delete and then the insert, while
            // with 19 it is inserted directly.
            if (queryIds(user_id).size() >= 20){
                int result = queryTotalCount(user_id);
                // If the delete reports no rows removed, the new id is not saved.
                if (result > 0){
                    queryLastTime(user_id, search_id);
                }
            }else {
                queryLastTime(user_id, search_id);
            }
        }

    }

    // Forms the search screen calls.
    public void saveId(String user_id, String search_id) { recordSearch(user_id, search_id); }

    public void clearIds(String user_id) { queryDailyCount(user_id); }
}
