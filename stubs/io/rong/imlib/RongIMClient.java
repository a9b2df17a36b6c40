// Stands in for RongCloud's SDK: the IM client, with the cloud kept in this process.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every user's conversations, unread counts and chat-room history live in memory here. A token is the Base64 of
 * the user id it was issued for. A private message is stored for the sender and, rebuilt from its encoded
 * bytes, for the receiver, who gets it at once when connected and otherwise on the next connect.
 */
public class RongIMClient {
    private static final int ROOM_HISTORY_SIZE = 50;
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static String naviServer;
    private static String fileServer;
    private static OnReceiveMessageListener receiveMessageListener;

    /** user id -> (type:targetId -> conversation box) */
    private final Map<String, Map<String, Box>> boxes = new HashMap<>();
    /** user id -> messages received while that user was not connected */
    private final Map<String, List<Message>> pending = new HashMap<>();
    private final Map<String, List<Message>> roomHistory = new HashMap<>();
    private final Set<String> joinedRooms = new HashSet<>();
    /** room:user -> until when the user may not speak in, or not join, the chat room (server side) */
    private final Map<String, Long> roomBans = new HashMap<>(), roomKicks = new HashMap<>();
    private final List<Runnable> storeObservers = new ArrayList<>();
    private int nextMessageId = 1;
    private String currentUserId;

