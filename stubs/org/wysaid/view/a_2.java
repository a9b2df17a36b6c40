// Stand-in for wysaid gpuimage-plus CameraGLSurfaceView under its obfuscated name: no camera or GL; reports the view created once it is attached.
package org.wysaid.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class a_2 extends SurfaceView {

    /** OnCreateCallback: a() once the view is ready. */
    public interface d_2 {
        void a();
    }

    final Handler main = new Handler(Looper.getMainLooper());
    private d_2 onCreateCallback;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitFullView(boolean fit) {
    }

    public void setOnCreateCallback(d_2 callback) {
        onCreateCallback = callback;
        if (callback != null && isAttachedToWindow()) {
            main.post(callback::a);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        d_2 callback = onCreateCallback;
        if (callback != null) {
            main.post(callback::a);
        }
    }

    /** presetCameraForward */
    public void g(boolean front) {
    }

    /** presetRecordingSize */
    public void h(int width, int height) {
    }

    /** setPictureSize */
    public void m(int width, int height, boolean bigger) {
    }

    /** switchCamera */
    public void o() {
    }

    /** release; the callback, if any, runs once released. */
    public void i(Runnable onReleased) {
        if (onReleased != null) {
            main.post(onReleased);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
