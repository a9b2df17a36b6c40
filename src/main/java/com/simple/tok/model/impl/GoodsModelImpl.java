/*
 * Wraps the shop and purchase endpoints of GoodsService: gift and magic sending, chatroom skins,
 * nobility, special numbers, room locks and vehicles. Each public method enqueues one asynchronous
 * request and, inside an anonymous ResponseCallback, turns the JSON body into beans or plain
 * strings for the given callback. Arguments the server never sees, such as list indexes, flags,
 * levels and caller objects, are captured by the inner class and handed back unchanged, so callers
 * can match a reply to the item that started it. The instance keeps no state between calls except
 * the service built in the constructor.
 */
package com.simple.tok.model.impl;

import com.simple.tok.R;
import com.simple.tok.bean.Gift;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.NobilityPower;
import com.simple.tok.bean.RoomLock;
import com.simple.tok.bean.Skin;
import com.simple.tok.bean.Souvenir;
import com.simple.tok.bean.SpecialNum;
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
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.retrofit.service.GoodsService;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 商品：礼物 / 魔法 / 皮肤 / 贵族 / 钥匙 / 靓号 / 座驾
public class GoodsModelImpl implements GoodsModel {
    
    /**
     * Log tag used only by sendGift; every other method passes its own literal tag to LogUtils.
     */
    private final String tag = "GoodsModelImpl";
    /**
     * Built once in the constructor and shared by every request method; each call enqueues its own
     * request, so requests may overlap and finish in any order.
     */
    private GoodsService goodsService;

    public GoodsModelImpl() {
        // Creates the GoodsService proxy from the Retrofit held by RetrofitClient.getInstance(),
        // so this model uses that shared client's setup.
        goodsService = RetrofitClient.getInstance().getRetrofit().create(GoodsService.class);
    }

