/*
 * Adapts GalleryFinal's image loader interface to Glide. Each display call loads a local file path
 * into a GFImageView at the requested width and height, with both disk and memory caching turned
 * off. The given drawable is shown while the image loads and again if loading fails.
 */
package com.simple.tok.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.simple.tok.R;

import cn.finalteam.galleryfinal.widget.GFImageView;

public class GlideImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    /**
     * Does nothing, since every load here skips both the disk and the memory cache.
     */
    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int resize_width, int resize_height) {
        GlideHelper.withActivity(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(resize_width, resize_height)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {
                    @Override
                    public void setRequest(com.bumptech.glide.request.Request request) {
                        // The request is kept under R.id.adapter_item_tag_key rather than the
                        // view's plain tag, and getRequest reads the same key back. This lets
                        // Glide find and clear an earlier load on this view.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public com.bumptech.glide.request.Request getRequest() {
                        return (com.bumptech.glide.request.Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        // Glide passes null here when the load is cleared, which empties the view.
                        imageView.setImageDrawable(resource);

                    }
                });
    }


}
