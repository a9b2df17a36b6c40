// Stands in for RongCloud's SDK: the IM kit over RongIMClient.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.common.RLog;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Init, connect, registrations, kit-level sends (through the send listener, with the current user attached) and
 * the screens it opens.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    private boolean unreadMessageIconEnabled;
    private OnSendMessageListener sendMessageListener;
    private final Map<IUnReadMessageObserver, Runnable> unreadChecks = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongIMClient.init(context);
        INSTANCE.currentUserInfo = null;
        INSTANCE.attachUserInfo = false;
        INSTANCE.sendMessageListener = null;
        RongContext.init();
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(InformationNotificationMessage.class);
        RongExtensionManager.getInstance().unregisterAll();
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        try {
            RongIMClient.registerMessageType(type);
        } catch (AnnotationNotFoundException e) {
            RLog.e("RongIM", e.getMessage());
        }
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().setConversationBehaviorListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongContext.getInstance().setConversationListBehaviorListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongContext.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().refreshUserInfoCache(userInfo);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIconEnabled = enable;
    }

    /** The message to send after the send listener had its say, or null when it stopped the send. */
    private Message prepare(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (attachUserInfo && content.getUserInfo() == null) {
            content.setUserInfo(currentUserInfo);
        }
        Message message = Message.obtain(targetId, type, content);
        return sendMessageListener == null ? message : sendMessageListener.onSend(message);
    }

    private void reportSent(Message message, RongIMClient.ErrorCode error) {
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, error == null ? null
                    : error == RongIMClient.ErrorCode.NOT_IN_CHATROOM ? SentMessageErrorCode.NOT_IN_CHATROOM : SentMessageErrorCode.UNKNOWN);
        }
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendMessageCallback callback) {
        final Message message = prepare(type, targetId, content);
        if (message == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer messageId) {
                reportSent(message, null);
                if (callback != null) {
                    callback.onSuccess(messageId);
                }
            }

            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                reportSent(message, errorCode);
                if (callback != null) {
                    callback.onError(messageId, errorCode);
                }
            }
        }, null);
    }

    /** The image stays at its local uri, which is where the receiver on this device reads it from. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                 String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        final Message message = prepare(type, targetId, content);
        if (message == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer messageId) {
                reportSent(message, null);
                if (callback != null) {
                    // Progress arrives once, at 100, after the send has succeeded, whereas the SDK
                    // reports upload progress step by step as the image goes up.
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                reportSent(message, errorCode);
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message attached) {
                if (callback != null) {
                    callback.onAttached(attached);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public boolean setMessageExtra(int messageId, String extra) {
        return RongIMClient.getInstance().setMessageExtra(messageId, extra);
    }

    public void clearConversations(RongIMClient.ResultCallback callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().clearConversations(callback, types);
    }

    public void getDiscussion(String discussionId, RongIMClient.ResultCallback<Discussion> callback) {
        RongIMClient.getInstance().getDiscussion(discussionId, callback);
    }

    /** Tells the observer the unread total of the given types now and after every change of it. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     final Conversation.ConversationType... types) {
        Runnable check = new Runnable() {
            private int last = -1;

            @Override
            public void run() {
                int count = RongIMClient.getInstance().getUnreadCount(types);
                if (count != last) {
                    last = count;
                    observer.onCountChanged(count);
                }
            }
        };
        check.run();
        unreadChecks.put(observer, check);
        RongIMClient.getInstance().addStoreObserver(check);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        Runnable check = unreadChecks.remove(observer);
        if (check != null) {
            RongIMClient.getInstance().removeStoreObserver(check);
        }
    }

    /** Opens the conversation screen, which the app declares for rong://{package}/conversation/{type}. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_CHATROOM
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