    private static class Box {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Box(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** A new app process: not connected, in no chat room, with none of the last process's listeners. */
    public static void init(android.content.Context context) {
        INSTANCE.currentUserId = null;
        INSTANCE.joinedRooms.clear();
        INSTANCE.storeObservers.clear();
        receiveMessageListener = null;
    }

    /**
     * The two servers are only stored, and nothing in this class reads them, whereas the SDK sends
     * its navigation and file traffic to them.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
        RongIMClient.naviServer = naviServer;
        RongIMClient.fileServer = fileServer;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * The token is checked and the callback answered before connect returns, and onError is never
     * called here; the SDK checks the token with its server and answers asynchronously.
     */
    public void connect(String token, ConnectCallback callback) {
        String userId = userIdOf(token);
        if (userId == null) {
            callback.onTokenIncorrect();
            return;
        }
        if (currentUserId != null) {
            disconnect();
        }
        currentUserId = userId;
        callback.onSuccess(userId);
        List<Message> waiting = pending.remove(userId);
        if (waiting != null) {
            for (int i = 0; i < waiting.size(); i++) {
                dispatch(waiting.get(i), waiting.size() - 1 - i);
            }
        }
        notifyStoreObservers();
    }

    private static String userIdOf(String token) {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        try {
            String id = new String(Base64.getDecoder().decode(token.trim()), StandardCharsets.UTF_8).trim();
            return id.isEmpty() ? null : id;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void disconnect() {
        currentUserId = null;
        joinedRooms.clear();
        notifyStoreObservers();
    }

    /**
     * Logging out is only a disconnect here, while in the SDK it also stops push notifications,
     * which a plain disconnect keeps.
     */
    public void logout() {
        disconnect();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.CONNECTION_UNAVAILABLE);
            return;
        }
        if (inForce(roomKicks, roomId, currentUserId)) {
            callback.onError(ErrorCode.KICKED_FROM_CHATROOM);
            return;
        }
        joinedRooms.add(roomId);
        callback.onSuccess();
        List<Message> history = roomHistory.get(roomId);
        if (history != null && defMessageCount > 0) {
            List<Message> last = history.subList(Math.max(0, history.size() - defMessageCount), history.size());
            for (int i = 0; i < last.size(); i++) {
                dispatch(last.get(i), last.size() - 1 - i);
            }
        }
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        joinedRooms.remove(roomId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Stores the message on the attached callback, then reports the send. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            SendMessageCallback callback, ResultCallback<Message> resultCallback) {
        // pushContent and pushData are ignored here; the SDK puts them in the push notification
        // that an offline receiver gets.
        ErrorCode error = send(message);
        if (error != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (resultCallback != null) {
                resultCallback.onError(error);
            }
            if (callback != null) {
                callback.onError(message.getMessageId(), error);
            }
            return;
        }
        if (resultCallback != null) {
            resultCallback.onSuccess(message);
        }
        if (callback != null) {
            callback.onSuccess(message.getMessageId());
        }
    }

    private ErrorCode send(Message message) {
        if (currentUserId == null) {
            return ErrorCode.CONNECTION_UNAVAILABLE;
        }
        MessageContent content = message.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        if (tag == null || messageTypes.get(tag.value()) != content.getClass()) {
            return ErrorCode.PARAMETER_ERROR;
        }
        Conversation.ConversationType type = message.getConversationType();
        if (type == Conversation.ConversationType.CHATROOM && !joinedRooms.contains(message.getTargetId())) {
            return ErrorCode.NOT_IN_CHATROOM;
        }
        if (type == Conversation.ConversationType.CHATROOM && inForce(roomBans, message.getTargetId(), currentUserId)) {
            return ErrorCode.FORBIDDEN_IN_CHATROOM;
        }
        message.setObjectName(tag.value());
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(nextMessageId++);
        Message received;
        try {
            received = receivedCopy(message, type == Conversation.ConversationType.PRIVATE ? currentUserId : message.getTargetId());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return ErrorCode.PARAMETER_ERROR;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (type == Conversation.ConversationType.CHATROOM) {
            // Everyone else in the room is on another device; the room keeps its latest messages for joiners.
            List<Message> history = roomHistory.get(message.getTargetId());
            if (history == null) {
                history = new ArrayList<>();
                roomHistory.put(message.getTargetId(), history);
            }
            history.add(received);
            if (history.size() > ROOM_HISTORY_SIZE) {
                history.remove(0);
            }
            return null;
        }
        if (tag.flag() != 0) {
            box(currentUserId, type, message.getTargetId()).messages.add(message);
        }
        if (type == Conversation.ConversationType.PRIVATE) {
            deliver(received, message.getTargetId(), tag.flag());
        }
        notifyStoreObservers();
        return null;
    }

    /**
     * The cloud's server side, for the app's backend: publishes a private message from one user to another, given
     * as the registered type's object name and its encoded JSON. It is stored and delivered like a sent one.
     */
    public void publishPrivateMessage(String fromUserId, String toUserId, String objectName, String json)
            throws ReflectiveOperationException {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        if (type == null) {
            throw new IllegalArgumentException("message type not registered: " + objectName);
        }
        MessageContent body = type.getConstructor(byte[].class).newInstance((Object) json.getBytes(StandardCharsets.UTF_8));
        Message message = Message.obtain(fromUserId, Conversation.ConversationType.PRIVATE, body);
        message.setObjectName(objectName);
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(nextMessageId++);
        deliver(message, toUserId, type.getAnnotation(MessageTag.class).flag());
        notifyStoreObservers();
    }

    /** The cloud's server side: the user may not speak in the chat room until then (0 lifts the ban). */
    public void banChatRoomUser(String roomId, String userId, long until) {
        roomBans.put(roomId + ":" + userId, until);
    }

    /** The cloud's server side: puts the user out of the chat room, which they may not join again until then. */
    public void kickChatRoomUser(String roomId, String userId, long until) {
        roomKicks.put(roomId + ":" + userId, until);
        if (userId.equals(currentUserId)) {
            joinedRooms.remove(roomId);
        }
    }

    private static boolean inForce(Map<String, Long> map, String roomId, String userId) {
        Long until = map.get(roomId + ":" + userId);
        return until != null && until > System.currentTimeMillis();
    }

    /**
     * The cloud's server side, for the app's backend: a message into a chat room, given like a private one, kept in
     * the room's history and handed to the user here if they are in the room.
     */
    public void publishChatRoomMessage(String fromUserId, String roomId, String objectName, String json)
            throws ReflectiveOperationException {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        if (type == null) {
            throw new IllegalArgumentException("message type not registered: " + objectName);
        }
        MessageContent body = type.getConstructor(byte[].class).newInstance((Object) json.getBytes(StandardCharsets.UTF_8));
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, body);
        message.setObjectName(objectName);
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(nextMessageId++);
        List<Message> history = roomHistory.computeIfAbsent(roomId, id -> new ArrayList<>());
        history.add(message);
        if (history.size() > ROOM_HISTORY_SIZE) {
            history.remove(0);
        }
        if (joinedRooms.contains(roomId)) {
            dispatch(message, 0);
        }
    }

    /** Stores a private message for its receiver and hands it over now, or on the receiver's next connect. */
    private void deliver(Message received, String receiver, int flag) {
        if (flag != 0) {
            Box box = box(receiver, received.getConversationType(), received.getTargetId());
            box.messages.add(received);
            if ((flag & 2) != 0) {
                box.unread++;
            }
        }
        if (receiver.equals(currentUserId)) {
            dispatch(received, 0);
        } else {
            List<Message> waiting = pending.get(receiver);
            if (waiting == null) {
                waiting = new ArrayList<>();
                pending.put(receiver, waiting);
            }
            waiting.add(received);
        }
    }

    /** The receiver's copy of a sent message, with its body rebuilt from the encoded bytes. */
    private Message receivedCopy(Message sent, String targetId) throws ReflectiveOperationException {
        Class<? extends MessageContent> type = messageTypes.get(sent.getObjectName());
        MessageContent body = type.getConstructor(byte[].class).newInstance((Object) sent.getContent().encode());
        Message copy = Message.obtain(targetId, sent.getConversationType(), body);
        copy.setObjectName(sent.getObjectName());
        copy.setSenderUserId(sent.getSenderUserId());
        copy.setMessageDirection(Message.MessageDirection.RECEIVE);
        copy.setReceivedStatus(new Message.ReceivedStatus(0));
        copy.setSentTime(sent.getSentTime());
        copy.setMessageId(nextMessageId++);
        return copy;
    }

    private void dispatch(Message message, int left) {
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, left);
        }
    }

