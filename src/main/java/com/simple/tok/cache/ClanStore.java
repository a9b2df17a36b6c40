/*
 * Wraps clan-history rows in the local database for each user, opening a new DataBaseHelper on
 * every call. Every method is synchronized on the single instance, so calls from several threads
 * run one at a time. joinClan ties the helpers together: refresh an existing row, else insert,
 * trimming the oldest row once the history is full.
 */
package com.simple.tok.cache;

import android.content.Context;

import com.simple.tok.bean.ClanInfo;

import java.util.List;

public class ClanStore {
    private static ClanStore instance;
    private Context context;

    private ClanStore(Context mContext) {
        this.context = mContext;
    }

    private synchronized long insertClan(String userId, String clanId) {
        return new DataBaseHelper(context).insertClanHistory(userId, clanId);
    }

    public static ClanStore getInstance(Context context) {
        if (instance == null) {
            instance = new ClanStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the number of rows updateClanTime touched; joinClan reads a result above 0 as the
     * clan already being in this user's history.
     */
    private synchronized int getClanStatus(String userId, String clanId) {
        return new DataBaseHelper(context).updateClanTime(userId, clanId);
    }

    /**
     * Deletes this user's oldest history row and returns the helper's result; joinClan only
     * inserts after it reports a value above 0.
     */
    public synchronized int countClans(String userId) {
        return new DataBaseHelper(context).deleteOldestClanHistory(userId);
    }

    public synchronized int countAllClans() {
        return new DataBaseHelper(context).deleteAllClanHistory();
    }

    public synchronized int countJoinedClans(String userId) {
        return new DataBaseHelper(context).deleteClanHistoryByUser(userId);
    }

    /**
     * Deletes one user and clan pair and returns the helper's result.
     */
    public synchronized int getClanRank(String userId, String clanId) {
        return new DataBaseHelper(context).deleteClanHistory(userId, clanId);
    }

    public synchronized List<ClanInfo> getClans(String userId) {
        return new DataBaseHelper(context).queryClanHistory(userId);
    }

    public synchronized ClanInfo getClanInfo(String userId) {
        return new DataBaseHelper(context).queryLatestClan(userId);
    }

    // An entry already present is only refreshed; a new one is inserted,
    // and once 20 entries are stored one has to be removed first.
    public synchronized void joinClan(String userId, String clanId) {
        // Example: a clan already in the list gets a result of 1 here, and the method returns
        // without inserting.
        if (getClanStatus(userId, clanId) > 0) return;
        // Example: with 19 rows the clan is inserted directly; with 20, the oldest is deleted
        // first, and if that delete returns 0, nothing is inserted.
        if (getClans(userId).size() < 20) {
            insertClan(userId, clanId);
        } else if (countClans(userId) > 0) {
            insertClan(userId, clanId);
        }
    }

    // The form the chat room calls when the user enters a clan room.
    public void saveLastClan(String userId, String clanId) { joinClan(userId, clanId); }
}
