// Stand-in for wysaid gpuimage-plus CameraRecordGLSurfaceView (obfuscated E = startRecording, z = endRecording): records no frames; creates the output file and reports start and end.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;

public class CameraRecordGLSurfaceView extends a_2 {

    /** EndRecordingCallback */
    public interface d_2 {
        void a();
    }

    /** StartRecordingCallback */
    public interface e_2 {
        void a(boolean success);
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub, while the library's view applies the filter that the config string
     * describes to the camera frames.
     */
    public void setFilterWithConfig(String config) {
    }

    public void E(String filename, e_2 callback) {
        boolean ok;
        try {
            File file = new File(filename);
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            ok = file.exists() || file.createNewFile();
        } catch (IOException e) {
            ok = false;
        }
        if (callback != null) {
            boolean started = ok;
            main.post(() -> callback.a(started));
        }
    }

    public void z(d_2 callback) {
        if (callback != null) {
            main.post(callback::a);
        }
    }
}
