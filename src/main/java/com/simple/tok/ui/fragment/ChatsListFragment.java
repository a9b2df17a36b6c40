/*
 * Hosts the RongIM conversation list as a child fragment and controls what happens when a
 * conversation in it is tapped. initVariables registers this fragment as the static conversation
 * list behaviour listener, and onDestroy removes it only while it is still the registered one.
 * initViews then points the child list at a conversationlist Uri built from the host activity's
 * package name. A row tap opens a private chat, throttled by ClickThrottle and gated by
 * chatEnabled, while portrait clicks and long clicks return false. A confirm dialog can ask
 * MainActivity's presenter to clear the conversations.
 */
package com.simple.tok.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.api.group.FetchGroupSettings;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.dialog.MessageDialog;
import com.simple.tok.utils.ClickThrottle;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import java.util.Map;

/**
 * 聊天列表
 */
public class ChatsListFragment extends BaseFragment implements RongIM.ConversationListBehaviorListener {
  public final static String TAG = "ChatsListFragment";
  private MainActivity mainActivity;
  /**
   * Gate for opening a chat from a row tap; it starts true and nothing in this class sets it
   * false.
   */
  private boolean chatEnabled = true;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chats_list;
  }

  @Override
  protected void initVariables() {
    // The cast requires the host to be MainActivity; the clear dialog later reaches the presenter
    // through this field.
    mainActivity = (MainActivity) getActivity();
    // The listener is set through a static RongIM setter, so this fragment handles conversation
    // list clicks until it is destroyed.
    RongIM.setConversationListBehaviorListener(this);
  }

  @Override
  public void onDestroy() {
    // A newer chat list may have set its own listener already; only this fragment's is cleared.
    if (RongContext.getInstance().getConversationListBehaviorListener() == this) {
      RongIM.setConversationListBehaviorListener(null);
    }
    super.onDestroy();
  }

  @Override
  protected void onRefresh3() {

  }

  @Override
  protected void initViews(View v) {
    // The host activity's package name becomes the authority of the list Uri.
    setConversationListUri(getActivity());
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onMessage(Message msg) {

  }

  /**
   * 设置当前fragment的数据
   */
  public void setConversationListUri(Activity activity) {
    // The layout must declare the list under fm_chat_list_fragment, because setUri is called on
    // the lookup result with no check.
    ConversationListFragment conversationListFragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.fm_chat_list_fragment);
    // Each conversation type is added as a query parameter named by its ConversationType getName()
    // value, with the value false, under the path conversationlist.
    Uri uri = Uri.parse("rong://" + activity.getPackageName()).buildUpon()
        .appendPath("conversationlist")
        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
        .build();
    conversationListFragment.setUri(uri);
  }

  @Override
  public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
    // Returning false leaves portrait taps to the library's default handling.
    return false;
  }

  @Override
  public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
    // Returning false leaves portrait long presses to the library's default handling.
    return false;
  }

  @Override
  public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
    //不用实现 点击的时候显示的菜单
    return false;
  }

  @Override
  public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
    //返回true表示使用我们自定义的转跳，返回false 使用融云默认的转跳
    if (ClickThrottle.isIntervalPassed()) {
      // This runs only when ClickThrottle reports that enough time has passed since the last
      // accepted click, so a rapid double tap opens one chat.
      String id = uiConversation.getConversationTargetId();
      String title = uiConversation.getUIConversationTitle();
      LogUtils.log("Conversation", "Conversation==" + title);
      if (chatEnabled) {
        RongIM.getInstance().startPrivateChat(activity, id, title);
      }

    }
    // This returns true even when the tap was throttled or chat is disabled, so the library's
    // default navigation never runs for a row tap.
    return true;
  }

  /**
   * 清除会话列表
   */
  private void showClearChatsDialog() {
    // The clear runs only from the dialog's positive callback, and the clearing itself is done by
    // MainActivity's presenter.
    new CommonDialog(getContext(), new CommonDialog.PositiveCallback() {
      @Override
      public void onPositive() {
        LogUtils.log("tag", "执行清除代码");
        mainActivity.getMainPresenter().clearConversations();
      }
    }).showMessageWithDismissCallback(getString(R.string.sure_del_chat_list));
  }


  private void submitClearChatRequest(Map<String, String> map) {
    // Sends the given map through FetchGroupSettings; a failure shows the error text as a toast,
    // and a success shows a MessageDialog built from two fixed string resources.
    new FetchGroupSettings(map, new ResponseCallback() {

      @Override
      public void onError(String call, String error, String msg) {
        ToastUtils.getInstance().showShortToastText(error);
      }

      @Override
      public void onSuccess(String call, String response) {
        new MessageDialog(getContext(), getString(R.string.log_out_title), getString(R.string.more_boy_and_girl_to_me))
            .show();
      }
    });
  }
}
