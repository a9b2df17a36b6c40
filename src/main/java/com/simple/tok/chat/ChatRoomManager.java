/*
 * Acts as a static hub for the chat-room layer. init registers custom message content classes with
 * the IM client and records which view class renders each content type. The send methods stamp the
 * logged-in user onto a content, wrap it as a chat-room Message and pass it to RongIMClient.
 * Results reach the UI asynchronously through every Handler added with addHandler, as
 * android.os.Message objects whose what is one of the MSG_ constants on success or ERROR_CODE on
 * failure. setCurrentUser must run before the user-facing send methods; otherwise they show a
 * toast and return without sending.
 */
package com.simple.tok.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.EmojiParser;
import com.simple.tok.network.level.UserLevelInfoRequest;
import com.simple.tok.ui.message.ChatMessageView;
import com.simple.tok.ui.message.ChatRoomGiftMessage;
import com.simple.tok.ui.message.ChatRoomInfoView;
import com.simple.tok.ui.message.ChatRoomInformationMessage;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.message.ChatRoomTxtMsg;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.ui.message.ChatroomNobleWelMessage;
import com.simple.tok.ui.message.ChatroomRedPacketMsg;
import com.simple.tok.ui.message.InfoMessageView;
import com.simple.tok.ui.message.SendGiftMsg;
import com.simple.tok.ui.message.SendVehicleMsg;
import com.simple.tok.ui.message.SendWorldMsg;
import com.simple.tok.ui.message.TextMessageView;
import com.simple.tok.ui.popupWindow.UplevelWindow;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import io.rong.imkit.RongContext;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 聊天室管理类
 * 
 */
public class ChatRoomManager {

	/**
	 * Handlers receive this as msg.what when a send fails, with the SDK error code in arg1 and the
	 * content in obj.
	 */
	public final static int ERROR_CODE = -1; // 错误码
	/**
	 * Values handlers receive as msg.what. sendMessage2 uses MSG_SENSITIVE both for a message kept
	 * back locally and for one sent successfully, so what alone does not tell those two apart.
	 */
	public final static int MSG_NONE = 0;
	public final static int MSG_SENSITIVE = 1;
	public final static int MSG_JOIN = 17; // 进入房间
	public final static int MSG_CODE_50 = 50;
	public final static int MSG_GIFT = 19; // 礼物消息
	public final static int MSG_CODE_20 = 20;
	public final static int MSG_MAGIC = 21; // 魔法表情
	public final static int MSG_CODE_22 = 22;
    public final static int MSG_WORLD = 1211; // 世界聊天
    public final static int MSG_CODE_1212 = 1212;
	public static long lastJoinTime = 0;
	/**
	 * This is null until setCurrentUser is called. Every send method except sendMessage checks it
	 * first and stops with a toast when it is null.
	 */
	private static UserInfo currentUser; // 当前登录用户
	
