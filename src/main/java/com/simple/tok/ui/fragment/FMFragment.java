/*
 * Drives the FM screen: a DiscView steps through a list of FMData entries, a WebView plays each
 * entry's YouTube embed page, and a bottom sheet lists the user's favorites. VideoController is
 * handed this fragment as its callback, and results come back through onDataUpdate
 * (recommendations), onDataList (stored favorites), and onItemAdded or onItemRemoved (favorite
 * toggles). onFmChanged reacts to each song switch by updating the text, the like icon and the
 * embed URL. Cover art is blurred on a single background thread and returned through onMessage.
 * discStarted records whether the disc plays favorites or recommendations, and it decides what
 * removals and end-of-list events do.
 */
package com.simple.tok.ui.fragment;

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
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.FMData;
import com.simple.tok.cache.ChatRoomGuideStore;
import com.simple.tok.fm.FmDataCallback;
import com.simple.tok.fm.FmDataListCallback;
import com.simple.tok.fm.FmItemCallback;
import com.simple.tok.controller.VideoController;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.listener.OnItemActionListener;
import com.simple.tok.ui.activity.MainActivity;
import com.simple.tok.ui.adapter.FavoriteFmAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.ui.view.cloudmusic.DiscView;
import com.simple.tok.utils.BlurUtils;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FMFragment extends BaseFragment implements DiscView.PlayInfoListener,
        FmDataListCallback, FmItemCallback, FmDataCallback, OnChildActionListener,
        OnItemActionListener {

    public static final String TAG = "FMFragment";


    @BindView(R.id.like_btn)
    AppCompatImageView likeBtn;

    @BindView(R.id.iv_right_img)
    AppCompatImageButton ivLikeList;

    @BindView(R.id.title_bar_text)
    AppCompatTextView titleText;

    @BindView(R.id.discview)
    DiscView mDisc;

    @BindView(R.id.fm_cover_img)
    AppCompatImageView fmCoverImg;


    private FavoriteFmAdapter favoriteAdapter;
    @BindView(R.id.song_name_tv)
    TextView songNameTv;
    @BindView(R.id.song_desc_tv)
    TextView songDescTv;
    @BindView(R.id.start_recommend_fm)
    LinearLayout start_recommend_fm;

    private ExecutorService executor;

    @Override
    public void onMessage(Message msg) {
        // Expects msg.obj to hold the Bitmap built by BlurCoverTask, which is the only caller of
        // sendMessage in this class.
        fmCoverImg.setImageBitmap((Bitmap) msg.obj);

    }

    private VideoController fmPresenter;

    @BindView(R.id.fm_webview)
    WebView fm_web;
    private List<FMData> recommendList, favoriteList;
    private FMData currentFm;
    private BottomSheetDialog bottomSheetDialog;
    //底部弹框上的控件
    private AppCompatTextView favoriteCountText, noContentText;
    private AppCompatImageButton deleteAllBtn;
    private RecyclerView favoriteRecycler;
    private boolean discStarted = false;     //是否正在播放收藏列表
    private boolean firstPageLoad = true;   //是否为首次页面加载
    @BindView(R.id.play_pic)
    ImageView playPic;
    /**
     * Flipped by each clickWebViewToPlay call; false means playPic will next show the pause icon.
     */
    private boolean isPlaying = false;


    //主界面
    private MainActivity mainActivity;
    @Override
    public void onLastSong() {
        // Acts only in recommendation mode: when the disc passes its last song a fresh batch is
        // requested, which lands in onDataUpdate and restarts the disc at index 0. In favorites
        // mode the end of the list does nothing here.
        if (!discStarted) {
            if (mainActivity != null) {
                mainActivity.showLoading("");
            }
            fmPresenter.loadCategories(this);
        }
    }

    @Override
    public void onPlayStatusChanged(DiscView.MusicChangedStatus musicChangedStatus) {
    }

    @Override
    public void onFmChanged(boolean isChange, FMData fm) {
        currentFm = fm;
        songNameTv.setText(fm.getTitle());
        songDescTv.setText(fm.getDesc());
        // When isChange is false, only the title and description are refreshed. A real switch also
        // syncs the like icon with fm.isFavorite(), highlights the song in the sheet and loads its
        // video. For example, moving to a favorited song sets ic_like_sel and calls loadVideo with
        // its videoId.
        if (isChange && fm.isFavorite()) {
            likeBtn.setImageResource(R.mipmap.ic_like_sel);
            favoriteAdapter.setCurrentPlay(fm, discStarted);
        } else if (isChange) {
            favoriteAdapter.setCurrentPlay(fm, discStarted);
            likeBtn.setImageResource(R.mipmap.ic_like_nosel);
        }
        if (isChange) {
            loadVideo(fm.getVideoId());
        }
    }

    @Override
    public void onCoverUrl(String picUrl) {
        // The isShutdown check keeps late Glide callbacks from submitting work after onDestroy,
        // because a shut-down executor rejects new tasks.
        GlideImageUtils.loadUrlBlurTarget(getContext(), picUrl, new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
//                执行模糊操作
                if (resource != null && !executor.isShutdown()) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                    executor.execute(new BlurCoverTask(bitmapDrawable));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm;
    }

    //    初始化变量
    @Override
    protected void initVariables() {
        // A single thread runs blur tasks one at a time in arrival order, so the last cover
        // submitted is the last one drawn.
        executor = Executors.newSingleThreadExecutor();
        fmPresenter = new VideoController();               //创建FM的逻辑类

        recommendList = new ArrayList<>();
        favoriteList = new ArrayList<>();
    }

    @Override
    protected void initViews(View rootView) {
        initTitleBar(rootView);
        initFavoriteSheet();    //底部弹窗
        //设置唱片的监听情况
        mDisc.setPlayInfoListener(this);
        showGuide();
        // The first recommendations are requested only after initFavoriteSheet, because
        // onFmChanged uses favoriteAdapter once songs start arriving.
        fmPresenter.loadCategories(this);

        fmPresenter.loadBanners(this);
        initWebView();
    }

    public void setMainActivity(MainActivity mActivity) {
        this.mainActivity = mActivity;
    }

    @Override
    protected void initData() {
//        点击收藏弹窗，出现收藏的歌曲
        ivLikeList.setOnClickListener(v -> {
            e.g.a.y.c_2.n(v);
            MobclickAgent.onEvent(mContext, "clickFavoriteListBtn");
            showFavoriteSheet();
        });

        // The icon is not changed here; it follows the result delivered to onItemAdded or
        // onItemRemoved.
        likeBtn.setOnClickListener(v -> {
            e.g.a.y.c_2.n(v);
            MobclickAgent.onEvent(mContext, "clickFavoriteBtn");
            //点中或者去掉点中某个电影
            fmPresenter.toggleFavorite(currentFm, this);
        });


        playPic.setOnClickListener((view)->{
            e.g.a.y.c_2.n(view);
            // Taps are ignored until onFmChanged or startPlayback has set a current song.
            if (currentFm != null) {
                //通知唱片已经播放
                mDisc.onPlayClicked();
                clickWebViewToPlay();
            }
        });



        start_recommend_fm.setOnClickListener(view -> {
            e.g.a.y.c_2.n(view);
            MobclickAgent.onEvent(mContext, "clickPlayRecommendBtn");
            // Switches back from favorites to recommendations; onDataUpdate then clears
            // discStarted and hides this button again.
            fmPresenter.loadCategories(this);
        });
    }


    @Override
    public void onDataList(List<FMData> data) {
        // Every entry is marked favorite because this list is the stored favorites; a null or
        // empty result keeps the previous list. The adapter keeps the list it was created with
        // until showFavoriteSheet passes this one through setDataAndPlay.
        if (data != null && data.size() > 0) {
            for (int index = 0; index < data.size(); index++) {
                data.get(index).setFavorite(true);
            }
            favoriteList = data;
        }
    }

    @Override
    public void onDataUpdate(List<FMData> data) {
        // Puts the disc on recommendations from the first song and hides the button that leads
        // back here, since that button only shows while favorites play.
        recommendList = data;
        discStarted = false;
        mDisc.setMusicList(0, data);
        start_recommend_fm.setVisibility(View.INVISIBLE);
        if (mainActivity != null) {
            mainActivity.dismissLoading();
        }
    }


    @Override
    public void onDataEmpty() {
        hideLoading();
    }

    @Override
    public void onDataFailed() {
        hideLoading();
    }

    //隐藏进度框
    private void hideLoading() {
        if (mainActivity != null) {
            mainActivity.dismissLoading();
        }
    }

    @Override
    public void onItemAdded(FMData data) {
        //收藏的歌曲
        ToastUtils.getInstance().showShortToastResId(R.string.alread_add_fm_to_favorite);
        // Inserted at index 0 so the newest favorite comes first.
        favoriteList.add(0, data);
        // Compared by videoId rather than identity, so a different FMData instance for the same
        // video still updates the current song's like state.
        if (currentFm != null && currentFm.getVideoId().equals(data.getVideoId())) {
            currentFm.setFavorite(true);
            likeBtn.setImageResource(R.mipmap.ic_like_sel);
        }
        mDisc.updateFavorite(data, true);
    }

    @Override
    public void onItemRemoved(FMData data) {
        //删除歌曲收藏
        ToastUtils.getInstance().showShortToastResId(R.string.fm_alread_del);
        onFavoriteRemoved(data);
    }

    /**
     * Null data clears every favorite at once; non-null data removes that one entry from the list,
     * the adapter, the disc and the like icon.
     */
    private void onFavoriteRemoved(FMData data) {
        if (data != null) {
            if (favoriteList != null && favoriteList.size() > 0) {
                favoriteList.remove(data);
                favoriteAdapter.removeData(data);
            }
            // Example: if two favorites remain, the title is fm_favorite formatted with 2; with
            // none left it stays 0, delete-all is disabled and the empty text replaces the list.
            int size = 0;
            if (favoriteAdapter.getItemCount() > 0) {
                deleteAllBtn.setEnabled(true);
                size = favoriteAdapter.getItemCount();
                favoriteRecycler.setVisibility(View.VISIBLE);
                noContentText.setVisibility(View.GONE);
            } else {
                deleteAllBtn.setEnabled(false);
                favoriteRecycler.setVisibility(View.GONE);
                noContentText.setVisibility(View.VISIBLE);
            }
            String title = String.format(getString(R.string.fm_favorite), size);
            favoriteCountText.setText(title);
            mDisc.updateFavorite(data, false);
            if (currentFm != null && currentFm.getVideoId().equals(data.getVideoId())) {
                currentFm.setFavorite(false);
                likeBtn.setImageResource(R.mipmap.ic_like_nosel);
            }
            // This only matters while the disc plays favorites. The removed song is dropped from
            // the disc, or recommendations are reloaded once no favorite is left.
            if (discStarted) {
                if (favoriteList != null && favoriteList.size() > 0) {
                    mDisc.removeMusic(data.getVideoId());
                } else {
                    //收藏列表已清空，重新加载推荐
                    fmPresenter.loadCategories(this);
                }
            }
        } else {
            // Delete-all branch: clears the like state on every disc entry, empties the list and
            // the adapter, and sets the count to 0.
            deleteAllBtn.setEnabled(false);
            mDisc.setAllFavorite(false);
            likeBtn.setImageResource(R.mipmap.ic_like_nosel);
            String title = String.format(getString(R.string.fm_favorite), 0);
            favoriteCountText.setText(title);
            favoriteList.clear();
            favoriteAdapter.clearData();
            if (discStarted) {
                fmPresenter.loadCategories(this);
            }
        }
    }

    @Override
    public void onItemFailed() {
        hideLoading();
    }

    @Override
    public void onChildLongClick(View view, int position) {

    }

    private void initTitleBar(View rootView) {
        setStatusBarPadding(rootView.findViewById(R.id.rel_title_bar), getActivity());
        titleText.setText(R.string.fm);
        ivLikeList.setImageResource(R.mipmap.ic_like_list);
        titleText.setVisibility(View.VISIBLE);
        ivLikeList.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the executor thread: blurs the cover's bitmap with BlurUtils.renderScriptBlur and
     * sends the result as a Message whose obj onMessage reads back.
     */
    class BlurCoverTask implements Runnable {
        private BitmapDrawable drawable;

        public BlurCoverTask(BitmapDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void run() {
            Bitmap bitmap = BlurUtils.renderScriptBlur(getContext(), drawable.getBitmap(), 22, 2.0F);
            Message message = new Message();
            message.obj = bitmap;
            sendMessage(message);
        }
    }

    @Override
    protected void onRefresh3() {

    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running blur and drops queued ones before the fragment goes
        // away.
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    private void initWebView() {
        WebChromeClient mWebChromeClient = new WebChromeClient();
        WebSettings mWebSettings = fm_web.getSettings();

//        开启JavaScript
        mWebSettings.setJavaScriptEnabled(true);
//        将图像调整到适合WebView的大小
        mWebSettings.setUseWideViewPort(true);
//        允许访问文件
        mWebSettings.setAllowFileAccess(true);
//        设置是否支持缩放
        mWebSettings.setSupportZoom(true);
//        缩放至屏幕大小
        mWebSettings.setLoadWithOverviewMode(true);
//        不使用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        LogUtils.debug("tag", "websetting--->" + mWebSettings.getUserAgentString());

        fm_web.setWebChromeClient(mWebChromeClient);


        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.debug("tag", "加载完成～！！！！！！！！！！！！" + url);
                if (url != null) {
                    // The first page to finish loading is not auto-played. Each later embed page,
                    // loaded by loadVideo on a song change, is started with a simulated tap.
                    // firstPageLoad is cleared after any finished page, whatever its URL.
                    if (url.contains("https://www.youtube.com/embed") && !firstPageLoad) {
                        LogUtils.debug("tag", "playVideo");
                        clickWebViewToPlay();
                    }
                }
                firstPageLoad = false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                //加载到视频封面时通知唱片
                LogUtils.debug("tag", "--所有的url--->" + url);
                // WebView calls shouldInterceptRequest on a background thread, so the disc is
                // notified through view.post. The request for the mqdefault.jpg thumbnail is taken
                // as the sign that the embed player has rendered.
                if (url.contains("mqdefault.jpg")) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            mDisc.onVideoReady();
                        }
                    });
                }
                // Returning the default response lets the WebView fetch every resource normally;
                // nothing is rewritten.
                return super.shouldInterceptRequest(view, url);
            }
        };
