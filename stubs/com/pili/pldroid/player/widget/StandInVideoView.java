// Stand-in for PLDroidPlayer's video views (shared part): decodes nothing; reports prepared, rendering start (info 3) and completion as the app asks.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plays nothing, unlike PLDroidPlayer: opening a path reports prepared on a later main-thread
 * turn, and start then reports only rendering start and, unless looping, completion at once.
 */
abstract class StandInVideoView extends FrameLayout {
    static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private boolean prepared;
    private boolean playing;
    boolean looping;

    StandInVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void openPath(String newPath) {
        if (newPath == null || newPath.equals(path)) {
            return;
        }
        path = newPath;
        prepared = false;
        main.post(() -> {
            if (!newPath.equals(path)) {
                return;
            }
            prepared = true;
            firePrepared();
            if (playing) {
                render();
            }
        });
    }

    public void start() {
        playing = true;
        if (prepared) {
            main.post(this::render);
        }
    }

    void pausePlayback() {
        playing = false;
    }

    void stopPlaybackNow() {
        playing = false;
        prepared = false;
        path = null;
    }

    private void render() {
        if (!playing || !prepared) {
            return;
        }
        fireInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        if (!looping) {
            playing = false;
            fireCompletion();
        }
    }

    abstract void firePrepared();

    abstract void fireInfo(int what, int extra);

    abstract void fireCompletion();
}
