// Stand-in for GalleryFinal under its obfuscated name (i = init, r = openGallerySingle, q = openGalleryMuti, k/j = openCamera): the gallery returns the image files found in the folder that the system property tok.gallery.dir names; there is no camera, so a camera request fails.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {
    public static final String GALLERY_DIR_PROPERTY = "tok.gallery.dir";

    /** OnHanlderResultCallback: a = onHanlderSuccess, b = onHanlderFailure. */
    public interface b_2 {
        void a(int requestCode, List<cn.finalteam.galleryfinal.l.b_2> resultList);

        void b(int requestCode, String errorMsg);
    }

    d_2() {
    }

    public static void i(cn.finalteam.galleryfinal.b_2 coreConfig) {
    }

    public static void r(int requestCode, c_2 config, b_2 callback) {
        pick(requestCode, 1, new ArrayList<>(), callback);
    }

    public static void q(int requestCode, c_2 config, b_2 callback) {
        pick(requestCode, config.maxSize, config.selected, callback);
    }

    /**
     * No camera opens in this stub; the callback only hears a failure, posted to the main thread.
     */
    public static void k(int requestCode, b_2 callback) {
        fail(requestCode, "no camera", callback);
    }

    public static void j(int requestCode, c_2 config, b_2 callback) {
        k(requestCode, callback);
    }

    /**
     * Unlike GalleryFinal, which shows a picker screen, this stub picks without asking: the
     * preselected photos come first, then image files from the folder the system property names,
     * in sorted order, up to maxSize; if none is added, it reports failure.
     */
    private static void pick(int requestCode, int maxSize, List<cn.finalteam.galleryfinal.l.b_2> selected, b_2 callback) {
        String folder = System.getProperty(GALLERY_DIR_PROPERTY);
        File[] files = folder == null ? null : new File(folder).listFiles();
        List<cn.finalteam.galleryfinal.l.b_2> result = new ArrayList<>(selected);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (result.size() >= maxSize) {
                    break;
                }
                if (isImage(file) && !contains(result, file.getPath())) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.f(file.getPath().hashCode());
                    photo.setPhotoPath(file.getPath());
                    result.add(photo);
                }
            }
        }
        if (result.size() == selected.size()) {
            fail(requestCode, "no image found", callback);
            return;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a(requestCode, result));
        }
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"));
    }

    private static boolean contains(List<cn.finalteam.galleryfinal.l.b_2> photos, String path) {
        for (cn.finalteam.galleryfinal.l.b_2 photo : photos) {
            if (path.equals(photo.getPhotoPath())) {
                return true;
            }
        }
        return false;
    }

    private static void fail(int requestCode, String message, b_2 callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.b(requestCode, message));
        }
    }
}
