/*
 * Wraps one ZegoLiveRoom SDK instance for the whole process. The first getInstance call builds it
 * with the application context and starts SDK initialization, and onInitSDK applies audio, beauty
 * and video settings once initialization succeeds. Screens then register player, publisher, room,
 * IM and login callbacks through the setters and call joinRoom to log in to a room. Because the
 * instance is shared, a callback set later replaces the earlier one.
 */
package com.simple.tok.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.simple.tok.base.BaseApp;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

public class ZegoHelper implements IZegoInitSDKCompletionCallback {

    private static ZegoHelper instance;

    private Context context;
    private BaseApp app;

    private String roomId;

    private ZegoLiveRoom zegoLiveRoom;
    private IZegoIMCallback imCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLoginCompletionCallback loginCallback;
    private IZegoRoomCallback roomCallback;

    private static String TAG = "ZegoHelper";

    /**
     * Synchronized so that concurrent first calls create one instance. The context argument
     * matters only on the first call and is reduced to the application context.
     */
    public static synchronized ZegoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ZegoHelper(context.getApplicationContext());
        }
        return instance;
    }

    private ZegoHelper(Context context) {
        this.context = context;
        this.app = (BaseApp) context.getApplicationContext();
        initSdk();
    }

    /**
     * The callback fields are still null at this point in construction, so the SDK starts without
     * listeners until the setters register them.
     */
    private void initSdk() {
        zegoLiveRoom = new ZegoLiveRoom();
        zegoLiveRoom.initSDK(AvRoomHelper.appId, AvRoomHelper.appSignKey, this);
        zegoLiveRoom.setZegoLivePublisherCallback(publisherCallback);
        zegoLiveRoom.setZegoLivePlayerCallback(playerCallback);
        zegoLiveRoom.setZegoRoomCallback(roomCallback);
        zegoLiveRoom.setZegoIMCallback(imCallback);
    }

    @Override
    public void onInitSDK(int errorCode) {
        // Settings apply only when errorCode is 0. Any other code leaves the SDK unconfigured
        // here, and nothing retries initialization.
        if (errorCode == 0) {
            zegoLiveRoom.enableAEC(true);
            zegoLiveRoom.setRoomConfig(true, true);
            zegoLiveRoom.enableBeautifying(3);
            ZegoAvConfig avConfig = new ZegoAvConfig(0);
            avConfig.setVideoBitrate(100000);
            zegoLiveRoom.setAVConfig(avConfig);
            ZegoLiveRoom.setConfig("prefer_play_ultra_source=1");
        }
    }

    public void joinRoom(String id, String userId, String username) {
        // An empty id returns before roomId or the user is changed.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        roomId = id;
        // 设置 zego user id 与 name
        ZegoLiveRoom.setUser(userId, username);
        // Login needs a non-empty user id and name, although setUser above has already run with
        // whatever values were given. loginCallback is read at this moment, so setLoginCallback
        // must be called before joinRoom.
        if (zegoLiveRoom != null && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(username)) {
            Log.i(TAG, "JoinRoom Start");
            zegoLiveRoom.loginRoom(roomId, 2, loginCallback);
        }
    }

    public void setImCallback(IZegoIMCallback imCallback) {
        this.imCallback = imCallback;
        zegoLiveRoom.setZegoIMCallback(imCallback);
    }

    public void setPlayerCallback(IZegoLivePlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
        zegoLiveRoom.setZegoLivePlayerCallback(playerCallback);
    }

    public void setPublisherCallback(IZegoLivePublisherCallback publisherCallback) {
        this.publisherCallback = publisherCallback;
        zegoLiveRoom.setZegoLivePublisherCallback(publisherCallback);
    }

    /**
     * Only stored, not registered with the SDK, because joinRoom passes the login callback to
     * loginRoom each time.
     */
    public void setLoginCallback(IZegoLoginCompletionCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setRoomCallback(IZegoRoomCallback roomCallback) {
        this.roomCallback = roomCallback;
        zegoLiveRoom.setZegoRoomCallback(roomCallback);
    }
}
