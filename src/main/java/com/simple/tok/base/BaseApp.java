/*
 * Boots the app process and then serves as a shared store for session and feature state, which
 * screens reach through getInstance() and the static accessors. onCreate records the singleton
 * before initApp because several setup steps (the Zego context, the channel lookup, getUdid, the
 * gallery config) reach the app through instance. initApp itself does nothing until
 * FirstClickStore reports the hint as read. Network helpers fill the state later:
 * fetchSystemConfig feeds applySystemConfig, which flips the feature switches, while fetchUserInfo
 * and saveLoginInfo copy profile data into the static InfoDetail fields and LoginStore.
 * saveRegisterInfo then keys its per-user stores on the InfoDetail._id that those set. Static
 * fields such as balances, prices and main-thread handles live for the whole process and keep
 * their defaults until their setters or initApp run.
 */
package com.simple.tok.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.simple.tok.R;
import com.simple.tok.bean.AccompanyConfig;
import com.simple.tok.bean.MyDrivier;
import com.simple.tok.bean.Person;
import com.simple.tok.bean.SystemConfig;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.InfoDetailNonStatic;
import com.simple.tok.cache.LanguageStore;
import com.simple.tok.cache.LoginStore;
import com.simple.tok.cache.ConfigStore;
import com.simple.tok.cache.VaBindStore;
import com.simple.tok.cache.CookieStore;
import com.simple.tok.cache.FirstClickStore;
import com.simple.tok.cache.GoldBindStore;
import com.simple.tok.message.HintMessageProvider;
import com.simple.tok.message.LotteryMessageProvider;
import com.simple.tok.message.MagicMessageProvider;
import com.simple.tok.message.GiftMessageProvider;
import com.simple.tok.message.RongCallProvider;
import com.simple.tok.message.MentorMessageProvider;
import com.simple.tok.message.FriendMessageProvider;
import com.simple.tok.message.GiftRewardProvider;
import com.simple.tok.message.ClanInviteProvider;
import com.simple.tok.message.RoomLockExpireProvider;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.activity.MyDriverActivity;
import com.simple.tok.ui.activity.SearchActivity;
import com.simple.tok.ui.message.ClanInviteMessage;
import com.simple.tok.ui.message.GiftRewardMessage;
import com.simple.tok.ui.message.LotteryMessage;
import com.simple.tok.ui.message.RongCallMessage;
import com.simple.tok.ui.message.RongGameMessage;
import com.simple.tok.ui.message.RongGiftMessage;
import com.simple.tok.ui.message.RongHintMessage;
import com.simple.tok.ui.message.RongMagicMessage;
import com.simple.tok.ui.message.RongMentorMessage;
import com.simple.tok.ui.message.RoomLockExpireMessage;
import com.simple.tok.ui.message.TalkMatchMsg;
import com.simple.tok.ui.message.TokFriendMsg;
import com.simple.tok.utils.AppsFlyerHelper;
import com.simple.tok.utils.DeviceUtils;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.GlideImageLoader;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LocaleUtils;
import com.simple.tok.chat.ChatRoomManager;
import com.simple.tok.chat.GiftCallListener;
import com.simple.tok.chat.ConversationBehaviorHandler;
import com.simple.tok.chat.RongMessageListener;
import com.simple.tok.plugin.ExtensionModules;
import com.simple.tok.network.version.AndroidVersionRequest;
import com.simple.tok.network.vehicle.MyVehicleListRequest;
import com.simple.tok.api.profile.FetchProfileBanner;
import com.simple.tok.request.user.AccountPropertyRequest;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.model.impl.AccountModel;
import com.simple.tok.retrofit.ResponseCallback;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.q;
import com.twitter.sdk.android.core.v;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;

import cn.finalteam.galleryfinal.b_2;
import cn.finalteam.galleryfinal.c_2;
import cn.finalteam.galleryfinal.d_2;
import cn.finalteam.galleryfinal.j_2;

import e.g.a.n_2;

import io.rong.callkit.SingleCallActivity;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.json.JSONException;
import org.json.JSONObject;

import static com.simple.tok.utils.LogUtils.logDebug;
import static com.simple.tok.utils.LogUtils.logInfo;
import static com.simple.tok.utils.LogUtils.logWarn;

public class BaseApp extends Application {

    public static String emptyString = "";
    /**
     * Boxed flag that fetchUserInfo fills from the profile's if_special; getSpecial returns false
     * until then, and setSpecial stores whatever Boolean it receives, null included.
     */
    private static Boolean special = false;

    /**
     * The content and the multiplier are only stored and returned in this class; the content
     * starts null and the multiplier starts at 1.
     */
    private MessageContent wordMsgContent;
    private float wordMsgExpMultiple = 1;

    public void setWordMsgContent(MessageContent content) {
        this.wordMsgContent = content;
    }

    public void setWordMsgExpMultiple(float wordMsgExpMultiple) {
        this.wordMsgExpMultiple = wordMsgExpMultiple;
    }

    public MessageContent getWordMsgContent() {
        return wordMsgContent;
    }

    public float getWordMsgExpMultiple() {
        return wordMsgExpMultiple;
    }

    /**
     * Server feature switches that start true. applySystemConfig only ever sets them false, so
     * once a fetched value ends in off the switch stays false for the life of the process;
     * defaultEnabled and extraEnabled are never changed in this class.
     */
    private boolean videoEnabled = true, redEnvelopeEnabled = true, giftEnabled = true,
            memberEnabled = true, withdrawEnabled = true, chatLiveEnabled = true,
            defaultEnabled = true, audioEnabled = true, cityEnabled = true, oppoEnabled = true,
            extraEnabled = true;
    /**
     * Both start false, and applySystemConfig only ever sets them true, when the server value ends
     * in on.
     */
    private boolean signBillAgent = false;
    private boolean unsignBillAgent = false;
    private boolean lotteryEnabled = true;
    private boolean lawLessCheckEnabled = true;
    /**
     * These start false and applySystemConfig sets them true on a value ending in on; chatroomLock
     * is the only one a later value ending in off can set false again.
     */
    private boolean zegoKickEnabled = false;
    private boolean activityAlert = false;
    private boolean chatroomLock = false;
    private boolean chatroomBackRun = false;
    private boolean chatroomVideoEnabled = false;

