// Stand-in for wysaid gpuimage-plus VideoPlayerGLSurfaceView (obfuscated x = setVideoUri, u = release): renders nothing; hands the app a MediaPlayer that decodes nothing (start only marks it playing) and reports it prepared.
package org.wysaid.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoPlayerGLSurfaceView extends SurfaceView {

    /** PlayPreparedCallback */
    public interface o {
        void a(MediaPlayer player);
    }

    /** PlayCompletionCallback */
    public interface n_2 {
        void a(MediaPlayer player);

        boolean b(MediaPlayer player, int what, int extra);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;

    public VideoPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitFullView(boolean fit) {
    }

    public void x(Uri uri, o preparedCallback, n_2 completionCallback) {
        u();
        MediaPlayer current = new Silent();
        player = current;
        if (preparedCallback != null) {
            main.post(() -> {
                if (player == current) {
                    preparedCallback.a(current);
                }
            });
        }
    }

    /** The recording is not decoded: starting only marks the player as playing. */
    static class Silent extends MediaPlayer {
        private boolean playing;

        @Override
        public void start() {
            playing = true;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    }

    public void u() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
