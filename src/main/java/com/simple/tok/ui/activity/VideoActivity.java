/*
 * Plays a single video whose URL is built from the resource id, looping it once it is prepared.
 * start packs the resource id, the liked flag and an optional ShortVideo into the intent, and init
 * reads them back. initData fills the author and like views only when a video came along, and
 * initListeners wires the like button to ShortVideoModel, whose result returns through the
 * ShortVideoViewCallback methods. Playback follows the lifecycle: it is paused in onPause, resumed
 * in onResume and stopped in onDestroy.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoViewCallback;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.model.impl.ShortVideoModel;
import com.simple.tok.utils.ToastUtils;

/**
 * Plays one video in a loop. Opened with a short video, it also shows the author and the like
 * button; a video from the liked list starts liked.
 */
public class VideoActivity extends BaseActivity implements ShortVideoViewCallback {

    private String resourceId;
    private ShortVideo video;
    private VideoView videoView;
    private AppCompatImageView likeImage;
    private AppCompatTextView likeNum;

    /**
     * The video may be null; the screen then shows only the player and the back button.
     */
    public static void start(Context context, String resourceId, boolean liked, ShortVideo video) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("liked", liked);
        intent.putExtra("video", video);
        ContextCompat.startActivity(context, intent, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void init() {
        resourceId = getIntent().getStringExtra("resourceId");
        video = (ShortVideo) getIntent().getSerializableExtra("video");
        // The liked flag is applied to the passed object before the views read it, and is ignored
        // when there is no video.
        if (video != null && getIntent().getBooleanExtra("liked", false)) {
            video.setLike(true);
        }
    }

    @Override
    protected void initData() {
        videoView = findViewById(R.id.video_view_video);
        likeImage = findViewById(R.id.iv_like_video);
        likeNum = findViewById(R.id.tv_like_num_video);
        TextView name = findViewById(R.id.tv_name_video);
        View likeLayout = findViewById(R.id.ll_like_video);
        if (video == null) {
            name.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
        } else {
            name.setText(video.getNickName());
            showLike(video);
        }
        // Looping is set on the player as it becomes ready, so the clip restarts by itself at its
        // end.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.setVideoPath(ApiUrls.buildVideoUrl(resourceId));
        videoView.start();
    }

    private void showLike(ShortVideo item) {
        likeImage.setImageResource(item.isLike() ? R.mipmap.video_hot_bright : R.mipmap.video_hot_favor);
        likeNum.setText(item.getLikesCount());
    }

    @Override
    protected void initListeners() {
        ImageView back = findViewById(R.id.iv_back_video);
        back.setOnClickListener(v -> supportFinishAfterTransition());
        // Expects initData to have run first, since likeImage is assigned there.
        likeImage.setOnClickListener(v -> {
            if (video != null) {
                // The button stays disabled until one of the two callbacks arrives, so a second
                // tap can't send another request while one is pending.
                likeImage.setEnabled(false);
                // Position 0 is passed because this screen holds a single video and no list.
                new ShortVideoModel().likeVideo(0, video, likeImage, likeNum, this);
            }
        });
    }

    @Override
    public void onVideoLikeChanged(int position, ShortVideo item, AppCompatImageView labelTv, AppCompatTextView txt) {
        likeImage.setEnabled(true);
        // The model hands back the updated item, so the icon and count are redrawn from it.
        showLike(item);
    }

    @Override
    public void onVideoLikeFailed(int position, boolean liked, String message, AppCompatImageView likeView) {
        // On failure the like views are left as they were.
        likeImage.setEnabled(true);
        ToastUtils.getInstance().showShortToastText(message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first open; videoView is null-checked in case initData has not assigned it
        // yet.
        if (videoView != null) videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is released before the base class tears down.
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
