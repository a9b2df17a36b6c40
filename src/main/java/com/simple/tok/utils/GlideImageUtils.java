/*
 * Wraps image loading through GlideHelper into one-call static helpers. Each takes a context, a
 * source (URL string, Uri, file, asset name, resource id, Bitmap or byte array) and either a view
 * or a SimpleTarget. Each loader gets a request from GlideHelper.withContext, chains Glide options
 * such as cache skipping, decode format, size override, placeholder and error drawables, and then
 * starts it with into. The loaders keep no state between calls, and the exception types each one
 * lists are caught and printed, so the caller gets no result or error signal back. Separate
 * helpers pause or resume requests and clear Glide's caches, and the closing block maps the short
 * names used by screens onto the loaders.
 */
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.simple.tok.R;
import com.simple.tok.ui.view.BorderImageView;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.ui.view.round.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Holds only static methods and no fields of its own, so nothing is carried from one call to the
 * next inside this class.
 */
public class GlideImageUtils {


    /**
     * Uses the same resource as its placeholder, so the view shows that drawable at once while the
     * request runs. skipMemoryCache(true) makes every call decode the resource again instead of
     * reusing a cached copy.
     */
    public static void loadResource(Context context, int resId, ImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .load(resId)
                    .skipMemoryCache(true)
                    .placeholder(resId)
                    .dontAnimate()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same request chain as loadResource; only the declared view type differs.
     */
    public static void loadResourceCircle(Context context, int resId, CircleImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .load(resId)
                    .skipMemoryCache(true)
                    .placeholder(resId)
                    .dontAnimate()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载png图片
     */

    public static void loadPngBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        try {
            // Encodes the bitmap and hands Glide the bytes, so Glide decodes a new image from them
            // rather than drawing the passed Bitmap object.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output. The bitmap
            // must be non-null, because a NullPointerException here falls outside both catch
            // clauses.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
            // by toByteArray; this call is what makes the IOException clause necessary.
            baos.close();
            GlideHelper
                    .withContext(context)
                    .load(bytes)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Skips both the disk and the memory cache, so a file rewritten at the same path shows its
     * current content on every call.
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }


    /**
     * Delivers the decoded drawable to the caller's target instead of a view, with both caches
     * skipped as in loadFile.
     */
    public static void loadFileTarget(Context context, File file, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {

            // Both catch blocks log a fixed message whatever the caught exception says; the real
            // detail only appears in the stack trace printed after it.
            LogUtils.e("Glide", "IllegalArgumentException Canvas: trying to use a recycled bitmap android.graphics.Bitmap@1a60742d");
            e.printStackTrace();
        } catch (RuntimeException e) {

            // RuntimeException has to come after IllegalArgumentException because the latter is
            // its subclass; with the order reversed, the second clause would not compile.
            LogUtils.e("Glide", "RuntimeException Canvas: trying to use a recycled bitmap android.graphics.Bitmap@1a60742d");
            e.printStackTrace();
        }
    }

    public static void loadLocalFile(Context context, String path, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load("file://" + path)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * PREFER_RGB_565 aims for 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2
     * MB rather than 4 MB, at the cost of alpha and some colour depth. disallowHardwareConfig
     * keeps the bitmap in ordinary memory. autoClone makes any later change to this options object
     * produce a copy.
     */
    public static void loadUrlPreferRgb(Context context, String url, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .apply(
                            RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565)
                                    .disallowHardwareConfig()
                                    .autoClone())
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * This resumes only when isPaused(), held as isPause, is true, and pauseLoading below uses the
     * inverse test. The check and the action are two separate withContext calls.
     */
    public static void resumeLoading(Context context) {
        try {

            boolean isPause = GlideHelper.withContext(context).isPaused();
            if (isPause) {
                GlideHelper.withContext(context).resumeRequests();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The isDestroyed check keeps a destroyed activity away from GlideHelper.withActivity. The
     * activity itself must be non-null, because a NullPointerException here is not caught.
     */
    public static void pauseActivityLoading(Activity activity) {
        try {
            if (!activity.isDestroyed()) {
                GlideHelper.withActivity(activity).pauseRequests();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void pauseLoading(Context context) {
        try {
            boolean isPause = GlideHelper.withContext(context).isPaused();
            if (!isPause) {
                GlideHelper.withContext(context).pauseRequests();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * getActivity() returns null when the fragment is not attached, and the resulting
     * NullPointerException is not caught. Call this only while the fragment has an activity.
     */
    public static void pauseFragmentLoading(Fragment fragment) {
        try {
            if (!fragment.getActivity().isDestroyed()) {
                GlideHelper.withFragmentActivity(fragment.getActivity()).pauseRequests();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        // Call it on the main thread: Glide clears the disk cache only off the main thread, so that
        // runs on its own thread, and the memory cache only on the main thread. Both calls go
        // through the application context.
        new Thread(() -> GlideHelper.getGlide(context.getApplicationContext()).clearDiskCache()).start();
        GlideHelper.getGlide(context.getApplicationContext()).clearMemory();
    }

    /**
     * override makes Glide decode for the given pixel size instead of the view's measured size;
     * for example, 200 and 100 request a 200x100 image. The same loading drawable serves as both
     * placeholder and error image.
     */
    public static void loadUrlResized(Context context, int width, int height, String url, ImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .override(width, height)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets no placeholder, error drawable or cache option, so Glide's defaults apply to every part
     * of this request.
     */
    public static void loadUri(Context context, Uri url, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * dontAnimate hands the finished drawable to the view with no transition. The other
     * CircleImageView and BorderImageView loaders here do the same.
     */
    public static void loadUriCircle(Context context, Uri url, CircleImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .dontAnimate()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same chain as loadUrlResized, with the size arguments placed after the URL;
     * loadSizedImage routes here.
     */
    public static void loadUrlResizedFirst(Context context, String url, int resizeX, int resizeY, ImageView imageView) {

        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .override(resizeX, resizeY)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's drawable is used as both placeholder and error image, so a failed load looks
     * the same as one still in progress.
     */
    public static void loadUrlWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * One shared loading drawable covers both the wait and a failure, and caching is left at
     * Glide's defaults.
     */
    public static void loadUrlDefault(Context context, String url, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .into(imageView);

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
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .dontAnimate()
                    .into(imageView);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    public static void loadUrlCircle(Context context, String url, CircleImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .dontAnimate()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * fitCenter scales the image to fit inside the view while keeping its aspect ratio, so one
     * side may fall short of the view's bounds.
     */
    public static void loadUrlRoundedView(Context context, String url, RoundedImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .fitCenter()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds exactly the chain that loadUrlCircle builds.
     */
    public static void loadUrlCircleDefault(Context context, String url, CircleImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .dontAnimate()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public static void loadUrlRoundedCorners(Context context, String url, ImageView imageView) {
        try {
            // RoundedCorners measures the radius in pixels of the transformed bitmap, so 30 looks
            // smaller when the bitmap is drawn enlarged and larger when it is shrunk. The
            // transform applies only to the loaded image, not to the placeholder or error
            // drawable.
            int radius = 30;
            RequestOptions options = new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius));
            GlideHelper.withContext(context)
                    .load(url)
                    .apply(options)
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .into(imageView);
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
                    .asBitmap()
                    .apply(RequestOptions
                            .formatOf(DecodeFormat.PREFER_ARGB_8888))
                    .load("file:///android_asset/" + assetsName)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same asset path form as loadAssetPreferArgb, but with Glide's default decode format
     * and result type; the memory cache is skipped, so each call decodes the asset again.
     */
    public static void loadAsset(Context context, String assetsName, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load("file:///android_asset/" + assetsName)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the asset drawable to the caller's target instead of a view, using the same path
     * prefix and the same memory-cache skip as loadAsset.
     */
    public static void loadAssetTarget(Context context, String assetsName, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load("file:///android_asset/" + assetsName)
                    .skipMemoryCache(true)
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlOrPlaceholder(Context context, String url, ImageView imageView) {

        try {
            // TextUtils.isEmpty is true for both null and "", so either case loads the loading
            // drawable itself instead of a URL.
            if (TextUtils.isEmpty(url)) {
                GlideHelper
                        .withContext(context)
                        .load(R.mipmap.home_show_loading)
                        .into(imageView);

            } else {
                // A non-empty URL bypasses both caches, so each call fetches the image again from
                // its source.
                GlideHelper
                        .withContext(context)
                        .load(url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.home_show_loading)
                        .error(R.mipmap.home_show_loading)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike loadPngBitmap, this hands the Bitmap to Glide as it is, with no PNG encode and decode
     * step.
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(bitmap)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * The array must hold an encoded image, such as the PNG bytes produced by loadPngBitmap's
     * compress step, not raw pixel data.
     */
    public static void loadBytes(Context context, byte[] byteArray, AppCompatImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(byteArray)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * skipMemoryCache receives false here, while most loaders in this class pass true.
     */
    public static void loadResourceArgb(Context context, int resId, ImageView imageView) {
        try {
            GlideHelper
                    .withContext(context)
                    .asBitmap()
                    .load(resId)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
                    .skipMemoryCache(false)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the resource in RGB_565 at the given pixel size and delivers it to the target; for
     * example, 1080 and 1920 request a 1080x1920 image.
     */
    public static void loadResourceSizedTarget(Context context, int resId, int width, int height, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(resId)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                    .override(width, height)
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * centerInside shrinks an image larger than the target so it fits, keeping its aspect ratio,
     * and leaves a smaller image at its own size.
     */
    public static void loadResourceFitTarget(Context context, int resId, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(resId)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                    .centerInside()
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadResourceSizedTarget, but for a URL and with ARGB_8888, so alpha survives at
     * twice the memory per pixel.
     */
    public static void loadUrlSizedTarget(Context context, String url, int width, int height, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
                    .override(width, height)
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }

    /**
     * RGB_565 with the memory cache skipped. The disk cache stays at Glide's default, so a repeat
     * call may still be served from disk.
     */
    public static void loadUrlTarget(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                    .skipMemoryCache(true)
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlBlurTarget(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888))
                    .placeholder(R.mipmap.home_show_loading)
                    .error(R.mipmap.home_show_loading)
                    .override(20)
                    .skipMemoryCache(true)
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other loaders, placeholder and error are applied to the options object passed to apply(), not to
     * the request chain itself.
     */
    public static void loadResourceTarget(Context context, int resId, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(resId)
                    .apply(RequestOptions
                            .formatOf(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.mipmap.home_show_loading)
                            .error(R.mipmap.home_show_loading))
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadUrlTarget but keeps the memory cache, so both caches stay at Glide's
     * defaults.
     */
    public static void loadUrlRgbTarget(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        try {
            GlideHelper
                    .withContext(context)
                    .load(url)
                    .apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                    .into(simpleTarget);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }


    // The names below are the forms the screens call; each one is a loader above.

    public static void loadImage(Context context, String url, ImageView imageView) { loadUrlDefault(context, url, imageView); }

    /**
     * Which loadImage overload runs is chosen at compile time from the declared types of the
     * arguments, not from the view's runtime class.
     */
    public static void loadImage(Context context, String url, CircleImageView imageView) { loadUrlCircle(context, url, imageView); }

    public static void loadImage(Context context, int resId, ImageView imageView) { loadResource(context, resId, imageView); }

    /**
     * Goes to the same loader as the CircleImageView form of loadImage.
     */
    public static void loadAvatar(Context context, String url, CircleImageView imageView) { loadUrlCircle(context, url, imageView); }

    public static void displayImage(Context context, String url, RoundedImageView imageView) { loadUrlRoundedView(context, url, imageView); }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) { loadUrlWithPlaceholder(context, url, placeholder, imageView); }

    /**
     * Identical to loadImageWithPlaceholder; both also use the placeholder drawable as the error
     * image.
     */
    public static void loadImageWithDefault(Context context, String url, int placeholder, ImageView imageView) { loadUrlWithPlaceholder(context, url, placeholder, imageView); }

    public static void loadSizedImage(Context context, String url, int width, int height, ImageView imageView) { loadUrlResizedFirst(context, url, width, height, imageView); }

    public static void loadResImage(Context context, int resId, ImageView imageView) { loadResource(context, resId, imageView); }

    public static void loadCircleResource(Context context, int resId, CircleImageView imageView) { loadResourceCircle(context, resId, imageView); }

    public static void loadResIntoTarget(Context context, int resId, SimpleTarget<Drawable> target) { loadResourceTarget(context, resId, target); }

    /**
     * Width and height pass through as pixel overrides. This URL form decodes in ARGB_8888, while
     * loadBackgroundRes below decodes in RGB_565.
     */
    public static void loadBackground(Context context, String url, int width, int height, SimpleTarget<Drawable> target) { loadUrlSizedTarget(context, url, width, height, target); }

    public static void loadBackgroundRes(Context context, int resId, int width, int height, SimpleTarget<Drawable> target) { loadResourceSizedTarget(context, resId, width, height, target); }
}