//        将mWebViewClient绑定
        fm_web.setWebViewClient(mWebViewClient);
        fm_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                e.g.a.y.c_2.H(this, view, newProgress);
                LogUtils.debug("tag", "progress:" + newProgress);
                //newProgress会从0到100变化，到100的时候网页就加载完毕了
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * position is an index into favoriteList. The first call after recommendations hands the whole
     * favorites list to the disc, starting at that index; later calls only jump within the list
     * the disc already holds. The recommend button is shown so the user can go back.
     */
    private void startPlayback(FMData fmData, int position) {
        currentFm = fmData;
        if (!discStarted) {
            //进行初始化，当前未点击，设置音乐
            discStarted = true;
            mDisc.setMusicList(position, favoriteList);
        } else {
            discStarted = true;
            mDisc.playMusicAt(position, false);
        }
        start_recommend_fm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        FMData fmData = favoriteAdapter.getData(position);
        // The sheet highlight uses discStarted as it was before startPlayback sets it to true.
        favoriteAdapter.setCurrentPlay(fmData, discStarted);
        bottomSheetDialog.dismiss();
        startPlayback(fmData, position);
    }

    @Override
    public void onItemSwipe(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {
        FMData fmData = favoriteAdapter.getData(position);
        // A long press asks to delete just that one favorite.
        showDeleteConfirm(fmData, false);
    }

    //删除
    private void showDeleteConfirm(final FMData fmData, boolean deleteAll) {
        CommonDialog commonDialog = new CommonDialog(getContext(), new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                // Delete-all passes the null fmData to loadVideoDetail and closes the sheet; a
                // single deletion goes through cancelFavorite.
                if (deleteAll) {
                    fmPresenter.loadVideoDetail(fmData, FMFragment.this);
                    bottomSheetDialog.dismiss();
                } else {
                    fmPresenter.cancelFavorite(fmData, FMFragment.this);
                }
            }
        });
        String msg = getString(R.string.are_you_sure_del_favorite_fm);
        commonDialog.showMessageWithDismissCallback(deleteAll ? getString(R.string.are_you_sure_del_all_favorite_fm) : msg);

    }

    //初始化收藏
    private void initFavoriteSheet() {
        // The sheet is built once and reused. favoriteAdapter starts with the favoriteList
        // instance created in initVariables, so that list must already exist.
        bottomSheetDialog = new BottomSheetDialog(getContext());
        View bottomSheetView = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        favoriteCountText = bottomSheetView.findViewById(R.id.like_text);
        deleteAllBtn = bottomSheetView.findViewById(R.id.delete_all_btn);
        noContentText = bottomSheetView.findViewById(R.id.no_content_text);
        favoriteRecycler = bottomSheetView.findViewById(R.id.favorite_recy);
        favoriteAdapter = new FavoriteFmAdapter(getContext(), favoriteList, this, this);
        favoriteRecycler.setAdapter(favoriteAdapter);
        deleteAllBtn.setOnClickListener(view -> {
            e.g.a.y.c_2.n(view);
            showDeleteConfirm(null, true);
        });
    }

    private void showFavoriteSheet() {
        int size = 0;
        // Example: with three favorites, the title is fm_favorite formatted with 3 and the list is
        // shown. With none, delete-all is disabled and the empty text replaces the list.
        if (favoriteList != null && favoriteList.size() > 0) {
            size = favoriteList.size();
            deleteAllBtn.setEnabled(true);
            favoriteRecycler.setVisibility(View.VISIBLE);
            noContentText.setVisibility(View.GONE);
            favoriteAdapter.setDataAndPlay(favoriteList, currentFm, discStarted);
        } else {
            deleteAllBtn.setEnabled(false);
            favoriteRecycler.setVisibility(View.GONE);
            noContentText.setVisibility(View.VISIBLE);
        }
        String title = String.format(getString(R.string.fm_favorite), size);
        favoriteCountText.setText(title);
        // Guarded so that a second tap while the sheet is open does not call show again.
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    private void showGuide() {
        // The flag is stored before the guide is built, so the guide appears only on the first
        // visit.
        if (!ChatRoomGuideStore.getInstance(getContext()).isFmMode()) {
            ChatRoomGuideStore.getInstance(getContext()).setFmMode(true);
            e.c.a.a.d.a_2 guideBuilder = e.c.a.a.b_2.c(this)
                    .f("fmguide")
                    .b(true);
            guideBuilder.a(e.c.a.a.g.a_2.p()
                    .c(ivLikeList,
                            e.c.a.a.g.b_2.a_2.CIRCLE,
                            5)
                    .c(likeBtn, e.c.a.a.g.b_2.a_2.CIRCLE, 5)
                    .u(R.layout.view_fm_guide))
                    .j();
        }
    }

    /**
     * 通过模拟点击webView到web页面的第一段视频来触发开始播放
     */
    private void clickWebViewToPlay() {
        if (fm_web == null) {
            return;
        }
        // The first tap pair is stamped one second ahead of now and aimed at the centre worked out
        // from the view's position and size. 500 ms later, a second tap hits the point at the
        // view's x and its y plus its height. Each MotionEvent from obtain is recycled after
        // dispatch.
        long downTime = SystemClock.uptimeMillis() + 1000;
        LogUtils.debug("tag", "---downTime--->" + downTime);
        final MotionEvent motionEventDown = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, fm_web.getX() + fm_web.getWidth() / 2, fm_web.getY() + fm_web.getHeight() / 2, 0);
        final MotionEvent motionEventUp = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, fm_web.getX() + fm_web.getWidth() / 2, fm_web.getY() + fm_web.getHeight() / 2, 0);

        fm_web.onTouchEvent(motionEventDown);
        fm_web.onTouchEvent(motionEventUp);
        motionEventDown.recycle();
        motionEventUp.recycle();
        fm_web.postDelayed(new Runnable() {
            @Override
            public void run() {
                long downT = SystemClock.uptimeMillis();
                final MotionEvent motionEventDown = MotionEvent.obtain(downT, downT, MotionEvent.ACTION_DOWN, fm_web.getX(), fm_web.getY() + fm_web.getHeight(), 0);
                final MotionEvent motionEventUp = MotionEvent.obtain(downT, downT, MotionEvent.ACTION_UP, fm_web.getX(), fm_web.getY() + fm_web.getHeight(), 0);
                fm_web.onTouchEvent(motionEventDown);
                fm_web.onTouchEvent(motionEventUp);
                motionEventDown.recycle();
                motionEventUp.recycle();
            }
        }, 500);
        // The icon toggles on every call, independent of what the page did: the first call shows
        // ic_pause, the next shows ic_play.
        if (!isPlaying) {
            playPic.setImageResource(R.mipmap.ic_pause);
        } else {
            playPic.setImageResource(R.mipmap.ic_play);
        }
        isPlaying = !isPlaying;
    }

    private void loadVideo(String newVideoId) {
        //视频触发播放
        LogUtils.debug("tag", "newVideoId---->" + newVideoId);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "https://youtube.com");
        String newVideoUrl = "https://www.youtube.com/embed/" + newVideoId + "?enablejsapi=0";
        e.g.a.y.c_2.i(fm_web, newVideoUrl, extraHeaders);
    }

}