    private Box box(String userId, Conversation.ConversationType type, String targetId) {
        Map<String, Box> own = boxes.get(userId);
        if (own == null) {
            own = new LinkedHashMap<>();
            boxes.put(userId, own);
        }
        String key = type.getName() + ":" + targetId;
        Box box = own.get(key);
        if (box == null) {
            box = new Box(type, targetId);
            own.put(key, box);
        }
        return box;
    }

    private List<Box> ownBoxes(Conversation.ConversationType... types) {
        List<Box> result = new ArrayList<>();
        Map<String, Box> own = currentUserId == null ? null : boxes.get(currentUserId);
        if (own != null) {
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Box box : own.values()) {
                if (!box.messages.isEmpty() && (wanted.isEmpty() || wanted.contains(box.type))) {
                    result.add(box);
                }
            }
        }
        return result;
    }

    /** The current user's conversations of the given types (all types when none is given), latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.CONNECTION_UNAVAILABLE);
            return;
        }
        List<Conversation> list = new ArrayList<>();
        for (Box box : ownBoxes(types)) {
            list.add(new Conversation(box.type, box.targetId, box.messages.get(box.messages.size() - 1), box.unread));
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime()));
        callback.onSuccess(list);
    }

    /** Up to count messages older than oldestMessageId (-1: from the latest), latest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.CONNECTION_UNAVAILABLE);
            return;
        }
        List<Message> list = new ArrayList<>();
        List<Message> messages = box(currentUserId, type, targetId).messages;
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            if (oldestMessageId < 0 || messages.get(i).getMessageId() < oldestMessageId) {
                list.add(messages.get(i));
            }
        }
        callback.onSuccess(list);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
        insert(message, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        insert(message, callback);
    }

    /** Keeps a message on this device only: it goes to nobody. */
    private void insert(Message message, ResultCallback<Message> callback) {
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        ErrorCode error = currentUserId == null ? ErrorCode.CONNECTION_UNAVAILABLE : tag == null ? ErrorCode.PARAMETER_ERROR : null;
        if (error != null) {
            if (callback != null) {
                callback.onError(error);
            }
            return;
        }
        message.setObjectName(tag.value());
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(nextMessageId++);
        Box box = box(currentUserId, message.getConversationType(), message.getTargetId());
        box.messages.add(message);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && (tag.flag() & 2) != 0
                && !message.getReceivedStatus().isRead()) {
            box.unread++;
        }
        notifyStoreObservers();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public boolean setMessageExtra(int messageId, String extra) {
        for (Box box : ownBoxes()) {
            for (Message message : box.messages) {
                if (message.getMessageId() == messageId) {
                    message.setExtra(extra);
                    return true;
                }
            }
        }
        return false;
    }

    public void clearConversations(ResultCallback callback, Conversation.ConversationType... types) {
        for (Box box : ownBoxes(types)) {
            boxes.get(currentUserId).remove(box.type.getName() + ":" + box.targetId);
        }
        notifyStoreObservers();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null) {
            return;
        }
        Box box = box(currentUserId, type, targetId);
        if (box.unread != 0) {
            box.unread = 0;
            notifyStoreObservers();
        }
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int total = 0;
        for (Box box : ownBoxes(types)) {
            total += box.unread;
        }
        return total;
    }

    /** No discussion is ever created here, so none can be found. */
    public void getDiscussion(String discussionId, ResultCallback<Discussion> callback) {
        callback.onError(ErrorCode.NOT_IN_DISCUSSION);
    }

    /** Runs the observer after every change to the stored conversations, the connection or the shown users. */
    public void addStoreObserver(Runnable observer) {
        storeObservers.add(observer);
    }

    public void removeStoreObserver(Runnable observer) {
        storeObservers.remove(observer);
    }

    public void notifyStoreObservers() {
        for (Runnable observer : new ArrayList<>(storeObservers)) {
            observer.run();
        }
    }

    /**
     * The values 1 to 6 belong to this class only and do not match the SDK's error code numbers,
     * so comparing getValue() with the SDK's codes finds no match.
     */
    public enum ErrorCode {
        CONNECTION_UNAVAILABLE(1, "not connected"),
        PARAMETER_ERROR(2, "message type not registered or not encodable"),
        NOT_IN_CHATROOM(3, "not in the chat room"),
        FORBIDDEN_IN_CHATROOM(4, "forbidden to speak in the chat room"),
        KICKED_FROM_CHATROOM(5, "kicked from the chat room"),
        NOT_IN_DISCUSSION(6, "not in the discussion");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
