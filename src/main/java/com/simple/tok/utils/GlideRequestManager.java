/*
 * Extends Glide's RequestManager so the builders it hands out are typed as TypedRequestBuilder and
 * the options it stores pass through AppRequestOptions. The as(Class) override is the one place
 * that constructs builders. The asBitmap, asGif, download and load overrides call the superclass,
 * which builds through as(...), and only narrow the returned type with a cast. setRequestOptions
 * wraps any other RequestOptions before storing it, so the default-options setters work with the
 * app's options type. The narrowed return types let chained calls keep the app's builder and
 * manager types.
 */
package com.simple.tok.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 指定的修改设置
     * @param toSet  在应用选项后要设置的选项
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // An AppRequestOptions is stored as given. Any other RequestOptions first has its settings
        // applied onto a new AppRequestOptions, so the stored object is a new AppRequestOptions,
        // not the caller's instance.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        // The superclass returns this same manager, so the cast only narrows the type for
        // chaining.
        return (GlideRequestManager) super.addDefaultRequestListener(listener);
    }

    /**
     *  指定全局应该使用的修改设置
     * @param toSet 在应用选项后要设置的选项
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager setDefaultRequestOptions(@NonNull RequestOptions toSet) {
        // Replaces the current defaults outright, while applyDefaultRequestOptions below layers
        // the given options over the existing defaults.
        return (GlideRequestManager) super.setDefaultRequestOptions(toSet);
    }

    /**
     * 这两个方法是用来设置Glide在请求网络图片时的默认配置。
     * Glide默认的配置对象是RequestOptions,你可以重新设置这个默认的配置对象
     * @param toApply  要设置的配置
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager applyDefaultRequestOptions(@NonNull RequestOptions toApply) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(toApply);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> TypedRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the builder from the superclass's glide and context fields and this manager. The
        // casts in the as*, download and load overrides hold only because the superclass creates
        // its builders through this method; for example, asGif() ends in as(GifDrawable.class) and
        // so returns a TypedRequestBuilder<GifDrawable>.
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * 得到文件
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<File> asFile() {
        return (TypedRequestBuilder<File>) super.asFile();
    }
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<GifDrawable> asGif() {
        return (TypedRequestBuilder<GifDrawable>) super.asGif();
    }
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<File> download(@Nullable Object model) {
        // Starts from downloadOnly() and loads the model into it, so the result is a File builder.
        return (TypedRequestBuilder<File>) super.download(model);
    }
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<File> downloadOnly() {
        return (TypedRequestBuilder<File>) super.downloadOnly();
    }
    /**
     * @param bitmap The  bitmap to use.
     * @return  A new  request builder for requesting a drawable variant of the given  bitmap.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload lets the superclass pick the drawable builder and apply any
        // model-specific settings, then only narrows the returned type.
        return (TypedRequestBuilder<Drawable>) super.load(bitmap);
    }

    /**
     * @param drawable  The drawable to use.
     * @return A new  request builder for requesting a variant of the given  drawable.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<Drawable>) super.load(drawable);
    }

    /**
     * 获取资源
     * @param uri  The uri  to use.
     * @return A new  request builder for requesting a variant of the given  uri.
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * 获取文件地址
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable File file) {
        return (TypedRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable Object model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable String string) {
        return (TypedRequestBuilder<Drawable>) super.load(string);
    }

    @Deprecated
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable URL url) {
        // Kept deprecated to match the superclass overload it overrides.
        return (TypedRequestBuilder<Drawable>) super.load(url);
    }

    /**
     * @param model  The model representing a byte array.
     * @return 返回对应的byte在内存中的样式
     */
    @NonNull
    @CheckResult
    @Override
    public TypedRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

}
