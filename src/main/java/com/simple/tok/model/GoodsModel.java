/*
 * Declares store operations, each reporting through a callback argument rather than a return
 * value. Gifts, magic and vehicles each come in two forms: one for a single recipient, and one for
 * use in a chat room that adds the clan id. Nobility, special IDs, room locks and room backgrounds
 * each have a load call and a buy call.
 */
package com.simple.tok.model;

import com.simple.tok.bean.Gift;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.NobilityCallback;
import com.simple.tok.callback.misc.SkinCallback;
import com.simple.tok.callback.room.RoomLockCallback;
import com.simple.tok.callback.special.SpecialNumCallback;
import com.simple.tok.shop.GiftCallback;
import com.simple.tok.shop.MagicCallback;
import com.simple.tok.shop.SouvenirCallback;
import com.simple.tok.shop.StoreCallback;

/**
 * The store: gifts, magic, vehicles, nobility, special IDs, room locks and room backgrounds.
 * Implemented by GoodsModelImpl.
 */
public interface GoodsModel {

    void loadAllGifts(SouvenirCallback gift);

    /**
     * The count travels as a String, not a number.
     */
    void sendGift(UserDetail sender, String recId, String type, String count, Gift gift, GiftCallback sendGift);

    /**
     * The chat room form takes the recipient ids as one String, recIds, and adds the clan id.
     */
    void sendGiftInChatRoom(UserDetail sender, String recIds, String count, String clanId, Gift gift,
                            GiftCallback sendGift);

    void sendMagic(UserDetail sender, boolean online, String recId, Magic magic, MagicCallback sendMagic);

    void sendMagicInChatRoom(UserDetail sender, boolean online, String recIds, String clanId, Magic magic,
                             MagicCallback sendMagic);

    void loadChatroomSkins(String clanId, SkinCallback skinInfo);

    /**
     * Like buySpecialNum and buyChatroomSkin, this takes a balance flag computed by the caller
     * rather than fetching one.
     */
    void loadNobilityList(boolean enoughValue, NobilityCallback nobilityCallback);

    void loadNobilityPrice(int level, Nobility nobility, NobilityCallback nobilityCallback);

    /**
     * The nobility price is passed as a String next to the chosen level.
     */
    void buyNobility(int level, String price, NobilityCallback nobilityCallback);

    void loadSpecialNumList(SpecialNumCallback specialNumCallback);

    void buySpecialNum(int index, boolean enoughValue, String specialNum, SpecialNumCallback specialNumCallback);

    void buyRoomLock(String roomLockId, String lockId, RoomLockCallback roomLockCallback);

    void loadRoomLockList(String clanId, RoomLockCallback roomLockCallback);

    /**
     * Both vehicle purchases report through StoreCallback; the chat room form adds the clan id
     * beside the driver id and StoreDrivier.
     */
    void buyDriverInChatRoom(UserDetail userDetail, String driverId, String clanId, StoreDrivier driver,
                             StoreCallback payNobility);

    void buyDriver(UserDetail userDetail, String driverId, StoreDrivier drivier, StoreCallback payNobility);

    /**
     * Backgrounds are bought by list index and applied by list position, and applying also passes
     * the picture URL.
     */
    void buyChatroomSkin(int index, String clanId, String skinId, boolean enoughGold, SkinCallback skinInfo);

    void useChatroomSkin(int position, String clanId, String skinId, String picUrl, SkinCallback skinInfo);
}
