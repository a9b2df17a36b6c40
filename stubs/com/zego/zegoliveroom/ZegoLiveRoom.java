// Stand-in for Zego LiveRoom's ZegoLiveRoom (live audio/video engine): no media; callbacks report what the app asked for,
// and what the other engines logged into the same room in this process (other devices) do there.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms, streams and user presence live in static maps shared by every engine in the process, so
 * the only peers are engines of this process. Every callback is posted to the main thread. Media,
 * preview and device calls return success without doing anything.
 */
public class ZegoLiveRoom {

    public interface SDKContext {
        Application getAppContext();

        String getSoFullPath();

        String getLogPath();
    }

    /** Streams published in this process, by room id. */
    private static final Map<String, List<ZegoStreamInfo>> ROOM_STREAMS = new HashMap<>();
    /** The engines logged into each room. */
    private static final Map<String, List<ZegoLiveRoom>> ROOM_MEMBERS = new HashMap<>();
    private static String userId;
    private static String userName;
    private static long messageSeq;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private String roomId;
    private ZegoStreamInfo published;
    /** The user this engine logged in as. */
    private String user, name;

    public static void setSDKContext(SDKContext context) {
    }

    public static void setTestEnv(boolean test) {
    }

    public static void setBusinessType(int type) {
    }

    public static void enableAudioPrep2(boolean enable, ZegoExtPrepSet set) {
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public static void setVerbose(boolean verbose) {
    }

    public static void setConfig(String config) {
    }

    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return true;
    }

    public static String version() {
        return "stand-in";
    }

    public static String version2() {
        return "stand-in";
    }

    public boolean initSDK(long appId, byte[] signKey) {
        return true;
    }

