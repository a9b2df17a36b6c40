/*
 * Loads an image URL through Glide and hands it to a listener as a DialBitmap carrying the slot
 * index and URL. The request starts in the constructor, so creating the object triggers the load.
 * If the URL fails, a bundled 38dp square placeholder is loaded instead and reported the same way,
 * so a failed URL still yields a bitmap for its index.
 */
package com.simple.tok.chat;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.DialBitmap;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DialBitmapTarget extends SimpleTarget<Drawable> {
    private DialBitmapListener listener;
    private int index;
    private String url;
    public interface DialBitmapListener {
        void onBitmapReady(DialBitmap dialBitmap);
    }

    /**
     * Fields are assigned before the load call, because Glide later reads index, url and listener
     * in its callbacks.
     */
    public DialBitmapTarget(int index, String url, DialBitmapListener listener) {
        LogUtils.debug("LoadLuckyWheelBitmapListener------------", url);
        this.index = index;
        this.url = url;
        this.listener = listener;
        GlideImageUtils.loadUrlRgbTarget(BaseApp.getInstance(), url, this);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        DialBitmap dialBitmap = new DialBitmap();
        dialBitmap.setIndex(index);
        dialBitmap.setPath(url);

        // This cast assumes Glide delivers a BitmapDrawable; any other Drawable type would throw
        // ClassCastException.
        dialBitmap.setBitmap(((BitmapDrawable) resource).getBitmap());
        if (listener != null) {
            listener.onBitmapReady(dialBitmap);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The path still records the original url, so the listener cannot tell from path alone
        // that the placeholder was used.
        GlideImageUtils.loadResourceSizedTarget(BaseApp.getInstance(), R.mipmap.home_show_loading, ViewUtils.dpToPx(38), ViewUtils.dpToPx(38), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    DialBitmap dialBitmap = new DialBitmap();
                    dialBitmap.setIndex(index);
                    dialBitmap.setPath(url);

                    dialBitmap.setBitmap(((BitmapDrawable) resource).getBitmap());
                    if (listener != null) {
                        listener.onBitmapReady(dialBitmap);
                    }
            }
        });
        super.onLoadFailed(errorDrawable);
    }
}
