/*
 * Runs a one-to-one audio or video call between two matched users on a ZegoLiveRoom instance, with
 * RongIM supplying the current user id. Start-up goes through callbacks in a chain. init builds
 * the room and calls initSDK with this activity as listener. onInitSDK then applies the audio and
 * video settings and logs into the room named by the matchId extra. A successful login publishes
 * the user's own stream and plays the other streams already in the room, and onStreamUpdated later
 * plays or stops streams as they come and go. In video mode the own preview and the partner's
 * stream sit in liveSmall and liveBig, each view's tag holding its ZegoStreamInfo so changeView
 * can swap them. The isExited flag lets extiActivity tear everything down once, whether the user
 * hangs up or a match-ended message arrives through MessageDispatcher.
 */
package com.simple.tok.ui.activity

import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import com.simple.tok.R
import com.simple.tok.base.BaseActivity
import com.simple.tok.callback.TalkCallback
import com.simple.tok.chat.MessageDispatcher
import com.simple.tok.domain.InfoDetail
import com.simple.tok.room.AvRoomHelper
import com.simple.tok.room.ZegoHelper
import com.simple.tok.model.impl.TalkModel
import com.simple.tok.ui.message.TalkMatchMsg
import com.simple.tok.ui.view.LiveChatView
import com.simple.tok.utils.LogUtils
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.callback.im.IZegoIMCallback
import com.zego.zegoliveroom.constants.ZegoAvConfig
import com.zego.zegoliveroom.entity.AuxData
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage
import com.zego.zegoliveroom.entity.ZegoConversationMessage
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality
import com.zego.zegoliveroom.entity.ZegoRoomMessage
import com.zego.zegoliveroom.entity.ZegoStreamInfo
import com.zego.zegoliveroom.entity.ZegoUserState
import e.g.a.y.c_2
import io.rong.imkit.RongIM

/**
 * The activity itself implements the room, IM, publisher and player callbacks, so the same
 * instance is handed to the SDK in initAvRoom and cleared in extiActivity; most of these callbacks
 * are left empty.
 */
class AVLiveActivity : BaseActivity(), IZegoRoomCallback, IZegoIMCallback, IZegoLivePublisherCallback, IZegoLivePlayerCallback, IZegoInitSDKCompletionCallback, View.OnClickListener, TalkCallback {

    @BindView(R.id.live_big)
    lateinit var liveBig: LiveChatView

    @BindView(R.id.live_small)
    lateinit var liveSmall: LiveChatView

    @BindView(R.id.match_off)
    lateinit var matchOff: AppCompatImageView

    @BindView(R.id.match_right)
    lateinit var matchRight: AppCompatImageView

    @BindView(R.id.match_left)
    lateinit var matchLeft: AppCompatImageView

    @BindView(R.id.match_gift)
    lateinit var matchGift: AppCompatImageView

    @BindView(R.id.match_friend)
    lateinit var matchFriend: AppCompatImageView

    @BindView(R.id.audio_name)
    lateinit var audioName: AppCompatTextView

    @BindView(R.id.audio_time)
    lateinit var audioTime: AppCompatTextView

    @BindView(R.id.user_name)
    lateinit var userName: AppCompatTextView

    @BindView(R.id.live_time)
    lateinit var liveTime: AppCompatTextView

    @BindView(R.id.user_avater)
    lateinit var userAvater: AppCompatImageView

    /**
     * Created in initAvRoom; methods using ?.let do nothing while it is null, while those using !!
     * rely on initialization having run.
     */
    private var avRoom: ZegoLiveRoom? = null

    /**
     * Holds this activity as init-completion listener; init assigns it before calling initAvRoom
     * because initSDK is handed this field at that moment.
     */
    private var callback: IZegoInitSDKCompletionCallback? = null

    private var talkModelImpl: TalkModel? = null

    //是否是开启视频的
    private var isOpenLive = true
    /**
     * Filled from the matchId extra; it is the room to log into, the filter for onStreamUpdated
     * and the match id passed to endTalkMatch.
     */
    private var roomId: String? = ""
    var isSpeak = true//是否打开麦克风
    var isFrontCam = true//是否打开前置摄像头
    var isVideohear = true

    private var helper: ZegoHelper? = null

    /**
     * Set by the first extiActivity call so a second trigger, such as a tap on match_off after a
     * match-ended message, returns at once instead of tearing down twice.
     */
    private var isExited = false

    override fun getRootView(): Int {
        return R.layout.activity_live_av
    }

    override fun initData() {
        talkModelImpl = TalkModel()
        updateUI()
    }