    /**
     * Always succeeds without checking the app id or sign key, and reports error code 0 on the
     * main thread.
     */
    public boolean initSDK(long appId, byte[] signKey, IZegoInitSDKCompletionCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onInitSDK(0));
        }
        return true;
    }

    public boolean unInitSDK() {
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    /**
     * The role is ignored, and the room holds only engines of this process.
     */
    public boolean loginRoom(String room, int role, IZegoLoginCompletionCallback callback) {
        logoutRoom();
        roomId = room;
        user = userId;
        name = userName;
        List<ZegoLiveRoom> others;
        synchronized (ROOM_MEMBERS) {
            others = new ArrayList<>(members(room));
            members(room).add(this);
        }
        List<ZegoStreamInfo> streams;
        synchronized (ROOM_STREAMS) {
            List<ZegoStreamInfo> list = ROOM_STREAMS.get(room);
            streams = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        ZegoStreamInfo[] result = streams.toArray(new ZegoStreamInfo[0]);
        if (callback != null) {
            main.post(() -> callback.onLoginCompletion(0, result));
        }
        ZegoUserState[] present = new ZegoUserState[others.size()];
        for (int i = 0; i < present.length; i++) {
            present[i] = others.get(i).state(1);
            others.get(i).post(engine -> engine.imCallback.onUserUpdate(new ZegoUserState[]{state(1)}, 2));
        }
        post(engine -> engine.imCallback.onUserUpdate(present, 1));
        return true;
    }

    public boolean logoutRoom() {
        stopPublishing();
        if (roomId != null) {
            synchronized (ROOM_MEMBERS) {
                members(roomId).remove(this);
                for (ZegoLiveRoom other : members(roomId)) {
                    other.post(engine -> engine.imCallback.onUserUpdate(new ZegoUserState[]{state(2)}, 2));
                }
            }
        }
        roomId = null;
        return true;
    }

    private static List<ZegoLiveRoom> members(String room) {
        List<ZegoLiveRoom> list = ROOM_MEMBERS.get(room);
        if (list == null) {
            list = new ArrayList<>();
            ROOM_MEMBERS.put(room, list);
        }
        return list;
    }

    /** This engine's user as the others are told of it: 1 came, 2 left. */
    private ZegoUserState state(int flag) {
        ZegoUserState state = new ZegoUserState();
        state.userID = user;
        state.updateFlag = flag;
        return state;
    }

    private interface Event {
        void on(ZegoLiveRoom engine);
    }

    /** Tells this engine's app, on the main thread, when it listens. */
    private void post(Event event) {
        // An event reaches this engine only if both its IM and room callbacks are set, even when
        // it uses just one of them.
        main.post(() -> {
            if (imCallback != null && roomCallback != null) {
                event.on(this);
            }
        });
    }

    private void toOthers(Event event) {
        synchronized (ROOM_MEMBERS) {
            for (ZegoLiveRoom other : members(roomId)) {
                if (other != this) {
                    other.post(event);
                }
            }
        }
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        return startPublishing(streamID, title, flag, null);
    }

    public boolean startPublishing(String streamID, String title, int flag, String extraInfo) {
        if (roomId == null) {
            return false;
        }
        stopPublishing();
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.userID = user;
        info.userName = name;
        info.extraInfo = extraInfo;
        published = info;
        String room = roomId;
        toOthers(engine -> engine.roomCallback.onStreamUpdated(2001, new ZegoStreamInfo[]{info}, room));
        synchronized (ROOM_STREAMS) {
            List<ZegoStreamInfo> list = ROOM_STREAMS.get(roomId);
            if (list == null) {
                list = new ArrayList<>();
                ROOM_STREAMS.put(roomId, list);
            }
            list.add(info);
        }
        IZegoLivePublisherCallback callback = publisherCallback;
        if (callback != null) {
            main.post(() -> callback.onPublishStateUpdate(0, streamID, new HashMap<>()));
        }
        return true;
    }

    public boolean stopPublishing() {
        if (published != null && roomId != null) {
            ZegoStreamInfo info = published;
            String room = roomId;
            toOthers(engine -> engine.roomCallback.onStreamUpdated(2002, new ZegoStreamInfo[]{info}, room));
            synchronized (ROOM_STREAMS) {
                List<ZegoStreamInfo> list = ROOM_STREAMS.get(roomId);
                if (list != null) {
                    list.remove(published);
                }
            }
        }
        published = null;
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        if (published != null) {
            published.extraInfo = extraInfo;
            ZegoStreamInfo info = published;
            String room = roomId;
            toOthers(engine -> engine.roomCallback.onStreamExtraInfoUpdated(new ZegoStreamInfo[]{info}, room));
        }
        return true;
    }

    public boolean startPlayingStream(String streamID, View view) {
        if (roomId == null) {
            return false;
        }
        // Reports play state 0 for any stream id, published or not, and draws nothing into the
        // view.
        IZegoLivePlayerCallback callback = playerCallback;
        if (callback != null) {
            main.post(() -> callback.onPlayStateUpdate(0, streamID));
        }
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setPreviewView(View view) {
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        String room = roomId;
        long seq = ++messageSeq;
        if (callback != null) {
            main.post(() -> callback.onSendRoomMessage(room == null ? 1 : 0, room, seq));
        }
        if (room != null) {
            // The message carries only its content: type, category, sender and id are not set.
            ZegoRoomMessage message = new ZegoRoomMessage();
            message.content = content;
            toOthers(engine -> engine.imCallback.onRecvRoomMessage(room, new ZegoRoomMessage[]{message}));
        }
        return room != null;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    public void setBuiltInSpeakerOn(boolean on) {
    }

    public void enableAux(boolean enable) {
    }

    public boolean enableAEC(boolean enable) {
        return true;
    }

    public boolean enableBeautifying(int feature) {
        return true;
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    public int setAVConfig(ZegoAvConfig config) {
        return 0;
    }

    /**
     * Sound levels are always 0, since no audio is captured or played.
     */
    public float getCaptureSoundLevel() {
        return 0f;
    }

    public float getSoundLevelOfStream(String streamID) {
        return 0f;
    }

    public void pauseModule(int modules) {
    }

    public void resumeModule(int modules) {
    }
}
