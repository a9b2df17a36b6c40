/*
 * Records a short camera video with swipeable filters and a suggested topic, then opens
 * RecordPlayActivity to play it back. init() reads the topic id, content and type from the intent
 * and builds the filter names; initData() checks permissions, sets the topic selector's visibility
 * and calls initCamera(), which loads pinned topics and attaches the touch and record listeners.
 * Each tap on the record button either starts a Timer that advances the progress bar or ends the
 * recording. finishRecording() is shared by the manual stop and the timer's 100th tick, and the
 * timer field decides which caller actually finishes. Once the camera view reports completion, the
 * playback screen opens with the current topic extras.
 */
package com.simple.tok.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.request.topic.TopicListRequest;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.domain.TopicDetailsList;
import com.simple.tok.domain.VideoTopList;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.view.CustomProgress;
import com.simple.tok.utils.GsonUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Camera recording screen; the view fields are filled in by RecordActivity_ViewBinding.
 */
public class RecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.myGLSurfaceView)
    CameraRecordGLSurfaceView mCameraView;
    @BindView(R.id.switchCameraBtn)
    ImageView switchCameraBtn;
    @BindView(R.id.video_back)
    ImageView vide_back;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.record_topic)
    TextView topic;
    @BindView(R.id.select_topic)
    ImageView select_topic;
    @BindView(R.id.record_video_src)
    ImageView record_video_src;
    @BindView(R.id.record_video_btn)
    RelativeLayout record_video_btn;
    private CustomProgress progressView;
    /**
     * RecordPlayActivity reads the recorded video's path through this same constant, so both
     * screens must use this field rather than their own copy.
     */
    public static String lastVideoPathFile = l.f.g.a_2.a() + "/lastVideoPath.txt";
    private int filterIndex;

    /**
     * Set in initCamera() and read by RecordPlayActivity through getInstance() so it can close
     * this screen after an upload; null until the first initCamera() call.
     */
    public static RecordActivity instance = null;
    /**
     * Non-null only while a recording runs; finishRecording() treats null as "already finished".
     */
    private Timer timer;
    /**
     * Counts timer ticks from 0 to 100. Ticks fire at 0, 300, 600 … ms, so tick 100 arrives at
     * 29,700 ms and ends the recording on its own.
     */
    private int recordProgress;
    /**
     * onRequestPermissionsResult() uses this code to recognise this screen's permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 0xc8;
    private String topicId;
    private String topicContent;
    /**
     * Comes from the "type" extra, defaulting to 1. A value of 2 hides the topic selector, and the
     * value is passed on to RecordPlayActivity.
     */
    private int contentType;
    /**
     * page, lastUpdate and topOnly are sent as the query for loadTopics(). init() sets page to 0
     * and topOnly to true.
     */
    private int page;
    private long lastUpdate;
    private boolean topOnly;
    private TopicDetailsList topicDetails;
    /**
     * Position in topicList used by the select_topic button. It starts at 0 whatever index
     * loadTopics() picked at random.
     */
    private int topicIndex = 0;
    private VideoTopList topicList;
    /**
     * Built in init() with one name per filter; index 0 is an empty string, so the first filter
     * shows no title.
     */
    private String[] effectNames;
    @BindView(R.id.effect_title)
    TextView effect_title;

    /**
     * Start/stop handler for the record button. Only one instance is created, in initCamera(), so
     * its recording flag persists across clicks.
     */
    class RecordToggleListener implements View.OnClickListener {
        boolean recording;
        /**
         * Kept so that the stop branch and the timer task finish the same file that was started.
         */
        String recordPath;

        RecordToggleListener() {
            recording = false;
        }

        @Override
        public void onClick(View v) {
            e.g.a.y.c_2.n(v);
            // Hides these buttons while recording; finishRecording() shows them again.
            record_video_src.setVisibility(View.INVISIBLE);
            select_topic.setVisibility(View.INVISIBLE);
            recording = !recording;
            if (recording) {
                // A new Timer for each recording; finishRecording() cancels it and sets the field
                // back to null.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        // Runs on the Timer's thread. Because of the pre-increment, the first tick
                        // at 0 ms already shows progress 1.
                        progressView.setProgress(++recordProgress);
                        if (recordProgress >= 100) {
                            // Clears the flag so the next click starts a new recording instead of
                            // stopping again.
                            recording = false;
                            outerActivity().finishRecording(recordPath);
                        }
                    }

                }, 0, 300);
                Log.i("tag", "开始录制");

                /*
                 * Start recording
                 */
                recordPath = l.f.g.a_2.a() + "/rec_jianyue.mp4";
                // On failure the callback only shows a toast. On success, recordPath and
                // lastVideoPathFile are passed on together, and the player screen later reads the
                // path through lastVideoPathFile.
                mCameraView.E(recordPath, new CameraRecordGLSurfaceView.e_2() {
                    @Override
                    public void a(boolean success) {
                        if (success) {
                            l.f.g.a_2.e(recordPath, lastVideoPathFile);
                        } else {
                            showToast("Start recording failed");
                        }
                    }
                });
            } else {

                /*
                 * Stop camera recorder.
                 */
                finishRecording(recordPath);
            }
        }

        /**
         * Lets the anonymous TimerTask reach the enclosing activity.
         */
        final RecordActivity outerActivity() {
            return RecordActivity.this;
        }
    }

    /**
     * Can be called from the UI thread (a click) and from the Timer thread (tick 100). The
     * synchronized check lets only the first caller that still finds a timer continue; a late
     * second caller returns without stopping the camera again.
     */
    private void finishRecording(final String recordFilename) {

        synchronized (this) {
            if (timer == null) {
                return;
            }
            timer.cancel();
            timer = null;
        }
        // Resets the counter so the next recording starts again from 0 and lasts the full 100
        // ticks.
        recordProgress = 0;
        progressView.setProgress(0);
        // Posted to the UI thread because this method may be running on the Timer thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                record_video_src.setVisibility(View.VISIBLE);
                select_topic.setVisibility(View.VISIBLE);
            }
        });

        // The completion callback passes topicId, topicContent and contentType as they are now.
        // loadTopics() or the select_topic button may have changed them since the intent arrived.
        mCameraView.z(new CameraRecordGLSurfaceView.d_2() {
            @Override
            public void a() {
                //录制完成后，界面跳转到播放界面
                LogUtils.debug("topicId", "topic_id---->" + topicId);
                showToast(getString(R.string.record_success));
                Intent playIntent = new Intent(RecordActivity.this, RecordPlayActivity.class);
                playIntent.putExtra("topic_id", topicId);
                playIntent.putExtra("content", topicContent);
                playIntent.putExtra("type", contentType);
                ContextCompat.startActivity(RecordActivity.this, playIntent, null);
            }
        });
    }

    /**
     * Returns the activity that most recently ran initCamera(), or null if none has.
     */
    public static RecordActivity getInstance() {
        return instance;
    }

    //获取置顶话题
    private void loadTopics() {
        // All values are sent as strings; with page 0, lastUpdate 0 and topOnly true, the query is
        // "0", "0" and "true".
        Map<String, String> map = new HashMap();
        map.put("page", page + "");
        map.put("last_update", lastUpdate + "");
        map.put("bTop", topOnly + "");
        new TopicListRequest(map, new ResponseCallback() {
            //网络获取失败或者接口部分错误
            @Override
            public void onError(String errorCode, String message, String msg) {
                ToastUtils.getInstance().showShortToastText(message);
            }

            @Override
            public void onSuccess(String code, String msg) {
                // Stored even when a topic already came from the intent, so the select_topic
                // button can still cycle through the list.
                topicList = GsonUtils.fromJson(msg, VideoTopList.class);
                // A random topic fills the label only when the intent had no content. For example,
                // with 5 topics nextInt(5) picks an index from 0 to 4, and both its content and
                // its id are taken.
                if (topicContent == null) {
                    if (topicList != null) {
                        if (topicList.getData() != null) {
                            if (topicList.getData().getTopics() != null
                                    && !topicList.getData().getTopics().isEmpty()) {
                                Random random = new Random();
                                int index = random.nextInt(topicList.getData().getTopics().size());
                                topicContent = topicList.getData().getTopics().get(index).getContent();
                                topicId = topicList.getData().getTopics().get(index).get_id();
                                topic.setText(topicContent);
                            }
                        }

                    }
                }
            }
        });
    }

    private void initCamera() {
        // Shows the topic from the intent right away, before the network request returns.
        if (topicContent != null) {
            topic.setText(topicContent);
        }
        loadTopics();
        mCameraView.g(false);
        instance = this;
        mCameraView.h(480, 640);

        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(true);

        mCameraView.setFitFullView(true);
        mCameraView.setOnCreateCallback(new org.wysaid.view.a_2.d_2() {
            @Override
            public void a() {
                LogUtils.debug("tag", "View create ok");
                // filterIndex starts at 0, so the first filter in FILTER_CONFIGS is applied when
                // the view is created.
                mCameraView.setFilterWithConfig(MainActivity.FILTER_CONFIGS[filterIndex]);
            }
        });

        // The same listener instance handles every click, which keeps its recording state between
        // start and stop.
        record_video_btn.setOnClickListener(new RecordToggleListener());
        // Looked up here rather than bound, so it must be set before any record click starts the
        // timer.
        progressView = findViewById(R.id.custom_progress);
        mCameraView.setOnTouchListener(new View.OnTouchListener() {
            // These coordinates belong to this listener and live across the events of a gesture.
            float downX = 0;
            float downY = 0;
            float moveX = 0;
            float moveY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        // Resetting moveX to the down position gives a tap with no movement a
                        // delta of 0, so no filter changes.
                        moveX = downX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        moveY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //向左滑动
                        if (moveX - downX < 0 && (Math.abs(moveX - downX) > 30)) {
                            if (filterIndex < MainActivity.FILTER_CONFIGS.length - 1) {
                                ++filterIndex;
                                mCameraView.setFilterWithConfig(
                                        MainActivity.FILTER_CONFIGS[filterIndex]);
                            } else {
                                filterIndex = 0;
                                mCameraView.setFilterWithConfig(
                                        MainActivity.FILTER_CONFIGS[filterIndex]);
                            }
                        }

                        //向右滑动
                        if (moveX - downX > 0 && (Math.abs(moveX - downX) > 30)) {
                            if (filterIndex > 0) {
                                --filterIndex;
                                mCameraView.setFilterWithConfig(
                                        MainActivity.FILTER_CONFIGS[filterIndex]);
                            } else {
                                filterIndex = MainActivity.FILTER_CONFIGS.length - 1;
                                mCameraView.setFilterWithConfig(
                                        MainActivity.FILTER_CONFIGS[filterIndex]);
                            }
                        }
                        // Runs on every ACTION_UP, even for a tap. It indexes effectNames with
                        // filterIndex, so FILTER_CONFIGS must not have more entries than
                        // effectNames (7).
                        showEffectTitle(filterIndex);
                        break;
                }
                // Returning true consumes ACTION_DOWN, which keeps the later MOVE and UP events of
                // the gesture coming to this listener.
                return true;
            }
        });

        mCameraView.m(600, 800, true);
    }

    /**
     * View.post runs the toast on the UI thread, so recorder callbacks can call this from any
     * thread.
     */
    private void showToast(final String message) {
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                l.f.g.c_2.e(RecordActivity.this, message);
            }
        });
    }

    /**
     * 滤镜标记
     */
    private void showEffectTitle(int index) {
        effect_title.setText(effectNames[index]);
        // View animations do not change translationY, so each call starts from the title's
        // laid-out position and slides 500 px up over one second. setFillAfter keeps it at the end
        // position.
        float translationY = effect_title.getTranslationY();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, translationY, -500);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        effect_title.startAnimation(translateAnimation);
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initData() {
        // Only the camera permission is checked, but the request asks for camera, audio and
        // storage together under PERMISSION_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.debug("tag", "没有权限，获取权限");
            i.a.a.a.d_2.o((Activity) context)
                    .a(PERMISSION_REQUEST_CODE)
                    .k(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .l();
        }

        // Type 2 hides the topic selector; every other type shows it.
        if (contentType == 2) {
            select_topic.setVisibility(View.GONE);
        } else {
            select_topic.setVisibility(View.VISIBLE);
        }

        // Runs whether or not the permission request has been answered yet; a denial is handled
        // later in onRequestPermissionsResult().
        initCamera();
    }

    @Override
    protected void onRefresh2() {
    }

    @Override
    protected void initListeners() {
        switchCameraBtn.setOnClickListener(this);
        vide_back.setOnClickListener(this);
        select_topic.setOnClickListener(this);
    }

    @Override
    protected void init() {

        Intent intent = getIntent();
        topicId = intent.getStringExtra("topic_id");
        topicContent = intent.getStringExtra("content");
        // Defaults to 1 when the caller sends no type; this value controls the selector and is
        // forwarded to playback.
        contentType = intent.getIntExtra("type", 1);

        // Order must match MainActivity.FILTER_CONFIGS, since both are indexed by filterIndex.
        effectNames = new String[]{"", getString(R.string.effect_time), getString(R.string.effect_water),
                getString(R.string.effect_red), getString(R.string.effect_perfect),
                getString(R.string.effect_sketch), getString(R.string.effect_dream)};
        LogUtils.debug("topicId", "---1topicId---->" + topicId);
        topOnly = true;
        page = 0;
    }

    @Override
    public void onClick(View v) {
        e.g.a.y.c_2.n(v);
        switch (v.getId()) {
            case R.id.switchCameraBtn:
                mCameraView.o();
                break;
            case R.id.video_back:
                // Leaves the screen without recording.
                supportFinishAfterTransition();
                break;
            case R.id.select_topic:
                // Steps through the loaded topics. With 3 topics, clicks show index 1 and then 2.
                // The third click resets to 0 and leaves the label unchanged, and the next click
                // shows 1 again.
                if (topicList != null) {
                    if (topicIndex < topicList.getData().getTopics().size() - 1) {
                        topicIndex++;
                        topicContent = topicList.getData().getTopics().get(topicIndex).getContent();
                        topic.setText(topicContent);
                        topicId = topicList.getData().getTopics().get(topicIndex).get_id();
                    } else {
                        topicIndex = 0;
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        l.f.b.a_2.e().u();

        LogUtils.debug("tag", "activity onPause...");
        mCameraView.i(null);
        mCameraView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result decides, which is the camera because it comes first in the
            // request. A denial shows a message and closes the screen; an empty result array
            // leaves the screen open.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.getInstance().showLongToastResId(R.string.none_permission_record);
                supportFinishAfterTransition();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera view together with the activity, paired with the onPause() call
        // above.
        mCameraView.onResume();
    }

}
