/*
 * Declares store and gifting operations: sending paid or free gifts and magic to a user, buying
 * and using store items, buying, upgrading and toggling nobility, buying and setting skins,
 * applying special numbers, locking and unlocking rooms, and loading souvenirs and special-number
 * lists. Every method returns void and passes its result to the callback given last.
 */
package com.simple.tok.callback2;

import com.simple.tok.bean.Gift;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.NobilityCallback;
import com.simple.tok.callback.special.SpecialNumCallback;
import com.simple.tok.callback.room.RoomLockCallback;
import com.simple.tok.callback.misc.SkinCallback;
import com.simple.tok.shop.MagicCallback;
import com.simple.tok.callback.shop.SendGiftCallback;
import com.simple.tok.shop.SouvenirCallback;
import com.simple.tok.shop.StoreCallback;

public interface GiftCallback {

    void getSkins(String type, SkinCallback skinCallback);

    /**
     * Free magic takes one extra string, where sendMagic takes two. Both pass the target
     * UserDetail, an enabled flag and the Magic item.
     */
    void sendFreeMagic(UserDetail userDetail, boolean enabled, String extra,
                       Magic magic, MagicCallback magicCallback);

    void sendMagic(UserDetail userDetail, boolean enabled, String extra1, String extra2,
                   Magic magic, MagicCallback magicCallback);

    void buyNobility(int level, String payForm, NobilityCallback nobilityCallback);

    void getSpecialNumList(SpecialNumCallback callback);

    void setSkin(int id, String name, String avatar, boolean enabled, SkinCallback skinCallback);

    /**
     * buyStoreItem takes from and type strings with the StoreDrivier item, while useStoreItem
     * takes a remark instead. Both report through StoreCallback.
     */
    void buyStoreItem(UserDetail userDetail, String from, String type, StoreDrivier storeDrivier,
                      StoreCallback storeCallback);

    void applySpecialNum(int id, boolean isSpecial, String payForm,
                         SpecialNumCallback specialNumCallback);

    /**
     * unlockRoom takes only a room image string, while lockRoom takes an id and title text. Both
     * report through RoomLockCallback.
     */
    void unlockRoom(String roomImage, RoomLockCallback callback);

    void upgradeNobility(int nobilityLevel, Nobility nobility,
                         NobilityCallback nobilityCallback);

    void setNobilityEnabled(boolean enabled, NobilityCallback nobilityCallback);

    /**
     * sendGift and sendFreeGift share one shape, a UserDetail, three strings, the Gift and a
     * SendGiftCallback. The compiler cannot catch swapped string arguments, so their order must be
     * matched by hand.
     */
    void sendGift(UserDetail userDetail, String extra1, String extra2, String extra3,
                  Gift gift, SendGiftCallback callback);

    void useStoreItem(UserDetail userDetail, String remark, StoreDrivier storeDrivier,
                      StoreCallback storeCallback);

    void getSouvenirs(SouvenirCallback souvenirCallback);

    void sendFreeGift(UserDetail userDetail, String msgType, String channel, String itemName,
                      Gift gift, SendGiftCallback callback);

    void buySkin(int id, String reason, String action, String cause, SkinCallback skinCallback);

    void lockRoom(String id, String titleText, RoomLockCallback callback);
}
