/*
 * Full-screen picker activity that lets the user choose a gold gift, jewel gift, vehicle, magic
 * spell or noble gift for one target user, send it through the store controller, and announce it.
 * Startup reads the target and chat context from the intent and fetches the account balances and
 * the store catalog; only after the catalog arrives does it build the tabbed pager and bind the
 * click listeners. Each page reports a choice back through a select method, which records it in
 * shared fields (selectedType plus the matching item) and sets canSend. The send button routes by
 * selectedType to the controller. The success callbacks build a chat message, send it as a private
 * message, notify the static room listener in room mode, and close the window. The failure
 * callbacks re-allow sending and may offer a recharge.
 */
package com.simple.tok.ui.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Gift;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.Souvenir;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.callback.PairCallback;
import com.simple.tok.shop.GiftCallback;
import com.simple.tok.shop.MagicCallback;
import com.simple.tok.shop.SouvenirCallback;
import com.simple.tok.shop.StoreCallback;
import com.simple.tok.controller.StoreController;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.listener.TextSubmitListener;
import com.simple.tok.network.level.UserLevelInfoRequest;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.fragment.gift.GiftFragment;
import com.simple.tok.ui.fragment.gift.JewelGiftFragment;
import com.simple.tok.ui.fragment.gift.MagicFragment;
import com.simple.tok.ui.fragment.gift.NobleGiftFragment;
import com.simple.tok.ui.fragment.gift.PropFragment;
import com.simple.tok.ui.message.RongGiftMessage;
import com.simple.tok.ui.message.RongMagicMessage;
import com.simple.tok.ui.view.MagicAnimActivity;
import com.simple.tok.utils.LocaleUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the callback interfaces so the presenters can hand balances, send results and
 * failures straight back to this activity, and so the number picker can return the chosen count.
 */
public class GiftPopuWindow extends FragmentActivity implements PairCallback, GiftCallback, StoreCallback, MagicCallback, TextSubmitListener {
    @BindView(R.id.give_gift)
    Button giveGift;
    @BindView(R.id.gift_pager)
    ViewPager gift_pager;
    @BindView(R.id.pager_title)
    TabLayout tabLayout;
    @BindView(R.id.select_num_btn)
    Button selectNumBtn;
    /*充值*/
    @BindView(R.id.charge_btn)
    AppCompatTextView chargeBtn;
    /*货币图标*/
    @BindView(R.id.currency_image)
    AppCompatImageView currencyImage;
    /*货币数*/
    @BindView(R.id.currency_text)
    AppCompatTextView currencyText;
    private Context context;
    /**
     * Pager index to open first; it indexes the fragment list built in initView, which has no
     * magic page in live chat.
     */
    private int selectedPage = 0;
    private SelectGiftNumPopup numberPopup;//礼物数量选择
    /**
     * Read from the "chatRoom" extra and passed to every controller send call; only "1" makes
     * sendRongMessage notify sendGiftListener.
     */
    private String chatRoomType = "0";//0私聊 1房间 2音频 3视频
    private String chatRoomId = "0";
    private GiftFragment giftFragment;
    private JewelGiftFragment jewelGiftFragment;
    private NobleGiftFragment nobleGiftFragment;
    private PropFragment propFragment;
    private MagicFragment magicFragment;
    /**
     * Pages in pager order: gold, jewel, prop, magic (left out when isLiveChat), noble; the tab
     * titles in setSouvenirs must match this count.
     */
    private List<Fragment> fragments;
    private UserDetail userDetail;
    private Gift selectedGift;
    /**
     * -1 until a page reports a choice; 0 means selectedGift (gold, jewel or noble), 1 means
     * selectedProp, 2 means selectedMagic. The give button does nothing while it is -1.
     */
    private int selectedType = -1;
    /**
     * Static, so it is shared by every instance and stays set after this window finishes, until
     * another setSendGiftListener call replaces it; it may be null, which each caller checks.
     */
    private static GiftSendListener sendGiftListener;
    private UserPresenter souvenirLoader;
    /**
     * Set true by any select method, by the failure callbacks and by the magic dialog dismissal;
     * set false by the three success callbacks just before finishing. sendGift refuses to send
     * while it is false.
     */
    private boolean canSend = false;
    private StoreController giftPresenter;
    /**
     * Balances as text from onPair; empty until the account request returns, so the currency label
     * starts blank.
     */
    private String goldBalance = "";
    private String jewelBalance = "";
    private BaseApp app;
    /**
     * From the "skipRong" extra; when true, the magic animation is shown even without an active
     * call.
     */
    private Boolean skipRongCall = Boolean.FALSE;
    private boolean isLiveChat = false;