	/**
	 * Filled only by registerMessageView. A lookup for a content class that was never registered
	 * returns null.
	 */
	private static HashMap<Class<? extends MessageContent>, Class<? extends ChatMessageView>> messageViewTypes = new HashMap<>();
	/**
	 * Receivers for send results. A Handler keeps receiving every notification until removeHandler
	 * takes it out.
	 */
	private static ArrayList<Handler> handlers = new ArrayList<>();
	private static ArrayList<Handler> pendingHandlers = new ArrayList<>();
	// 不处理任何消息的接收监听
	private static RongIMClient.OnReceiveMessageListener receiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
		@Override
		public boolean onReceived(Message message, int left) {
			return false;
		}
	};

	/**
	 * Adding the same Handler twice is a no-op, so each handler gets exactly one copy of each
	 * notification.
	 */
	public static void addHandler(Handler h) {
		if (!handlers.contains(h)) {
			handlers.add(h);
		}
	}

	public static UserInfo getCurrentUser() {
		return currentUser;
	}

	public static Class<? extends ChatMessageView> getMessageViewType(Class<? extends MessageContent> msgContent) {
		return messageViewTypes.get(msgContent);
	}

	/**
	 * Builds the default room id from the app language, falling back to "ar" when none is set, so
	 * users with different languages end up in different rooms. For example, lang "en" gives "en"
	 * followed by the fixed suffix.
	 */
	public static String getRoomId() {
		String lang = BaseApp.getInstance().getLang();
		if (TextUtils.isEmpty(lang)) {
			lang = "ar";
		}
		return lang+"12x0963843";
	}

	/**
	 * Each handler gets its own pooled Message because a single Message cannot be queued on more
	 * than one handler at once.
	 */
	private static void notifyWhat(int what) {
		for (Handler h : handlers) {
			android.os.Message msg = android.os.Message.obtain();
			msg.what = what;
			h.sendMessage(msg);
		}
	}

	/**
	 * Used for failures: arg1 carries the SDK error code and obj the content that failed to send.
	 */
	private static void notifyWithArgs(int what, int arg1, int arg2, Object obj) {
		for (Handler h : handlers) {
			android.os.Message msg = android.os.Message.obtain();
			msg.what = what;
			msg.arg1 = arg1;
			msg.arg2 = arg2;
			msg.obj = obj;
			h.sendMessage(msg);
		}
	}

	/**
	 * Public so other code can push its own what/obj pair to the same set of handlers.
	 */
	public static void notifyWithObject(int what, Object obj) {
		for (Handler h : handlers) {
			android.os.Message msg = android.os.Message.obtain();
			msg.what = what;
			msg.obj = obj;
			h.sendMessage(msg);
		}
	}

	/**
	 * Registers each custom content class with the IM client so it can encode and decode them,
	 * then maps three content types to the views that render them. Call this before sending or
	 * receiving those types.
	 */
	public static void init(Context context){
		EmojiParser.init(context);
		registerMessageType(ChatRoomTxtMsg.class);
		registerMessageType(ChatRoomJoinMessage.class);
		registerMessageType(ChatRoomWorldMessage.class);
		registerMessageType(ChatRoomGiftMessage.class);
		registerMessageType(ChatRoomMagicMessage.class);
		registerMessageType(ChatRoomInformationMessage.class);
		registerMessageType(ChatroomRedPacketMsg.class);
		registerMessageType(ChatroomNobleWelMessage.class);
        registerMessageType(SendGiftMsg.class);
        registerMessageType(SendVehicleMsg.class);
        registerMessageType(SendWorldMsg.class);

		registerMessageView(TextMessage.class, TextMessageView.class);
		registerMessageView(InformationNotificationMessage.class, InfoMessageView.class);
		registerMessageView(ChatRoomInformationMessage.class, ChatRoomInfoView.class);
	}

	/**
	 * defMessageCount is passed unchanged to the SDK's joinChatRoom, along with the caller's room
	 * id and callback.
	 */
	public static void joinChatRoom2(String roomId, int defMessageCount,final RongIMClient.OperationCallback callback) {
		RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
	}

	public static void joinDefaultChatRoom(int defMessageCount,final RongIMClient.OperationCallback callback) {
		RongIMClient.getInstance().joinChatRoom(getRoomId(), defMessageCount, callback);
	}

	public static void logout2() {
		RongIMClient.getInstance().logout();
	}

	public static void quitChatRoom(String roomId,final RongIMClient.OperationCallback callback) {
		RongIMClient.getInstance().quitChatRoom(roomId, callback);
	}

	public static void quitDefaultChatRoom(final RongIMClient.OperationCallback callback) {
		RongIMClient.getInstance().quitChatRoom(getRoomId(), callback);
	}

	/**
	 * If a class lacks the annotation the SDK needs, this only prints a stack trace. init then
	 * carries on with the other classes, and that type stays unregistered.
	 */
	public static void registerMessageType(Class<? extends MessageContent> msgType) {
		try {
			RongIMClient.registerMessageType(msgType);
		} catch (AnnotationNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A later call for the same content class replaces the view recorded before.
	 */
	public static void registerMessageView(Class<? extends MessageContent> msgContent,
			Class<? extends ChatMessageView> msgView) {
		messageViewTypes.put(msgContent, msgView);
	}

	public static void removeHandler(Handler h) {
		handlers.remove(h);
	}
	
	/**
	 * setUserInfo modifies the caller's content in place before it is sent. On success handlers
	 * get MSG_GIFT with the content; on failure they get ERROR_CODE with the code in arg1.
	 */
	public static void sendGiftMessage(final String roomId, final MessageContent content) {
		if(currentUser==null){
			ToastUtils.getInstance().showShortToastResId(R.string.messgae_send_fail);
			LogUtils.error("tag", "send_Giftmessage_user_null");
			return;
		}
		content.setUserInfo(currentUser);
		Message msg = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
		RongIMClient rongIMClient = RongIMClient.getInstance();
		// Only SendMessageCallback drives notifications; the trailing ResultCallback does nothing.
		rongIMClient.sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer integer) {
				Log.i("tag", "消息发送成功");
				notifyWithObject(MSG_GIFT, content);
			}

			@Override
			public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
				Log.i("tag", "消息发送失败" + errorCode.getValue());
				notifyWithArgs(ERROR_CODE, errorCode.getValue(), 0, content);
			}
		}, new RongIMClient.ResultCallback<Message>() {
			@Override
			public void onSuccess(Message s) {
			}
			@Override
			public void onError(RongIMClient.ErrorCode e) {
			}
		});
	}

	/**
	 * Same flow as sendGiftMessage, but reports MSG_JOIN on success.
	 */
	public static void sendJoinMessage(final String roomId, final MessageContent content) {
		UserInfo user = ChatRoomManager.currentUser;
		if(user==null){
			LogUtils.error("tag", "send_joinmessage_user_null");
			ToastUtils.getInstance().showShortToastResId(R.string.messgae_send_fail);
			return;
		}
		content.setUserInfo(user);
		Message msg = Message.obtain(roomId, Conversation.ConversationType.CHATROOM,content);
		RongIMClient.getInstance().sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer integer) {
				Log.i("tag", "消息发送成功");
				notifyWithObject(MSG_JOIN, content);
			}
			@Override
			public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
				Log.i("tag", "消息发送失败--code-->"+errorCode.getValue());
				notifyWithArgs(ERROR_CODE,errorCode.getValue(), 0, content);
			}
		}, new RongIMClient.ResultCallback<Message>() {
			@Override
			public void onSuccess(Message s) {

			}
			@Override
			public void onError(RongIMClient.ErrorCode e) {
			}
		});
	}

	/**
	 * Always targets getRoomId() rather than a room chosen by the caller, and reports MSG_MAGIC on
	 * success.
	 */
	public static void sendMagicMessage(final MessageContent content) {
		if(currentUser==null){
			ToastUtils.getInstance().showShortToastResId(R.string.messgae_send_fail);
			Log.e("tag", "send_magicmessage_user_null");
			return;
		}
		content.setUserInfo(currentUser);
		Message msg = Message.obtain(getRoomId(), Conversation.ConversationType.CHATROOM, content);
        RongIMClient.getInstance().sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                Log.i("tag", "魔法消息发送成功");
                notifyWithObject(MSG_MAGIC, content);
            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                Log.i("tag", "玛法消息发送失败" + errorCode.getValue());
                notifyWithArgs(ERROR_CODE, errorCode.getValue(), 0, content);
            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message s) {
            }
            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
	}

	/**
	 * When isSensitive is true nothing goes to the server: handlers get MSG_SENSITIVE straight
	 * away. Otherwise the message is sent, and handlers get MSG_SENSITIVE again on success or
	 * ERROR_CODE on failure.
	 */
	public static void sendMessage2(String roomId,final MessageContent content, boolean isSensitive) {
		if(currentUser==null){
			ToastUtils.getInstance().showShortToastResId(R.string.messgae_send_fail);
			Log.e("tag", "send_message_user_null");
			return;
		}
		Log.i("resume", "发送消息---currentRoomId-》" + roomId);
		content.setUserInfo(currentUser);
		Message msg = Message.obtain(roomId,Conversation.ConversationType.CHATROOM, content);
		if (isSensitive) {
			notifyWithObject(MSG_SENSITIVE, content);
		} else {
			RongIMClient rongIMClient = RongIMClient.getInstance();
			rongIMClient.sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
				@Override
				public void onSuccess(Integer integer) {
					Log.i("tag", "消息发送成功");
					notifyWithObject(MSG_SENSITIVE, content);
				}

				@Override
				public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
					Log.i("tag", "消息发送失败"+errorCode.getMessage());
					notifyWithArgs(ERROR_CODE, errorCode.getValue(), 0, content);
				}
			}, new RongIMClient.ResultCallback<Message>() {
				@Override
				public void onSuccess(Message s) {
					Log.i("tag", "ResultCallback onSuccess");
				}
				@Override
				public void onError(RongIMClient.ErrorCode e) {
					Log.i("tag", "ResultCallback"+e.getMessage());
				}
			});
		}
	}
	
	/**
	 * Unlike the other send methods, this neither checks nor sets the current user. The content
	 * goes out with whatever user info it already carries, and the outcome is only logged, never
	 * passed to handlers.
	 */
	public static void sendMessage(String roomId, final MessageContent msgContent){
		Message msg = Message.obtain(roomId,Conversation.ConversationType.CHATROOM, msgContent);
		RongIMClient rongIMClient = RongIMClient.getInstance();
		rongIMClient.sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer integer) {
				Log.i("tag", "servermsg消息发送成功");
			}

			@Override
			public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
				Log.i("tag", "servermsg消息发送失败"+errorCode.getValue());
			}
		}, new RongIMClient.ResultCallback<Message>() {
			@Override
			public void onSuccess(Message s) {
			}
			@Override
			public void onError(RongIMClient.ErrorCode e) {
			}
		});
	}

	/**
	 * Sends to the default room. On success it notifies MSG_WORLD first and then checks whether
	 * the sender has levelled up.
	 */
	public static void sendWorldMessage(final Context context, final MessageContent content) {
		if(currentUser==null){
			ToastUtils.getInstance().showShortToastResId(R.string.messgae_send_fail);
			Log.e("tag", "send_Worldmessage_user_null");
			return;
		}
		content.setUserInfo(currentUser);
		Message msg = Message.obtain(getRoomId(), Conversation.ConversationType.CHATROOM, content);
		RongIMClient rongIMClient = RongIMClient.getInstance();
		rongIMClient.sendMessage(msg, null, null, new RongIMClient.SendMessageCallback() {
			@Override
			public void onSuccess(Integer integer) {

				LogUtils.debug("tag", "世界消息发送成功");
				notifyWithObject(MSG_WORLD, content);

				// Refetches level info for InfoDetail._id after each successful world message. If
				// the returned level is above the cached one, the cache is raised, user info is
				// refreshed and the level-up screen opens. For example, cached 4 and returned 5
				// opens UplevelWindow with level 5; returned 4 does nothing.
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id", InfoDetail._id);
				new UserLevelInfoRequest(map,new GeometryCallback(){

					@Override
					public void onLevelInfo(int signExp, int goldNum, int currentLevel, int upgradeExp, boolean isSign, String daySign) {

						if(currentLevel>InfoDetail.user_level.getUser_level()){
							InfoDetail.user_level.setUser_level(currentLevel);
							BaseApp.getInstance().fetchUserInfo(true,null);
							Intent intent = new Intent(BaseApp.getInstance(),UplevelWindow.class);
							intent.putExtra("level",currentLevel);
							// Required because the activity is started from the application object
							// rather than from an Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							BaseApp.getInstance().startActivity(intent);
						}
					}

					@Override
					public void onExpMultiples(float giftExpMultiple, float vehicleExpMultiple, float worldExpMultiple) {

					}

				});

			}
			@Override
			public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
				LogUtils.debug("tag", "世界消息发送失败--code-->" + errorCode.getValue());
				notifyWithArgs(ERROR_CODE, errorCode.getValue(), 0, content);
			}
		}, new RongIMClient.ResultCallback<Message>() {
			@Override
			public void onSuccess(Message s) {
			}
			@Override
			public void onError(RongIMClient.ErrorCode e) {
			}
		});
	}

	public static void setCurrentUser(UserInfo user) {
		currentUser = user;
	}

	/**
	 * Thin alias that forwards its arguments unchanged to openPrivateConversation.
	 */
	public static void startPrivateChat(Context context, String targetUserId, String title, boolean isBlack) {
		openPrivateConversation(context, targetUserId, title, isBlack);
	}

	/**
	 * Throws IllegalArgumentException for a null context or an empty target id, and
	 * ExceptionInInitializerError when RongContext has no instance.
	 */
	public static void openPrivateConversation(Context context, String targetUserId, String title,boolean isBlack) {
		if (context == null || TextUtils.isEmpty(targetUserId)) {
			throw new IllegalArgumentException();
		}
		if (RongContext.getInstance() == null) {
			throw new ExceptionInInitializerError("RongCloud SDK not init");
		}
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation")
				.appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
				.appendQueryParameter("targetId", targetUserId)
				.appendQueryParameter("title", title)
				.appendQueryParameter("isBlack",String.valueOf(isBlack))
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}

}