    /**
     * Both start at 1.0 and change only through their setters; nothing in this class reads them.
     */
    private float giftExpMultiple = 1.0f, vehicleExpMultiple = 1.0f;

    /**
     * Starts null, gets fixed numbers in initApp, and is replaced by the server's accompany object
     * whenever applySystemConfig receives a non-null one.
     */
    private AccompanyConfig accompanyConfig;
    private boolean mainExists = false;

    /**
     * Returns the object stored in onCreate, so it is null only when called before the
     * Application's onCreate, as from a ContentProvider created earlier in startup.
     */
    public static BaseApp getInstance() {
        return instance;
    }

    /**
     * Holds the screen last passed to setCurrentActivity until another replaces it; nothing in
     * this class clears it.
     */
    private BaseActivity currentActivity;

    private static BaseApp instance;
    /**
     * Main-thread handles that initApp fills near its end; they stay null or 0 while initApp has
     * not run or has returned early.
     */
    private static Handler mainHandler;
    private static Looper mainLooper;
    private static Thread mainThread;
    private static int mainThreadId;

    private LanguageStore localeStore;

    /**
     * Cached device id; the value -1 means it could not be read, and getUdid tries again on its
     * next call.
     */
    private static String deviceId;

    /**
     * Per-user call switches taken from the profile by fetchUserInfo, separate from audioEnabled
     * and videoEnabled above, which come from the server config.
     */
    private static boolean audioEnable = true, videoEnable = true;

    /**
     * Set only by setupShortcuts; clearShortcuts does nothing while it is still null.
     */
    ShortcutManager shortcutManager;

    /**
     * Returns the looper stored by initApp, which is null until then.
     */
    public static Looper appLooper() {
        return mainLooper;
    }

    /**
     * Reads versionName for this package from the PackageManager and needs instance, so it must
     * not run before onCreate; if the lookup throws NameNotFoundException the fixed 1.0.0 is
     * returned instead.
     */
    public static String getVersionName() {
        PackageManager packageManager = instance.getPackageManager();
        String version;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(instance.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0.0";
        }
        return version;
    }

    /**
     * Reads the UMENG_CHANNEL entry from the application's manifest meta-data. A null context, a
     * missing metaData bundle or a failed lookup give null. When the bundle exists but lacks the
     * key, String.valueOf turns the null value into the four-letter text null, and a numeric value
     * such as 7 comes back as the text 7.
     */
    public static String getUmengChannel(Context context) {
        if (null == context) {
            return null;
        }
        String channelName = null;
        String actionName = "UMENG_CHANNEL";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    Object value = ai.metaData.get(actionName);
                    channelName = String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }


