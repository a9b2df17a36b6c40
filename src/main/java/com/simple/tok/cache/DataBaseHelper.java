/*
 * A local SQLite store for several kinds of per-user data: clan and search history, saved billing
 * purchases, click flags for two kinds of message, private-message counts and special-gift
 * records. The schema is built in onOpen with CREATE TABLE IF NOT EXISTS, so every open makes sure
 * all seven tables exist. An upgrade drops every table and rebuilds them through onOpen, which
 * discards all stored rows. Each data method opens the database through the helper, runs one
 * statement with bound ? arguments, and closes the database before it returns, so calls share no
 * open handle and need no fixed order.
 */
package com.simple.tok.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.simple.tok.bean.ClanInfo;
import com.simple.tok.domain.MentorMsgList;
import com.simple.tok.domain.PrivateMsgList;
import com.simple.tok.domain.SpecialGiftDbList;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.billing.Purchase2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DataBaseHelper  extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade wipes every table.
     */
    private final static int DATABASE_VERSION = 2;
    /**
     * A bare file name, so Android places it in the app's private databases directory.
     */
    private final static String DATABASE_NAME = "DataBase.db";

    public DataBaseHelper(Context context) {
        // A null factory makes queries return the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper downgrade throws, so opening an older version number fails
        // instead of touching the data.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * Left empty because onOpen also runs after creation and builds every table then.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // IF NOT EXISTS makes this harmless on every open. The time column holds TimeUtil's
        // date-time text, and history reads order by that text.
        db.execSQL("CREATE TABLE IF NOT EXISTS HistoryClanTable" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "user_id text  ," +
                "clan_id text  ," +
                "time text )");
        db.execSQL("CREATE TABLE IF NOT EXISTS HistorySearchTable" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "user_id text  ," +
                "search_id text  ," +
                "time text )");
        // queryGooglePurchases parses time with Long.valueOf, so rows here need a decimal number
        // in that column. The state column is the only integer column read back with getInt.
        db.execSQL("CREATE TABLE IF NOT EXISTS GooglePurchase" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "payload text  ," +
                "sku text  ," +
                "time text  ," +
                "state INTEGER  ," +
                "token text  ," +
                "sign text ," +
                "order_id text , " +
                "item_type text , " +
                "original_json text , " +
                "user_id text )");
        // MentorMsg and FriendMsg have the same shape and both map to MentorMsgList. isClick is
        // stored as text exactly as passed in.
        db.execSQL("CREATE TABLE IF NOT EXISTS MentorMsg" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "msg_id text ," +
                "isClick text )");
        db.execSQL("CREATE TABLE IF NOT EXISTS FriendMsg" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "msg_id text ," +
                "isClick text )");
        // The time column is filled from TimeUtil.getCurrentDate rather than the date-time used by
        // the history tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS PrivateMsg" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "msg_num text ," +
                "user_id text ," +
                "time text )");
        db.execSQL("CREATE TABLE IF NOT EXISTS SpecialGift" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "user_id text ," +
                "time text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No table references another, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS HistoryClanTable");
        db.execSQL("DROP TABLE IF EXISTS HistorySearchTable");
        db.execSQL("DROP TABLE IF EXISTS GooglePurchase");
        db.execSQL("DROP TABLE IF EXISTS MentorMsg");
        db.execSQL("DROP TABLE IF EXISTS FriendMsg");
        db.execSQL("DROP TABLE IF EXISTS PrivateMsg");
        db.execSQL("DROP TABLE IF EXISTS SpecialGift");
        // Rebuilds the empty tables now. When the helper calls onOpen afterwards, IF NOT EXISTS
        // skips them.
        onOpen(db);
    }

    /**
     * Returns one ClanInfo per history row for the user, newest time first, with only the id set
     * from clan_id. An unknown user gives an empty list.
     */
    public List<ClanInfo> queryClanHistory(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<ClanInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The ORDER BY compares time as text, so it is chronological only while TimeUtil's
            // format sorts the same way.
            cursor = db.rawQuery("select * from HistoryClanTable where user_id = ?  order by time desc",
                    new String[]{user_id});
            while (cursor.moveToNext()) {
                ClanInfo clanHistory = new ClanInfo();
                clanHistory.set_id(cursor.getString(cursor.getColumnIndex("clan_id")));
                list.add(clanHistory);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closing here means the next call reopens the database through the helper.
            db.close();
        }
        return list;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. The same user and clan pair
     * is not checked, so inserting it twice leaves two rows.
     */
    public long insertClanHistory(String user_id, String clan_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("clan_id", clan_id);
        values.put("time", TimeUtil.getCurrentDateTime());
        long insert = db.insert("HistoryClanTable", null, values);
        db.close();
        return insert;
    }

    /**
     * Stamps the current time on every row matching both ids and returns how many changed. A
     * result of 0 means the pair has no row yet, for example a first visit to that clan.
     */
    public int updateClanTime(String user_id, String clan_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", TimeUtil.getCurrentDateTime());
        int update = db.update("HistoryClanTable", values, "user_id = ? and clan_id = ?"
                , new String[]{user_id, clan_id});
        db.close();
        return update;
    }

    /**
     * Returns the number of rows removed. Duplicate rows for the pair are all deleted.
     */
    public int deleteClanHistory(String user_id, String clan_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("HistoryClanTable", "user_id = ? and clan_id = ?", new String[]{user_id, clan_id});
        db.close();
        return delete;
    }

    public int deleteClanHistoryByUser(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("HistoryClanTable", "user_id = ?", new String[]{user_id});
        db.close();
        return delete;
    }

    /**
     * The subquery picks the id of the user's row with the smallest time text, and LIMIT 1 takes
     * just one row on ties. With rows stamped 10:00, 11:00 and 12:00, only the 10:00 row goes and
     * 1 is returned. A user with no rows gives a null id, which matches nothing, so 0 is returned.
     */
    public int deleteOldestClanHistory(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("HistoryClanTable", "id = (select id from HistoryClanTable where user_id = ?" +
                " order by time asc limit 1)", new String[]{user_id});
        db.close();
        return delete;
    }

    public int deleteAllClanHistory() {
        SQLiteDatabase db = this.getReadableDatabase();
        // An empty where clause makes SQLiteDatabase.delete remove every row for all users and
        // return that count.
        int delete = db.delete("HistoryClanTable", "", null);
        db.close();
        return delete;
    }

    /**
     * Never returns null. The first row of the newest-first query is the latest clan, and when the
     * user has no history the ClanInfo comes back with no id set.
     */
    public ClanInfo queryLatestClan(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ClanInfo clanInfo = new ClanInfo();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from HistoryClanTable where user_id = ?  order by time desc",
                    new String[]{user_id});

            if (cursor.moveToFirst()) {
                clanInfo.set_id(cursor.getString(cursor.getColumnIndex("clan_id")));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return clanInfo;
    }

    /**
     * Returns only the search_id strings, newest first, with an empty list when the user has none.
     */
    public List<String> querySearchHistory(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from HistorySearchTable where user_id = ?  order by time desc",
                    new String[]{user_id});
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("search_id")));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Returns the row id or -1. Like the clan insert, it does not look for an existing user and
     * search pair.
     */
    public long insertSearchHistory(String user_id, String search_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("search_id", search_id);
        values.put("time", TimeUtil.getCurrentDateTime());
        long insert = db.insert("HistorySearchTable", null, values);
        db.close();
        return insert;
    }

    /**
     * Returns the number of rows refreshed. A result of 0 tells the caller the pair is not stored
     * yet.
     */
    public int updateSearchTime(String user_id, String search_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", TimeUtil.getCurrentDateTime());
        int update = db.update("HistorySearchTable", values, "user_id = ? and search_id = ?"
                , new String[]{user_id, search_id});
        db.close();
        return update;
    }

    public int deleteSearchHistory(String user_id, String search_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("HistorySearchTable", "user_id = ? and search_id = ?"
                , new String[]{user_id, search_id});
        db.close();
        return delete;
    }

    public int deleteSearchHistoryByUser(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("HistorySearchTable", "user_id = ?", new String[]{user_id});
        db.close();
        return delete;
    }

    /**
     * Works the same way as deleteOldestClanHistory, on the search table: it removes at most one
     * row, the one with the lowest time text.
     */
    public int deleteOldestSearchHistory(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("HistorySearchTable", "id = (select id from HistorySearchTable where user_id = ?" +
                " order by time asc limit 1)", new String[]{user_id});
        db.close();
        return delete;
    }

    /**
     * Rebuilds each stored purchase, newest time first. The Purchase2 constructor receives
     * item_type, original_json and sign, and the other columns are copied in through setters.
     */
    public List<Purchase2> queryGooglePurchases(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Purchase2> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from GooglePurchase where user_id = ? order by time desc", new String[]{user_id});
            while (cursor.moveToNext()) {
                String item_type = cursor.getString(cursor.getColumnIndex("item_type"));
                String original_json = cursor.getString(cursor.getColumnIndex("original_json"));
                String sign = cursor.getString(cursor.getColumnIndex("sign"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                // This constructor is the source of the JSONException caught below, so a row it
                // rejects ends the loop there.
                Purchase2 purchase2 = new Purchase2(item_type, original_json, sign);
                purchase2.setPayload(cursor.getString(cursor.getColumnIndex("payload")));
                purchase2.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                purchase2.setState(cursor.getInt(cursor.getColumnIndex("state")));
                // Long.valueOf parses the stored text, so a row written by insertPurchase with a
                // numeric time reads back as the same long.
                purchase2.setTime(Long.valueOf(time));
                purchase2.setSku(cursor.getString(cursor.getColumnIndex("sku")));
                purchase2.setToken(cursor.getString(cursor.getColumnIndex("token")));
                list.add(purchase2);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // rows with unparsable JSON end the read; what was read so far is returned
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Writes every field plus the owning user. No unique constraint exists, so payload and user_id
     * act as the key only because updatePurchase and deletePurchase match on them.
     */
    public long insertPurchase(String user_id, Purchase2 purchase2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("payload", purchase2.getPayload());
        values.put("sku", purchase2.getSku());
        values.put("time", purchase2.getTime());
        values.put("state", purchase2.getState());
        values.put("token", purchase2.getToken());
        values.put("sign", purchase2.getSign());
        values.put("order_id", purchase2.getOrderId());
        values.put("user_id", user_id);
        values.put("original_json", purchase2.getOriginalJson());
        values.put("item_type", purchase2.getItemType());
        long insert = db.insert("GooglePurchase", null, values);
        db.close();
        return insert;
    }

    /**
     * Rewrites all columns of every row whose payload and user match, and returns the count. The
     * payload in the WHERE arguments comes from the same object, so a stored row keeps its key.
     */
    public int updatePurchase(String user_id, Purchase2 purchase2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("payload", purchase2.getPayload());
        values.put("sku", purchase2.getSku());
        values.put("time", purchase2.getTime());
        values.put("state", purchase2.getState());
        values.put("token", purchase2.getToken());
        values.put("sign", purchase2.getSign());
        values.put("order_id", purchase2.getOrderId());
        values.put("user_id", user_id);
        values.put("original_json", purchase2.getOriginalJson());
        values.put("item_type", purchase2.getItemType());
        int update = db.update("GooglePurchase", values, "payload = ? and user_id = ?"
                , new String[]{purchase2.getPayload(), user_id});
        db.close();
        return update;
    }

    /**
     * Removes every purchase row for this user that carries the given payload.
     */
    public int deletePurchase(String user_id, String payload) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("GooglePurchase", "payload = ? and user_id = ?", new String[]{payload, user_id});
        db.close();
        return delete;
    }

    /**
     * Note the argument order: isClick comes first, then msg_id. Repeated calls for one msg_id add
     * more rows.
     */
    public long insertMentorMsg(String isClick, String msg_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("msg_id", msg_id);
        values.put("isClick", isClick);
        long insert = db.insert("MentorMsg", null, values);
        db.close();
        return insert;
    }

    /**
     * The loop writes every match into the same object, so the last matching row wins. With no
     * match, an empty MentorMsgList is returned rather than null.
     */
    public MentorMsgList queryMentorMsg(String msg_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        MentorMsgList list = new MentorMsgList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from MentorMsg where msg_id = ? ", new String[]{msg_id});
            while (cursor.moveToNext()) {
                LogUtils.log("database","msgId---66-->" +cursor.getString(cursor.getColumnIndex("isClick")));
                list.setIsClick(cursor.getString(cursor.getColumnIndex("isClick")));
                list.setMsg_id(cursor.getString(cursor.getColumnIndex("msg_id")));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Same as queryMentorMsg but reads FriendMsg, still returning a MentorMsgList with the last
     * matching row's values.
     */
    public MentorMsgList queryFriendMsg(String msg_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        MentorMsgList list = new MentorMsgList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from FriendMsg where msg_id = ? ", new String[]{msg_id});
            while (cursor.moveToNext()) {
                LogUtils.log("database","msgId---66-->" +cursor.getString(cursor.getColumnIndex("isClick")));
                list.setIsClick(cursor.getString(cursor.getColumnIndex("isClick")));
                list.setMsg_id(cursor.getString(cursor.getColumnIndex("msg_id")));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Deletes every MentorMsg row with this msg_id, including duplicates.
     */
    public int deleteMentorMsg(String msg_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("MentorMsg", "msg_id = ?", new String[]{msg_id});
        db.close();
        return delete;
    }

    /**
     * No ORDER BY is used, so the list follows whatever order SQLite returns.
     */
    public List<MentorMsgList> queryAllMentorMsgs() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<MentorMsgList> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from MentorMsg", null);
            while (cursor.moveToNext()) {
                MentorMsgList mentorMsgList = new MentorMsgList();
                mentorMsgList.setIsClick(cursor.getString(cursor.getColumnIndex("isClick")));
                mentorMsgList.setMsg_id(cursor.getString(cursor.getColumnIndex("msg_id")));
                list.add(mentorMsgList);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Builds one MentorMsgList per FriendMsg row, in no guaranteed order.
     */
    public List<MentorMsgList> queryAllFriendMsgs() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<MentorMsgList> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from FriendMsg", null);
            while (cursor.moveToNext()) {
                MentorMsgList friendMsgList = new MentorMsgList();
                friendMsgList.setIsClick(cursor.getString(cursor.getColumnIndex("isClick")));
                friendMsgList.setMsg_id(cursor.getString(cursor.getColumnIndex("msg_id")));
                list.add(friendMsgList);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Argument order matches insertMentorMsg: isClick first, then msg_id.
     */
    public long insertFriendMsg(String isClick, String msg_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("msg_id", msg_id);
        values.put("isClick", isClick);
        long insert = db.insert("FriendMsg", null, values);
        db.close();
        return insert;
    }

    public int deleteFriendMsg(String msg_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("FriendMsg", "msg_id = ?", new String[]{msg_id});
        db.close();
        return delete;
    }

    /**
     * Stores msg_num as text with today's date only, so two inserts on one day carry the same
     * time.
     */
    public long insertPrivateMsg(String userId, String msgNum) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("msg_num", msgNum);
        values.put("time", TimeUtil.getCurrentDate());
        long insert = db.insert("PrivateMsg", null, values);
        db.close();
        return insert;
    }

    /**
     * Every matching row overwrites the same object, so the result holds the last row. An unknown
     * user gives an empty PrivateMsgList.
     */
    public PrivateMsgList queryPrivateMsg(String userId) {
        SQLiteDatabase db = this.getReadableDatabase();
        PrivateMsgList list = new PrivateMsgList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from PrivateMsg where user_id = ? ", new String[]{userId});
            while (cursor.moveToNext()) {
                LogUtils.log("database","user_id---66-->" +cursor.getString(cursor.getColumnIndex("user_id")));
                list.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                list.setMsg_num(cursor.getString(cursor.getColumnIndex("msg_num")));
                list.setTime(cursor.getString(cursor.getColumnIndex("time")));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Returns one PrivateMsgList per row across all users, unordered.
     */
    public List<PrivateMsgList> queryAllPrivateMsgs() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<PrivateMsgList> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from PrivateMsg", null);
            while (cursor.moveToNext()) {
                PrivateMsgList privateMsgList = new PrivateMsgList();
                privateMsgList.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                privateMsgList.setMsg_num(cursor.getString(cursor.getColumnIndex("msg_num")));
                privateMsgList.setTime(cursor.getString(cursor.getColumnIndex("time")));
                list.add(privateMsgList);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Changes msg_num on every row of the user but leaves time as it was. Returns 0 when the user
     * has no row yet.
     */
    public int updatePrivateMsg(String userId, String msgNum) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("msg_num", msgNum);
        int update = db.update("PrivateMsg", values, "user_id = ? ", new String[]{userId});
        db.close();
        return update;
    }

    public int deletePrivateMsgByUser(String userId) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("PrivateMsg", "user_id = ?", new String[]{userId});
        db.close();
        return delete;
    }

    /**
     * Stores only the user and today's date. Repeat calls for one user add further rows.
     */
    public long insertSpecialGift(String userId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("time", TimeUtil.getCurrentDate());
        long insert = db.insert("SpecialGift", null, values);
        db.close();
        return insert;
    }

    /**
     * The argument is matched against user_id. As in the other single lookups, the last matching
     * row's values end up in the result.
     */
    public SpecialGiftDbList querySpecialGift(String gift) {
        SQLiteDatabase db = this.getReadableDatabase();
        SpecialGiftDbList list = new SpecialGiftDbList();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from SpecialGift where user_id = ? ", new String[]{gift});
            while (cursor.moveToNext()) {
                list.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                list.setTime(cursor.getString(cursor.getColumnIndex("time")));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Lists every special-gift row across all users in no set order.
     */
    public List<SpecialGiftDbList> queryAllSpecialGifts() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<SpecialGiftDbList> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from SpecialGift", null);
            while (cursor.moveToNext()) {
                SpecialGiftDbList privateMsgList = new SpecialGiftDbList();
                privateMsgList.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                privateMsgList.setTime(cursor.getString(cursor.getColumnIndex("time")));
                list.add(privateMsgList);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    public int deleteSpecialGiftByUser(String userId) {
        SQLiteDatabase db = this.getReadableDatabase();
        int delete = db.delete("SpecialGift", "user_id = ? ", new String[]{userId});
        db.close();
        return delete;
    }

    public int deleteAllSpecialGifts() {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where clause deletes every row and returns how many were removed.
        int delete = db.delete("SpecialGift", null, null);
        db.close();
        return delete;
    }
}
