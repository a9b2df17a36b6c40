/*
 * Gathers static pass-through wrappers over Glide's entry points. Through them callers reach
 * Glide's singleton, its photo cache folders, the test-only init and tear-down, and request
 * managers tied to an activity, fragment, view or context. Each with-style method casts Glide's
 * RequestManager to GlideRequestManager. That cast succeeds only when the object Glide returns is
 * a GlideRequestManager, and otherwise it throws ClassCastException.
 */
package com.simple.tok.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Helper class for convenience methods that delegate to {@link Glide}
 * methods.
 *
 */
public final class GlideHelper {
    /**
     * The private constructor keeps the class from being instantiated outside it, since it holds
     * only static methods.
     */
    private GlideHelper() { }

    /**
     * @see Glide#get(Context)
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        // Each method forwards its arguments unchanged to the static method of Glide with the
        // matching name.
        return Glide.get(context);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Null when Glide cannot resolve a cache folder, as the @Nullable annotation marks.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see Glide#init(Context, com.bumptech.glide.GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Replaces Glide's singleton with one built from the given builder, and is meant for
        // tests, as the annotations mark.
        Glide.init(context, builder);
    }

    /**
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        // Clears the singleton, so the next Glide.get builds a new one.
        Glide.tearDown();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlideInstance(Glide glide) {
        // Installs an already built Glide instance as the singleton.
        Glide.init(glide);
    }

    /**
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequestManager withActivity(@NonNull Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    /**
     * @see Glide#with(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequestManager withFragment(@NonNull android.app.Fragment fragment) {
        // The platform Fragment overload is deprecated in Glide, and this wrapper carries the same
        // marker.
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequestManager withContext(@NonNull Context context) {
        // A Context that is not an Activity gives the application-wide manager, whose loads are
        // not tied to any screen's lifecycle.
        return (GlideRequestManager) Glide.with(context);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequestManager withView(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    /**
     * @see Glide#with(androidx.fragment.app.Fragment)
     */
    @NonNull
    public static GlideRequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
