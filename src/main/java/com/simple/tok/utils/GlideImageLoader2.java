/*
 * Adapts Matisse's image-engine callbacks to Glide requests started through
 * GlideHelper.withContext. Full-size previews load at the requested size with high priority. Grid
 * thumbnails are square, centre-cropped bitmaps drawn over the given placeholder drawable.
 */
package com.simple.tok.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class GlideImageLoader2 implements com.zhihu.matisse.engine.ImageEngine {
    @Override
    public boolean supportAnimatedGif() {
        // Returning true lets Matisse hand animated images to loadGifImage.
        return true;
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideHelper.withContext(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(com.bumptech.glide.Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif decodes the animation so that it plays in the view.
        GlideHelper.withContext(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(com.bumptech.glide.Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeHolderResId, ImageView imageView, Uri uri) {
        GlideHelper.withContext(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeHolderResId)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeHolderResId, ImageView imageView, Uri uri) {
        // asBitmap makes a GIF show as a single still frame in the thumbnail grid, matching
        // loadThumbnail.
        GlideHelper.withContext(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeHolderResId)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }
}
