// Stand-in for PLDroidPlayer's PLVideoTextureView (obfuscated c0 = stopPlayback, f = pause); see StandInVideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import e.n.a.a.f_2;
import e.n.a.a.i_2;

/**
 * Shows no video, unlike PLDroidPlayer: setDisplayAspectRatio is ignored and no prepared event
 * reaches any listener, while rendering start and completion do.
 */
public class PLVideoTextureView extends StandInVideoView {
    private i_2 infoListener;
    private f_2 completionListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setOnInfoListener(i_2 listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(f_2 listener) {
        completionListener = listener;
    }

    public void setVideoPath(String path) {
        openPath(path);
    }

    public void c0() {
        stopPlaybackNow();
    }

    public void f() {
        pausePlayback();
    }

    @Override
    void firePrepared() {
    }

    @Override
    void fireInfo(int what, int extra) {
        if (infoListener != null) {
            infoListener.w1(what, extra);
        }
    }

    @Override
    void fireCompletion() {
        if (completionListener != null) {
            completionListener.c();
        }
    }
}
