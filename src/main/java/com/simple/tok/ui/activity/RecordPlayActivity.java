/*
 * Plays the just-recorded video in a loop and lets the user either upload it with a title or
 * discard it. init() reads the topic id, topic text and type from the intent. initData() sets up
 * the player view, loads the video at the path stored through RecordActivity.lastVideoPathFile,
 * and wires the back button to delete that file. The upload button hands the topic id, typed title
 * and path to VideoUploader and opens TopicDetailsActivity for type 1. It then closes both this
 * screen and the recording screen.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.room.VideoUploader;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.io.File;

import org.wysaid.view.VideoPlayerGLSurfaceView;

public class RecordPlayActivity extends BaseActivity {

    @BindView(R.id.upload_back)
    ImageView upload_back;
    @BindView(R.id.video_upload)
    ImageView videoUpload;
    @BindView(R.id.videoGLSurfaceView)
    VideoPlayerGLSurfaceView mPlayerView;
    @BindView(R.id.glviewFrameLayout)
    FrameLayout glviewFrameLayout;
    @BindView(R.id.record_title)
    EditText record_title;
    @BindView(R.id.upload_pic)
    RelativeLayout uploadPic;
    /**
     * Null when no recorded path was found; both buttons check it before touching the file.
     */
    private String videoPath;
    private String topicId;
    /**
     * Holds the title typed by the user, unlike topicContent, which is the topic text from the
     * intent.
     */
    private String content;
    private String topicContent;
    private int contentType;
    private File videoFile;


    private void loadVideo() {
        videoPath = l.f.g.a_2.d(RecordActivity.lastVideoPathFile);
        // With no path, a failure toast is shown and the player is left empty.
        if (videoPath != null) {
            Uri uri = Uri.parse(videoPath);
            mPlayerView.x(uri, new VideoPlayerGLSurfaceView.o() {
                //录制完成后，自动开始播放
                @Override
                public void a(MediaPlayer mp) {
                    LogUtils.debug("tag", "The video is prepared to play");
                    // Playback starts as soon as the player is prepared, without user action.
                    mp.start();
                }
            }, playbackListener);
        } else {
            ToastUtils.getInstance().showShortToastResId(R.string.record_fail);
        }
    }

    /**
     * Field initialisers run when the instance is constructed, so this listener already exists
     * when initData() calls loadVideo(). Restarting on completion makes playback loop; an error
     * shows a message and closes the screen.
     */
    private VideoPlayerGLSurfaceView.n_2 playbackListener = new VideoPlayerGLSurfaceView.n_2() {
        @Override
        public void a(MediaPlayer mp) {
            //循环播放
            LogUtils.debug("libCGE_java", "The video playing is over, restart...");
            mp.start();
        }

        @Override
        public boolean b(MediaPlayer mp, final int what, final int extra) {
            ToastUtils.getInstance().showToast(getString(R.string.record_fail));
            supportFinishAfterTransition();
            return true;
        }
    };

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recordplay;
    }

    @Override
    protected void initData() {

        mPlayerView.setZOrderOnTop(false);
        mPlayerView.setZOrderMediaOverlay(true);

        mPlayerView.setFitFullView(true);
        loadVideo();

        upload_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Discarding deletes the local file before closing; the screen closes whether or
                // not a path exists.
                if (videoPath != null) {
                    //删除本地视频文件
                    FileUtil.deleteFile(videoPath);
                    supportFinishAfterTransition();
                } else {
                    LogUtils.debug("tag", "没有视频文件");
                    supportFinishAfterTransition();
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        videoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (videoPath != null) {
                    // Disabled right away so a double tap cannot start a second upload; it is
                    // never re-enabled because the screen then finishes.
                    videoUpload.setClickable(false);
                    if (record_title.getText() != null) {
                        // Appending to "" turns the Editable into a String; an empty title gives
                        // "".
                        content = record_title.getText() + "";
                    }

                    LogUtils.debug("test", "----测试数据有什么区别--->" + topicId + "--content->" + content +
                            "----lastname--->" + videoPath
                    );

                    //上传视频
                    VideoUploader videoUploader = new VideoUploader(context, topicId, content, videoPath);
                    videoUploader.uploadVideo();

                    // Type 1, which is also the default, opens the topic's detail page with the
                    // original topic text rather than the typed title.
                    if (contentType == 1){
                        Intent intent = new Intent(context,TopicDetailsActivity.class);
                        intent.putExtra("topic_id",topicId);
                        intent.putExtra("content",topicContent);
                        ContextCompat.startActivity(context,intent,null);
                    }
                    supportFinishAfterTransition();
                    // Finishes the recording screen through the static instance it set in its own
                    // initCamera().
                    RecordActivity.getInstance().supportFinishAfterTransition();
                }
            }
        });
    }

    @Override
    protected void onRefresh2() {
    }

    @Override
    protected void init() {

        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        topicContent = intent.getStringExtra("content");
        // Uses the same default of 1 as RecordActivity, so the type-1 branch of the upload button
        // also applies when no type was sent.
        contentType = intent.getIntExtra("type", 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.u();
        mPlayerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player view together with the activity, paired with onPause().
        mPlayerView.onResume();
    }

}
