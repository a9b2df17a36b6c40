/*
 * Runs a radio-style player screen where a DiscView carousel picks the current FMData item and
 * each new disc loads that video id into an embedded WebView page, whose playback is toggled by
 * synthetic taps. Items come either from a channel list requested through VideoController or from
 * a favorite list passed in the launching Intent, and isPlayFavorite records which of the two the
 * disc is showing. A bottom sheet lists favorites through FavoriteFmAdapter. Add and remove
 * results come back through the Fm callbacks, which update favoriteList, the adapter, the disc and
 * the like button together. Cover images are blurred on a single background thread and handed to
 * sendHandlerMessage, and onMessage shows the bitmap it receives.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.FMData;
import com.simple.tok.cache.ChatRoomGuideStore;
import com.simple.tok.fm.FmDataCallback;
import com.simple.tok.fm.FmDataListCallback;
import com.simple.tok.fm.FmItemCallback;
import com.simple.tok.controller.VideoController;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.ui.adapter.FavoriteFmAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.view.cloudmusic.DiscView;
import com.simple.tok.utils.BlurUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the disc, list, item, data and adapter listener interfaces, so VideoController,
 * DiscView and FavoriteFmAdapter all report back to this one activity.
 */
public class FMActivity extends BaseActivity implements DiscView.PlayInfoListener, FmDataListCallback,
        FmItemCallback, FmDataCallback, OnChildActionListener, OnItemActionListener {

    public static final String TAG = "FMActivity";

    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;

    @BindView(R.id.iv_right_img)
    AppCompatImageView ivLikeList;

    @BindView(R.id.iv_left_img)
    AppCompatImageView ivBack;
    /**
     * Single worker thread for BlurTask. It is created in init and shut down in onDestroy.
     */
    private ExecutorService executor;

    @BindView(R.id.fm_cover_img)
    AppCompatImageView fmCoverImg;

    @BindView(R.id.discview)
    DiscView mDisc;

    @BindView(R.id.song_name_tv)
    TextView songNameTv;

    @BindView(R.id.song_desc_tv)
    TextView songDescTv;

    @BindView(R.id.like_btn)
    AppCompatImageView likeBtn;

    @BindView(R.id.fm_webview)
    WebView fm_web;

    @BindView(R.id.play_pic)
    ImageView playPic;

    @BindView(R.id.start_recommend_fm)
    LinearLayout start_recommend_fm;

    private VideoController presenter;
    /**
     * Latest channel list delivered by onDataUpdate.
     */
    private List<FMData> fmList;
    /**
     * Newest favorites come first because onItemAdded inserts at index 0. The whole list is
     * replaced by onDataList, or by the Intent extra in favorite mode, and showFavoriteDialog
     * hands it to the adapter again each time the sheet opens.
     */
    private List<FMData> favoriteList;
    private BottomSheetDialog bottomSheet;
    private AppCompatTextView likeText;
    private AppCompatImageButton deleteAllBtn;
    private RecyclerView favoriteRecycler;
    private AppCompatTextView noContentText;
    private FavoriteFmAdapter adapter;
    /**
     * Item on the disc now, set by onFmChanged for a new disc and by playAt. It stays null until
     * the first item arrives.
     */
    private FMData currentFm;
    /**
     * True when the disc shows favoriteList rather than the channel list. playAt sets it and
     * onDataUpdate clears it.
     */
    private boolean isPlayFavorite = false; // 默认不是播放 favorite 列表
    /**
     * Read from the Intent only in channel mode, and reused for reloads from the recommend button
     * and at the end of the list.
     */
    private String channelId;
    /**
     * Local playback flag, flipped by every togglePlayState call and never read back from the
     * page.
     */
    private boolean isPlaying = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm;
    }

    /**
     * Enables JavaScript and wide viewport for the embed page, turns off caching, and installs
     * clients that start playback when an embed page finishes and tell the disc when the thumbnail
     * is requested.
     */
    private void setupWebView() {
        WebChromeClient client = new WebChromeClient();
        WebSettings settings = fm_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        LogUtils.log("tag", "websetting--->" + settings.getUserAgentString());
        fm_web.setWebChromeClient(client);

        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.log("tag", "加载完成～！！！！！！！！！！！！" + url);
                // Only embed pages trigger the tap, so other URLs that finish loading leave
                // playback alone.
                if (url != null && url.contains("https://www.youtube.com/embed")) {
                    LogUtils.log("tag", "playVideo");
                    togglePlayState(); // 自动播放
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                LogUtils.log("tag", "--所有的url--->" + url);
                if (url.contains("mqdefault.jpg")) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            mDisc.onVideoLoaded();
                        }
                    });
                }
                // Returning the default response lets every request load normally, so nothing is
                // replaced.
                return super.shouldInterceptRequest(view, url);
            }
        };
        fm_web.setWebViewClient(webViewClient);
        fm_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                e.g.a.y.c_2.H(this, view, newProgress);
                LogUtils.log("tag", "progress:" + newProgress);
                super.onProgressChanged(view, newProgress);
            }

        });

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    protected void initData() {
        // initBottomSheet runs before any data reaches the disc because onFmChanged and the item
        // callbacks use the adapter it creates.
        initTitleBar();
        initBottomSheet();
        mDisc.setPlayInfoListener(this);
        showGuide();
        setupWebView();


        // Channel mode requests the channel's videos and the banners. Favorite mode takes the list
        // and starting index (default 0) from the Intent and hands them straight to the disc.
        isPlayFavorite = getIntent().getBooleanExtra("isPlayFavorite", false);
        if (!isPlayFavorite) {
            channelId = getIntent().getStringExtra("channelId");
            presenter.loadChannelVideos(channelId, this);
            presenter.loadBanners(this);
        } else {
            int index = getIntent().getIntExtra("index", 0);
            // The extra must be a serializable List of FMData, the same shape finishWithResult
            // returns, and the cast is unchecked.
            favoriteList = (List<FMData>) getIntent().getSerializableExtra("favoriteList");
            mDisc.setFmList(index, favoriteList);
        }
    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The back arrow does the same as the system back key, returning the result
                // extras.
                finishWithResult(isPlayFavorite, currentFm);
            }
        });

        ivLikeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(app, "clickFavoriteListBtn");
                showFavoriteDialog();
            }
        });

        likeBtn.setOnClickListener(new View.OnClickListener() { // 点赞
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(app, "clickFavoriteBtn");
                // Un-liking an item needs confirmation first. An item that is not liked goes
                // straight to toggleFavorite.
                if (currentFm != null && currentFm.isFavorite()) {
                    confirmDelete(currentFm, false);
                } else {
                    presenter.toggleFavorite(currentFm, FMActivity.this);
                }
            }
        });

        playPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The event name reflects the state before the toggle.
                if (isPlaying) {
                    MobclickAgent.onEvent(app, "fmClickPause");
                }else{
                    MobclickAgent.onEvent(app, "fmClickPlay");
                }
                // Nothing happens until an item is current. The disc animation and the page tap
                // are toggled together to keep them in step.
                if (currentFm != null) {
                    mDisc.playOrPause();
                    togglePlayState();
                }
            }
        });

        start_recommend_fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(app, "clickPlayRecommendBtn");
                // Reloads the channel. onDataUpdate then puts the disc back into channel mode at
                // index 0.
                presenter.loadChannelVideos(channelId, FMActivity.this);
            }
        });
    }
    @Override
    public void onCoverUrl(String musicPicRes) {
        // Loads the cover URL through GlideImageUtils. When the drawable is ready, BlurTask blurs
        // its bitmap off the UI thread.
        GlideImageUtils.loadUrlBlurTarget(this, musicPicRes, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                if (resource != null) {
                    // The cast assumes a BitmapDrawable, and any other drawable type throws
                    // ClassCastException.
                    BitmapDrawable drawable = (BitmapDrawable) resource;
                    executor.execute(new FMActivity.BlurTask(drawable));
                }
            }
        });

    }
    /**
     * Runs on the executor thread and only builds a Message carrying the bitmap, leaving the view
     * update to onMessage.
     */
    class BlurTask implements Runnable {
        private BitmapDrawable drawable;

        public BlurTask(BitmapDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void run() {
            Bitmap bitmap = BlurUtils.blur(context, drawable.getBitmap(), 22, 2.0f);
            Message message = new Message();
            message.obj = bitmap;
            sendHandlerMessage(message);
        }
    }

    @Override
    protected void init() {
        // initData uses presenter and favoriteList, so this setup must run before it.
        executor = Executors.newSingleThreadExecutor();
        presenter = new VideoController();
        fmList = new ArrayList<>();
        favoriteList = new ArrayList<>();
    }

    private void playAt(FMData temp, final int position) {
        // Plays a favorite picked in the sheet. If the disc was showing channel items it gets the
        // whole favorite list at that position, otherwise it just jumps there. The position is an
        // adapter row, so it indexes favoriteList only while both hold the same items.
        currentFm = temp;
        if (!isPlayFavorite) {
            isPlayFavorite = true;
            mDisc.setFmList(position, favoriteList);
        } else {
            isPlayFavorite = true;
            mDisc.selectPosition(position, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling so the caller gets the result extras.
        finishWithResult(isPlayFavorite, currentFm);
    }

    private void showFavoriteDialog() {
        // A non-empty list enables delete-all and shows the rows. A null or empty list shows the
        // placeholder text instead. The header formats fm_favorite with the size, so three
        // favorites give the string with 3.
        int size = 0;
        if (favoriteList != null && favoriteList.size() > 0) {
            size = favoriteList.size();
            deleteAllBtn.setEnabled(true);
            favoriteRecycler.setVisibility(View.VISIBLE);
            noContentText.setVisibility(View.GONE);
            adapter.setDataAndPlay(favoriteList, currentFm, isPlayFavorite);
        } else {
            deleteAllBtn.setEnabled(false);
            favoriteRecycler.setVisibility(View.GONE);
            noContentText.setVisibility(View.VISIBLE);
        }
        likeText.setText(String.format(getString(R.string.fm_favorite), size));
        // Checking isShowing first stops a repeated tap from showing the sheet a second time.
        if (!bottomSheet.isShowing())
            bottomSheet.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView and ends the blur thread. shutdown lets a queued blur finish but
        // accepts no new tasks.
        super.onDestroy();
        fm_web.destroy();
        executor.shutdown();
    }

    /**
     * 返回并传递当前播放状态和收藏列表
     */
    private void finishWithResult(boolean isPlayFavorite, FMData currentPlay) {
        Intent intent = new Intent();
        // Size is 0 for a null or empty list. The list is cast to Serializable for putExtra, so it
        // must be a serializable List such as ArrayList. The transition-aware finish lets a
        // shared-element return animation run.
        int size = 0;
        if (favoriteList != null && favoriteList.size() > 0) {
            size = favoriteList.size();
        }
        intent.putExtra("size", size);
        intent.putExtra("isPlayFavorite", isPlayFavorite);
        intent.putExtra("currentPlay", currentPlay);
        intent.putExtra("favoriteList", (Serializable) favoriteList);
        setResult(RESULT_OK, intent);
        supportFinishAfterTransition();
    }

    private void removeFavorite(FMData fmData) {
        // A non-null item is removed from the list, the adapter and the disc. A null item clears
        // every favorite.
        if (fmData != null) {
            if (favoriteList != null && favoriteList.size() > 0) {
                // List.remove matches by FMData.equals.
                favoriteList.remove(fmData);
                adapter.removeData(fmData);
            }
            int size = 0;
            // The count comes from the adapter, so the header matches the rows the sheet shows.
            if (adapter.getItemCount() > 0) {
                deleteAllBtn.setEnabled(true);
                size = adapter.getItemCount();
                favoriteRecycler.setVisibility(View.VISIBLE);
                noContentText.setVisibility(View.GONE);
            } else {
                deleteAllBtn.setEnabled(false);
                favoriteRecycler.setVisibility(View.GONE);
                noContentText.setVisibility(View.VISIBLE);
            }

            likeText.setText(String.format(getString(R.string.fm_favorite), size));
            mDisc.updateFavorite(fmData, false);
            // Compared by video id rather than reference, so a different FMData instance for the
            // same video still clears the like icon.
            if (currentFm != null && currentFm.getVideoId().equals(fmData.getVideoId())) {
                currentFm.setFavorite(false);
                likeBtn.setImageResource(R.mipmap.ic_like_nosel);
            }

            // In favorite mode the disc drops the item while any remain. Removing the last one
            // returns to the caller, since nothing is left to play.
            if (isPlayFavorite) {
                if (favoriteList != null && favoriteList.size() > 0) {
                    mDisc.removeByVideoId(fmData.getVideoId());
                } else {
                    finishWithResult(true, currentFm);
                }
            }
        } else {
            // Clears every favorite flag on the disc and empties both the list and the adapter.
            deleteAllBtn.setEnabled(false);
            mDisc.setAllFavorite(false);
            likeBtn.setImageResource(R.mipmap.ic_like_nosel);
            likeText.setText(String.format(getString(R.string.fm_favorite), 0));
            favoriteList.clear();
            adapter.clearData();
            if (isPlayFavorite) {
                finishWithResult(true, currentFm);
            }
        }
    }

    private void confirmDelete(final FMData fmData, final boolean deleteAll) {
        // On confirm, a single item goes to cancelFavorite. Delete-all passes its item (null from
        // the delete-all button) to loadVideoDetail and closes the sheet.
        final CommonDialog dialog = new CommonDialog(this, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                if (deleteAll) {
                    presenter.loadVideoDetail(fmData, FMActivity.this);
                    bottomSheet.dismiss();
                } else {
                    presenter.cancelFavorite(fmData, FMActivity.this);
                }
            }
        });
        String title = getString(R.string.are_you_sure_del_favorite_fm);
        if (deleteAll) {
            title = getString(R.string.are_you_sure_del_all_favorite_fm);
        }
        dialog.showMessageDialog(title);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press on a sheet row asks to remove that favorite.
        FMData fmData = adapter.getData(position);
        confirmDelete(fmData, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Marks the row as playing, closes the sheet, then switches the disc to it.
        FMData temp = adapter.getData(position);
        adapter.setCurrentPlay(temp, isPlayFavorite);
        bottomSheet.dismiss();
        playAt(temp, position);
    }

    @Override
    public void onChildLongClick(View view, int position) {

    }

    @Override
    public void onLastSong() {
        LogUtils.log("FMActivity", "最后一首");
        // At the end of the list, channel mode fetches a fresh batch behind a loading indicator
        // and favorite mode wraps to the first item.
        if (!isPlayFavorite) {
            showLoading("");
            presenter.loadChannelVideos(channelId, this);

        } else {
            mDisc.selectPosition(0, false);
        }
    }

    @Override
    public void onItemAdded(FMData fmData) {
        ToastUtils.getInstance().show(R.string.alread_add_fm_to_favorite);
        // The like icon changes only when the added item is the one playing.
        favoriteList.add(0, fmData);
        if (currentFm != null && currentFm.getVideoId().equals(fmData.getVideoId())) {
            currentFm.setFavorite(true);
            likeBtn.setImageResource(R.mipmap.ic_like_sel);
        }
        mDisc.updateFavorite(fmData, true);
    }

    @Override
    public void onItemRemoved(FMData fmData) {
        ToastUtils.getInstance().show(R.string.fm_alread_del);
        removeFavorite(fmData);
    }

    @Override
    public void onPlayStatusChanged(DiscView.MusicChangedStatus musicChangedStatus) {

    }

    @Override
    public void onItemFailed() {
        reloadFm();
    }

    @Override
    public void onItemSwipe(View view, int position) {

    }

    @Override
    public void onDataFailed() {
        reloadFm();
    }

    @Override
    public void onMessage(Message msg) {
        // Every message that reaches this handler is treated as a blurred cover bitmap.
        Bitmap bitmap = (Bitmap) msg.obj;
        fmCoverImg.setImageBitmap(bitmap);
    }

    @Override
    public void onFmChanged(boolean isNewDisc, FMData fmData) {
        // Title and description change on every call. The like icon, adapter highlight, currentFm
        // and page load change only for a new disc, so other changes do not reload the video.
        songNameTv.setText(fmData.getTitle());
        songDescTv.setText(fmData.getDesc());
        if (isNewDisc) {
            if (fmData.isFavorite()) {
                likeBtn.setImageResource(R.mipmap.ic_like_sel);
                adapter.setCurrentPlay(fmData, isPlayFavorite);
            } else {
                if (isNewDisc) {
                    adapter.setCurrentPlay(fmData, isPlayFavorite);
                }
                likeBtn.setImageResource(R.mipmap.ic_like_nosel);
            }
        }
        if (isNewDisc) {
            MobclickAgent.onEvent(app,"fmSlide");
            currentFm = fmData;
            // The embed page's onPageFinished then taps it to start playback.
            loadVideo(fmData.getVideoId());
        }
    }

    @Override
    public void onDataUpdate(List<FMData> fmData) {
        // New channel data restarts the disc at index 0 in channel mode and hides any loading
        // indicator left by onLastSong.
        fmList = fmData;
        isPlayFavorite = false;
        mDisc.setFmList(0, fmData);
        dismissLoading();
    }

    @Override
    public void onDataList(List<FMData> favoriteFm) {
        // Every delivered item is marked as a favorite before the list is adopted. A null or empty
        // result keeps the existing list.
        if (favoriteFm != null && favoriteFm.size() > 0) {
            for (int i = 0; i < favoriteFm.size(); i++) {
                favoriteFm.get(i).setFavorite(true);
            }
            favoriteList = favoriteFm;
        }
    }

    @Override
    public void onDataEmpty() {
        reloadFm();
    }

    // 模拟点击网页来切换播放和暂停
    private void togglePlayState() {
        if (fm_web == null) return;
        // The first tap lands at getX/getY plus half the view's size. For example, a 1080x600 view
        // at (0,200) is tapped at (540,500). Both event times are 1000 ms past the current uptime.
        long downTime = SystemClock.uptimeMillis() + 1000;
        LogUtils.log("tag", "---downTime--->" + downTime);
        MotionEvent motionEvent0 = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, fm_web.getX() + fm_web.getWidth() / 2, fm_web.getY() + fm_web.getHeight() / 2, 0);


        MotionEvent motionEvent1 = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, fm_web.getX() + fm_web.getWidth() / 2, fm_web.getY() + fm_web.getHeight() / 2, 0);

        // Events go straight to onTouchEvent, and are then recycled because obtain takes them from
        // a shared pool.
        this.fm_web.onTouchEvent(motionEvent0);
        this.fm_web.onTouchEvent(motionEvent1);

        motionEvent0.recycle();
        motionEvent1.recycle();

        // After 500 ms a second tap lands at the view's bottom-left point, x = getX() and y =
        // getY() plus height.
        fm_web.postDelayed(new Runnable() {
            @Override
            public void run() {
                long downTime = SystemClock.uptimeMillis();
                MotionEvent motionEvent0 = MotionEvent.obtain(downTime, downTime,
                        MotionEvent.ACTION_DOWN, fm_web.getX(), fm_web.getY() + fm_web.getHeight(), 0);


                MotionEvent motionEvent1 = MotionEvent.obtain(downTime, downTime,
                        MotionEvent.ACTION_UP, fm_web.getX(), fm_web.getY() + fm_web.getHeight(), 0);

                fm_web.onTouchEvent(motionEvent0);
                fm_web.onTouchEvent(motionEvent1);

                motionEvent0.recycle();
                motionEvent1.recycle();
            }
        }, 500);
        // The icon follows the local flag, whatever the page itself did.
        isPlaying = !isPlaying;
        if (isPlaying) {
            playPic.setImageResource(R.mipmap.ic_pause);
        } else {
            playPic.setImageResource(R.mipmap.ic_play);
        }
    }

    private void loadVideo(String videoId) {
        String newVideoId = videoId;
        LogUtils.log("tag", "newVideoId---->" + newVideoId);
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "https://youtube.com");
        // The video id goes after the embed path and is followed by the enablejsapi=0 query. The
        // Referer header is sent with the load.
        String newUrl = "https://www.youtube.com/embed/" + newVideoId + "?enablejsapi=0";
        e.g.a.y.c_2.i(fm_web, newUrl, extraHeaders);
    }


    private void reloadFm() {
        // Only hides the loading indicator. The item-failed, data-failed and empty callbacks all
        // end here and leave the current list as it is.
        dismissLoading();
    }

    private void showGuide() {
        // The flag is stored before the guide is built, so the guide appears on the first visit
        // only.
        boolean isFmMode = ChatRoomGuideStore.getInstance(this).isFmMode();
        if (!isFmMode) {
            ChatRoomGuideStore.getInstance(this).setFmMode(true);
            e.c.a.a.d.a_2 build = e.c.a.a.b_2.a(this).f("fmguide").b(true);
            e.c.a.a.g.a_2 guidePage = e.c.a.a.g.a_2.p();
            build.a(guidePage.c(ivLikeList, e.c.a.a.g.b_2.a_2.CIRCLE, 5)
                    .c(likeBtn, e.c.a.a.g.b_2.a_2.CIRCLE, 5)
                    .u(R.layout.view_fm_guide)).j();
        }
    }

    private void initTitleBar() {
        // The right icon of the shared title bar opens the favorites sheet, and the left icon goes
        // back.
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        titleText.setText(R.string.fm);
        ivLikeList.setImageResource(R.mipmap.ic_like_list);
        ivBack.setImageResource(R.mipmap.ic_gray_return);
        ivLikeList.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    private void initBottomSheet() {
        // Builds the sheet once and passes this activity to the adapter as its listener, which is
        // how the row click and long-click callbacks arrive here.
        bottomSheet = new BottomSheetDialog(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
        bottomSheet.setContentView(inflate);
        likeText = inflate.findViewById(R.id.like_text);
        deleteAllBtn = inflate.findViewById(R.id.delete_all_btn);
        noContentText = inflate.findViewById(R.id.no_content_text);
        favoriteRecycler = inflate.findViewById(R.id.favorite_recy);
        adapter = new FavoriteFmAdapter(this, favoriteList, this, this);
        favoriteRecycler.setAdapter(adapter);
        deleteAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // A null item with deleteAll set selects the delete-all message and path.
                confirmDelete(null, true);
            }
        });
    }

}
