/*
 * A TextureView for a video stream that keeps its SurfaceTexture across destroy and availability
 * callbacks so playback can resume on it. It stays invisible at alpha 0 until startPlay makes it
 * opaque and notifies the LiveChatListener. onSurfaceTextureDestroyed returns false, so the view
 * does not release the texture. The texture is saved and then reattached by
 * onSurfaceTextureAvailable or startPlay. reset hides the view again, and release also frees the
 * Surface.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.simple.tok.utils.LogUtils;

public class LiveChatView extends TextureView implements TextureView.SurfaceTextureListener{

    /**
     * The last texture reported by the callbacks, kept so it can be reattached with
     * setSurfaceTexture.
     */
    private SurfaceTexture surfaceTexture;
    public interface LiveChatListener{
        void onPlayStarted();
    }
    private LiveChatListener liveChatListener;
    private Surface surface;
    /**
     * True once onSurfaceTextureAvailable has reattached a saved texture, so startPlay skips doing
     * it again.
     */
    private boolean surfaceReady = false;

    public LiveChatView(Context context) {
        super(context);
        init();
    }

    public LiveChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // The texture is usually null before the view is attached, so a Surface is created here
        // only if one is already available.
        surfaceTexture = getSurfaceTexture();
        setSurfaceTextureListener(this);
        if (isAvailable()){
            surface = new Surface(surfaceTexture);
        }
        setAlpha(0);
    }
    
    
    public void reset(){
        // Clearing the flag lets the next startPlay reattach the saved texture.
        surfaceReady = false;
        setAlpha(0);
    }

    /**
     * Gives up the seat's video view when its stream stops.
     */
    public void release() {
        reset();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public void startPlay() {
        LogUtils.debug("LiveChatView", "startPlay");
        // Reattaches only when a saved texture exists and differs from the one the view now holds.
        if (surfaceTexture != null && surfaceTexture != getSurfaceTexture()) {
            LogUtils.debug("LiveChatView", "startPlay----aaaa--");
            if (!surfaceReady) {
                // isReleased exists from API 26 on, so a released texture is skipped there. Older
                // versions cannot check and instead catch the IllegalArgumentException that
                // setSurfaceTexture may throw.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !surfaceTexture.isReleased()) {
                    setSurfaceTexture(surfaceTexture);
                    LogUtils.debug("LiveChatView", "startPlay----bbbb--");
                }else{
                    try{
                        LogUtils.debug("LiveChatView", "startPlay----ccc--");
                        setSurfaceTexture(surfaceTexture);
                    }catch (IllegalArgumentException e){
                        e.printStackTrace();
                        Log.i("LiveChatView","IllegalArgumentException");
                    }
                }
            }
            LogUtils.debug("LiveChatView", "startPlay if");
        }
        setAlpha(1);
        if (liveChatListener!=null){
            liveChatListener.onPlayStarted();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.debug("LiveChatView", "onSurfaceTextureAvailable width=" + width);
        LogUtils.debug("LiveChatView", "onSurfaceTextureAvailable height=" + height);
        // The Surface is built only once, from the first texture that becomes available.
        if (this.surface == null) {
            this.surface = new Surface(surface);
        }
        if (surfaceTexture != null) {
            surfaceReady = true;
            setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.debug("LiveChatView", "onSurfaceTextureDestroyed");
        surfaceTexture = surface;
        // Returning false keeps the texture alive after the view lets it go, which makes
        // reattaching it possible.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.debug("LiveChatView", "onSurfaceTextureSizeChanged height=" + height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        LogUtils.debug("LiveChatView", "onSurfaceTextureUpdated");
        // Updated on every frame, so the saved reference tracks the texture currently in use.
        surfaceTexture = surface;
    }

    public void setLiveChatLinstener(LiveChatListener liveChatLinstener) {
        this.liveChatListener = liveChatLinstener;
    }

}
