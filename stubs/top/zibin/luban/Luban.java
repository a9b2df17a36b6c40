// Stand-in for Luban (image compressor): no compression; a file above the ignoreBy size (KB) is copied into the target folder, a smaller one is returned as it is.
package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreKb = 100;
        private String targetDir;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            // Unlike Luban, which compresses on a worker thread and then reports back on the main
            // thread, this stub runs the whole job on the main thread, including the file copy and
            // the listener calls.
            new Handler(Looper.getMainLooper()).post(() -> {
                OnCompressListener listener = compressListener;
                if (listener != null) {
                    listener.onStart();
                }
                try {
                    File result = copy();
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            });
        }

        private File copy() throws IOException {
            if (file == null || !file.isFile()) {
                throw new IOException("no image file: " + file);
            }
            if (file.length() <= ignoreKb * 1024L) {
                return file;
            }
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = renameListener != null ? renameListener.rename(file.getAbsolutePath())
                    : System.currentTimeMillis() + "_" + file.getName();
            File out = new File(dir, name);
            if (out.getCanonicalPath().equals(file.getCanonicalPath())) {
                return file;
            }
            try (InputStream in = new FileInputStream(file); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return out;
        }
    }
}
