/*
 * Checks store and gifting requests before handing them to a GoodsModel repository. Some bad input
 * goes to the callback with code "100999", or "10099" for gifts. A type string of "1" with a
 * non-empty route or source picks the chat-room variant; other types take the direct call.
 * unlockClan, renewSpecialNumber, loadClanDetail and loadClanSkins return with no callback on bad
 * input, so callers must not wait for a reply in those cases.
 */
package com.simple.tok.controller;

import android.text.TextUtils;

import com.simple.tok.R;
import com.simple.tok.bean.Gift;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.Skin;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.NobilityCallback;
import com.simple.tok.callback.misc.SkinCallback;
import com.simple.tok.callback.room.RoomLockCallback;
import com.simple.tok.shop.GiftCallback;
import com.simple.tok.shop.MagicCallback;
import com.simple.tok.shop.SouvenirCallback;
import com.simple.tok.shop.StoreCallback;
import com.simple.tok.callback.special.SpecialNumCallback;
import com.simple.tok.model.GoodsModel;
import com.simple.tok.model.impl.GoodsModelImpl;
import com.simple.tok.utils.ViewUtils;

public class StoreController {

    private GoodsModel repository = new GoodsModelImpl();

    /**
     * An empty or null type reports "100999" through onNobilityUpdate without calling the
     * repository. The callback is not null-checked on that path.
     */
    public void buyNobility(int price, String type, NobilityCallback callback) {
        if(!TextUtils.isEmpty(type)){
            repository.buyNobility(price, type, callback);
        }else{
            callback.onNobilityUpdate("100999","buyNobility Fail");
        }
    }

    /**
     * A blank clanId or lockId returns at once, and the callback is never called.
     */
    public void unlockClan(String clanId, String lockId, RoomLockCallback callback) {
        if(!TextUtils.isEmpty(clanId) && !TextUtils.isEmpty(lockId)){
            repository.buyRoomLock(clanId, lockId,callback);
        }
    }

    /**
     * A missing skinId or type reports "100999" as both values of onSkinApplied, but only when a
     * callback is given.
     */
    public void useSkin(int currencyType, String skinId, boolean isSkin, String type,SkinCallback callback) {
        if(!TextUtils.isEmpty(skinId) && !TextUtils.isEmpty(type)){
            repository.buyChatroomSkin(currencyType,type, skinId, isSkin, callback);
        }else{
            if(null != callback){
                callback.onSkinApplied("100999","100999");
            }
        }
    }

    /**
     * Needs a non-empty type and a callback; otherwise nothing happens. onSpecialNumEmpty fires
     * before the purchase request is sent.
     */
    public void renewSpecialNumber(int price, boolean isVip, String type, SpecialNumCallback callback) {
        if(!TextUtils.isEmpty(type) && null != callback){
            callback.onSpecialNumEmpty();
            repository.buySpecialNum(price, isVip, type, callback);
        }
    }

    public void sendStoreItem(UserDetail otherInfo,String userId, String type, String from, StoreDrivier storeDrivier ,StoreCallback callback){
        if(!TextUtils.isEmpty(userId) && null != storeDrivier){
            // Type "1" with a non-empty source buys in the chat room. Any other type, including
            // null or "1" without a source, buys directly.
            if(!TextUtils.isEmpty(type) && type.equals("1") && !TextUtils.isEmpty(from)){
                repository.buyDriverInChatRoom(otherInfo,userId, from, storeDrivier, callback);
            }else{
                repository.buyDriver(otherInfo,userId, storeDrivier, callback);
            }
        }else if(null != callback){
            callback.onStoreResult("100999", ViewUtils.getString2(R.string.operation_fail));
        }
    }

    public void loadStoreList(SouvenirCallback callback) {
        repository.loadAllGifts(callback);
    }

    public void loadViewPagerData(boolean upgradeNobility, NobilityCallback callback){
        repository.loadNobilityList(upgradeNobility, callback);
    }

    public void upgradeNobility(int currencyType, Nobility nobility, NobilityCallback callback) {
        repository.loadNobilityPrice(currencyType, nobility,callback);
    }

    public void loadClanDetail(String clanId,RoomLockCallback callback) {
        if(!TextUtils.isEmpty(clanId)){
            repository.loadRoomLockList(clanId,callback);
        }
    }

    public void loadClanSkins(String clanId, SkinCallback callback) {
        if(!TextUtils.isEmpty(clanId)){
            repository.loadChatroomSkins(clanId, callback);
        }
    }

    public void loadSpecialNumberList(SpecialNumCallback callback) {
        repository.loadSpecialNumList(callback);
    }

    public void sendGift(UserDetail otherInfo, String userId, String type, String count, String drivierList, Gift gift,GiftCallback callback) {
        if(!TextUtils.isEmpty(userId) && null != gift){
            // Type "1" with a non-empty list goes to the chat room. Types "0", "2" and "3" map to
            // "person", "audio" and "video". Anything else reports "10099" with the gift's
            // currency type, and the callback is not null-checked there.
            if(!TextUtils.isEmpty(type) && type.equals("1") && !TextUtils.isEmpty(drivierList)){
                repository.sendGiftInChatRoom(otherInfo,userId, count, drivierList, gift, callback);
            }else if(!TextUtils.isEmpty(type) && type.equals("0")){
                repository.sendGift(otherInfo,userId, "person", count, gift,callback);
            }else if(!TextUtils.isEmpty(type) && type.equals("2")){
                repository.sendGift(otherInfo,userId, "audio", count, gift,callback);
            }else if(!TextUtils.isEmpty(type) && type.equals("3")){
                repository.sendGift(otherInfo,userId, "video", count, gift,callback);
            }else{
                callback.onGiftResult(gift.getCurrencyType(), "10099", ViewUtils.getString2(R.string.operation_fail));
            }
        }else if(null != callback){
            callback.onGiftResult(0, "10099", ViewUtils.getString2(R.string.operation_fail));
        }
    }

    public void sendMagic(UserDetail otherInfo,boolean goldMagic, String userId, String type, String drivierList, Magic mMagic, MagicCallback callback) {
        if(!TextUtils.isEmpty(userId) && null != mMagic){
            // Same routing as sendGift for "1" with a list; any other type sends the magic
            // directly.
            if(!TextUtils.isEmpty(type) && type.equals("1") && !TextUtils.isEmpty(drivierList)){
                repository.sendMagicInChatRoom(otherInfo, goldMagic, userId, drivierList, mMagic, callback);
            }else{
                repository.sendMagic(otherInfo, goldMagic, userId, mMagic, callback);
            }
        }else if(null != callback){
            callback.onMagicResult("100999", ViewUtils.getString2(R.string.operation_fail));
        }
    }

    public void setRoomBackground(String clanId, int roomBgType, Skin skin,SkinCallback callback) {

        // Applies only a skin that is owned, not already in use, and has a background id, with a
        // non-empty clanId. skin must be non-null. An owned skin already in use fails with
        // "100999" and an empty message.
        if(!TextUtils.isEmpty(skin.getBackgroundId()) && !TextUtils.isEmpty(clanId)
                && skin.isOwn() && !skin.isUse()){
            repository.useChatroomSkin(roomBgType, clanId, skin.getBackgroundId(), skin.getImage(), callback);
        }else{
            // Not owning the skin is the one failure with a readable message; every other failure
            // sends an empty message.
            if(!skin.isOwn() && null != callback){
                callback.onSkinUseFailed("100999",ViewUtils.getString2(R.string.not_have_roombg));
            }else if(null != callback){
                callback.onSkinUseFailed("100999","");
            }
        }
    }
}
