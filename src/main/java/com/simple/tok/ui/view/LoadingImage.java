/*
 * An image view whose drawable is an AnimationDrawable that runs while loading is true.
 * startLoading sets the flag and posts a tick that calls start() and re-posts itself every 300 ms.
 * stopLoading clears the flag, stops the drawable and removes any pending tick. Attaching re-posts
 * the tick when loading, and detaching removes it. startAnim and stopAnim call the same two
 * methods.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

/**
 * 自定义一个加载自定义图片
 *
 */

public class LoadingImage extends AppCompatImageView {

    private boolean loading;
    private AnimationDrawable animationDrawable = null;
    private LoadingHandler loadingHandler;

    public LoadingImage(Context context) {
        super(context);
        loadingHandler = new LoadingHandler(this);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingHandler = new LoadingHandler(this);
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadingHandler = new LoadingHandler(this);
    }

    /**
     * Stops re-posting itself as soon as loading is false.
     */
    private Runnable animationTick = new Runnable() {
        @Override
        public void run() {
            if(loading){
                animationDrawable.start();
                loadingHandler.postDelayed(animationTick,300);
            }
        }
    };



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check covers the case where setLoading(true) was called without ensureDrawable
        // ever running.
        if(loading && animationDrawable != null){
            // The tick is removed before posting so reattaching cannot start a second chain.
            loadingHandler.removeCallbacks(animationTick);
            loadingHandler.postDelayed(animationTick,300);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        loadingHandler.removeCallbacks(animationTick);
        super.onDetachedFromWindow();
    }

    /**
     * Used only to post and remove the tick runnable, and it refers to the view through a
     * WeakReference.
     */
    private static class LoadingHandler extends Handler{
        private WeakReference<LoadingImage> owner;

        public LoadingHandler(LoadingImage loadingImage){
            owner = new WeakReference<>(loadingImage);
        }

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
        }
    }

    private void ensureDrawable(){
        if(animationDrawable == null){
            // The drawable is read once and cached, and it must be an AnimationDrawable or this
            // cast throws ClassCastException. A drawable set later is not picked up.
            animationDrawable = (AnimationDrawable) getDrawable();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Only sets the flag. It neither posts nor removes the tick and does not touch the drawable.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void startLoading(){
        ensureDrawable();
        // The guard stops repeated calls from posting several ticks.
        if(!loading){
            loading=true;
            loadingHandler.postDelayed(animationTick,300);
        }
    }

    /**
     * The speaking animation of a voice room seat.
     */
    public void startAnim() {
        startLoading();
    }

    public void stopAnim() {
        stopLoading();
    }

    public void stopLoading(){
        ensureDrawable();
        if(loading){
            loading=false;
            animationDrawable.stop();
            loadingHandler.removeCallbacks(animationTick);
        }
    }
}