    override fun setListener() {
        liveSmall.setOnClickListener(this)
        matchOff.setOnClickListener(this)
        matchLeft.setOnClickListener(this)
        matchRight.setOnClickListener(this)
        matchGift.setOnClickListener(this)
        matchFriend.setOnClickListener(this)
    }

    override fun dealBaseHanlderMsg(msg: Message?) {
        // The server tells the partner that the match ended: the call ends here too.
        if (msg?.what == MessageDispatcher.MSG_TALK_MATCH && (msg.obj as TalkMatchMsg).status != "success") extiActivity()
    }

    /**
     * Stops local capture and preview only; publishing and playback go on until stopPublish and
     * logoutRoom run during exit. It also clears isOpenLive.
     */
    fun stopLive() {
        avRoom?.let {
            Log.i("$currentClassName", "stopLive")
            //关闭摄像头
            it.enableCamera(false)
            it.setPreviewView(null)
            //停止预览
            it.stopPreview()
            isOpenLive = false
        }
    }

    /**
     * Hides every call view, then shows either the video group (both LiveChatViews and the audio
     * labels) or the audio group (avatar, name, timer) by isOpenLive. The left icon is reset to
     * its mic-on image and the right icon is picked by mode.
     */
    fun upDateLayout() {
        liveBig.visibility = View.INVISIBLE
        liveSmall.visibility = View.INVISIBLE
        audioName.visibility = View.INVISIBLE
        audioTime.visibility = View.INVISIBLE
        userAvater.visibility = View.INVISIBLE
        userName.visibility = View.INVISIBLE
        liveTime.visibility = View.INVISIBLE

        if (isOpenLive) {//是视频
            liveBig.visibility = View.VISIBLE
            liveSmall.visibility = View.VISIBLE
            audioName.visibility = View.VISIBLE
            audioTime.visibility = View.VISIBLE
            matchLeft.setImageResource(R.mipmap.match_speak_off)
            matchRight.setImageResource(R.mipmap.match_audio_camera)
        } else {
            userAvater.visibility = View.VISIBLE
            userName.visibility = View.VISIBLE
            liveTime.visibility = View.VISIBLE
            matchLeft.setImageResource(R.mipmap.match_speak_off)
            matchRight.setImageResource(R.mipmap.match_video_off)
        }
    }

    override fun updateUI() {
        upDateLayout()
    }

    fun changeView() {
        // Both tags must already hold a ZegoStreamInfo, set by onLookMyseleft and onLookLive.
        // Tapping before both views are set does nothing.
        val streamInfo = liveSmall.tag as? ZegoStreamInfo ?: return
        val bigstreamInfo = liveBig.tag as? ZegoStreamInfo ?: return
        LogUtils.log(
            "$currentClassName", "streamInfo===" + streamInfo.streamID
                    + "======bigstreamInfo" + bigstreamInfo.streamID
        )
        // Trace: after onLookMyseleft and onLookLive, liveSmall holds the own stream and liveBig
        // the partner's. On the first tap liveBig's userID is not the current user, so the else
        // branch moves the preview to liveBig and the partner's stream to liveSmall. On the second
        // tap liveBig's tag is the own stream, so the if branch restores the original layout.
        avRoom?.let {
            if (bigstreamInfo.userID == RongIM.getInstance().getCurrentUserId()) {//本人是大的 和视图
                it.setPreviewView(liveSmall)
                it.setPreviewViewMode(1)
                it.setViewMode(0, streamInfo.streamID)
                it.startPlayingStream(streamInfo.streamID, null)
                it.updatePlayView(streamInfo.streamID, liveBig)
            } else {//本人是小的 和视图
                it.setPreviewView(liveBig)
                it.setPreviewViewMode(1)
                it.setViewMode(0, bigstreamInfo.streamID)
                it.startPlayingStream(bigstreamInfo.streamID, null)
                it.updatePlayView(bigstreamInfo.streamID, liveSmall)
            }
            // Swapping the tags keeps each view's tag matching what it now shows, which the next
            // tap depends on.
            liveSmall.tag = bigstreamInfo
            liveBig.tag = streamInfo
        }
    }

