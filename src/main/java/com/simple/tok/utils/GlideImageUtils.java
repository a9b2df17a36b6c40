package com.simple.tok.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DecodeFormat;
import com.simple.tok.R;
import com.simple.tok.ui.view.BorderImageView;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.round.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Static wrappers over GlideHelper request chains. Each loader catches IllegalArgumentException,
 * and many also NullPointerException, and only prints the stack trace. A failed call therefore
 * returns normally and the caller gets no signal.
 */
public class GlideImageUtils {


    public static void loadResource(Context context, int resId, ImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .l(resId)
                    .O0(true)
                    .E0(resId)
                    .s()
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * This runs the same chain as loadResource. The CircleImageView parameter only narrows what
     * callers may pass.
     */
    public static void loadResourceCircle(Context context, int resId, CircleImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .l(resId)
                    .O0(true)
                    .E0(resId)
                    .s()
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载png图片
     */

    public static void loadPngBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        // The bitmap is re-encoded to PNG bytes in memory and then handed to the loader as a byte
        // array. A null bitmap throws NullPointerException, which is not caught here.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value 100. The source can
            // still be large: a 1000 x 1000 ARGB_8888 bitmap holds 4,000,000 bytes before
            // encoding.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            // Closing a ByteArrayOutputStream has no effect. The IOException catch below exists
            // only because close() declares it.
            baos.close();
            GlideHelper
                    .withContext(context)
                    .e(bytes)
                    .O0(true)
                    .q1(imageView);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .f(file)
                    .r(com.bumptech.glide.load.o.j_2.b)
                    .O0(true)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }


    public static void loadFileTarget(Context context, File file, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        // IllegalArgumentException extends RuntimeException, so its catch must come first. If the
        // two were swapped, the narrower catch would be unreachable and the code would not
        // compile. Both blocks log a fixed text, and the real exception detail is only in the
        // printed stack trace.
        try {
            GlideHelper
                    .withContext(context)
                    .f(file)
                    .r(com.bumptech.glide.load.o.j_2.b)
                    .O0(true)
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {

            LogUtils.e("Glide", "IllegalArgumentException Canvas: trying to use a recycled bitmap android.graphics.Bitmap@1a60742d");
            e.printStackTrace();
        } catch (RuntimeException e) {

            LogUtils.e("Glide", "RuntimeException Canvas: trying to use a recycled bitmap android.graphics.Bitmap@1a60742d");
            e.printStackTrace();
        }
    }

    public static void loadLocalFile(Context context, String path, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q("file://" + path)
                    .L1(com.bumptech.glide.load.q.e.c_2.m())
                    .r(com.bumptech.glide.load.o.j_2.b)
                    .O0(true)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * PREFER_RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. For example, 1080 x 1920
     * takes 4,147,200 bytes rather than 8,294,400. Because the format is only a preference, images
     * with transparency may still decode with alpha.
     */
    public static void loadUrlPreferRgb(Context context, String url, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .a(
                            e.f.a.z.h_2.m1(DecodeFormat.PREFER_RGB_565)
                                    .p()
                                    .b())
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * This resumes only when F(), held as isPause, is true, and pauseLoading below uses the
     * inverse test. The check and the action are two separate withContext calls.
     */
    public static void resumeLoading(Context context) {
        try {

            boolean isPause = GlideHelper.withContext(context).F();
            if (isPause) {
                GlideHelper.withContext(context).S();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroyed activities are skipped. The catch covers IllegalArgumentException from the call
     * itself.
     */
    public static void pauseActivityLoading(Activity activity) {
        try {
            if (!activity.isDestroyed()) {
                GlideHelper.withActivity(activity).Q();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void pauseLoading(Context context) {
        try {
            boolean isPause = GlideHelper.withContext(context).F();
            if (!isPause) {
                GlideHelper.withContext(context).Q();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment must be attached. getActivity() returns null otherwise, and the resulting
     * NullPointerException is not caught here.
     */
    public static void pauseFragmentLoading(Fragment fragment) {
        try {
            if (!fragment.getActivity().isDestroyed()) {
                GlideHelper.withFragmentActivity(fragment.getActivity()).Q();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        // Unlike the loaders, nothing here is caught, so any exception from b() or c() reaches the
        // caller. Both calls go through the application context.
        GlideHelper.getGlide(context.getApplicationContext()).b();
        GlideHelper.getGlide(context.getApplicationContext()).c();
    }

    /**
     * This is the same chain as loadUrlResizedFirst, but the parameter order differs: width and
     * height come before url here and after it there. Positional int arguments are easy to
     * misplace when switching between the two.
     */
    public static void loadUrlResized(Context context, int width, int height, String url, ImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .D0(width, height)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void loadUri(Context context, Uri url, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .d(url)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void loadUriCircle(Context context, Uri url, CircleImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .d(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .s()
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The chain is identical to loadUrlResized; only the order of url and the two sizes differs.
     */
    public static void loadUrlResizedFirst(Context context, String url, int resizeX, int resizeY, ImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .D0(resizeX, resizeY)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(placeholder)
                    .x(placeholder)
                    .q1(imageView);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlDefault(Context context, String url, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .q1(imageView);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlBorder(Context context, String url, BorderImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .s()
                    .q1(imageView);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * The chain is identical to loadUrlCircleDefault below.
     */
    public static void loadUrlCircle(Context context, String url, CircleImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .s()
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlRoundedView(Context context, String url, RoundedImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .B()
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The chain is identical to loadUrlCircle above.
     */
    public static void loadUrlCircleDefault(Context context, String url, CircleImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .s()
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public static void loadUrlRoundedCorners(Context context, String url, ImageView imageView) {
        try {
            int radius = 30;
            e.f.a.z.h_2 options = new e.f.a.z.h_2().R0(new com.bumptech.glide.load.q.c.y(radius));
            GlideHelper.withContext(context)
                    .q(url)
                    .a(options)
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void loadAssetPreferArgb(Context context, String assetsName, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .x()
                    .a(e.f.a.z.h_2
                            .m1(DecodeFormat.PREFER_ARGB_8888))
                    .q("file:///android_asset/" + assetsName)
                    .O0(true)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    public static void loadAsset(Context context, String assetsName, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .q("file:///android_asset/" + assetsName)
                    .O0(true)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadAssetTarget(Context context, String assetsName, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .q("file:///android_asset/" + assetsName)
                    .O0(true)
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "". Either case loads the home_show_loading
     * resource directly, and the URL chain runs only for a non-empty string.
     */
    public static void loadUrlOrPlaceholder(Context context, String url, ImageView imageView) {

        try {
            if (TextUtils.isEmpty(url)) {
                GlideHelper
                        .withContext(context)
                        .l(R.mipmap.home_show_loading)
                        .q1(imageView);

            } else {
                GlideHelper
                        .withContext(context)
                        .q(url)
                        .O0(true)
                        .r(com.bumptech.glide.load.o.j_2.b)
                        .E0(R.mipmap.home_show_loading)
                        .x(R.mipmap.home_show_loading)
                        .q1(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * The bitmap is passed directly, without the PNG round trip that loadPngBitmap performs.
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .h(bitmap)
                    .O0(true)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public static void loadBytes(Context context, byte[] byteArray, AppCompatImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .e(byteArray)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * O0 receives false here, while most loaders in this class pass true.
     */
    public static void loadResourceArgb(Context context, int resId, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .x()
                    .l(resId)
                    .a(e.f.a.z.h_2.m1(DecodeFormat.PREFER_ARGB_8888))
                    .O0(false)
                    .q1(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public static void loadResourceSizedTarget(Context context, int resId, int width, int height, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .l(resId)
                    .a(e.f.a.z.h_2.m1(DecodeFormat.PREFER_RGB_565))
                    .D0(width, height)
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadResourceFitTarget(Context context, int resId, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .l(resId)
                    .a(e.f.a.z.h_2.m1(DecodeFormat.PREFER_RGB_565))
                    .i()
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlSizedTarget(Context context, String url, int width, int height, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .a(e.f.a.z.h_2.m1(DecodeFormat.PREFER_ARGB_8888))
                    .D0(width, height)
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }

    public static void loadUrlTarget(Context context, String url, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .a(e.f.a.z.h_2.m1(DecodeFormat.PREFER_RGB_565))
                    .O0(true)
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlBlurTarget(Context context, String url, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .a(e.f.a.z.h_2.m1(DecodeFormat.PREFER_ARGB_8888))
                    .E0(R.mipmap.home_show_loading)
                    .x(R.mipmap.home_show_loading)
                    .C0(20)
                    .O0(true)
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other loaders, E0 and x are applied to the options object passed to a(), not to
     * the request chain itself.
     */
    public static void loadResourceTarget(Context context, int resId, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .l(resId)
                    .a(e.f.a.z.h_2
                            .m1(DecodeFormat.PREFER_RGB_565)
                            .E0(R.mipmap.home_show_loading)
                            .x(R.mipmap.home_show_loading))
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlRgbTarget(Context context, String url, e.f.a.z.l.n_2<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .q(url)
                    .a(e.f.a.z.h_2.m1(DecodeFormat.PREFER_RGB_565))
                    .n1(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

}
