/*
 * Shows a dialog with three choices for reaching a user. The friend option closes the dialog and
 * calls FriendController.followUser. The VIP option opens VipActivity. The gift option posts a
 * special-gift request and, on success, sends a gift message into the private Rong conversation
 * with that user. The dialog is itself the FriendActionCallback for followUser, so follow results
 * appear only as toasts.
 */
package com.simple.tok.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.simple.tok.R;
import com.simple.tok.callback.game.FriendActionCallback;
import com.simple.tok.cache.SpecialGiftCache;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.FriendController;
import com.simple.tok.network.gift.ParamsPostRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.VipActivity;
import com.simple.tok.ui.message.RongGiftMessage;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgLimitDialog extends Dialog implements FriendActionCallback {

  private ImageView closeButton;
  private RelativeLayout friendLayout;
  private RelativeLayout vipLayout;
  private RelativeLayout giftLayout;
  private Context context;
  private String userId;
  /**
   * A new FriendController is created for each dialog, and this dialog is passed to it as the
   * callback.
   */
  private FriendController giftSender;

  /**
   * user_id is the target of the follow call, the special-gift request and the gift message.
   */
  public MsgLimitDialog(Context context, String user_id) {
    super(context, R.style.CustomDialog);
    this.context = context;
    this.userId = user_id;
    giftSender = new FriendController();
    initView(context);
  }

  private void dismissIfShowing() {
    if (isShowing()) {
      dismiss();
    }
  }

  private void initView(final Context context) {
    View view = View.inflate(context, R.layout.dialog_msglimit, null);
    closeButton = (ImageView) view.findViewById(R.id.dialog_msg_limit_cancel);
    friendLayout = (RelativeLayout) view.findViewById(R.id.dialog_msg_limit_friend);
    vipLayout = (RelativeLayout) view.findViewById(R.id.dialog_msg_limit_vip);
    giftLayout = (RelativeLayout) view.findViewById(R.id.dialog_msg_limit_gift);

    bindListeners();

    super.setContentView(view);
    // Cancelling only changes whether later outside touches may cancel. The context is cast to
    // Activity here, so the dialog must be built with an Activity context or cancelling throws
    // ClassCastException.
    setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (!((Activity) context).isFinishing() && isShowing()) {
          //点击外部可取消
          setCanceledOnTouchOutside(true);
        } else {
          //点击外部不可取消
          setCanceledOnTouchOutside(false);
        }
      }
    });
    setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
      }
    });
  }

  private void sendDefaultGift() {
    // The result arrives in onFriendActionFailed or onFriendChanged, which only show toasts, so it still
    // works after dismissal.
    giftSender.followUser(-1, userId, this);
  }

  private void sendSpecialGift() {
    // The request body carries only user_id.
    Map<String, String> params = new HashMap<>();
    params.put("user_id", userId);
    new ParamsPostRequest(params, new ResponseCallback() {
      @Override
      public void onError(String errorCode, String errorMsg, String data) {
        // Error code 2002 also opens the balance-insufficient dialog. The server's error message
        // is shown as a toast for every error, including 2002.
        if (errorCode.equals("2002")) {
          new CommonDialog(context).showBalanceInsufficientDialog();
        }
        ToastUtils.getInstance().showShortToastText(errorMsg);
      }

      @Override
      public void onSuccess(String code, String data) throws JSONException {
        LogUtils.log("tag", "specialgift--->" + data);
        ToastUtils.getInstance().showShortToastResId(R.string.send_gift_successful);
        SpecialGiftCache cache = SpecialGiftCache.getInstance(context);
        cache.getUserTime(userId);

        // data must be JSON with a "data" object; getJSONObject throws JSONException if it is
        // missing. The gift fields use optString, so any missing field becomes "".
        JSONObject json = new JSONObject(data);
        JSONObject gift = json.getJSONObject("data");
        String giftID = gift.optString("_id");
        String giftName = gift.optString("name");
        String giftImage = gift.optString("cover");
        // The gift's charm value is passed on as the exp argument of sendGiftMessage.
        String exp = gift.optString("charm");
        String cost = gift.optString("cost");
        sendGiftMessage(giftID, giftName, giftImage, exp, cost);
      }
    });
  }

  private void sendGiftMessage(String giftID, String giftName, String giftImage, String exp, String cost) {
    // The arguments follow obtain's order: id, name, exp, cost and then image, followed by the
    // message text and fixed values.
    RongGiftMessage gift = RongGiftMessage.obtain(giftID, giftName, exp, cost, giftImage,
        context.getString(R.string.send_gift_msg_conten), "a", "a", "1",
        0);
    // The message goes to a private conversation with userId and uses a separate push text. Both
    // callbacks are empty, so a failed send has no visible effect.
    RongIM.getInstance()
        .sendMessage(Conversation.ConversationType.PRIVATE, userId, gift,
            context.getString(R.string.send_gift_msg_push_conten), null,
            new RongIMClient.SendMessageCallback() {
              @Override
              public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

              }

              @Override
              public void onSuccess(Integer integer) {
              }
            });
  }

  private void bindListeners() {
    closeButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onThrottledClick(View v) {
        dismissIfShowing();
      }
    });
    friendLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onThrottledClick(View v) {
        // The dialog is dismissed first. The follow result still arrives afterwards through the
        // toast callbacks below.
        dismissIfShowing();
        sendDefaultGift();
      }
    });
    vipLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onThrottledClick(View v) {
        dismissIfShowing();
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
      }
    });
    giftLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onThrottledClick(View v) {
        // The request starts before the dismiss. Its callbacks use only the stored context and
        // userId, not the dialog's views, so they still run after the dialog closes.
        sendSpecialGift();
        dismissIfShowing();
      }
    });
  }

  @Override
  public void onFriendActionFailed(String err) {
    ToastUtils.getInstance().showShortToastText(err);
  }

  @Override
  public void onFriendChanged(String status, int gift_count) {
    // Any successful change shows the same hint toast; status and gift_count are not read.
    ToastUtils.getInstance().showShortToastResId(R.string.add_friend_requesttoast_hint);
  }

  @Override
  public void onFriendActionStart() {

  }
}