    fun extiActivity() {
        if (isExited) return
        isExited = true
        // Unregistering first keeps further match messages from re-entering this method while the
        // room is torn down.
        MessageDispatcher.unregister(handler)
        avRoom?.let {
            // stopLive and stopPublish overlap, since both stop the preview and camera; together
            // they leave isOpenLive false.
            stopLive()
            stopPublish()
            liveSmall.reset()
            //回调置空
            it.setZegoLivePublisherCallback(null)
            // Callbacks are detached before logoutRoom and unInitSDK so that SDK events raised
            // during teardown are not delivered to this finishing activity.
            it.setZegoLivePlayerCallback(null)
            it.setZegoRoomCallback(null)
            it.setZegoIMCallback(null)

            //退出房间 释放资源
            it.logoutRoom()
            //解除初始化
            it.unInitSDK()
            Log.i("AVLiveActivity", "=========================")
        }

        // Runs even when avRoom was never created. This activity is the TalkCallback, and both of
        // its result methods are empty, so finishing does not wait for the outcome.
        talkModelImpl!!.endTalkMatch(roomId, this)
        //跳转置结果，并finish
        setResult(4)
        supportFinishAfterTransition()

    }

    override fun init() {
        // The order matters: callback must be set before initAvRoom passes it to initSDK, and
        // onInitSDK later logs into roomId.
        callback = this
        initAvRoom()
        // Kotlin's equals on a nullable String is null-safe, so a missing type extra yields false
        // and the call runs in audio mode; only the exact value video enables video.
        isOpenLive = intent.getStringExtra("type").equals("video")
        roomId = intent.getStringExtra("matchId")
        // Paired with the unregister in extiActivity.
        MessageDispatcher.register(handler)
        Log.i("AVLiveActivity", "isOpenLive" + isOpenLive)
    }

    override fun onClick(v: View?) {
        c_2.n(v)
        // Each toggle flips its flag only inside avRoom?.let, so the flag and its icon stay
        // unchanged while there is no room.
        when (v!!.id) {
            R.id.match_off -> extiActivity()
            R.id.match_right -> {
                // The right button switches between front and back camera in video mode, but
                // toggles the loudspeaker in audio mode, matching the icon upDateLayout chose.
                if (isOpenLive) {
                    avRoom?.let {
                        isFrontCam = !isFrontCam
                        it.setFrontCam(isFrontCam)
                    }
                } else {
                    avRoom?.let {
                        isVideohear = !isVideohear
                        //控制是否外放
                        it.enableSpeaker(isVideohear)
                        val icon = if (isVideohear) R.mipmap.match_video_off else R.mipmap.match_video_on
                        matchRight.setImageResource(icon)
                    }
                }

            }
            //切换主播
            R.id.live_small -> changeView()
            //是否打开或者关闭麦克风
            R.id.match_left -> {
                avRoom?.let {
                    isSpeak = !isSpeak//设置相反的值
                    //打开麦克风  关闭麦克风
                    it.enableMic(isSpeak)
                    // match_speak_off is shown while the mic is on, the same image upDateLayout
                    // sets at start when isSpeak is true.
                    val icon = if (isSpeak) R.mipmap.match_speak_off else R.mipmap.match_speak_on
                    matchLeft.setImageResource(icon)
                }
            }
        }
    }