    public static void setSendGiftListener(GiftSendListener sendlistener) {
        sendGiftListener = sendlistener;
    }

    /**
     * 房间内送礼物、座驾、法术的回调接口
     */
    public interface GiftSendListener {
        /**
         * Varargs order as built in sendGiftToListener: room id, cover, gift id, position,
         * send_msg_world flag, send_all_chatroom flag, cost, count.
         */
        void sendGiftMessage(UserDetail user, String... params);

        /**
         * Varargs order as built in sendVehicleGift: room id, name, image, vehicle id, price.
         */
        void sendVehicleMessage(UserDetail user, String... params);

        /**
         * Varargs order as built in sendMagicToListener: room id, the raw effect string, type,
         * value, result.
         */
        void sendMagicMessage(UserDetail user, Magic magic, boolean success, String... params);
    }

    private StoreDrivier selectedProp;

    /**
     * Called only from sendRongMessage in room mode; prop must be non-null, because its getters
     * run once the user and listener pass the null checks. The price becomes text by string
     * concatenation.
     */
    private void sendVehicleGift(UserDetail user, String id, StoreDrivier prop) {
        if (user != null && sendGiftListener != null) {
            sendGiftListener.sendVehicleMessage(user, id, prop.getName(),
                    prop.getImage(), prop.getVehicle_id(), prop.getPrice() + "");
        }

    }

    private Magic selectedMagic;

    //确认花费金币发送法术的对话框
    private void showMagicConfirmDialog(final UserDetail selectUser, final String uid, final Magic magic) {
        // Confirming runs the same controller sendMagic as the stocked path, but with the flag
        // true; this dialog is reached only when the user has none of this magic left, and the
        // result comes back to this activity's callbacks.
        CommonDialog commonDialog = new CommonDialog(context, () -> giftPresenter.sendMagic(selectUser, true, uid, chatRoomType, chatRoomId,
                magic, GiftPopuWindow.this));
        // Any dismissal, confirmed or not, re-allows sending and re-enables the button that
        // sendGiftByType and sendGift disabled.
        commonDialog.setDismissCallback(() -> {
            canSend = true;
            giveGift.setEnabled(true);
        });

        String cost = String.valueOf(magic.getCost());
        // Example: a cost of 50 puts "50" between the two resource strings.
        commonDialog.showMessageWithDismissCallback(getString(R.string.sure_spend) + cost + getString(R.string.send_this_magic));
    }