    @Override
    public void loadAllGifts(SouvenirCallback gift) {
        // The comma-separated category list asks for five kinds of goods in a single request and a
        // single response.
        goodsService.getAllGiftList("gift,jewelGift,vehicle,magic,noble_gift").enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // Reads the object under "data" into a Souvenir; when that yields null, resetData
                // is skipped but the callback is still told success with a null result.
                Souvenir souvenir = GsonUtils.fromJsonNode(jsonObject, Souvenir.class, "data");
                if (souvenir != null) {
                    // resetData is given this Souvenir's own gift and jewel gift lists.
                    souvenir.resetData(souvenir.getGift(), souvenir.getJewelGift());
                }
                if (gift != null) {
                    gift.onSouvenirResult(true, souvenir);
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (gift != null) {
                    // Every failure reports false with a null Souvenir, so callers should check
                    // the flag before using the result.
                    gift.onSouvenirResult(false, null);
                }
            }
        });
    }

    @Override
    public void sendGift(final UserDetail sender, final String recId, final String type, String count,
                         final Gift gift, final GiftCallback sendGift) {

        LogUtils.log(tag, "type==" + type);
        // Sends the receiver id, the gift's id, the count exactly as passed, a fixed message text
        // and the type; count stays a String here and in the callback.
        goodsService.sendGiftRequest(recId, gift.get_id(), count, "暂不发送留言",type).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("SendGiftModel", "sendGiftRequest =" + jsonObject);
                if (sendGift != null) {
                    // An empty clan id marks this as a one-to-one send; the chatroom variant
                    // passes its real clan id to the same onGiftSent.
                    sendGift.onGiftSent(sender, recId, "", gift, count);
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                LogUtils.log("SendGiftModel", "sendGiftRequest =" + jsonObject);
                if (sendGift != null) {
                    // The gift's currency type goes out with the server code and message, so the
                    // callback knows which currency the failed send used.
                    sendGift.onGiftResult(gift.getCurrencyType(), code, errorMessage);
                }
            }
        });
    }

    @Override
    public void sendGiftInChatRoom(final UserDetail sender, final String recIds, String count,
                                   final String clanId, final Gift gift, final GiftCallback sendGift) {
        // Chatroom variant: recIds is passed as one string, the scene is the fixed "chatroom"
        // value, and clanId is added to both the request and the success callback.
        goodsService.sendGiftRequestInChatRoom(recIds, gift.get_id(), count, "暂不发送留言", "chatroom", clanId).enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                if (sendGift != null) {
                    sendGift.onGiftSent(sender, recIds, clanId, gift, count);
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (sendGift != null) {
                    sendGift.onGiftResult(gift.getCurrencyType(), code, errorMessage);
                }
            }
        });
    }

    @Override
    public void sendMagic(final UserDetail sender, boolean online, final String recId, final Magic magic, final MagicCallback sendMagic) {
        // Only the receiver id and magic id go to the server; the online flag is never sent and is
        // only echoed into onMagicCast.
        goodsService.sendMagicRequest(recId, magic.get_id()).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (sendMagic != null) {
                    sendMagic.onMagicResult(code, errorMessage);
                }

            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                // Parses the raw body itself rather than through GsonUtils, because the four
                // result fields are read one by one from "data".
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                LogUtils.log("tag", "send_magic--->" + jsonObject);
                JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
                // optString returns an empty string for any missing key, so effect, showType,
                // value and result are never null.
                String effect = jsonObject2.optString("effect");
                // The server's "type" field is renamed showType when it is passed on.
                String showType = jsonObject2.optString("type");
                String value = jsonObject2.optString("value");
                final String result = jsonObject2.optString("result");
                if (sendMagic != null) {
                    // The empty string in the clan id slot marks a private cast; the chatroom
                    // version passes clanId there instead.
                    sendMagic.onMagicCast(sender, magic, online, "", recId, effect, showType, value, result);
                }
            }
        });

    }


    @Override
    public void sendMagicInChatRoom(final UserDetail sender, boolean online, final String recIds, final String clanId, final Magic magic, final MagicCallback sendMagic) {
        // Same flow as sendMagic, but the request adds the clan id and may target several
        // receivers in recIds.
        goodsService.sendMagicRequestInChatRoom(recIds, magic.get_id(), clanId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (sendMagic != null) {
                    sendMagic.onMagicResult(code, errorMessage);
                }

            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject jsonObject1 = new JSONObject(jsonObject);

                LogUtils.log("tag", "send_magic--->" + jsonObject);
                JSONObject jsonObject2 = jsonObject1.optJSONObject("data");
                String effect = jsonObject2.optString("effect");
                String showType = jsonObject2.optString("type");

                String value = jsonObject2.optString("value");
                String result = jsonObject2.optString("result");
                if (sendMagic != null) {
                    // clanId and recIds go back to the callback so the chatroom can show the
                    // effect on the right seats.
                    sendMagic.onMagicCast(sender, magic, online, clanId, recIds, effect, showType, value, result);
                }

            }
        });
    }

    @Override
    public void loadChatroomSkins(String clanId, final SkinCallback skinInfo) {
        // Asks for the skins of one chatroom, picked by clanId.
        goodsService.getChatroomSkinList(clanId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // A failure is only logged; skinInfo gets no call on this path.
                LogUtils.log("SkinModelImpl", "code=" + code + ",errorMessage" + errorMessage);
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("SkinModelImpl", "jsonObject=" + jsonObject);
                // The skin list sits in a Skin wrapper under "data"; only its getList() reaches
                // the callback.
                Skin allSkin = GsonUtils.fromJsonNode(jsonObject, Skin.class, "data");
                if (skinInfo != null) {
                    skinInfo.onSkinList(allSkin.getList());
                }
            }
        });
    }

    @Override
    public void loadNobilityList(final boolean enoughValue, final NobilityCallback nobilityCallback) {
        goodsService.getNobilityList().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("NobilityModelImpl", "getNobilityList=" + jsonObject);
                // The "data" object is read once and reused for both bean mappings and the value
                // block below.
                JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                // The same data object is mapped twice: once as Nobility for the rank list and
                // once as NobilityPower for the privilege list.
                Nobility nobilities = GsonUtils.fromJsonObject(jsonObject1, Nobility.class);
                NobilityPower powers = GsonUtils.fromJsonObject(jsonObject1, NobilityPower.class);

                // Each value in nobleValueInfo is read as a string with "0" as the default, so a
                // reply without, for example, noble_today_value gives todayValue "0".
                JSONObject valueInfo = jsonObject1.optJSONObject("nobleValueInfo");
                String totalValue = valueInfo.optString("noble_total_value", "0");
                String todayValue = valueInfo.optString("noble_today_value", "0");
                String consumeValue = valueInfo.optString("noble_consume_value", "0");
                String nextLevelValue = valueInfo.optString("nextlevel_need_gold", "0");
                if (nobilityCallback != null) {
                    nobilityCallback.onNobilityList(nobilities.getNoble(), powers.getPrivilege(), enoughValue, totalValue, todayValue, consumeValue, nextLevelValue);
                }
            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Errors are logged only; nobilityCallback gets no call.
                LogUtils.log("NobilityModelImpl", "onFail=" + errorMessage);
            }
        });
    }

    @Override
    public void loadNobilityPrice(final int level, final Nobility nobility, final NobilityCallback nobilityCallback) {
        // The price request takes no arguments; the whole price list is fetched and the entry for
        // the chosen rank is found locally.
        goodsService.getNobilityPrice().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("NobilityModelImpl", "getNobilityPrice=" + jsonObject);
                Nobility price = GsonUtils.fromJsonNode(jsonObject, Nobility.class, "data");
                // A missing or empty noble list goes to the final else and shows the generic fail
                // tip.
                if (price.getNoble() != null && price.getNoble().size() > 0) {
                    Nobility outcomeObj = null;
                    // Linear search by _id for the entry matching the chosen rank; the first match
                    // wins.
                    for (Nobility p : price.getNoble()) {
                        if (p.get_id().equals(nobility.get_id())) {
                            outcomeObj = p;
                            break;
                        }
                    }
                    // buy_type picks the outcome: any value other than "none" calls
                    // onNobilityChanged with the found entry's price but the caller's own nobility
                    // object; "none" shows the already-have tip; no match shows the fail tip. With
                    // a list of ids A and B, choosing B whose buy_type is not "none" yields
                    // onNobilityChanged(level, priceOfB, nobility).
                    if (outcomeObj != null && !outcomeObj.getBuy_type().equals("none")) {
                        if (nobilityCallback != null) {
                            nobilityCallback.onNobilityChanged(level, outcomeObj.getPrice(), nobility);
                        }

                    } else if (outcomeObj != null && outcomeObj.getBuy_type().equals("none")) {
                        if (nobilityCallback != null) {
                            nobilityCallback.onNobilityTip(ViewUtils.getString2(R.string.already_have_nobility));
                        }
                    } else {
                        if (nobilityCallback != null) {
                            nobilityCallback.onNobilityTip(ViewUtils.getString2(R.string.fail));
                        }
                    }
                } else {
                    if (nobilityCallback != null) {
                        nobilityCallback.onNobilityTip(ViewUtils.getString2(R.string.fail));
                    }
                }

            }

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                LogUtils.log("NobilityModelImpl", "onFail=" + errorMessage);
                if (nobilityCallback != null) {
                    // The server's error message is shown as the tip text as it stands, not a
                    // local string.
                    nobilityCallback.onNobilityTip(errorMessage);
                }
            }
        });
    }

    @Override
    public void buyNobility(final int level, final String price, final NobilityCallback nobilityCallback) {
        // Only the price goes to the server; level is kept for the success callback.
        goodsService.buyNobility(price).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                LogUtils.log("NobilityModelImpl", "buyNobility=" + code + ",error=" + errorMessage);
                if (nobilityCallback != null) {
                    // Failures are reported through onNobilityUpdate with the server code and
                    // message.
                    nobilityCallback.onNobilityUpdate(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("NobilityModelImpl", "buyNobility=" + jsonObject);
                JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                // noble_expire_time is read as a string and is empty when the key is missing.
                String expiryTime = jsonObject1.optString("noble_expire_time");
                if (nobilityCallback != null) {
                    // level and price are the caller's own values, not read from the response.
                    nobilityCallback.onNobilityInfo(level, price, expiryTime);
                }
            }
        });
    }

    @Override
    public void loadSpecialNumList(final SpecialNumCallback specialNumCallback) {
        goodsService.getSpecialNumList().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("SpecialNumModelImpl", "SpecialNumModelImpl=" + jsonObject);
                // The "data" object is used both for the SpecialNum list mapping and for the
                // optional "mine" block below.
                JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                SpecialNum specialNum = GsonUtils.fromJsonObject(jsonObject1, SpecialNum.class);
                String sn, consumePrice, maturityTime, remainTime;
                // All four fields start as empty strings and stay that way when "data" has no
                // "mine" object, meaning the user's own number is absent.
                sn = consumePrice = maturityTime = remainTime = "";
                JSONObject jsonObject2 = jsonObject1.optJSONObject("mine");
                // When "mine" exists, any single missing key still gives an empty string through
                // optString.
                if (jsonObject2 != null) {
                    sn = jsonObject2.optString("specialNum");
                    consumePrice = jsonObject2.optString("price");
                    maturityTime = jsonObject2.optString("expireTime");
                    remainTime = jsonObject2.optString("day");
                }
                if (specialNumCallback != null) {
                    // The number list from specialNum is passed whether or not a "mine" block was
                    // found.
                    specialNumCallback.onSpecialNumList(sn, consumePrice, maturityTime, remainTime, specialNum.getList());
                }
            }

            // Failures are dropped without calling specialNumCallback.
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {

            }
        });
    }

    @Override
    public void buySpecialNum(final int index, final boolean enoughValue, final String specialNum, final SpecialNumCallback specialNumCallback) {
        // Only the chosen number is sent; index and enoughValue are carried to onSpecialNumApply
        // so the caller can update that row.
        goodsService.buySpecialNum(specialNum).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (specialNumCallback != null) {
                    specialNumCallback.onSpecialNumResult(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("SpecialNumModelImpl", "SpecialNumModelImpl:" + jsonObject);
                JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                // The owned number, price, expiry and remaining days come back under "data" with
                // the same keys the list call reads from "mine".
                String sn = jsonObject1.optString("specialNum");
                String consumePrice = jsonObject1.optString("price");
                String maturityTime = jsonObject1.optString("expireTime");
                String remainTime = jsonObject1.optString("day");
                if (specialNumCallback != null) {
                    specialNumCallback.onSpecialNumApply(index, enoughValue, sn, consumePrice, maturityTime, remainTime);
                }
            }
        });
    }

    @Override
    public void buyRoomLock(final String roomLockId, String lockId, final RoomLockCallback roomLockCallback) {
        // Sends both the room lock id and the lock id; roomLockId is also kept for the success
        // callback.
        goodsService.buyRoomLock(roomLockId, lockId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                LogUtils.log("GoodsModelImpl", "buyRoomLock=" + jsonObject);
                if (roomLockCallback != null) {
                    // Errors reach onLockSet with the server code and message.
                    roomLockCallback.onLockSet(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("GoodsModelImpl", "buyRoomLock=" + jsonObject);
                JSONObject service = new JSONObject(jsonObject).optJSONObject("data");
                // On success the expireTime from "data" and the requested roomLockId are passed to
                // onLockFailed; callback implementations handle this success through that method.
                String expiryTime = service.optString("expireTime");
                if (roomLockCallback != null) {
                    roomLockCallback.onLockFailed(roomLockId, expiryTime);
                }
            }
        });
    }

    @Override
    public void loadRoomLockList(String clanId, final RoomLockCallback roomLockCallback) {
        goodsService.getRoomLockList(clanId).enqueue(new ResponseCallback() {

            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                // Errors are logged only; roomLockCallback gets no call.
                LogUtils.log("GoodsModelImpl", "getRoomLockList=" + jsonObject);
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                LogUtils.log("GoodsModelImpl", "getRoomLockList=" + jsonObject);
                JSONObject response = new JSONObject(jsonObject).optJSONObject("data");
                // The expireTime at the top of "data" is passed on as todayEndTime, and the same
                // object is then mapped into RoomLock for the list.
                String todayEndTime = response.optString("expireTime");

                RoomLock roomLocks = GsonUtils.fromJsonObject(response, RoomLock.class);
                if (roomLockCallback != null) {
                    roomLockCallback.onLockList(todayEndTime, roomLocks.getList());
                }


            }
        });
    }

    @Override
    public void buyDriverInChatRoom(final UserDetail userDetail, final String driverId, final String clanId, final StoreDrivier driver, final StoreCallback payNobility) {
        // Sends the vehicle item id, the StoreDrivier's vehicle id, the "chatroom" scene and the
        // clan id.
        goodsService.buyDriverRequestInChatRoom(driverId, driver.getVehicle_id(), "chatroom", clanId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (payNobility != null) {
                    payNobility.onStoreResult(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                // getLong, unlike the opt reads, throws JSONException when expire_time is missing
                // or not numeric; the value is then turned into its decimal string.
                String expiryTime = String.valueOf(jsonObject1.getLong("expire_time"));
                // is_firstbuy falls back to false when absent.
                boolean firstBuy = jsonObject1.optBoolean("is_firstbuy");
                if (payNobility != null) {
                    // userDetail, driverId, clanId and driver are the caller's values handed back
                    // with the parsed expiry and first-buy flag.
                    payNobility.onStoreBuy(userDetail, driverId, clanId, expiryTime, firstBuy, driver);
                }
            }
        });
    }

    @Override
    public void buyDriver(final UserDetail userDetail, final String driverId, final StoreDrivier drivier, final StoreCallback payNobility) {
        // Personal purchase: same request shape as the chatroom version, but the scene is "person"
        // and no clan id is sent.
        goodsService.buyDriverRequest(driverId, drivier.getVehicle_id(), "person").enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (payNobility != null) {
                    payNobility.onStoreResult(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                String expiryTime = String.valueOf(jsonObject1.getLong("expire_time"));
                boolean firstBuy = jsonObject1.optBoolean("is_firstbuy");
                if (payNobility != null) {
                    // An empty clan id in the callback marks this as the personal purchase path.
                    payNobility.onStoreBuy(userDetail, driverId, "", expiryTime, firstBuy, drivier);
                }
            }
        });
    }

    @Override
    public void buyChatroomSkin(final int index, String clanId, String skinId, final boolean enoughGold, final SkinCallback skinInfo) {
        // Only clanId and skinId reach the server; index and enoughGold are kept for
        // onSkinChanged.
        goodsService.buyChatroomSkin(clanId, skinId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (skinInfo != null) {
                    skinInfo.onSkinApplied(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                JSONObject jsonObject1 = new JSONObject(jsonObject).optJSONObject("data");
                // expireTime is empty when the key is absent; it is the only value read from the
                // response.
                String expiryTime = jsonObject1.optString("expireTime");
                if (skinInfo != null) {
                    skinInfo.onSkinChanged(index, enoughGold, expiryTime);
                }
            }
        });
    }

    @Override
    public void useChatroomSkin(final int position, String clanId, String skinId, final String picUrl, final SkinCallback skinInfo) {
        // Applying a skin reads nothing from the response; position and picUrl are echoed back on
        // success.
        goodsService.useChatroomSkin(clanId, skinId).enqueue(new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String jsonObject) {
                if (skinInfo != null) {
                    // Failures go to onSkinUseFailed, not to onSkinApplied, which belongs to the
                    // purchase call.
                    skinInfo.onSkinUseFailed(code, errorMessage);
                }
            }

            @Override
            public void onSuccess(String code, String jsonObject) throws JSONException {
                if (skinInfo != null) {
                    skinInfo.onSkinUsed(position, picUrl);
                }
            }
        });
    }
}