    override fun onInitSDK(errorCode: Int) {
        // Audio and video settings are applied only on error code 0, but room login is attempted
        // whatever the code, as long as roomId is non-null.
        if (errorCode == 0) {
            avRoom!!.enableAEC(true)
            avRoom!!.setRoomConfig(true, true)
            avRoom!!.enableBeautifying(3)
            val config = ZegoAvConfig(0)
            config.videoBitrate = 100000
            avRoom!!.setAVConfig(config)
            ZegoLiveRoom.setConfig("prefer_play_ultra_source=1")
        }
        roomId?.let { intoAvRoom(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is not passed on to super.onKeyDown; all other keys are.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    // 房间和直播的回调
    override fun onAuxCallback(p0: Int): AuxData? {
        return null
    }

    override fun onCaptureAudioFirstFrame() {
    }

    override fun onCaptureVideoFirstFrame() {
    }

    override fun onCaptureVideoSizeChangedTo(p0: Int, p1: Int) {
    }

    /**
     * Disconnect, reconnect, temporary break and kick-out events are ignored, so the screen stays
     * open until the user or a match message ends the call.
     */
    override fun onDisconnect(p0: Int, p1: String?) {
    }

    override fun onInviteJoinLiveRequest(p0: Int, p1: String?, p2: String?, p3: String?) {
    }

    override fun onJoinLiveRequest(p0: Int, p1: String?, p2: String?, p3: String?) {
    }

    override fun onKickOut(p0: Int, p1: String?) {
    }

    override fun onMixStreamConfigUpdate(p0: Int, p1: String?, p2: HashMap<String, Any>?) {
    }

    override fun onPlayQualityUpdate(p0: String?, p1: ZegoPlayStreamQuality?) {
    }

    override fun onPlayStateUpdate(p0: Int, p1: String?) {
    }

    override fun onPublishQualityUpdate(p0: String?, p1: ZegoPublishStreamQuality?) {
    }

    override fun onPublishStateUpdate(stateCode: Int, streamID: String?, info: HashMap<String, Any>?) {
        LogUtils.log("AVLiveActivity", "p0gggggggg---$stateCode")
    }

    override fun onReconnect(p0: Int, p1: String?) {
    }

    override fun onRecvBigRoomMessage(p0: String?, p1: Array<out ZegoBigRoomMessage>?) {
    }

    override fun onRecvConversationMessage(p0: String?, p1: String?, p2: ZegoConversationMessage?) {
    }

    override fun onRecvCustomCommand(p0: String?, p1: String?, p2: String?, p3: String?) {
    }

    override fun onRecvEndJoinLiveCommand(p0: String?, p1: String?, p2: String?) {
    }

    override fun onRecvRoomMessage(p0: String?, p1: Array<out ZegoRoomMessage>?) {
    }

    override fun onStreamExtraInfoUpdated(p0: Array<out ZegoStreamInfo>?, p1: String?) {
    }

    override fun onStreamUpdated(type: Int, streamList: Array<out ZegoStreamInfo>?, roomID: String?) {
        LogUtils.log("AVLiveActivity", "p2--------1111-----$roomID")
        // String equals on the nullable roomID is null-safe. Streams from another room, a null
        // list and type codes other than the two below are ignored.
        if (roomID.equals(roomId) && streamList != null) {
            for (item in streamList) {
                when (type) {
                    2001 -> {//有主播上线
                        LogUtils.log("AVLiveActivity", "p2--------000000-----$roomID")
                        // startPlayingStream skips the user's own stream, so an update listing
                        // only that stream plays nothing.
                        startPlayingStream(item)
                    }
                    2002 -> {//有主播下线则停止拉流
                        // Any stream that leaves clears liveBig, whichever view was showing it.
                        stopPlayingStream(item)
                    }
                }
            }
        }
    }

    override fun onTempBroken(p0: Int, p1: String?) {
    }

    override fun onUpdateOnlineCount(roomID: String?, onlineCount: Int) {
        LogUtils.log("AVLiveActivity", "p0--======-$onlineCount")

    }

    override fun onUserUpdate(userList: Array<out ZegoUserState>?, updateType: Int) {
        // Only logs the list size; userList is asserted non-null.
        LogUtils.log("AVLiveActivity", "p1-------${userList!!.size}")
    }

    override fun onVideoSizeChangedTo(p0: String?, p1: Int, p2: Int) {
    }

    /**
     * Empty, like onTalkSuccess, so the result of endTalkMatch is not acted on.
     */
    override fun onTalkFailer(error: String?, errorcode: String?) {
    }


    /**
     * ZegoLiveRoom初始化
     */
    private fun initAvRoom() {
        // The instance is initialized with the app id and key from AvRoomHelper and then receives
        // this activity for all four callback kinds; start-up continues in onInitSDK.
        avRoom = ZegoLiveRoom()
        avRoom!!.initSDK(AvRoomHelper.appId, AvRoomHelper.appSignKey, callback)//初始化失败看错误码

        //设置一些回调，用于各种通知
        avRoom!!.setZegoLivePublisherCallback(this)
        avRoom!!.setZegoLivePlayerCallback(this)
        avRoom!!.setZegoRoomCallback(this)
        avRoom!!.setZegoIMCallback(this)
    }


    //串流ID
    private fun generateStreamId(): String {
        // The value is in whole seconds: for user u1 and currentTimeMillis 5999, time is 5 and the
        // id is s-u1-5. Two ids made by the same user within one second are equal.
        val time = System.currentTimeMillis() / 1000
        val userId = RongIM.getInstance().currentUserId
        return String.format("s-%s-%d", userId, time)
    }

    /**
     * 推流（主播成功登录房间后）
     */
    private fun startPublishStream() {
        //推流
        val streamInfo = ZegoStreamInfo()
        // The info object only carries the ids; in video mode it becomes liveSmall's tag through
        // onLookMyseleft, which changeView reads.
        streamInfo.userID = RongIM.getInstance().currentUserId
        streamInfo.streamID = generateStreamId()
        streamInfo.userName = InfoDetail.nick_name
        // 开始推流
        val startpublishing = avRoom!!.startPublishing(streamInfo.streamID, streamInfo.userName, 0)
        Log.i("AVLiveActivity", "推流" + startpublishing)
        if (isOpenLive) {
            onLookMyseleft(streamInfo)
        }
    }


    /**
     * 拉流（观众登录房间成功后、有主播推流成功后）
     */
    private fun startPlayingStream(streamInfo: ZegoStreamInfo) {
        Log.i("AVLiveActivity", streamInfo.userID + "--------" + RongIM.getInstance().currentUserId)
        // Returning here for the current user's own stream means only other users' streams are
        // played, even when a list contains both.
        if (streamInfo.userID == RongIM.getInstance().currentUserId) {
            return
        }
        // After playback starts, mic and speaker are enabled for every played stream, independent
        // of the current isSpeak and isVideohear flags.
        avRoom!!.startPlayingStream(streamInfo.streamID, null)
        //打开麦克风
        avRoom!!.enableMic(true)
        //控制是否外放
        avRoom!!.enableSpeaker(true)
        if (isOpenLive) {
            // In video mode onLookLive also starts the same stream ID and binds it to liveBig,
            // setting liveBig's tag.
            onLookLive(streamInfo)
        }
    }

    /**
     * 取消推流
     */
    private fun stopPublish() {
        avRoom?.let {
            // Stops both preview and publishing and clears isOpenLive; within this class it is
            // called only from extiActivity.
            it.stopPreview()
            it.stopPublishing()
            it.enableCamera(false)
            it.setPreviewView(null)
            isOpenLive = false
        }
    }

    /**
     * 取消拉流
     * @param streamInfo 流信息
     */
    private fun stopPlayingStream(streamInfo: ZegoStreamInfo?) {
        // Does nothing when either the room or streamInfo is null.
        avRoom?.let {
            streamInfo?.let { temp ->
                it.stopPlayingStream(temp.streamID)
                //清空view
                liveBig.reset()
            }
        }
    }

    /*******************
     * 进入直播间成功 (观众进入直播间成功后、有主播推流成功后)
     * @param zegoRoomId 房间id
     * @param zegoStreamInfos 房间内的直播流列表
     */
    fun onSuccess(zegoRoomId: String, zegoStreamInfos: Array<ZegoStreamInfo>) {
        Log.i("AVLiveActivity", "successs")
        // The own stream is published before existing streams are played, so in video mode
        // liveSmall receives its tag before liveBig.
        startPublishStream()
        for (item in zegoStreamInfos) {
            startPlayingStream(item)
        }
    }

    /**
     * 进入直播间成功(显示本人预览画面)
     */
    fun onLookMyseleft(streamInfo: ZegoStreamInfo) {
        Log.i("AVLiveActivity", "onLookMyseleft====" + streamInfo.streamID)
        // The preview is bound to liveSmall; the tag is set last, so changeView acts only once
        // both this and onLookLive have run.
        avRoom!!.setPreviewView(liveSmall)
        avRoom!!.setPreviewViewMode(1)
        avRoom!!.startPreview()
        liveSmall.startPlay()
        avRoom!!.enableCamera(true)
        avRoom!!.setFrontCam(true)
        liveSmall.tag = streamInfo
    }

    /**
     * 进入直播间成功(显示对方画面)
     */
    fun onLookLive(streamInfo: ZegoStreamInfo) {
        avRoom!!.enableCamera(true)
        avRoom!!.startPlayingStream(streamInfo.streamID, null)
        liveBig.tag = streamInfo
        //设置streamId 预览模式
        avRoom!!.setViewMode(1, streamInfo.streamID)
        liveBig.startPlay()
        avRoom!!.updatePlayView(streamInfo.streamID, liveBig)
        Log.i("AVLiveActivity", "onLookLive====" + streamInfo.streamID)

    }

    /***** 进入直播间失败 */
    fun onFail(errorCode: Int) {
        // A login failure is only logged; the activity stays open until the user hangs up or a
        // match message ends it.
        Log.i("AVLiveActivity", "code=$errorCode")
    }

    /**
     * 登录直播房间
     * @param roomId 房间ID
     */
    private fun intoAvRoom(roomId: String) {
        //用户信息
        ZegoLiveRoom.setUser(RongIM.getInstance().currentUserId, InfoDetail.nick_name)
        //进入直播房间
        avRoom!!.loginRoom(roomId, 2) { errorCode, zegoStreamInfos ->
            Log.i("AVLiveActivity", "errorCode----$errorCode")
            // Code 0 is success, and onSuccess then receives the streams already in the room; any
            // other code goes to onFail.
            if (errorCode == 0) {
                onSuccess(roomId, zegoStreamInfos)
            } else {
                onFail(errorCode)
            }
        }
    }

    /**
     * Empty, like onTalkFailer: whether ending the match succeeds does not change what this
     * activity does.
     */
    override fun onTalkSuccess() {
    }

}