    /*切换货币显示内容*/
    private void updateCurrencyDisplay(int position) {
        // Positions follow the fragment list, not fixed page kinds: normally 0 is gold, 1 jewel, 2
        // prop, 3 magic and 4 noble, but live chat drops the magic page, so 3 is noble and 4 never
        // occurs. Only position 1 shows the jewel balance and hides the charge button. The count
        // button is visible on 0, 1 and 4 and hidden on every other position.
        switch (position) {
            case 0://金币礼物
                currencyImage.setImageResource(R.mipmap.gold_charge);
                currencyText.setText(goldBalance);
                currencyText.setTextColor(getResources().getColor(R.color.color_f7bd1f));
                chargeBtn.setVisibility(View.VISIBLE);
                selectNumBtn.setVisibility(View.VISIBLE);
                break;
            case 1://宝石礼物
                currencyImage.setImageResource(R.mipmap.ic_gold_jewel);
                currencyText.setText(jewelBalance);
                currencyText.setTextColor(getResources().getColor(R.color.color_50b3ff));
                chargeBtn.setVisibility(View.INVISIBLE);
                selectNumBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                currencyImage.setImageResource(R.mipmap.gold_charge);
                currencyText.setText(goldBalance);
                currencyText.setTextColor(getResources().getColor(R.color.color_f7bd1f));
                chargeBtn.setVisibility(View.VISIBLE);
                selectNumBtn.setVisibility(View.INVISIBLE);
                break;
            case 3:
                currencyImage.setImageResource(R.mipmap.gold_charge);
                currencyText.setText(goldBalance);
                currencyText.setTextColor(getResources().getColor(R.color.color_f7bd1f));
                chargeBtn.setVisibility(View.VISIBLE);
                selectNumBtn.setVisibility(View.INVISIBLE);
                break;
            case 4:
                currencyImage.setImageResource(R.mipmap.gold_charge);
                currencyText.setText(goldBalance);
                currencyText.setTextColor(getResources().getColor(R.color.color_f7bd1f));
                chargeBtn.setVisibility(View.VISIBLE);
                selectNumBtn.setVisibility(View.VISIBLE);
                break;
            default:
                currencyImage.setImageResource(R.mipmap.gold_charge);
                currencyText.setText(goldBalance);
                currencyText.setTextColor(getResources().getColor(R.color.color_f7bd1f));
                chargeBtn.setVisibility(View.VISIBLE);
                selectNumBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 送礼物弹窗
     */
    public static void startGiftPopup(Context context, UserDetail userDetail, int selectPage, String isChatRoom
            , String chatRoomId, boolean skipRongCall, boolean isLiveChat) {
        // Logs an analytics click event keyed by chat type; "1" logs nothing, and any unlisted
        // value is logged as a messages click.
        switch (isChatRoom) {
            case "0":
                MobclickAgent.onEvent(context, "clickMessagesGifts");
                break;
            case "1":
                break;
            case "2":
                MobclickAgent.onEvent(context, "clickVoiceGifts");
                break;
            case "3":
                MobclickAgent.onEvent(context, "clickVideoGifts");
                break;
            default:
                MobclickAgent.onEvent(context, "clickMessagesGifts");
                break;
        }
        // The extra keys here must match the ones onCreate reads; userDetail travels as a
        // Serializable.
        Intent intent = new Intent(context, GiftPopuWindow.class);
        intent.putExtra("userDetail", userDetail);
        intent.putExtra("selectPage", selectPage);
        //聊天类型，私聊是“0”
        intent.putExtra("chatRoom", isChatRoom);
        intent.putExtra("chatRoomId", chatRoomId);
        intent.putExtra("skipRong", skipRongCall);
        //是否为直播聊天
        intent.putExtra("isLiveChat", isLiveChat);
        ContextCompat.startActivity(context, intent, null);
    }

    /*创建子fragment对象*/
    private void initView() {
        // All five pages are created and given this activity as their owner even in live chat,
        // because setSouvenirs feeds magicFragment data regardless; only the list decides what the
        // pager shows.
        fragments = new ArrayList<>();
        giftFragment = new GiftFragment();
        jewelGiftFragment = new JewelGiftFragment();
        nobleGiftFragment = new NobleGiftFragment();
        propFragment = new PropFragment();
        magicFragment = new MagicFragment();
        giftFragment.setPopupWindow(this);
        jewelGiftFragment.setPopupWindow(this);
        propFragment.setPopupWindow(this);
        magicFragment.setPopupWindow(this);
        nobleGiftFragment.setPopupWindow(this);
        fragments.add(giftFragment);
        fragments.add(jewelGiftFragment);
        fragments.add(propFragment);
        // Leaving magicFragment out shifts the later indexes, which updateCurrencyDisplay and the
        // tab titles in setSouvenirs depend on.
        if (!isLiveChat) {
            fragments.add(magicFragment);
        }
        fragments.add(nobleGiftFragment);

        //请求所有礼品
        giftPresenter.loadStoreList(new SouvenirCallback() {
            @Override
            public void onSouvenirResult(boolean success, Souvenir souvenir) {
                if (success && souvenir != null) {
                    setSouvenirs(souvenir.getGift(), souvenir.getJewelGift(), souvenir.getVehicle(),
                            souvenir.getMagic(), souvenir.getNoble_gift());
                }
            }
        });
    }

    private void showMagicAnimationIfActive(UserDetail selectUser, final RongMagicMessage magicMessage) {
        // 通话进行中时显示法术动画
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        // Shows the animation when a call session exists whose active time is above zero. The
        // skipRongCall check below is independent of that check and of a null user, so both
        // branches can run for the same message.
        if (selectUser != null && callSession != null && callSession.getActiveTime() > 0) {
            startMagicAnimation(magicMessage, selectUser);
        }
        if (skipRongCall) {
            startMagicAnimation(magicMessage, selectUser);
        }
    }

    //显示法术图片
    private void startMagicAnimation(RongMagicMessage magicMessage, UserDetail user) {
        // Hands the magic message and the target user to MagicAnimActivity as extras.
        Intent intent = new Intent(this, MagicAnimActivity.class);
        intent.putExtra("rongMagic", magicMessage);
        intent.putExtra("userinfo", user);
        startActivity(intent);
    }

/*送礼后刷新用户等级，升级时弹出升级窗口*/
    private void refreshUserLevel() {
        // Asks the server for the current user's level after a send; only a rise above the cached
        // InfoDetail level triggers anything.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", InfoDetail._id);
        new UserLevelInfoRequest(params,
                new GeometryCallback() {
                    @Override
                    public void onLevelInfo(int charm, int coin, int level, int next_level_charm,
                                       boolean current_signin, String signin_award) {
                        LogUtils.log("level", "赠送礼物之后返回的值-->" + level);
                        // Example: with a cached level of 7, a reply of 8 sets the cache to 8,
                        // refetches user info and opens the level-up window; a reply of 7 or lower
                        // does nothing.
                        if (level > InfoDetail.user_level.getUser_level()) {
                            InfoDetail.user_level.setUser_level(level);
                            app.fetchUserInfo(true, null);
                            // Started from the application context with FLAG_ACTIVITY_NEW_TASK,
                            // which the platform requires outside an activity; this callback may
                            // arrive after the popup has already called
                            // supportFinishAfterTransition.
                            Intent intent = new Intent(BaseApp.getInstance(), UplevelWindow.class);
                            intent.putExtra("level", level);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApp.getInstance().startActivity(intent);
                        }
                    }

                    // The experience multipliers are ignored here.
                    @Override
                    public void onExpMultiples(float gift_exp_multiple,
                                        float vehicle_exp_multiple,
                                        float word_msg_exp_multiple) {
                    }
                });
    }

    /** 显示充值提示框
     * @param isGoldToLess  true ：金币不足，false ：钻石不足
     */
    private void showChargeDialog(boolean isGoldToLess) {
        // Confirming opens ChargeActivity for a result, so a successful recharge comes back to
        // onActivityResult and reloads the balances. The flag only changes the message text.
        CommonDialog commonDialog = new CommonDialog(this, () -> {//弹窗提醒充值
            Intent intent = new Intent(getBaseContext(), ChargeActivity.class);
            startActivityForResult(intent, ChargeActivity.REQUEST_CODE_CHARGE);
        });

        if (isGoldToLess) {
            commonDialog.showPositiveDialog(getString(R.string.coin_to_less_please_charge), getString(R.string.charge));
        } else {
            commonDialog.showPositiveDialog(getString(R.string.diamonds_insufficient), getString(R.string.charge));
        }
    }
/*请求账户余额*/
    private void requestSouvenirs() {
        // The result arrives in onPair, which also enables the give button.
        souvenirLoader.loadAccountInfo(this);
    }

/*按选中的类型发送*/
    private void sendGiftByType(int selectedType, String num, Object selectedGift) {
        // Disabled first so a second tap cannot start another send; every branch that does not
        // send re-enables it.
        giveGift.setEnabled(false);
        switch (selectedType) {
            case 0://礼物
                sendGift(userDetail, num, selectedType, selectedGift);
                break;
            case 1://座驾
                sendGift(userDetail, num, selectedType, selectedGift);
                break;
            case 2://法术
                //法术只能发给同语种服务器的用户
                if (!TextUtils.isEmpty(userDetail.lang) && userDetail.lang.equals(InfoDetail.lang)) {
                    sendGift(userDetail, "1", selectedType, selectedGift);
                } else {
                    ToastUtils.getInstance().showShortToastResId(R.string.no_stride_server_send_magic);
                    giveGift.setEnabled(true);
                }
                break;
            default:
                giveGift.setEnabled(true);
                break;
        }
    }

/*判断能否发送并提交请求*/
    private void sendGift(UserDetail selectUser, String num, int selectedType, Object selectedGift) {
        // When canSend is false, the button is re-enabled and a hint to choose a gift is shown
        // instead.
        if (canSend){//选中后为true，发送成功后为false，失败时恢复为true
            giveGift.setEnabled(false);
            switch (selectedType) {
                case 0://礼物
                    // The count string is passed unchanged; the vehicle and magic branches send no
                    // count.
                    giftPresenter.sendGift(selectUser, selectUser._id, chatRoomType, num,
                            chatRoomId, (Gift) selectedGift, this);
                    break;
                case 1://座驾
                    giftPresenter.sendStoreItem(selectUser,
                            selectUser._id, chatRoomType,
                            chatRoomId,
                            (StoreDrivier) selectedGift, this);
                    break;
                case 2://法术
                    Magic magic = (Magic) selectedGift;
                    // With stock above zero, the magic is sent directly with the flag false; with
                    // none left, the user must confirm the cost first.
                    if (magic.getNum() > 0) {
                        giftPresenter.sendMagic(selectUser, false, selectUser._id, chatRoomType, chatRoomId,
                                magic, this);
                    } else {
                        /*没有库存时确认花费*/
                        showMagicConfirmDialog(selectUser, selectUser._id, magic);
                    }
                    break;
                default:
                    giveGift.setEnabled(true);
                    break;
            }
        } else {
            giveGift.setEnabled(true);
            ToastUtils.getInstance().showLongToastResId(R.string.chose_a_gift);
        }
    }

/*发送成功后，发送融云消息并通知房间监听者*/
    private void sendRongMessage(UserDetail otherSideUser, MessageContent mess, Object selectedGift,
                                 int selectedType, boolean isRongCallClient, String... params) {
        // Room listeners are notified only for chat type "1" and only when a listener is set;
        // other chat types go straight to the private message.
        if (!TextUtils.isEmpty(chatRoomType) && chatRoomType.equals("1") && sendGiftListener != null) {
            // The params slots are 0 room id, 1 target user id, 2 push text, 3 count, 4 type, 5
            // value, 6 effect, 7 result; callers fill unused slots with empty strings, e.g.
            // onGiftSent puts the count at 3 and "" at 4 to 7.
            switch (selectedType) {
                case 0:
                    sendGiftToListener(otherSideUser, params[0], (Gift) selectedGift, params[3]);//roomId,giftCount
                    break;
                case 1:
                    sendVehicleGift(otherSideUser, params[0], (StoreDrivier) selectedGift);
                    break;
                case 2:
                    // Argument order matters: params[7] goes to the result parameter and
                    // params[6], the raw effect, goes to magic_effect.
                    sendMagicToListener(otherSideUser, (Magic) selectedGift, isRongCallClient
                            , params[0], params[4], params[5], params[7], params[6]);
                    break;
            }
        }

        /* params[1]:对方的用户_id
        */
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, params[1], mess, params[2],
                null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The level refresh and the success toast happen only after delivery
                        // succeeds; onError takes no action.
                        refreshUserLevel();
                        if (selectedType == 0) { // 礼物
                            ToastUtils.getInstance().showShortToastResId(R.string.send_gift_successful);
                        } else if (selectedType == 1) { // 座驾
                            ToastUtils.getInstance().showShortToastResId(R.string.send_car_successful);
                        } else if (selectedType == 2) { // 法术
                            ToastUtils.getInstance().showShortToastResId(R.string.magic_msg_success);
                        }
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

/*通知房间监听者送出了礼物*/
    private void sendGiftToListener(UserDetail selectUser, String roomId, Gift giftsBean, String count) {
        // The cost is appended as text; the count string comes from params[3].
        if (selectUser != null && sendGiftListener != null) {
            sendGiftListener.sendGiftMessage(selectUser, roomId,
                    giftsBean.getCover(), giftsBean.get_id(),
                    giftsBean.getPosition(), giftsBean.getSend_msg_world(),
                    giftsBean.getSend_all_chatroom(), giftsBean.getCost() + "", count);
        }
    }

/*通知房间监听者法术效果*/
    private void sendMagicToListener(UserDetail selectUser,
                                     Magic magic,
                                     boolean mIsRongCallClient,
                                     String roomId, String type,
                                     String value, String result, String magic_effect) {
        if (selectUser != null && sendGiftListener != null) {
            LogUtils.log("executeMagicEffect", "type=" + type);
            LogUtils.log("executeMagicEffect", "value=" + value);
            LogUtils.log("executeMagicEffect", "result=" + result);
            LogUtils.log("executeMagicEffect", "magic_effect=" + magic_effect);
            // An expiry is recorded only for a successful "kicked" result; value is in seconds.
            if (result.equals("success") && type.equals("kicked")) {
                long currentTime = System.currentTimeMillis();
                LogUtils.log("executeMagicEffect", "currentTime=" + TimeUtil.formatDateTime(currentTime));
                // Example: a value of "600" at time T gives T + 600000 ms, ten minutes later. A
                // non-numeric value throws NumberFormatException here.
                long expiryTime = currentTime + Long.parseLong(value) * 1000;
                LogUtils.log("executeMagicEffect", "currentTime=" + TimeUtil.formatDateTime(expiryTime));
                //记录被踢用户的到期时间
                AvRoomHelper.getInstance(this).setUserExpire(roomId, selectUser._id, expiryTime, true, true);
            }
            sendGiftListener.sendMagicMessage(selectUser, magic,
                    mIsRongCallClient, roomId, magic_effect, type, value, result);
        }
    }

    //子fragment调用接口回调
    public void selectMagic(Magic magic) {
        // Each select method overwrites only its own item field; earlier picks in the other fields
        // stay, and selectedType alone decides which one the give button sends. This one refreshes
        // the four non-magic pages.
        canSend = true;
        selectedType = 2;
        selectedMagic = magic;
        giftFragment.refresh();
        jewelGiftFragment.refresh();
        propFragment.refresh();
        nobleGiftFragment.refresh();
    }

    //子fragment接口回调
    public void selectNobleGift(Gift gift_noble) {
        // Gold, jewel and noble gifts all share selectedGift with type 0; magicFragment is
        // refreshed only outside live chat, where it is in the pager.
        selectedGift = gift_noble;
        selectedType = 0;
        canSend = true;
        propFragment.refresh();
        jewelGiftFragment.refresh();
        if (!isLiveChat) {
            magicFragment.refresh();
        }
        giftFragment.refresh();
    }

    //子fragment接口回调
    public void selectProp(StoreDrivier prop) {
        // Vehicles use type 1 and their own field, so a later gift pick leaves selectedProp
        // unchanged.
        selectedProp = prop;
        selectedType = 1;
        canSend = true;
        giftFragment.refresh();
        jewelGiftFragment.refresh();
        if (!isLiveChat) {
            magicFragment.refresh();
        }
        nobleGiftFragment.refresh();
    }

    //子fragment接口回调
    public void selectJewelGift(Gift gift) {
        selectedGift = gift;
        selectedType = 0;
        canSend = true;
        propFragment.refresh();
        jewelGiftFragment.refresh();
        if (!isLiveChat) {
            magicFragment.refresh();
        }
        nobleGiftFragment.refresh();
    }

    public void selectGoldGift(Gift gift) {
        selectedGift = gift;
        selectedType = 0;
        canSend = true;
        propFragment.refresh();
        giftFragment.refresh();
        if (!isLiveChat) {
            magicFragment.refresh();
        }
        nobleGiftFragment.refresh();
    }

    /*获取用户余额回调*/
    @Override
    public void onPair(String gold_bal, String jewel) {
        // Receives the account balances, enables the give button that onCreate disabled, caches
        // gold in BaseApp, and redraws the label for the current page.
        goldBalance = gold_bal;
        jewelBalance = jewel;
        giveGift.setEnabled(true);
        //保存用户最新余额
        BaseApp.setGoldBalance(gold_bal);
        updateCurrencyDisplay(gift_pager.getCurrentItem());
    }

/*送法术失败回调*/
    @Override
    public void onMagicResult(String error_num, String error_msg) {
        // Any magic failure re-allows sending; code "2002" offers a gold recharge, "2004" shows a
        // fixed message, and other codes show the server text.
        canSend = true;
        giveGift.setEnabled(true);
        switch (error_num) {
            case "2002":
                showChargeDialog(true);
                break;
            case "2004":
                ToastUtils.getInstance().showShortToastResId(R.string.no_oneself_use_magic);
                break;
            default:
                ToastUtils.getInstance().showShortToastText(error_msg);
                break;
        }
    }

    @Override
    public void onCount(int count) {
        // The argument is used as a string resource id.
        ToastUtils.getInstance().showShortToastResId(count);
    }

    @Override
    public void onTextSubmit(String text) {
        // The chosen count becomes the button text, which the give button later reads as the gift
        // count; onGiftSent parses it with Integer.parseInt.
        selectNumBtn.setText(text);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the stored language before resources load, so every getString
        // in this activity uses that language.
        super.attachBaseContext(LocaleUtils.setLocale(newBase, LanguageStore.getInstance(newBase).getLanguage()));
    }

    @Override
    public void onStoreBuy(UserDetail selectUser, String userId, String roomId, String countDowns, boolean isFirstBuy, StoreDrivier storeDrivier) {
        // countDowns must be a numeric string; it is parsed as a long and formatted as a date with
        // the expire suffix.
        long countDown = Long.parseLong(countDowns);
        String expireTime = TimeUtil.formatSlashDate(countDown) + this.getString(R.string.expire);
        // Vehicle message with fixed "0" charm and gold, type "vehicle" and count "1".
        RongGiftMessage giftMessage = RongGiftMessage.obtain(storeDrivier.getVehicle_id(), storeDrivier.getName()
                , "0",
                "0", storeDrivier.getImage(), getString(R.string.send_user_car),
                "vehicle", expireTime, "1", 0);
        // Fills params as room id, user id, push text, count "1", then four empties; type 1 routes
        // to sendVehicleGift in room mode.
        sendRongMessage(selectUser, giftMessage, storeDrivier, 1, true,
                roomId, userId, getString(R.string.send_user_car), "1", "", "", "", "");
        // Clears canSend and closes without waiting for the chat message to be delivered; the
        // delivery callback still runs the level refresh.
        canSend = false;
        supportFinishAfterTransition();
    }

    // 礼物发送成功回调。关闭当前界面
    @Override
    public void onGiftSent(UserDetail selectUser, String userId, String roomId, Gift gift, String count) {
        // Example: cost 20, charm 5 and count "3" give gold 60 and charm 15. A non-numeric count
        // throws NumberFormatException.
        double costGold = gift.getCost() * Integer.parseInt(count);
        double cost = gift.getCharm() * Integer.parseInt(count);
        // A default DecimalFormat uses the default locale's grouping, so 1200 may format as
        // "1,200".
        DecimalFormat decimalFormat = new DecimalFormat();
        String gold = decimalFormat.format(costGold);
        String charm = decimalFormat.format(cost);
        RongGiftMessage giftMessage = RongGiftMessage.obtain(gift.get_id(), gift.getName(),
                charm, gold, gift.getCover(), getString(R.string.send_gift_msg_conten), "a", "a",
                count, gift.getCurrencyType());
        // The count lands at params[3], which room mode forwards as the gift count.
        sendRongMessage(selectUser, giftMessage, gift, 0, true, roomId,
                userId, getString(R.string.send_gift_msg_push_conten), count, "", "", "", "");
        canSend = false;
        supportFinishAfterTransition();
    }


    // 法术发送成功回调
    @Override
    public void onMagicCast(UserDetail selectUser, Magic magic, boolean isCall, String roomId, String userId,
                            String effect, String type, String value, String result) {
        // Maps "inc" to "yes", "dec" to "no" and anything else to "".
        String magic_effect = effect.equals("inc") ? "yes" : effect.equals("dec") ? "no" : "";
        RongMagicMessage magicMessage = RongMagicMessage.obtain(magic.get_id(),
                magic.getName(),
                magic.getMagic_level() + "",
                effect,
                result,
                magic_effect,
                ApiUrls.buildImageUrl(magic.getCover()),
                type,
                value,
                InfoDetail.gender);

        // Fills params 4 to 7 with type, value, effect and result for sendMagicToListener.
        sendRongMessage(selectUser, magicMessage, magic, 2,
                isCall, roomId, userId, getString(R.string.send_user_magic), "1", type, value,
                effect, result);
        showMagicAnimationIfActive(selectUser, magicMessage);
        canSend = false;
        supportFinishAfterTransition();
    }

    // 充值返回后刷新余额
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from ChargeActivity reloads the balances.
        if (requestCode == ChargeActivity.REQUEST_CODE_CHARGE && resultCode == Activity.RESULT_OK) {
            requestSouvenirs();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_pop_gift);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        Window win = getWindow();
        // A full-size window lets touches that no child view consumes reach onTouchEvent, which
        // closes the popup.
        win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        app = (BaseApp) getApplication();
        // The presenters must exist before initView, which uses giftPresenter.
        souvenirLoader = new UserPresenter();
        giftPresenter = new StoreController();
        numberPopup = new SelectGiftNumPopup(this, this);
        context = this;

        Intent intent = getIntent();
        userDetail = (UserDetail) intent.getSerializableExtra("userDetail");
        selectedPage = intent.getIntExtra("selectPage", 0);
        // getStringExtra returns null when the extra is missing; the type check in sendRongMessage
        // tolerates null.
        chatRoomType = intent.getStringExtra("chatRoom");
        chatRoomId = intent.getStringExtra("chatRoomId");
        skipRongCall = intent.getBooleanExtra("skipRong",false);
        isLiveChat = intent.getBooleanExtra("isLiveChat",false);
        initView();
        // Stays disabled until onPair delivers the balances.
        giveGift.setEnabled(false);
        requestSouvenirs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
//点击屏幕**关闭弹窗**
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes the popup; returning true consumes it.
        supportFinishAfterTransition();
        return true;
    }
//给各个子fragment设置数据并初始化页面
    public void setSouvenirs(List<Gift> gift, List<Gift> jewelGift, List<StoreDrivier> prop, List<Magic> magic, List<Gift> nobleGift) {
        // magicFragment gets data even in live chat, though it is not in the pager list.
        giftFragment.setGifts(gift);
        jewelGiftFragment.setGifts(jewelGift);
        propFragment.setProps(prop);
        magicFragment.setMagics(magic);
        nobleGiftFragment.setGifts(nobleGift);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        //tab标签的文字
        if (isLiveChat) { //Live Chat标题
            // There must be one title per fragment in the list: four without magic in live chat,
            // five otherwise.
            adapter.setTabTitles(new String[]{getString(R.string.gold_gift),
                    getString(R.string.jewel_gift_text),
                    getString(R.string.drivier_store),
                    getString(R.string.nobility)});
        } else {
            adapter.setTabTitles(new String[]{getString(R.string.gold_gift),
                    getString(R.string.jewel_gift_text),
                    getString(R.string.drivier_store),
                    getString(R.string.magic),
                    getString(R.string.nobility)});
        }

        tabLayout.setupWithViewPager(gift_pager, false);
        // A limit of 5 keeps every page alive, so the refresh calls in the select methods reach
        // pages that are off screen.
        gift_pager.setOffscreenPageLimit(5);
        gift_pager.setAdapter(adapter);
        gift_pager.setCurrentItem(selectedPage);
        // The page listener is attached only in bindListeners below, so the first page's currency
        // display is set directly here.
        updateCurrencyDisplay(selectedPage);
        bindListeners();
    }

    @Override
    public void onStoreResult(String error_num, String error_msg) {
        // On a vehicle failure the server text is shown; code "203" also offers a gold recharge.
        canSend = true;
        giveGift.setEnabled(true);
        ToastUtils.getInstance().showShortToastText(error_msg);
        if (error_num.equals("203")) {
            //弹窗提醒充值
            showChargeDialog(true);
        }
    }

/*送礼失败的回调函数*/
    @Override
    public void onGiftResult(int currency_type, String error_num, String error_msg) {
        // On a gift failure, code "2002" offers a recharge, gold for currency type 0 and jewel for
        // type 1; other types only show the toast.
        canSend = true;
        giveGift.setEnabled(true);
        ToastUtils.getInstance().showShortToastText(error_msg);
        if (error_num.equals("2002") && currency_type == 0) {
            //弹窗提醒充值
            showChargeDialog(true);
        } else if (error_num.equals("2002") && currency_type == 1) {
            showChargeDialog(false);
        }
    }

    public void bindListeners() {
        //充值
        chargeBtn.setOnClickListener(v -> {
            // Passes the click to a tracking hook before acting.
            tracker.sdk.core.view.ClickTracker.trackViewOnClick(v);
            Intent intent = new Intent(v.getContext(), ChargeActivity.class);
            startActivityForResult(intent, ChargeActivity.REQUEST_CODE_CHARGE);
        });
        //viewpager滑动时切换货币显示
        gift_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageSelected(int position) {
                updateCurrencyDisplay(position);
            }
        });
        //发送按钮
        giveGift.setOnClickListener(view -> {
            tracker.sdk.core.view.ClickTracker.trackViewOnClick(view);
            // The count is read from selectNumBtn only for type 0; vehicles and magic always send
            // "1", and type -1 does nothing.
            if (selectedType == 0) {
                String count = selectNumBtn.getText().toString();
                sendGiftByType(selectedType, count, selectedGift);
            } else if (selectedType == 1) {
                sendGiftByType(selectedType, "1", selectedProp);
            } else if (selectedType == 2) {
                sendGiftByType(selectedType, "1", selectedMagic);
            }
        });
        //选择礼物数量
        selectNumBtn.setOnClickListener(view -> {
            tracker.sdk.core.view.ClickTracker.trackViewOnClick(view);
            // The number picker reports its choice back through onTextSubmit.
            numberPopup.showAboveView(view);
        });
    }
}
