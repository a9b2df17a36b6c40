package com.simple.tok.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.simple.tok.R;

import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * galleryfinal image loader built on GlideHelper.withActivity.
 */
public class GlideImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    /**
     * Empty, so calls to it do nothing.
     */
    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int resize_width, int resize_height) {
        GlideHelper.withActivity(activity)
                .q("file://" + path)
                .F0(defaultDrawable)
                .y(defaultDrawable)
                .D0(resize_width, resize_height)
                .r(com.bumptech.glide.load.o.j_2.b)
                .O0(true)
                .n1(new e.f.a.z.l.g_2(imageView) {
                    @Override
                    public void i(e.f.a.z.d_2 request) {
                        // The request is kept under R.id.adapter_item_tag_key, so the view's plain
                        // tag stays free for other code.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public e.f.a.z.d_2 n() {
                        return (e.f.a.z.d_2) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    protected void u(@Nullable Drawable resource) {
                        // resource may be null.
                        imageView.setImageDrawable(resource);

                    }
                });
    }


}
