/*
 * Drives the chat and startup work that follows login. connectRongCloud opens the RongCloud IM
 * connection, but only in the main process. On success it loads the conversation list, registers
 * this object as the user info provider, watches unread private-message counts and joins the world
 * chat room. User names and avatars reach the IM cache by two routes: a batch request covering
 * every conversation partner plus the current user, and per-user lookups through getUserInfo.
 * checkUpdate keeps a local cache of splash images in step with the server's update time, sized by
 * the screenSize string that updateScreenSize sets.
 */
package com.simple.tok.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.JsonArray;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ChatRoomUser;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.cache.LastUpdateStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.callback.CountCallback;
import com.simple.tok.callback.GeometryCallback;
import com.simple.tok.callback.ListCallback;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.home.UpdateNotifyCallback;
import com.simple.tok.callback.person.PersonStateCallback;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.callback2.NetworkApi;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.callback2.SocialCallback;
import com.simple.tok.model.impl.AccountModel;
import com.simple.tok.model.impl.CommonModelImpl;
import com.simple.tok.model.impl.UserModel;
import com.simple.tok.network.report.UserListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.ImageDownloader;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainController implements RongIM.UserInfoProvider {

    private final String TAG = "MainController";

    /**
     * Receives unread counts from the observer. It may be null, in which case counts are dropped.
     */
    private CountCallback chatListener;
    /**
     * Holds the observer currently registered with RongIM, so addUnreadListener can remove it
     * before adding a new one.
     */
    private IUnReadMessageObserver unreadObserver;
    private SocialCallback configRepository = new CommonModelImpl();
    private SettingsCallback userRepository = new UserModel();
    private NetworkApi chatRepository = new AccountModel();

    /**
     * Thumbnail size appended to splash image urls, written as height "x" width. It keeps this
     * default until updateScreenSize runs, so calling that before checkUpdate makes downloads
     * match the display.
     */
    private String screenSize = "1920x1080";

    /**
     * Syncs the splash image cache with a server update time. When updateTime equals the stored
     * splash time, only images with no local file are fetched, which completes a partial earlier
     * run. When the time differs, all cached files are cleared and every image is fetched again.
     * Either way the new time is stored afterwards, so the next call with the same time takes the
     * cheaper path.
     */
    private void updateImageCache(Context context, String updateTime, List<String> imageList) {
        String lastUpdateTime = LastUpdateStore.getInstance(context).getSplashTime();
        int size = imageList.size();
        if (updateTime.equals(lastUpdateTime)) {
            for (int i = 0; i < size; i++) {
                String imgConfigUrl = imageList.get(i);
                if (!FileUtil.hasTokFile(imgConfigUrl)) {
                    downloadImage(context, imgConfigUrl);
                }
            }
        } else {
            // Clearing before downloading keeps images from the older set out of the cache.
            FileUtil.clearTokFiles();
            for (int i = 0; i < size; i++) {
                String imgConfigUrl = imageList.get(i);
                downloadImage(context, imgConfigUrl);
            }
        }
        LastUpdateStore.getInstance(context).setSplashTime(updateTime);

    }

    /**
     * Fetches all conversations from the IM client and sends one batch user-info request for their
     * target ids plus myUserId. When the client returns a null list no request is made, and errors
     * are only logged.
     */
    private void loadConversations(final String myUserId) {
        Log.e(TAG, "getChatList");
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIMClient.getInstance()
                .getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        List<String> ids = new ArrayList<>();
                        Log.i(TAG, "有用户数据");
                        if (conversations != null) {
                            for (Conversation conversation : conversations) {
                                ids.add(conversation.getTargetId());
                                LogUtils.i(TAG, "getChatList:" + conversation.getTargetId());
                            }
                            // The current user is added so their own name and avatar are refreshed
                            // in the same request. With an empty conversation list the request
                            // holds only this id.
                            ids.add(myUserId);
                            requestUserInfo(ids);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.i(TAG, "ErrorCode: " + errorCode);
                    }
                });
    }

    /**
     * Serialises the ids with Gson, so the list a1, b2 becomes the string ["a1","b2"]. A null or
     * empty list yields an empty string rather than "[]".
     */
    private String toJsonArray(List<String> list) {
        if (list != null && list.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                jsonArray.add(list.get(i));
            }
            return jsonArray.toString();
        }
        return "";
    }

    /**
     * Pushes each server user into RongIM's user info cache as id, nick name and a WebP avatar url
     * built by ApiUrls. A null list is ignored.
     */
    private void refreshUserInfoCache2(List<ChatRoomUser> userList) {
        if (userList != null) {
            for (ChatRoomUser user : userList) {
                RongIM.getInstance()
                        .refreshUserInfoCache(new UserInfo(user.get_id(),
                                user.getNick_name(),
                                Uri.parse(ApiUrls.buildImageWebpUrl(user.getAvatar()))));
            }
        }
    }

    /**
     * Registers a fresh unread-count observer for private conversations and forwards each count to
     * chatListener. Any previous observer is removed first, so repeated calls from
     * connectRongCloud and clearConversations do not leave two observers feeding the listener.
     */
    private void addUnreadListener() {
        LogUtils.v("MainActivity", "initRongIMUnReadListener");
        if (RongIM.getInstance() != null) {
            LogUtils.v("MainActivity", "RongIM.getInstance() != null");
            if (unreadObserver != null) {
                RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
            }
            RongIM.getInstance()
                    .addUnReadMessageCountChangedObserver(unreadObserver = new IUnReadMessageObserver() {
                        @Override
                        public void onCountChanged(int count) {
                            LogUtils.i("tag", "onMessageIncreased" + count);
                            if (chatListener != null) {
                                chatListener.onCountChanged(count);
                            }

                        }
                    }, Conversation.ConversationType.PRIVATE);
        }
    }

    /**
     * Makes getUserInfo RongIM's source of user info, with RongIM caching what it returns.
     */
    private void setUserInfoProvider() {
        RongIM.setUserInfoProvider(this, true);
    }

    private void joinWorldRoom() {
        // On failure the error code is shown in a long toast as well as logged; success is only
        // logged.
        ChatRoomManager.joinDefaultChatRoom(1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i("wordMsg", "进入世界房间成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.getInstance().showLongToastText("进入世界房间失败-->" + errorCode);
                LogUtils.i("wordMsg", "进入世界房间失败-->" + errorCode);
            }
        });
    }

    /**
     * Posts the ids as a JSON array string under user_ids, with target fixed to
     * "ConnectRongHelper". On success it reads the "data" node of the response into a
     * ChatRoomUser, whose users list is pushed into the IM cache. A null parse result is ignored
     * and errors are only logged.
     */
    private void requestUserInfo(List<String> list) {
        Log.e(TAG, "requestUserInfo");
        Map<String, String> params = new HashMap<>();
        params.put("user_ids", toJsonArray(list));
        params.put("target", "ConnectRongHelper");
        LogUtils.i("tag","ConnectRongHelper=="+toJsonArray(list));
        new UserListRequest(params, new ResponseCallback() {
            @Override
            public void onSuccess(String retCode, String retData) {
                ChatRoomUser userList = new ChatRoomUser();
                String[] keys={"data"};
                userList = GsonUtils.fromJsonNode(retData, ChatRoomUser.class, keys);
                if (userList != null) {
                    refreshUserInfoCache2(userList.getUsers());
                }
            }

            @Override
            public void onError(String retCode, String retMessage, String retData) {
                Log.e("tag", "获取对话列表错误--》" + retMessage);
            }
        });
    }


    // 缓存图片
    private void downloadImage(Context mContext, String url) {
        // The url gets an image-processing query ending in screenSize, so "a.jpg" with the default
        // becomes "a.jpg?imageMogr2/auto-orient/thumbnail/1920x1080" before ApiUrls builds the
        // download address. The plain url goes as the third argument, the same string later passed
        // to FileUtil.hasTokFile.
        String imageUrl = url + "?imageMogr2/auto-orient/thumbnail/" + screenSize;
        ImageDownloader.getInstance(mContext).downloadToStorage(ApiUrls.buildThumbnailUrl(imageUrl),
                "/Tok/",
                url);
    }

    /**
     * Always returns null, so RongIM gets no user at call time. For a non-empty id other than
     * "rong" (compared ignoring case) it starts an async lookup. The onUserDetail result is then
     * pushed into the cache with refreshUserInfoCache. The lookup's other callbacks, including
     * errors, do nothing.
     */
    @Override
    public UserInfo getUserInfo(final String userId) {
        LogUtils.i("RongCould", "getUserInfo=" + userId);
        if (!(TextUtils.isEmpty(userId) || userId.equalsIgnoreCase("rong"))) {
            userRepository.loadUserDetailSimple(userId, new UserDetailCallback() {
                @Override
                public void onUserResult(int micPostion, String clanId, UserDetail userDetail, boolean... param) {
                }

                @Override
                public void onUserStats(UserDetail userDetail,
                                        int sendType,
                                        double cost,
                                        String num,
                                        Object o) {

                }

                @Override
                public void onUserError(String error) {

                }

                @Override
                public void onUserDetail(UserDetail userDetail) {
                    UserInfo userInfo = new UserInfo(userId,
                            userDetail.nick_name,
                            Uri.parse(ApiUrls.buildImageWebpUrl(userDetail.avatar)));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    LogUtils.i("RongCould", "getUserInfo =" + RongIM.getInstance()
                            .getCurrentUserId());
                }
            });
        }

        return null;
    }

    /**
     * Reads the installed versionName and asks the config model to check for an update on platform
     * "android", with the result going to callback. If the package lookup throws, the exception is
     * only printed and callback is not called.
     */
    public void getAppVersion(final Activity mContext, final UpdateNotifyCallback callback) {
        PackageInfo pi = null;
        try {
            pi = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            configRepository.checkUpdate("android", pi.versionName, callback);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all private conversations. Only on success does it re-register the unread observer.
     */
    public void clearConversations() {
        RongIM.getInstance()
                .clearConversations(new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.i("tag", "--onsuccess--" + o);
                        addUnreadListener();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.i("tag", "--onerror--" + errorCode);
                    }
                }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Connects with the stored RongCloud token, but only when the current process name equals the
     * package name; in any other process nothing happens. A bad token or a connection error is
     * logged and reported as an analytics event.
     */
    public void connectRongCloud(final Context context) {
        String token = LoginStore.getInstance(context).getRyToken();
        if (BaseApp.getInstance().getApplicationInfo().packageName.equals(BaseApp.getProcessName(
                BaseApp.getInstance()))) {
            LogUtils.d(TAG, "ryToken present: " + !TextUtils.isEmpty(token));
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.i(TAG, "--onTokenIncorrect");
                    MobclickAgent.onEvent(context, "022");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.i(TAG, "onSuccess" + userid);
                    // 切换清晰度
                    RongCallClient.getInstance()
                            .setVideoProfile(RongCallCommon.CallVideoProfile.VIDEO_PROFILE_480P);
                    // On success the steps run in this order: video profile, conversation user
                    // info, game invite instance, user info provider, unread observer, world room,
                    // then an analytics event.
                    loadConversations(userid);
                    LogUtils.i("userchat", "链接成功");
                    // The returned instance is discarded; the call only makes sure it exists once
                    // connected.
                    GameInviteController.getInstance();
                    setUserInfoProvider();
                    // 未读取消息监听
                    addUnreadListener();
                    // 加入世界房间
                    joinWorldRoom();
                    MobclickAgent.onEvent(context, "011");
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i(TAG, "connect onError" + errorCode.getMessage());
                    Log.i(TAG, "connect onError" + errorCode.getValue());
                    MobclickAgent.onEvent(context, "022");
                }
            });
        }
    }

    /**
     * Fetches the splash image list with its update time. A non-empty list goes through
     * updateImageCache. An empty or null list clears every cached file and still stores the time,
     * so the cache matches the empty set.
     */
    public void checkUpdate() {
        final Context mContext = BaseApp.getInstance();
        configRepository.getSplashImg(new ListCallback() {
            @Override
            public void onLoaded(String updateTime, List<String> imageList) {

                if (imageList != null && imageList.size() > 0)
                    updateImageCache(mContext, updateTime, imageList);
                else {
                    FileUtil.clearTokFiles();
                    LastUpdateStore.getInstance(mContext).setSplashTime(updateTime);
                }
            }
        });
    }

    /**
     * Caps the display size at 1920 high and 1080 wide and stores it as height "x" width. For
     * example, a display 1440 wide and 2560 high gives "1920x1080", while one 720 wide and 1280
     * high gives "1280x720".
     */
    public void updateScreenSize(Activity mActivity) {
        DisplayMetrics dm = mActivity.getApplicationContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        LogUtils.i(TAG, "width=" + width);
        LogUtils.i(TAG, "height=" + height);
        // 计算屏幕
        height = height > 1920 ? 1920 : height;
        width = width > 1080 ? 1080 : width;
        screenSize = height + "x" + width;
    }

    /**
     * Fetches the level of the user whose id is held in InfoDetail._id.
     */
    public void getSignInInfo(GeometryCallback callback) {
        userRepository.getUserLevel(InfoDetail._id, callback);
    }

    /**
     * Delegates to the account model's goOffline with the given callback.
     */
    public void fetchFirstPage(PersonStateCallback callback) {
        chatRepository.goOffline(callback);
    }

    /**
     * Delegates to the account model's goOnline with the given callback.
     */
    public void fetchNextPage(PersonStateCallback callback) {
        chatRepository.goOnline(callback);
    }

    /**
     * Replaces any earlier listener; passing null stops count forwarding.
     */
    public void setChatListener(CountCallback chatListener) {
        this.chatListener = chatListener;
    }
}