    /**
     * Returns the name of the current process.
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {

        // Matches this process's pid against the running-process list. When no entry matches it
        // returns null; the name check in initRongIM then fails, and IM setup is skipped.
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;

            }
        }
        return null;
    }

    // "-1" marks a device id that could not be read. Named getUdid because Context.getDeviceId()
    // (API 34) is an instance method that a static getDeviceId() may not hide.
    @SuppressLint("MissingPermission")
    public static String getUdid(){
        // A real cached id is reused; null or -1 falls through to a fresh read, so the permission
        // is checked again on every call until an id is read.
        try {
            if (deviceId != null && !deviceId.equals("-1")) {
                return deviceId;
            }
            TelephonyManager telephonyManager = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later the runtime permission is checked first; when it is not
                // granted, -1 is returned without storing it, so deviceId keeps its previous null
                // or -1.
                if (androidx.core.content.ContextCompat.checkSelfPermission(instance, "android.permission.READ_PHONE_STATE") != 0) {
                    logWarn("devicedId", "\u7528\u6237\u6ca1\u6709\u7ed9\u4e88\u6743\u9650");
                    return "-1";
                }
            }
            // Any exception from here on ends in the catch and caches -1, including the one thrown
            // by calling equals on a null id.
            deviceId = telephonyManager.getDeviceId();
            if (deviceId.equals("000000000000000")) {
                deviceId = "-1";
            }
            logDebug("devicedId", "udid--->" + deviceId);
        } catch (Exception e) {
            deviceId = "-1";
            logDebug("devicedId", "udid-eeeee-->" + deviceId);
        }
        return deviceId;
    }

    /**
     * Returns the value parsed by setGoldBalance, which is 0.0 until fetchUserInfo sees a non-null
     * bill.
     */
    public static double getGoldBalance() {
        return goldBalance;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    private static double goldBalance;
    private static double otherBalance;

    private static int lastAmount;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Profile values that fetchUserInfo copies here; they stay null or 0 until then, and the
     * prices go back to 0 when the profile has none.
     */
    private static String visualStatus;
    private static String sysmsgStatus;
    private static int audioPrice;
    private static int videoPrice;

    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Static, so getLocationClient hands the same client to any caller after initLocation;
     * locationListener is never assigned in this class.
     */
    public static AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    public static AMapLocationListener locationListener = null;
    /**
     * Built by initGalleryFinal and also passed to d_2.i there; null until that runs.
     */
    public b_2 galleryConfig;

    public static AMapLocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * Configures the Zego SDK with an SDK context that supplies the app through getInstance(),
     * which onCreate has set before initApp calls this, and leaves both path callbacks returning
     * null. It then turns the test environment off, sets business type 0, calls enableAudioPrep2
     * with false, selects audio device mode 2 and turns verbose logging off.
     */
    private void initZegoLiveRoom() {
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
            @Override
            @NonNull
            public Application getAppContext() {
                return BaseApp.getInstance();
            }

            @Override
            @Nullable
            public String getSoFullPath() {
                return null;
            }

            @Override
            @Nullable
            public String getLogPath() {
                return null;
            }
        });
        ZegoLiveRoom.setTestEnv(false);
        ZegoLiveRoom.setBusinessType(0);
        ZegoExtPrepSet extPrepSet = new ZegoExtPrepSet();
        extPrepSet.encode = false;
        extPrepSet.channel = 0;
        extPrepSet.sampleRate = 0;
        extPrepSet.samples = 1;
        ZegoLiveRoom.enableAudioPrep2(false, extPrepSet);
        ZegoLiveRoom.setAudioDeviceMode(2);
        ZegoLiveRoom.setVerbose(false);
    }

    /**
     * Creates the shared AMap client and gives it a one-shot, battery-saving request that wants an
     * address, refuses mock locations, does not put GPS first, allows 10000 ms for network lookups
     * and skips the location cache. The client is only configured here; nothing in this class
     * starts it.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(5000);
        locationOption.setGpsFirst(false);
        locationOption.setOffset(true);
        locationOption.setHttpTimeOut(10000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
    }

    /**
     * The id logged here comes from the same i_2.r call that saveLoginInfo later stores as the
     * device id in LoginStore.
     */
    private void initPush() {
        d.c.a.b.i_2.Q(false);
        d.c.a.b.i_2.v(this);
        logDebug("JPushReceiver", "registerId=" + d.c.a.b.i_2.r(this));
    }

    /**
     * Copies a freshly parsed profile into the static InfoDetail fields, field by field, so every
     * screen reading InfoDetail sees the new values, and mirrors the language, nickname and avatar
     * into LoginStore. Each field is overwritten with the parsed value even when that value is
     * null.
     */
    private void saveUserInfo(boolean isSaveLevel, InfoDetailNonStatic idns) {
        InfoDetail._id = idns._id;
        InfoDetail.visual_status = idns.visual_status;
        InfoDetail.sysmsg_status = idns.sysmsg_status;
        InfoDetail.avatar = idns.avatar;
        InfoDetail.age = idns.age;
        InfoDetail.personal_desc = idns.personal_desc;
        InfoDetail.nick_name = idns.nick_name;
        InfoDetail.gender = idns.gender;
        InfoDetail.birthday = idns.birthday;
        InfoDetail.city = idns.city;
        InfoDetail.invite_code = idns.invite_code;
        InfoDetail.height = idns.height;
        InfoDetail.weight = idns.weight;
        InfoDetail.hobby = idns.hobby;
        InfoDetail.job = idns.job;
        InfoDetail.request = idns.request;
        InfoDetail.date_way = idns.date_way;
        InfoDetail.expertise = idns.expertise;
        InfoDetail.chat = idns.chat;
        InfoDetail.bill = idns.bill;
        InfoDetail.album_count = idns.album_count;
        InfoDetail.is_verified_video = idns.is_verified_video;
        InfoDetail.zhima_score = idns.zhima_score;
        InfoDetail.is_verified_zhima = idns.is_verified_zhima;
        InfoDetail.video_pay = idns.video_pay;
        InfoDetail.audio_pay = idns.audio_pay;
        InfoDetail.connect_rate = idns.connect_rate;
        InfoDetail.video_enable = idns.video_enable;
        InfoDetail.audio_enable = idns.audio_enable;
        InfoDetail.is_vip = idns.is_vip;
        InfoDetail.is_seven_vip = idns.is_seven_vip;
        InfoDetail.vip_valid_time = idns.vip_valid_time;
        InfoDetail.seven_vip_valid_time = idns.seven_vip_valid_time;
        InfoDetail.is_anchor = idns.is_anchor;
        InfoDetail.anchor_text = idns.anchor_text;
        InfoDetail.share = idns.getShare();
        InfoDetail.is_agent_gm = idns.is_agent_gm;
        InfoDetail.is_agent_charge = idns.is_agent_charge;
        InfoDetail.lang = idns.lang;
        InfoDetail.my_clanid = idns.my_clanid;
        InfoDetail.is_service = idns.is_service;
        InfoDetail.specialNum = idns.specialNum;
        InfoDetail.noble = idns.getIs_noble();
        InfoDetail.writeOffDay = idns.getWriteOffDay();
        // Without a level object InfoDetail.user_level keeps its old value, and with one that
        // fails the check it also keeps the old value.
        if (idns.getLevel() != null){
            int user_level = idns.getLevel().getUser_level();
            String sign = idns.getLevel().getSign();
            // only accept a level whose signature checks out
            if (DeviceUtils.verifyLevelSign(user_level,InfoDetail._id,sign)){
                InfoDetail.user_level = idns.getLevel();
            }
        }

        // When isSaveLevel is true and a level exists, its number is cached per user id in
        // ConfigStore; this step runs whether or not the check above accepted the level.
        if (isSaveLevel&&idns.getLevel()!= null)
            ConfigStore.getInstance(this).setLevel(idns._id,idns.getLevel().getUser_level());
        LoginStore.getInstance(this).setLangRegion(idns.lang);

        LoginStore.getInstance(this).setUserName(idns.nick_name);
        LoginStore.getInstance(this).setUserAvatar(idns.avatar);

    }

    /**
     * Registers the app key with UMConfigure and the Weixin credentials with PlatformConfig, then
     * builds the Twitter setup around a TwitterAuthConfig.
     */
    private void initSocialSdks() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        TwitterAuthConfig authConfig = new TwitterAuthConfig("", "");
        v.b_2 builder = new v.b_2(this)
                .e(authConfig).b(true);
        q.j(builder.a());
    }

    /**
     * Only constructs an AccountPropertyRequest around the callback; any result reaches the caller
     * through that callback, and nothing is kept here.
     */
    public void initAccountProperty(AccountPropertyRequest.AccountPropertyCallback callback) {
        new AccountPropertyRequest(callback);
    }

    /**
     * saveCookies matches this header name exactly; Map lookup is case-sensitive, so a key spelled
     * Set-Cookie would not match it.
     */
    private static final String SET_COOKIE_HEADER = "set-cookie";

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before initApp because the setup there reaches the app through getInstance().
        instance = this;
        initApp();
    }

    /**
     * Runs the whole SDK and state setup; it is public, so it can also be called outside onCreate.
     */
    public void initApp() {
        // Until the hint is marked as read this returns at once and leaves the Zego, location, IM,
        // gallery and main-thread fields unset, so getMainHandler, getMainThread and
        // getLocationClient return null.
        if (!FirstClickStore.getInstance(this).isReadHint())
            return;
        this.localeStore = LanguageStore.getInstance(this);
        initAutoSize();
        // Fixed defaults that stay in use until applySystemConfig receives an accompany object
        // from the server.
        accompanyConfig = new AccompanyConfig(100, 100, 60, 30, 60);
        initZegoLiveRoom();
        initLocation();
        initPush();
        initRongIM();
        // Called only to fill the cached deviceId; the returned value is discarded.
        getUdid();
        initGalleryFinal();
        LocaleUtils.init(this);
        initSocialSdks();
        // new Handler() binds to the calling thread's looper; when onCreate triggers this, that is
        // the main thread, so mainHandler posts to the UI thread.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        SingleCallActivity.setOnGiftClick(new GiftCallListener());

        AppsFlyerHelper.getInstance().init(this);

        n_2 config = new n_2(
                "YOUR_APPLOG_APP_ID",
                getUmengChannel(BaseApp.getInstance()));
        config.k1(1);

        config.Z0(new com.bytedance.applog.picker.a_2(this, config));
        config.n0(true);
        config.v0(true);
        e.g.a.a_2.M(BaseApp.getInstance(), config);

    }

    /**
     * Turns on AutoSize adaptation for custom fragments and lets dp, sp and pt units be scaled.
     */
    private void initAutoSize() {
        AutoSizeConfig.getInstance().setCustomFragment(true)
                .getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true)
                .setSupportSubunits(Subunits.PT);
    }

    /**
     * Builds a j_2 from color resources, a c_2 from four flags and a Glide-based image loader,
     * combines them into b_2 with TokTemp folders under the cache root, stores the result in
     * galleryConfig and passes it to d_2.i. The temp folders are created first, before the builder
     * names those paths.
     */
    public void initGalleryFinal() {
        FileUtil.createTempDirs();
        j_2 cameraFinalTheme = new j_2.b_2().
                M(getResources().getColor(R.color.themePink)).O(Color.BLACK).N(Color.BLACK).z(getResources().getColor(R.color.themePink)).
                A(getResources().getColor(R.color.themeYellowDark)).
                v(Color.GRAY).w(getResources().getColor(R.color.themePink)).
                x(getResources().getColor(R.color.myWhite)).N(getResources().getColor(R.color.themePink)).u();

        c_2 coreConfig = new c_2.b_2().
                x(true).w(true).
                t(true).C(true).q();
        GlideImageLoader imageLoader = new GlideImageLoader();

        b_2 build = new b_2.b_3(instance, imageLoader, cameraFinalTheme)
                .m(coreConfig).p(new File(FileUtil.getCacheRoot() + "TokTemp/"))
                .l(new File(FileUtil.getCacheRoot(), "TokTemp/")).
                j();
        galleryConfig = build;
        d_2.i(build);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * Sets up RongIM. Push config and server info come first, then init, then each custom message
     * class paired with its provider, and finally the extension module, the conversation listener
     * and the receive listener.
     */
    public void initRongIM() {
        String currProcessName = BaseApp.getProcessName(getApplicationContext());
        // IM is set up only in the main process
        if (!getApplicationInfo().packageName.equals(currProcessName)) {
            return;
        }
        RongIMClient.setServerInfo("navna02.cn.ronghub.com",
                "up.qbox.me");
        // FCM is enabled in the push config, which is handed to RongPushClient before RongIM.init
        // below.
        PushConfig pushConfig = new PushConfig.Builder()
                .enableFCM(true)
                .build();
        RongPushClient.setPushConfig(pushConfig);

        RongIM.init(this);
        ChatRoomManager.init(this);
        RongIM.registerMessageType(RongGiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageProvider());
        RongIM.registerMessageType(RongCallMessage.class);
        RongIM.registerMessageTemplate(new RongCallProvider());
        RongIM.registerMessageType(RongMentorMessage.class);
        RongIM.registerMessageTemplate(new MentorMessageProvider());
        RongIM.registerMessageType(TokFriendMsg.class);
        RongIM.registerMessageTemplate(new FriendMessageProvider());
        RongIM.registerMessageType(RongHintMessage.class);
        RongIM.registerMessageTemplate(new HintMessageProvider());
        RongIM.registerMessageType(RongMagicMessage.class);
        RongIM.registerMessageTemplate(new MagicMessageProvider());
        RongIM.registerMessageType(LotteryMessage.class);
        RongIM.registerMessageTemplate(new LotteryMessageProvider());
        RongIM.registerMessageType(GiftRewardMessage.class);
        RongIM.registerMessageTemplate(new GiftRewardProvider());
        RongIM.registerMessageType(ClanInviteMessage.class);
        RongIM.registerMessageTemplate(new ClanInviteProvider());
        RongIM.registerMessageType(RoomLockExpireMessage.class);
        RongIM.registerMessageTemplate(new RoomLockExpireProvider());
        // Every registerMessageType above is followed by its template; RongGameMessage here and
        // TalkMatchMsg below are registered as types only.
        RongIM.registerMessageType(RongGameMessage.class);

        // Runs after RongIM.init; replaceExtensionModule installs the chat module only if a
        // DefaultExtensionModule is already registered at this point.
        replaceExtensionModule(new ExtensionModules.ChatExtensionModule(BaseApp.this));
        RongIM.setConversationBehaviorListener(new ConversationBehaviorHandler());
        RongIM.registerMessageType(TalkMatchMsg.class);
        RongIM.setOnReceiveMessageListener(new RongMessageListener());

    }

    /**
     * Swaps the first registered DefaultExtensionModule for the given one. Because the parameter
     * is itself a DefaultExtensionModule, a later call finds the module installed earlier and
     * replaces it instead of adding a second. If the list is null or holds no such module, nothing
     * is registered.
     */
    public void replaceExtensionModule(DefaultExtensionModule extensionModule){
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(extensionModule);
            }
        }
    }

    /**
     * Requests the user's vehicle list and sets InfoDetail.nowDrivier to the first entry marked as
     * driving, or to null when the list is empty or no entry is marked. For the entries not
     * driving, driving, driving, the loop clears the field on the first, stores the second and
     * stops, so the third is never read. On error the message is shown as a toast and nowDrivier
     * keeps its old value.
     */
    public void fetchMyDrivier() {
        new MyVehicleListRequest(null, new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String respondingCode) {
                logDebug("GetMyDrivierRequest", code);
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String code, String response) {
                logDebug("GetMyDrivierRequest", response);
                new MyDrivier();
                String[] path = {"data"};
                // The list is read from the data node of the response.
                List<MyDrivier> drivierList=GsonUtils.fromJsonNode(response,MyDrivier.class,path).getList();
                if (drivierList!=null&&drivierList.size()>0){
                    for (MyDrivier myDrivier : drivierList){
                        if (myDrivier.isIs_drive()){
                            InfoDetail.nowDrivier=myDrivier;
                            break;
                        }else {
                            InfoDetail.nowDrivier=null;
                        }
                    }
                }else {
                    InfoDetail.nowDrivier=null;
                }
            }
        });
    }

    /**
     * Publishes three dynamic launcher shortcuts, replacing any published before. Each one carries
     * MainActivity first and its target screen last; the launcher opens the last intent and places
     * the earlier one beneath it in the back stack, so pressing back from the target lands on
     * MainActivity. The explicit version check is what keeps older devices out, because TargetApi
     * only silences lint.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public void setupShortcuts(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        List<ShortcutInfo> shortcutList = new ArrayList<>();
        // Kept in the field so that clearShortcuts can remove these shortcuts later.
        shortcutManager = getSystemService(ShortcutManager.class);
        Intent walletIntentMain = new Intent(context, MainActivity.class);
        walletIntentMain.setAction(Intent.ACTION_VIEW);
        Intent walletIntent = new Intent(context, ChargeActivity.class);
        walletIntent.setAction(Intent.ACTION_VIEW);
        Intent searchIntent = new Intent(context, SearchActivity.class);
        searchIntent.setAction(Intent.ACTION_VIEW);
        Intent drivierIntent = new Intent(context, MyDriverActivity.class);
        drivierIntent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo chargeShortcut = new ShortcutInfo.Builder(context, "charge")
                .setShortLabel(getString(R.string.wallet))
                .setLongLabel(getString(R.string.wallet))
                .setIcon(Icon.createWithResource(context, R.mipmap.shortcut_wallet))
                .setIntents(new Intent[]{walletIntentMain, walletIntent})
                .build();

        ShortcutInfo searchShortcut = new ShortcutInfo.Builder(context, "search")
                .setShortLabel(getString(R.string.search))
                .setLongLabel(getString(R.string.search))
                .setIcon(Icon.createWithResource(context, R.mipmap.shortcut_search))
                .setIntents(new Intent[]{walletIntentMain, searchIntent})
                .build();

        ShortcutInfo drivierShortcut = new ShortcutInfo.Builder(context, "drivier")
                .setShortLabel(getString(R.string.my_drivier))
                .setLongLabel(getString(R.string.my_drivier))
                .setIcon(Icon.createWithResource(context, R.mipmap.shortcut_car))
                .setIntents(new Intent[]{walletIntentMain, drivierIntent})
                .build();


        // setDynamicShortcuts receives them in the order charge, driver, search.
        shortcutList.add(chargeShortcut);
        shortcutList.add(drivierShortcut);
        shortcutList.add(searchShortcut);

        shortcutManager.setDynamicShortcuts(shortcutList);
    }

    /**
     * Removes every dynamic shortcut of the app, but only once setupShortcuts has stored the
     * manager; before that it does nothing.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public void clearShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        if (shortcutManager != null) shortcutManager.removeAllDynamicShortcuts();
    }

    /**
     * Loads the current profile, copies it into InfoDetail through saveUserInfo, updates the chat
     * user and the static balance, status, switch and price fields, then calls back. The callback
     * runs only when all of that finishes. A JSONException, for example from a response without a
     * data key, is printed and the callback is skipped, and a failed request shows its message as
     * a toast and skips it too.
     */
    public void fetchUserInfo(boolean isSaveLevel, UserInfoCallback callback) {
        new FetchProfileBanner(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String respondingCode) {
                ToastUtils.getInstance().showShortToastText(msg);
            }

            @Override
            public void onSuccess(String code, String data) {
                logDebug("BaseApp", "getUserInfo" + data);
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                    InfoDetailNonStatic idns = GsonUtils.fromJson(json.getString("data"), InfoDetailNonStatic.class);
                    logDebug("BaseApp", idns.toString());
                    saveUserInfo(isSaveLevel, idns);
                    setSpecial(idns.if_special);

                    // The same UserInfo goes to RongIM and to ChatRoomManager, with the stored
                    // avatar turned into a full image URL by ApiUrls.buildImageUrl.
                    UserInfo userInfo = new UserInfo(idns._id, idns.nick_name, Uri.parse(ApiUrls.buildImageUrl(idns.avatar)));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    ChatRoomManager.setCurrentUser(userInfo);

                    // These read the InfoDetail values just written by saveUserInfo and skip any
                    // the profile left null, so the older static values stay in place.
                    if (InfoDetail.bill != null) setGoldBalance(InfoDetail.bill);
                    if (InfoDetail.visual_status != null) setVisualStatus(InfoDetail.visual_status);
                    if (InfoDetail.sysmsg_status != null) setSysmsgStatus(InfoDetail.sysmsg_status);

                    // Boolean.parseBoolean gives true only for the text true in any letter case;
                    // any other text, such as 1 or yes, counts as false.
                    if (InfoDetail.audio_enable != null) setAudioEnable(Boolean.parseBoolean(InfoDetail.audio_enable));
                    if (InfoDetail.video_enable != null) setVideoEnable(Boolean.parseBoolean(InfoDetail.video_enable));

                    // A missing price resets to 0, and a present one must be whole-number text, so
                    // 30 becomes the int 30.
                    if (InfoDetail.audio_pay != null) setAudioPrice(Integer.parseInt(InfoDetail.audio_pay));
                    else setAudioPrice(0);
                    if (InfoDetail.video_pay != null) setVideoPrice(Integer.parseInt(InfoDetail.video_pay));
                    else setVideoPrice(0);
                    if (callback != null) callback.onUserInfoLoaded();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Called by fetchUserInfo only after the profile has been saved and the static fields updated.
     */
    public interface UserInfoCallback {
        void onUserInfoLoaded();
    }

    /**
     * Persists a login into LoginStore and copies the person's basic profile into InfoDetail; a
     * null person writes nothing. An empty mobile falls back to the person id, and an empty
     * password leaves the stored one as it was.
     */
    public void saveLoginInfo(Person person, String mobile, String password) {
        LoginStore ls = LoginStore.getInstance(this);
        if (person == null) return;
        if (!TextUtils.isEmpty(mobile)) ls.setMobile(mobile);
        else ls.setMobile(person.get_id());
        if (!TextUtils.isEmpty(password)) ls.setPassword(password);
        ls.setDeviceId(d.c.a.b.i_2.r(this));
        ls.setUserId(person.get_id());
        ls.setRyToken(person.getRy_token());
        ls.setUserName(person.getNick_name());
        ls.setUserAvatar(person.getAvatar());
        ls.setLangRegion(person.getLang());
        // The level is seeded only when ConfigStore holds 0 for this user, so a level cached
        // earlier is not overwritten by a later login.
        if (ConfigStore.getInstance(this).getLevel(person.get_id()) == 0) {
            ConfigStore.getInstance(this).setLevel(person.get_id(), person.getLevel());
        }
        e.g.a.a_2.T0(person.get_id());
        AppsFlyerHelper.getInstance().setUserId(person.get_id());
        InfoDetail._id = person.get_id();
        InfoDetail.nick_name = person.getNick_name();
        InfoDetail.visual_status = person.getVisual_status();
        InfoDetail.avatar = person.getAvatar();
        // Numeric age and weight become text by concatenation, so an age of 25 is stored as the
        // string 25.
        InfoDetail.age = "" + person.getAge();
        InfoDetail.personal_desc = person.getPersonal_desc();
        InfoDetail.gender = person.getGender();
        InfoDetail.birthday = person.getBirthday();
        InfoDetail.city = person.getCity();
        InfoDetail.weight = "" + person.getWeight();
        InfoDetail.hobby = person.getHobby();
        InfoDetail.job = person.getJob();
        InfoDetail.request = person.getRequest();
        InfoDetail.date_way = person.getDate_way();
        InfoDetail.expertise = person.getExpertise();
        InfoDetail.chat = person.getChat();
        // The verification flags are stored as the text true or false.
        InfoDetail.is_verified_video = Boolean.toString(person.isIs_verified_video());
        InfoDetail.is_verified_zhima = Boolean.toString(person.isIs_verified_zhima());
        InfoDetail.lang = person.getLang();
        Log.d("time count", "saveLoginInfo end time:" + System.currentTimeMillis());
    }

    /**
     * Records the registration day count and visitor flag, then for the current user resets the
     * gold and VaBindStore clicked flags whenever the day count differs from the stored one. Both
     * stores are keyed on InfoDetail._id, so this must run after that id is set. Example: a stored
     * day of 3 and a registerDay of 4 store 4 and clear both clicked flags, and a second call with
     * 4 changes nothing.
     */
    public void saveRegisterInfo(int registerDay, boolean isVisitorsLogin) {
        InfoDetail.registerDayNum = registerDay;
        InfoDetail.isVisitorsLogin = isVisitorsLogin;
        int oldGoldRegDay = GoldBindStore.getInstance(this).getGoldRegDay(InfoDetail._id);
        int oldVaRegDay = VaBindStore.getInstance(this).getVaRegDay(InfoDetail._id);
        if (registerDay != oldGoldRegDay) {
            GoldBindStore.getInstance(this).setGoldRegDay(InfoDetail._id, registerDay);
            GoldBindStore.getInstance(this).setGoldClicked(InfoDetail._id, false);
        }
        if (registerDay != oldVaRegDay) {
            VaBindStore.getInstance(this).setVaRegDay(InfoDetail._id, registerDay);
            VaBindStore.getInstance(this).setVaClicked(InfoDetail._id, false);
        }
    }

    public static void setAudioEnable(Boolean audioEnable) {
        logInfo("BaseApp", "setIsVideoEnable: " + videoEnable);
        BaseApp.audioEnable = audioEnable;
    }

    public static void setSpecial(Boolean isSpecial) {
        special = isSpecial;
    }

    public static Boolean getAudioEnable() {
        return audioEnable;
    }

    public static Boolean getSpecial() {
        return special;
    }

    public static Boolean getVideoEnable() {
        return videoEnable;
    }

    /**
     * Parses the text with Double.parseDouble, so 12.50 gives 12.5; null or non-numeric text
     * throws before the assignment, which leaves the balance unchanged.
     */
    public static void setGoldBalance(String goldBalance) {
        BaseApp.goldBalance = Double.parseDouble(goldBalance);
    }

    public static void setVisualStatus(String visualStatus) {
        BaseApp.visualStatus = visualStatus;
    }

    public static void setSysmsgStatus(String sysmsgStatus) {
        BaseApp.sysmsgStatus = sysmsgStatus;
    }

    public static String getVisualStatus() {
        return visualStatus;
    }

    public static String getSysmsgStatus() {
        return sysmsgStatus;
    }

    public static void setAudioPrice(int audioPrice) {
        BaseApp.audioPrice = audioPrice;
    }

    public static int getAudioPrice() {
        return audioPrice;
    }

    public static void setVideoPrice(int videoPrice) {
        BaseApp.videoPrice = videoPrice;
    }

    public static int getVideoPrice() {
        return videoPrice;
    }

    public static void setVideoEnable(Boolean videoEnable) {
        BaseApp.videoEnable = videoEnable;
        logInfo("BaseApp", "setIsVideoEnable: " + videoEnable);
    }

    public void setCurrentActivity(BaseActivity activity) {

        this.currentActivity = activity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded during startup on devices without native multidex.
        androidx.multidex.MultiDex.install(this);
    }

    /**
     * Returns the value CookieStore keeps as its server id; getCookieDomain below returns its
     * stored cookie.
     */
    public String getCookie() {
        return CookieStore.getInstance(this).getServerId();
    }

    public String getCookieDomain() {
        return CookieStore.getInstance(this).getCookie();
    }

    public BaseActivity getCurrentActivity() {

        return currentActivity;
    }

    /**
     * Prefers the language from the loaded profile and falls back to LoginStore's saved region
     * when InfoDetail.lang is null or empty, for example before any profile has been loaded in a
     * new process.
     */
    public String getLang(){
        return TextUtils.isEmpty(InfoDetail.lang)?LoginStore.getInstance(this).getLangRegion():InfoDetail.lang;
    }

    /**
     * Stores every value under the set-cookie key in header order, with one saveSessionCookie call
     * each; for example, sid=abc; Path=/; HttpOnly is saved as sid=abc. Without that exact key, or
     * with an empty list, nothing is saved.
     */
    public void saveCookies(Map<String, List<String>> headers){
        if (headers.containsKey(SET_COOKIE_HEADER)) {
            List<String> listHeader = headers.get(SET_COOKIE_HEADER);
            if (listHeader != null && listHeader.size()>0) {
                for (int i=0;i<listHeader.size();i++){
                    String cookie=listHeader.get(i);
                    logDebug("BaseApp"," \u672a\u622a\u53d6 \u83b7\u53d6cookie\u5230\u672c\u5730 save cookie");
                    // keep only the name=value part of the header
                    cookie= cookie.split(";")[0];
                    logDebug("BaseApp","\u5df2\u622a\u53d6 \u83b7\u53d6cookie\u5230\u672c\u5730 save cookie");
                    CookieStore.getInstance(this).saveSessionCookie(cookie);
                }
            }
        }
    }

    /**
     * Goes through LanguageStore.getInstance on each call; the localeStore field set in initApp is
     * not used here.
     */
    public String getLocaleLanguage() {
        return LanguageStore.getInstance(this).getLanguage().getLanguage();
    }

    /**
     * Fetches the server config and hands the object found under data, then config, to
     * applySystemConfig. A failed request is ignored and a missing node gives null, which is
     * skipped, so in both cases the switches keep their current values.
     */
    public void fetchSystemConfig() {
        new AndroidVersionRequest(new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String respondingCode) {

            }

            @Override
            public void onSuccess(String code, String response) throws JSONException {
                logDebug("SystemConfig:", "json=" + response);
                String[] path = {"data", "config"};
                SystemConfig systemConfig = GsonUtils.fromJsonNode(response, SystemConfig.class, path);
                if (systemConfig != null){
                    logDebug("SystemConfig:",systemConfig.toString());
                    applySystemConfig(systemConfig);
                }
            }
        });
    }

    /**
     * Maps each text setting to a switch by its suffix, so video_off, or just off, turns
     * videoEnabled off, while any other text or an empty value leaves the switch alone. Most
     * switches move one way only, so a later config saying on does not undo an earlier off.
     * chatroomLock is the one exception and follows every value that ends in on or off.
     */
    public void applySystemConfig(SystemConfig systemtConfig) {
        if (!TextUtils.isEmpty(systemtConfig.getVideo()) && systemtConfig.getVideo().endsWith("off"))
            videoEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getRed_envelope()) && systemtConfig.getRed_envelope().endsWith("off"))
            redEnvelopeEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getGift()) && systemtConfig.getGift().endsWith("off"))
            giftEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getChatlive()) && systemtConfig.getChatlive().endsWith("off"))
            chatLiveEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getMember()) && systemtConfig.getMember().endsWith("off"))
            memberEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getWithdraw()) && systemtConfig.getWithdraw().endsWith("off"))
            withdrawEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getAudio()) && systemtConfig.getAudio().endsWith("off"))
            audioEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getIs_city()) && systemtConfig.getIs_city().endsWith("off"))
            cityEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getOppo_2()) && systemtConfig.getOppo_2().endsWith("off"))
            oppoEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getSign_bill_agent()) && systemtConfig.getSign_bill_agent().endsWith("on"))
            signBillAgent = true;
        if (!TextUtils.isEmpty(systemtConfig.getUnsign_bill_agent()) && systemtConfig.getUnsign_bill_agent().endsWith("on"))
            unsignBillAgent = true;
        if (!TextUtils.isEmpty(systemtConfig.getLottery()) && systemtConfig.getLottery().endsWith("off"))
            lotteryEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getIsOpenLawLessCheck()) && systemtConfig.getIsOpenLawLessCheck().endsWith("off"))
            lawLessCheckEnabled = false;
        if (!TextUtils.isEmpty(systemtConfig.getIsEnableZegoKick()) && systemtConfig.getIsEnableZegoKick().endsWith("on"))
            zegoKickEnabled = true;
        if (!TextUtils.isEmpty(systemtConfig.getActivityAlert()) && systemtConfig.getActivityAlert().endsWith("on"))
            activityAlert = true;
        if (!TextUtils.isEmpty(systemtConfig.getChatroomLock()) && systemtConfig.getChatroomLock().endsWith("on"))
            chatroomLock = true;
        else if (!TextUtils.isEmpty(systemtConfig.getChatroomLock()) && systemtConfig.getChatroomLock().endsWith("off"))
            chatroomLock = false;
        if (!TextUtils.isEmpty(systemtConfig.getChatroomBackRun()) && systemtConfig.getChatroomBackRun().endsWith("on"))
            chatroomBackRun = true;
        if (!TextUtils.isEmpty(systemtConfig.getEnableChatRoomVideo()) && systemtConfig.getEnableChatRoomVideo().endsWith("on"))
            chatroomVideoEnabled = true;
        // A missing accompany object keeps the previous config, which at first is the set of
        // defaults from initApp.
        if (systemtConfig.getAccompany()!=null) accompanyConfig=systemtConfig.getAccompany();
    }

    public boolean getExtraEnabled() {
        return extraEnabled;
    }

    public boolean getSignBillAgent() {
        return signBillAgent;
    }

    public boolean getUnsignBillAgent() {
        return unsignBillAgent;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    public boolean getCityEnabled() {
        return cityEnabled;
    }

    public boolean getRedEnvelopeEnabled() {
        return redEnvelopeEnabled;
    }

    public boolean getGiftEnabled() {
        return giftEnabled;
    }

    public boolean getMemberEnabled() {
        return memberEnabled;
    }

    public boolean getWithdrawEnabled() {
        return withdrawEnabled;
    }

    public boolean getChatLiveEnabled() {
        return chatLiveEnabled;
    }

    public boolean getDefaultEnabled() {
        return defaultEnabled;
    }

    public boolean getOppoEnabled() {
        return oppoEnabled;
    }

    public boolean getAudioEnabled() {
        return audioEnabled;
    }

    public boolean getLawLessCheckEnabled() {
        return lawLessCheckEnabled;
    }

    public boolean getZegoKickEnabled() {
        return zegoKickEnabled;
    }
    public boolean getActivityAlert() {
        return activityAlert;
    }
    public boolean getChatroomLock() {
        return chatroomLock;
    }
    public boolean getChatroomBackRun() {
        return chatroomBackRun;
    }
    public boolean getChatroomVideoEnabled() {
        return chatroomVideoEnabled;
    }
    public AccompanyConfig getAccompanyConfig() {
        return accompanyConfig;
    }

    public void setGiftExpMultiple(float giftExpMultiple) {
        this.giftExpMultiple = giftExpMultiple;
    }

    public float getGiftExpMultiple() {
        return giftExpMultiple;
    }

    public void setVehicleExpMultiple(float vehicleExpMultiple) {
        this.vehicleExpMultiple = vehicleExpMultiple;
    }

    public float getVehicleExpMultiple() {
        return vehicleExpMultiple;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public void setMainExists(boolean exists) {
        this.mainExists = exists;
    }

    // Forms the screens call for the switches and helpers above.
    public boolean isLockEnabled() {
        // Returns the same flag as getChatroomLock.
        return chatroomLock;
    }

    public boolean isLiveEnabled() {
        // Returns the same flag as getChatroomVideoEnabled.
        return chatroomVideoEnabled;
    }

    public boolean isVideoCallEnabled() {
        // Returns the server switch from getVideoEnabled, not the per-user getVideoEnable.
        return videoEnabled;
    }

    public boolean isVoiceCallEnabled() {
        // Returns the server switch from getAudioEnabled, not the per-user getAudioEnable.
        return audioEnabled;
    }

    public MessageContent getBroadcastContent() {
        // Returns the same object as getWordMsgContent.
        return wordMsgContent;
    }

    public String getLanguage2() {
        return getLocaleLanguage();
    }

    public void setExtensionModule(DefaultExtensionModule extensionModule) {
        replaceExtensionModule(extensionModule);
    }

    /**
     * Run by MainActivity after a sign-up: the new session loads the server's feature switches.
     */
    public void handleSign() {
        // Reuses fetchSystemConfig, so the one-way switch rules of applySystemConfig apply here
        // too.
        fetchSystemConfig();
    }

    /**
     * MainActivity repeats this every two minutes to keep the user marked online.
     */
    public void sendHeartbeat() {
        // goOnline receives no callback, so the outcome is not observed here.
        new AccountModel().goOnline(null);
    }

    public boolean getMainExists() {
        return mainExists;
    }
}
