/*
 * Records camera video with one button that starts and stops recording, and a progress bar that
 * stops the recording by itself after 100 ticks of 300 ms. Each tap flips a recording flag held in
 * the listener. Starting schedules a Timer and begins recording to a new timestamped .mp4 path.
 * stopRecording cancels the timer, resets the bar and hands mCameraView.z a callback that returns
 * the path as the activity result and finishes. The timer thread and the UI thread share
 * recordTimer and recordProgress, so both lock on the activity.
 */
package com.simple.tok.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.ui.view.CustomProgress;

import java.util.Timer;
import java.util.TimerTask;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class RecordVideoActivity extends BaseActivity {


    @BindView(R.id.new_myGLSurfaceView)
    CameraRecordGLSurfaceView mCameraView;
    @BindView(R.id.new_video_back)
    ImageView vide0_back;
    @BindView(R.id.new_record_video_src)
    ImageView record_video_src;
    @BindView(R.id.new_custom_progress)
    CustomProgress recordVideoView;
    @BindView(R.id.new_record_video_btn)
    RelativeLayout record_video_btn;
    @BindView(R.id.effect_title)
    TextView effect_title;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    /**
     * Number of timer ticks since recording started, from 0 up to 100. stopRecording sets it back
     * to 0.
     */
    private int recordProgress;
    /**
     * Non-null only while recording. The timer task and stopRecording treat null as "already
     * stopped", and all access is guarded by the activity's monitor.
     */
    private Timer recordTimer;

    /**
     * Set in initData and cleared in onDestroy only when it still points to this activity, so
     * destroying an older instance does not wipe a newer one.
     */
    public static RecordVideoActivity instance;

    public static RecordVideoActivity getInstance() {
        return instance;
    }

    @Override
    protected void initData() {

        mCameraView.g(false);
        instance=this;
        mCameraView.h(480,640);

        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(true);

        mCameraView.setFitFullView(true); //true是充满屏幕

        record_video_btn.setOnClickListener(new RecordToggleListener());

        mCameraView.m(600,800,true);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onRefresh2() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_record_video;
    }

    @Override
    protected void initListeners() {

        vide0_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                supportFinishAfterTransition();
            }
        });

    }

    /**
     * Posting to the camera view runs the message on the UI thread, so this helper can be called
     * from callbacks on other threads.
     */
    private void showToast(final String message) {
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                l.f.g.c_2.e(RecordVideoActivity.this, message);
            }
        });
    }

    /**
     * The early return makes a second stop a no-op, for example when the 100-tick limit and a user
     * tap both arrive.
     */
    private void stopRecording(final String path) {
        if (recordTimer == null) {
            return;
        }
        recordTimer.cancel();
        recordTimer = null;
        recordProgress = 0;
        recordVideoView.setProgress(0);
        // The visibility change is posted because this method is also called from the Timer
        // thread, not only from a click.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                record_video_src.setVisibility(RelativeLayout.VISIBLE);

            }
        });
        // The result intent (path under key "path", RESULT_OK) is set and the screen finished only
        // inside this callback, not straight after the call.
        mCameraView.z(new CameraRecordGLSurfaceView.d_2() {
            @Override
            public void a() {
                Intent intent = new Intent();
                intent.putExtra("path", path);

                setResult(RESULT_OK, intent);

                supportFinishAfterTransition();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The lock matches the one used by the click listener and the timer task, so a tick that
        // is already pending sees a null timer and returns.
        synchronized (this) {
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Holds the per-screen recording state: the current output path and whether a recording is
     * running.
     */
    class RecordToggleListener implements View.OnClickListener {
        String recordPath;
        boolean recording = false;

        @Override
        public void onClick(final View v) {
            e.g.a.y.c_2.n(v);
            // Hidden on every tap; stopRecording makes it visible again.
            record_video_src.setVisibility(RelativeLayout.INVISIBLE);

            synchronized (RecordVideoActivity.this) {
            // The flag is flipped and its new value tested. A tap while idle (false→true) starts
            // recording; a tap while recording (true→false) takes the else branch and stops it.
            if (recording ^= true) { //如果是开始录制
                recordTimer = new Timer();
                // The delay is 0 and the period 300 ms. The tick at 300·k ms sets progress to k+1,
                // so progress reaches 100 at k = 99, about 29.7 s after the tap.
                recordTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Inside this lock the tick cannot run until onClick leaves its
                        // synchronized block, and by then recordPath has been assigned.
                        synchronized (RecordVideoActivity.this) {
                            if (recordTimer == null) {
                                return;
                            }
                            recordVideoView.setProgress(++recordProgress);
                            if (recordProgress >=100) { //超过录制最大时间后
                                // The flag is flipped back here so that the next tap starts a new
                                // recording instead of stopping again.
                                recording ^= true;
                                stopRecording(recordPath);
                            }
                        }
                    }
                }, 0, 300); //每0.3s 增长一次

                // The millisecond timestamp gives each recording its own file name.
                recordPath = l.f.g.a_2.a() + "/rec_" + System.currentTimeMillis() + ".mp4";

                mCameraView.E(recordPath, new CameraRecordGLSurfaceView.e_2() {
                    @Override
                    public void a(boolean isSuccess) {
                        if (isSuccess) {
                            l.f.g.a_2.e(recordPath, RecordActivity.lastVideoPathFile);
                        } else {
                            // On failure only a toast is shown. Recording state and the timer are
                            // left as they are.
                            showToast("Start recording failed");
                        }
                    }
                });

            } else {

                // Uses the path saved when this recording started.
                stopRecording(recordPath);
            }
            }
        }
    }

}
