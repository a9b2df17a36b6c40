package com.simple.tok.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Helper class for convenience methods that delegate to {@link e.f.a.f_2}
 * methods.
 *
 */
public final class GlideHelper {
    /**
     * Static delegates only, so the class has no instances.
     */
    private GlideHelper() { }

    /**
     * @see e.f.a.f_2#d(Context)
     */
    @NonNull
    public static e.f.a.f_2 getGlide(@NonNull Context context) {
        // Each method forwards its arguments unchanged to the static method of e.f.a.f_2 with the
        // matching name.
        return e.f.a.f_2.d(context);
    }

    /**
     * @see e.f.a.f_2#k(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return e.f.a.f_2.k(context);
    }

    /**
     * @see e.f.a.f_2#l(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return e.f.a.f_2.l(context, cacheName);
    }

    /**
     * @see e.f.a.f_2#p(Context, e.f.a.g_2)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull e.f.a.g_2 builder) {
        // Marked for test use only. @SuppressLint keeps lint from flagging the call from this
        // non-test class.
        e.f.a.f_2.p(context, builder);
    }

    /**
     * @see e.f.a.f_2#x()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        e.f.a.f_2.x();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlideInstance(e.f.a.f_2 glide) {
        e.f.a.f_2.q(glide);
    }

    /**
     * @see e.f.a.f_2#B(Activity)
     */
    @NonNull
    public static GlideRequestManager withActivity(@NonNull Activity activity) {
        // The cast assumes the returned object is a GlideRequestManager; if it is not, a
        // ClassCastException is thrown here. The same holds for every with* method.
        return (GlideRequestManager) e.f.a.f_2.B(activity);
    }

    /**
     * @see e.f.a.f_2#C(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequestManager withFragment(@NonNull android.app.Fragment fragment) {
        // Takes the platform android.app.Fragment. androidx fragments go through
        // withSupportFragment.
        return (GlideRequestManager) e.f.a.f_2.C(fragment);
    }

    /**
     * @see e.f.a.f_2#D(Context)
     */
    @NonNull
    public static GlideRequestManager withContext(@NonNull Context context) {
        return (GlideRequestManager) e.f.a.f_2.D(context);
    }

    /**
     * @see e.f.a.f_2#E(View)
     */
    @NonNull
    public static GlideRequestManager withView(@NonNull View view) {
        return (GlideRequestManager) e.f.a.f_2.E(view);
    }

    /**
     * @see e.f.a.f_2#F(androidx.fragment.app.Fragment)
     */
    @NonNull
    public static GlideRequestManager withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequestManager) e.f.a.f_2.F(fragment);
    }

    /**
     * @see e.f.a.f_2#G(FragmentActivity)
     */
    @NonNull
    public static GlideRequestManager withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequestManager) e.f.a.f_2.G(activity);
    }
}
