/*
 * Plays a vertically swiped list of short videos and lets the viewer like, follow, share, gift,
 * report or delete the one on screen. The list, start position, page number and list type come in
 * through the launching Intent in init, and initData then builds the pager around that list. One
 * shared overlay holding the single player and its controls is moved onto whichever page has
 * settled, so only one video is ever loaded. Reaching the last item fetches the next page with the
 * request chosen by listType and appends it to the same list the adapter counts. Leaving hands the
 * grown list and page number back as a result.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.chat.ShareResultListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.MyTopicVideoList;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.domain.VideoAttentionList;
import com.simple.tok.domain.VideoDetailsList;
import com.simple.tok.domain.VideoHotList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.callback2.SettingsCallback;
import com.simple.tok.model.impl.UserModel;
import com.simple.tok.request.batch.AttentionVideoListRequest;
import com.simple.tok.request.topic.MyTopicVideoDeleteRequest;
import com.simple.tok.request.topic.HotVideoListRequest;
import com.simple.tok.request.topic.VideoFavorRequest;
import com.simple.tok.request.topic.NewestVideoListRequest;
import com.simple.tok.request.topic.TopicVideoListRequest;
import com.simple.tok.api.profile.FetchProfileStats;
import com.simple.tok.request.user.UserTopicVideoListRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.ui.popupWindow.GiftPopuWindow;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.VerticalScroller;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.ui.dialog.LoadingDialog;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ShareUtils;
import com.simple.tok.utils.ToastUtils;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import e.n.a.a.f_2;
import e.n.a.a.i_2;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放Activity
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.videoplay_view_pager)
    VerticalViewPager videoplayViewPager;

    /**
     * Its item count is the size of topicDetailsList, so every loader must call
     * notifyDataSetChanged after appending for new pages to become reachable.
     */
    private VideoPagerAdapter pagerAdapter;

    //当前挂载播放器的位置
    private int attachedPosition = -1;

    /**
     * Inflated once in initData and re-parented from page to page by the page transformer; every
     * view field from backButton to likeImage lives inside it, not inside a pager item.
     */
    private RelativeLayout videoRoomContainer;
    /**
     * likeButton and likeImage are looked up from the same view id, so both fields refer to one
     * view and its click is registered twice with the same listener.
     */
    private ImageView backButton, recordButton, giftButton, likeButton, shareButton;

    private TextView topicText, contentText;

    private TextView nameText;

    private CircleImageView avatarView;
    private ImageView anchorBadge;
    private ImageView attentionButton;
    private RelativeLayout moreButton;
    private RelativeLayout contentContainer;
    private Context activityContext;

    private e.n.a.a.a_2 loadingHelper;

    //页码
    private int page;
    //当前视频的位置
    private int currentPosition;
    //类型
    private int listType;
    //视频话题
    private String topicContent;
    //话题Id
    private String topicId;
    //话题录制Id
    private String topicRecordId;
    //最新加载时间
    private long lastUpdate;
    //没有更多数据
    private boolean hasNoMoreData = false;

    private PLVideoTextureView videoPlayer;
    private ImageView anchorImage;
    private LoadingDialog progressDialog;
    private ImageView likeImage;
    /**
     * Double-tap state for the player's touch listener; see initListeners for how the 300 ms
     * window resets them.
     */
    private long firstTapTime, secondTapTime;
    private int tapCount;
    private String versionName;

    //视频列表
    private TopicDetailsList topicDetailsList;
    private VideoHotList videoHotList;

    //热门话题视频列表
    private VideoDetailsList videoDetailsList;

    //主播
    private boolean isAnchor;

    //关注视频课表
    private VideoAttentionList videoAttentionList;

    //我的话题视频
    private MyTopicVideoList myTopicVideoList;
    private String userId;
    /**
     * Follow state used only when listType is TYPE_MY_TOPIC; other types read is_favorite from
     * each item instead.
     */
    private boolean isFavorite;

    private static final String TAG = "videoPlayActivity";
    private CallbackManager callbackManager;
    private TwitterAuthClient twitterAuthClient;
    /**
     * Values of the Intent "type" extra that decide which request loads the next page.
     */
    private final static int TYPE_ATTENTION = 0, TYPE_HOT = 1, TYPE_TOPIC = 2, TYPE_MY_TOPIC = 3, TYPE_RECOMMEND = 4;

    /**
     * Passed as the type argument to FetchProfileStats: 0 follows, 1 unfollows.
     */
    private final static int ACTION_ADD = 0, ACTION_REMOVE = 1;
    private SettingsCallback userInfoLoader;
    /**
     * Cached detail of the last gift recipient, paired with userDetailFuid so the next gift to
     * that same id skips the network load.
     */
    private UserDetail userDetail;
    private String userDetailFuid;

    @Override
    public void onMessage(Message message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videoplay;
    }


    @Override
    protected void initData() {

        // Uses reflection to overwrite the declared field named "D" in VerticalViewPager with a
        // VerticalScroller set to 700 ms; if that field is missing or inaccessible, the stack
        // trace is printed and the pager keeps its own scroller.
        try {
            Field scroller = VerticalViewPager.class.getDeclaredField("D");
            scroller.setAccessible(true);
            VerticalScroller scrollerDuration = new VerticalScroller(videoplayViewPager.getContext(),
                    new AccelerateInterpolator(), true);
            scroller.set(videoplayViewPager, scrollerDuration);
            scrollerDuration.setDuration(700);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        videoRoomContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.video_room_container, null);
        videoPlayer = videoRoomContainer.findViewById(R.id.video_room_player);
        backButton = videoRoomContainer.findViewById(R.id.video_play_back);
        recordButton = videoRoomContainer.findViewById(R.id.video_play_record);
        giftButton = videoRoomContainer.findViewById(R.id.video_play_gift);
        likeButton = videoRoomContainer.findViewById(R.id.video_play_like);
        shareButton = videoRoomContainer.findViewById(R.id.video_play_share);
        topicText = videoRoomContainer.findViewById(R.id.video_play_topic);
        contentText = videoRoomContainer.findViewById(R.id.video_play_content);
        nameText = videoRoomContainer.findViewById(R.id.video_play_name);
        avatarView = videoRoomContainer.findViewById(R.id.video_play_avatar);
        anchorBadge = videoRoomContainer.findViewById(R.id.anchor_img);
        attentionButton = videoRoomContainer.findViewById(R.id.video_play_attention);
        contentContainer = videoRoomContainer.findViewById(R.id.video_play_content_back);
        moreButton = videoRoomContainer.findViewById(R.id.video_play_more);
        likeImage = videoRoomContainer.findViewById(R.id.video_play_like);

        // Fills the overlay's name, topic, content and buttons for the starting item before any
        // page has been selected.
        refreshVideoInfo();

        videoPlayer.setDisplayAspectRatio(2);
        anchorImage = videoRoomContainer.findViewById(R.id.anchor);

        progressDialog = new LoadingDialog(this, false, true);

        pagerAdapter = new VideoPagerAdapter();
        videoplayViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                LogUtils.debug("test", "------->" + currentPosition);

                GlideImageUtils.loadUrlWithPlaceholder(activityContext, ApiUrls.buildVideoFrameUrl(topicDetailsList.getTopicDetails.get(currentPosition).getResid()), R.drawable.bg_room_change, anchorImage);
                refreshVideoInfo();
                // Cleared on every selection, so the end-of-list toast only follows a fetch made
                // for the page now showing.
                hasNoMoreData = false;

                // Fires on the last loaded item. For example, with 10 items, selecting index 9
                // raises page by one, takes item 9's create time as lastUpdate, then calls the
                // loader for listType, whose result is appended as items 10 and on.
                if (position >= topicDetailsList.getTopicDetails.size() - 1) {
                    page++;
                    lastUpdate = topicDetailsList.getTopicDetails.get(topicDetailsList.getTopicDetails.size() - 1).getCreate_time();
                    switch (listType) {
                        case TYPE_ATTENTION:
                            loadAttentionVideos();
                            break;
                        case TYPE_HOT:
                            loadHotVideos();
                            break;
                        case TYPE_TOPIC:
                            loadTopicVideos();
                            break;
                        case TYPE_MY_TOPIC:
                            loadMyTopicVideos();
                            break;
                        case TYPE_RECOMMEND:
                            loadLatestHotVideos();
                            break;
                    }
                    Log.i(TAG, "page----->" + page + "---lastUpdate-->" + lastUpdate);
                }
            }
        });

        // Each pager item's view id equals its adapter position (set in instantiateItem), which is
        // how getId is compared with currentPosition here.
        videoplayViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                ViewGroup viewGroup = (ViewGroup) page;
                // Pages scrolled off to the left that are not the selected one lose any
                // room_container child still in their tree.
                if (position < 0 && viewGroup.getId() != currentPosition) {

                    View view = viewGroup.findViewById(R.id.room_container);
                    if (view != null) {
                        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                    }
                }
                // Moves the overlay only when the selected page sits exactly at offset 0 and does
                // not already own it. For example, swiping from 3 to 4 sets currentPosition to 4
                // while attachedPosition is still 3, so page 4 at offset 0 takes the overlay and
                // records 4.
                if (viewGroup.getId() == currentPosition && position == 0 && currentPosition != attachedPosition) {
                    // A view can have only one parent, so the overlay is detached from the
                    // previous page before addView in attachVideoView.
                    if (videoRoomContainer.getParent() != null && videoRoomContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) videoRoomContainer.getParent()).removeView(videoRoomContainer);
                    }
                    videoPlayer.c0();
                    attachVideoView(viewGroup, currentPosition);
                }
            }
        });

        videoplayViewPager.setAdapter(pagerAdapter);
        // The starting page is attached through the transformer above, not here.
        videoplayViewPager.setCurrentItem(currentPosition);

    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        //双击点赞
        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Counts only ACTION_DOWN and returns true, so the player consumes every touch.
                // Taps at 1000 ms and 1200 ms give a count of 2 within 300 ms and like the video;
                // a tap at 1400 ms is more than 300 ms after 1000, which resets the count and
                // starts a new pair.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (firstTapTime != 0 && (System.currentTimeMillis() - firstTapTime) > 300) {
                        tapCount = 0;
                    }
                    tapCount++;
                    // A third tap inside the window reaches neither branch, so nothing happens
                    // until 300 ms have passed since the first tap.
                    if (tapCount == 1) {
                        firstTapTime = System.currentTimeMillis();
                    } else if (tapCount == 2) {
                        secondTapTime = System.currentTimeMillis();
                        if (secondTapTime - firstTapTime < 300) {
                            // Already liked videos are not sent again; the same guard protects the
                            // like button in onClick.
                            if (!topicDetailsList.getTopicDetails.get(currentPosition).is_like()) {
                                likeVideo();
                            }
                        }
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void init() {
        activityContext = this;
        //暂停播放房间媒体服务
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper avRoomHelper = AvRoomHelper.getInstance(this);
            avRoomHelper.pauseRoom();
        }
        userInfoLoader = new UserModel();
        Intent intent = getIntent();
        //初始化分享模块
        callbackManager = CallbackManager.Factory.create();
        twitterAuthClient = new TwitterAuthClient();
        topicDetailsList = (TopicDetailsList) intent.getSerializableExtra("topicList");
        //当前视频位置
        currentPosition = Integer.parseInt(intent.getStringExtra("position"));
        //话题内容
        topicContent = intent.getStringExtra("topic");
        //话题id
        topicId = intent.getStringExtra("topic_id");

        //页码
        page = Integer.parseInt(intent.getStringExtra("page"));
        userId = intent.getStringExtra("userId");
        // The default for non-topic list types; refreshVideoInfo replaces it per item.
        topicRecordId = topicId;
        listType = Integer.parseInt(intent.getStringExtra("type"));
        isFavorite = intent.getBooleanExtra("is_favorite", false);
        isAnchor = intent.getBooleanExtra("is_anchor", false);
        LogUtils.debug("test", "videoplayactivity-->" + isFavorite);
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packageInfo.versionName;
    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng, Facebook and Twitter clients so a share or login
        // started from the share menu completes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        e.g.a.y.c_2.n(view);
        switch (view.getId()) {
            // Returns the list, including any pages appended here, and the page number to the
            // caller under result code 1003; onKeyDown sends the same result for the back key.
            case R.id.video_play_back:
                Intent intentout = new Intent();
                Bundle bundlePage = new Bundle();
                bundlePage.putSerializable("topicList", topicDetailsList);
                bundlePage.putString("page", page + "");
                intentout.putExtras(bundlePage);
                setResult(1003, intentout);
                supportFinishAfterTransition();
                break;
            case R.id.video_play_record://录制视频
                // Records under the topic of the video being watched, then closes this screen.
                Intent intent = new Intent(this, RecordActivity.class);
                intent.putExtra("topic_id", topicRecordId);
                intent.putExtra("content", topicContent);
                ContextCompat.startActivity(this, intent, null);
                supportFinishAfterTransition();
                break;
            case R.id.video_play_avatar:
                NewPersonalDetailsActivity.start2(VideoPlayActivity.this, topicDetailsList.getTopicDetails.get(currentPosition).getUser_id());
                break;

            case R.id.video_play_share:
                shareVideo();
                break;

            case R.id.video_play_gift:
                sendGift();
                break;

            case R.id.video_play_attention:
                // The icon is swapped before the request is sent, showing the state the user is
                // moving to; the cached flags are only updated by favoriteUser on success.
                int type = ACTION_ADD;
                // My-topic lists track follow state in the single isFavorite flag, other lists in
                // each item's is_favorite.
                if (listType == TYPE_MY_TOPIC) {
                    if (isFavorite) {
                        type = ACTION_REMOVE;
                        attentionButton.setImageResource(R.mipmap.video_play_attention);
                    } else {
                        type = ACTION_ADD;
                        attentionButton.setImageResource(R.mipmap.video_play_unattention);
                    }
                } else {
                    if (topicDetailsList.getTopicDetails.get(currentPosition).is_favorite()) {
                        type = ACTION_REMOVE;
                        attentionButton.setImageResource(R.mipmap.video_play_attention);
                    } else {
                        type = ACTION_ADD;
                        attentionButton.setImageResource(R.mipmap.video_play_unattention);
                    }
                }
                favoriteUser(type);
                break;
            case R.id.video_play_more:
                showMoreMenu();
                break;

            case R.id.video_play_like:
                if (!topicDetailsList.getTopicDetails.get(currentPosition).is_like()) {
                    likeVideo();
                }
                break;
        }
    }

    //加载我的话题视频
    private void loadMyTopicVideos() {
        // Pages by user_id and last_update only; no page number is sent for this list type.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("last_update", lastUpdate + "");
        new UserTopicVideoListRequest(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                LogUtils.debug("tag", "-----我获得的视频列表--->" + result);
                myTopicVideoList = GsonUtils.fromJson(result, MyTopicVideoList.class);
                // An empty data list marks the end; a null parse result leaves the list and
                // hasNoMoreData unchanged.
                if (myTopicVideoList != null && myTopicVideoList.getData().size() == 0) {
                    hasNoMoreData = true;
                }
                if (myTopicVideoList != null) {
                    topicDetailsList.getTopicDetails.addAll(myTopicVideoList.getData());
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //加载话题视频列表
    private void loadTopicVideos() {
        Map<String, String> params = new HashMap<>();
        // Topic lists page by topic_id plus both page and last_update.
        params.put("topic_id", topicId);
        params.put("page", page + "");
        params.put("last_update", lastUpdate + "");
        new TopicVideoListRequest(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                LogUtils.debug(TAG, "topicvideoListrequest---->" + result);
                videoDetailsList = GsonUtils.fromJson(result, VideoDetailsList.class);
                if (videoDetailsList != null && videoDetailsList.getData().getList().size() == 0) {
                    hasNoMoreData = true;
                }
                if (videoDetailsList != null) {
                    topicDetailsList.getTopicDetails.addAll(videoDetailsList.getData().getList());
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //加载关注视频列表
    private void loadAttentionVideos() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", lastUpdate + "");
        new AttentionVideoListRequest(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                videoAttentionList = GsonUtils.fromJson(result, VideoAttentionList.class);
                if (videoAttentionList != null && videoAttentionList.getData().getList().size() == 0) {
                    hasNoMoreData = true;
                }
                if (videoAttentionList != null) {
                    // Unlike the other loaders, an empty page appends nothing and skips
                    // notifyDataSetChanged.
                    if (!videoAttentionList.getData().getList().isEmpty()) {
                        topicDetailsList.getTopicDetails.addAll(videoAttentionList.getData().getList());
                        pagerAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

    }

    //加载热门视频列表
    private void loadHotVideos() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", lastUpdate + "");
        params.put("page", page + "");
        new HotVideoListRequest(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                LogUtils.debug(TAG, "videohotlist--->" + result);
                videoHotList = GsonUtils.fromJson(result, VideoHotList.class);
                if (videoHotList != null && videoHotList.getData().getList().size() == 0) {
                    hasNoMoreData = true;
                }
                if (videoHotList != null) {
                    topicDetailsList.getTopicDetails.addAll(videoHotList.getData().getList());
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //加载最新热门视频列表
    private void loadLatestHotVideos() {
        Map<String, String> params = new HashMap<>();
        params.put("last_update", lastUpdate + "");
        params.put("page", page + "");
        new NewestVideoListRequest(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {

                // Errors here are only logged, while the other loaders show a toast.
                LogUtils.debug("error", "error-->" + message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                videoHotList = GsonUtils.fromJson(result, VideoHotList.class);
                if (videoHotList != null && videoHotList.getData().getList().size() == 0) {
                    hasNoMoreData = true;
                }
                if (videoHotList != null) {
                    topicDetailsList.getTopicDetails.addAll(videoHotList.getData().getList());
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    private void shareVideo() {

        // The share link is built from the current video's id and its author's user id, and the
        // thumbnail from its video frame.
        String shareUrl = ApiUrls.buildShareVideoUrl(topicDetailsList.getTopicDetails.get(currentPosition).get_id(), topicDetailsList.getTopicDetails.get(currentPosition).getUser_id());
        UMImage thumb = new UMImage(this, ApiUrls.buildVideoFrameUrl(topicDetailsList.getTopicDetails.get(currentPosition).getResid()));
        String title = topicContent;
        String content = getString(R.string.come_onlookers) + topicDetailsList.getTopicDetails.get(currentPosition).getNick_name() + getString(R.string.publish_video);
        // Registers the Facebook and Twitter clients as ShareUtils statics; onDestroy sets them
        // back to null.
        ShareUtils.setFacebookCallbackManager(callbackManager);
        ShareUtils.setTwitterAuthClient(twitterAuthClient);
        ShareUtils.showShareMenu(this, thumb, shareUrl, title, content, new ShareResultListener("video_player"));

    }

    /**
     * Reads everything from the item at currentPosition, so it must run after currentPosition has
     * been updated.
     */
    private void refreshVideoInfo() {
        LogUtils.debug("test", "适配个人资料--->" + currentPosition);
        // For these types the topic text comes from each item's own topic; for TYPE_TOPIC the
        // Intent's topic string is reused, and a null one leaves the text unchanged.
        if (listType == TYPE_HOT || listType == TYPE_RECOMMEND || listType == TYPE_ATTENTION || listType == TYPE_MY_TOPIC) {
            topicContent = topicDetailsList.getTopicDetails.get(currentPosition).getTopic().getContent();
            topicText.setText(topicContent);
        } else if (listType == TYPE_TOPIC) {
            if (topicContent != null) {
                topicText.setText(topicContent);
            }
        }

        if (listType == TYPE_HOT || listType == TYPE_ATTENTION || listType == TYPE_MY_TOPIC || listType == TYPE_RECOMMEND) {
            topicRecordId = topicDetailsList.getTopicDetails.get(currentPosition).getTopic().getId();
        }

        // Blank or whitespace-only content hides the panel with INVISIBLE, which keeps its space
        // in the layout, while the anchor badge below uses GONE.
        if (topicDetailsList.getTopicDetails.get(currentPosition).getContent() != null && !topicDetailsList.getTopicDetails.get(currentPosition).getContent().trim().isEmpty()) {
            contentContainer.setVisibility(View.VISIBLE);
            contentText.setText(topicDetailsList.getTopicDetails.get(currentPosition).getContent());
        } else {
            contentContainer.setVisibility(View.INVISIBLE);
        }

        if (isAnchor) {
            anchorBadge.setVisibility(View.VISIBLE);
        } else {
            anchorBadge.setVisibility(View.GONE);
        }
        nameText.setText(topicDetailsList.getTopicDetails.get(currentPosition).getNick_name());
        GlideImageUtils.loadUrlCircle(activityContext, ApiUrls.buildImageWebpUrl(topicDetailsList.getTopicDetails.get(currentPosition).getAvatar()), avatarView);

        //隐藏关注按钮的情况/自己
        if (topicDetailsList.getTopicDetails.get(currentPosition).getUser_id().equals(InfoDetail._id)) {
            attentionButton.setVisibility(View.GONE);
        } else {
            attentionButton.setVisibility(View.VISIBLE);
            //判断是否关注
            if (listType == TYPE_MY_TOPIC) {
                if (isFavorite) {
                    LogUtils.debug("test", "111");
                    // An already followed author shows the unattention icon, matching the icon
                    // onClick sets just before an unfollow.
                    attentionButton.setImageResource(R.mipmap.video_play_unattention);
                } else {
                    LogUtils.debug("test", "222");
                    attentionButton.setImageResource(R.mipmap.video_play_attention);
                }
            } else {
                if (topicDetailsList.getTopicDetails.get(currentPosition).is_favorite()) {
                    attentionButton.setImageResource(R.mipmap.video_play_unattention);
                } else {
                    attentionButton.setImageResource(R.mipmap.video_play_attention);
                }
            }
        }
        //判断是否点赞
        if (topicDetailsList.getTopicDetails.get(currentPosition).is_like()) {
            likeImage.setImageResource(R.mipmap.video_play_like_bright);
        } else {
            likeImage.setImageResource(R.mipmap.video_play_like_nor);
        }
    }

    private void showGiftDialog(final String fuid) {
        // After a load, the stored userDetail is reused for later gifts to the same fuid.
        if (userDetail != null && fuid != null && fuid.equals(userDetailFuid)) {
            GiftPopuWindow.startGiftPopup(this, userDetail, 0, "0", "0", false, false);
        } else {
            userInfoLoader.loadUserDetailSimple(fuid, new UserDetailCallback() {
                @Override
                public void onUserDetail(UserDetail userDetail) {
                    // Stores the detail together with its fuid so the cache test above can reuse
                    // it.
                    VideoPlayActivity.this.userDetail = userDetail;
                    VideoPlayActivity.this.userDetailFuid = fuid;
                    GiftPopuWindow.startGiftPopup(VideoPlayActivity.this.context, userDetail, 0, "0", "0", false, false);
                }

                @Override
                public void onUserStats(UserDetail userDetail, int sendType, double cost, String num, Object o) {

                }

                @Override
                public void onUserResult(int micPostion, String clanId, UserDetail userDetail, boolean... param) {

                }

                @Override
                public void onUserError(String error) {
                    ToastUtils.getInstance().showShortToastText(error);
                }
            });
        }
    }

    /**
     * Registered on the player in playVideo. Its callback calls c0 on the player and moves the
     * pager to the next index, which triggers the usual select and attach path.
     */
    private f_2 completionListener = new f_2() {
        @Override
        public void c() {
            videoPlayer.c0();
            videoplayViewPager.setCurrentItem(currentPosition + 1);
            // When the last fetch came back empty there is no next page to move to, so the
            // stop_video toast is shown.
            if (hasNoMoreData) {
                ToastUtils.getInstance().showShortToastResId(R.string.stop_video);
            }
        }
    };

    private i_2 infoListener = new i_2() {
        @Override
        public void w1(int what, int extra) {
            //收到信息码3时隐藏封面
            if (what == 3) {
                anchorImage.setVisibility(View.GONE);
            }
        }
    };

    private void playVideo(final int currentItem) {
        // Listeners are registered before the path is set so that events from the new video reach
        // them.
        videoPlayer.setOnInfoListener(infoListener);

        videoPlayer.setOnCompletionListener(completionListener);
        videoPlayer.setVideoPath(ApiUrls.buildVideoUrl(topicDetailsList.getTopicDetails.get(currentItem).getResid()));
    }


    private void attachVideoView(ViewGroup viewGroup, int currentItem) {
        // The cover is shown first so the new page does not briefly show the previous video's last
        // frame; infoListener hides it again.
        anchorImage.setVisibility(View.VISIBLE);

        playVideo(currentItem);
        // Called only after the overlay has been detached from its previous parent, as addView
        // needs.
        viewGroup.addView(videoRoomContainer);
        attachedPosition = currentItem;
    }

    class VideoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each item only shows the video's frame image; the real player arrives later as the
            // shared overlay.
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.video_room_item, null);
            ImageView anchorImage = itemView.findViewById(R.id.anchor_img);
            LogUtils.debug(TAG, "-----position----->" + position + "----pos-->" + currentPosition);

            // Page views are keyed by position, so the transformer and destroyItem can find them
            // with getId and findViewById.
            itemView.setId(position);

            GlideImageUtils.loadUrlWithPlaceholder(activityContext, ApiUrls.buildVideoFrameUrl(topicDetailsList.getTopicDetails.get(itemView.getId()).getResid()), R.drawable.bg_room_change, anchorImage);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the page up by the id set to its position in instantiateItem.
            container.removeView(container.findViewById(position));
        }

        @Override
        public int getCount() {
            return topicDetailsList.getTopicDetails.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //恢复房间媒体服务
        if (!AvRoomHelper.isInstanceReleased()) {
            AvRoomHelper avRoomHelper = AvRoomHelper.getInstance(this);
            avRoomHelper.resumeRoomModule();
        }
        videoPlayer.c0();
        ShareUtils.setFacebookCallbackManager(null);
        ShareUtils.setTwitterAuthClient(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            Bundle bundlePage = new Bundle();
            bundlePage.putSerializable("topicList", topicDetailsList);
            bundlePage.putString("page", page + "");
            intent.putExtras(bundlePage);
            setResult(1003, intent);
            supportFinishAfterTransition();

        }
        // Returning false lets the key also reach default handling after the result is set.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Calls start on the player when the window regains focus and its f method when it loses
        // it, so dialogs and other screens on top affect playback.
        if (hasFocus) {
            if (videoPlayer != null) {
                videoPlayer.start();
            }
        } else {
            if (videoPlayer != null) {
                videoPlayer.f();
            }
        }
    }

    private void deleteVideo() {
        Map<String, String> params = new HashMap<>();
        // Deletes by the current video's _id and shows only the server's msg; the local list and
        // pager are not changed here.
        params.put("_id", topicDetailsList.getTopicDetails.get(currentPosition).get_id());
        new MyTopicVideoDeleteRequest(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    ToastUtils.getInstance().showShortToastText(jo.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //点赞视频
    private void likeVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", topicDetailsList.getTopicDetails.get(currentPosition).get_id());
        // Captures the position at request time so a swipe before the reply cannot mark a
        // different video as liked.
        final int likedPosition = currentPosition;
        new VideoFavorRequest(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                LogUtils.debug("tag", "点赞--->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a msg of exactly "success" counts; anything else shows the
                    // thanks_help_nor toast and changes nothing.
                    if (jsonObject.get("msg").equals("success")) {
                        topicDetailsList.getTopicDetails.get(likedPosition).setIs_like(true);
                        // The icon belongs to the shared overlay, so it is only lit if the liked
                        // video is still the one on screen.
                        if (likedPosition == currentPosition) {
                            likeImage.setImageResource(R.mipmap.video_play_like_bright);
                        }
                        // Keeps the local count in step, for example 12 becomes 13, without
                        // fetching the item again.
                        topicDetailsList.getTopicDetails.get(likedPosition).setFavor_count(topicDetailsList.getTopicDetails.get(likedPosition).getFavor_count() + 1);
                        ToastUtils.getInstance().showShortToastResId(R.string.thanks_help);
                    } else {
                        ToastUtils.getInstance().showShortToastResId(R.string.thanks_help_nor);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 关注用户
     *
     * @param type 0 关注，1 取消关注
     */
    private void favoriteUser(final int type) {
        Map<String, String> params = new HashMap<>();
        // Captured up front so the success handler updates the author that was on screen when the
        // request started.
        final String favoriteUserId = topicDetailsList.getTopicDetails.get(currentPosition).getUser_id();
        params.put("user_id", favoriteUserId);

        new FetchProfileStats(params, type, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String message, String errorJson) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String okJson, String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    ToastUtils.getInstance().showShortToastText(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even if the msg could not be parsed, updating isFavorite and every loaded
                // item by the same author so their icons agree when swiped to.
                switch (type) {
                    case ACTION_ADD:
                        isFavorite = true;
                        for (int i = 0; i < topicDetailsList.getTopicDetails.size(); i++) {
                            if (favoriteUserId.equals(topicDetailsList.getTopicDetails.get(i).getUser_id())) {
                                topicDetailsList.getTopicDetails.get(i).setIs_favorite(true);
                            }
                        }
                        break;
                    case ACTION_REMOVE:
                        isFavorite = false;
                        for (int i = 0; i < topicDetailsList.getTopicDetails.size(); i++) {
                            if (favoriteUserId.equals(topicDetailsList.getTopicDetails.get(i).getUser_id())) {
                                topicDetailsList.getTopicDetails.get(i).setIs_favorite(false);
                            }
                        }
                        break;
                }

            }
        });
    }

    private void reportVideo() {
        Intent intent = new Intent(this, ReportActivity.class);
        // ReportActivity gets only the video's _id.
        intent.putExtra("video_id", topicDetailsList.getTopicDetails.get(currentPosition).get_id());
        ContextCompat.startActivity(this, intent, null);
    }

    private void sendGift() {

        // Gifts open only while the gift switch is on. Otherwise the update_loading toast is
        // shown.
        if (FeatureSwitch.isGiftEnabled()) {
            showGiftDialog(topicDetailsList.getTopicDetails.get(currentPosition).getUser_id());
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.update_loading);
        }
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu() {
        //举报/删除
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The signed-in user's own video offers the me_more_video_play items, where index 0
        // deletes; others get more_video_play, where index 0 reports. Other indices do nothing.
        if (topicDetailsList.getTopicDetails.get(currentPosition).getUser_id().equals(InfoDetail._id)) {
            builder.setItems(getResources().getStringArray(R.array.me_more_video_play), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    e.g.a.y.c_2.m(dialog, which);
                    switch (which) {
                        case 0://删除
                            deleteVideo();
                            break;
                    }
                }
            });
        } else {
            builder.setItems(getResources().getStringArray(R.array.more_video_play), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    e.g.a.y.c_2.m(dialog, which);
                    switch (which) {
                        case 0://举报
                            reportVideo();
                            break;
                    }
                }
            });
        }
        // Tapping outside or pressing back dismisses the menu with no action.
        builder.setCancelable(true);
        builder.create().show();
    }
}
