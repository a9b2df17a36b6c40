// Stand-in for PLDroidPlayer's PLVideoView (obfuscated p/q = set the video path); see StandInVideoView. Hides the cover and buffering views once rendering starts.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

/**
 * Decodes and shows nothing, unlike PLDroidPlayer: aspect ratio, AVOptions, error and
 * image-capture listeners are ignored, so errors and captures never arrive.
 */
public class PLVideoView extends StandInVideoView {
    private View bufferingIndicator;
    private View coverView;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnCompletionListener completionListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void p(String path) {
        openPath(path);
    }

    public void q(String path) {
        openPath(path);
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
    }

    @Override
    void firePrepared() {
        if (preparedListener != null) {
            // Passes 0 as the prepare time, where PLDroidPlayer reports the time taken to prepare.
            preparedListener.onPrepared(0);
        }
    }

    @Override
    void fireInfo(int what, int extra) {
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
        if (infoListener != null) {
            infoListener.onInfo(what, extra);
        }
    }

    @Override
    void fireCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }
}
