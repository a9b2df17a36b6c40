/*
 * Keeps one process-wide list of ShortVideoActionCallback listeners and broadcasts short-video
 * events to them. notifyUpdated and its Except variant call onVideoShare, and notifyDeleted and
 * its Except variant call onVideoLike. Listeners must be removed explicitly, because the list
 * holds strong references.
 */
package com.simple.tok.room;

import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoActionCallback;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoNotifier {

    private static ShortVideoNotifier instance;

    /**
     * Created lazily on first use, with no synchronisation.
     */
    public static ShortVideoNotifier getInstance() {
        if (instance == null) {
            instance = new ShortVideoNotifier();
        }
        return instance;
    }

    private ShortVideoNotifier() {
        this.listeners = new ArrayList<>();
    }

    /**
     * Duplicates and nulls are accepted. A listener added twice is called twice, and null entries
     * are skipped when notifying.
     */
    private List<ShortVideoActionCallback> listeners;

    public void addListener(ShortVideoActionCallback listener) {
        listeners.add(listener);
    }

    public void notifyUpdated(ShortVideo shortVideo) {
        // The size is re-read on every pass, so a listener added during a callback is also called
        // in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) != null) {
                listeners.get(i).onVideoShare(shortVideo);
            }
        }
    }


    /**
     * Skips by simple class name, so every listener of that class is skipped, including same-named
     * classes in other packages. A null listener skips none.
     */
    public void notifyUpdatedExcept(ShortVideoActionCallback listener,ShortVideo video) {
        String exceptClassName ="";
        if(listener!=null){
            exceptClassName=listener.getClass().getSimpleName();
        }
        for (int i = 0; i < listeners.size(); i++) {
            ShortVideoActionCallback callback= listeners.get(i);
            if(callback!=null){
                if(listener==null || !callback.getClass().getSimpleName().equals(exceptClassName)){
                    listeners.get(i).onVideoShare(video);
                }
            }
        }
    }


    public void notifyDeleted(ShortVideo shortVideo) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) != null) {
                listeners.get(i).onVideoLike(shortVideo);
            }
        }
    }

    /**
     * Uses the same simple-class-name exclusion as notifyUpdatedExcept, but sends onVideoLike.
     */
    public void notifyDeletedExcept(ShortVideoActionCallback listener,ShortVideo video) {
        String exceptClassName ="";
        if(listener!=null){
            exceptClassName=listener.getClass().getSimpleName();
        }
        for (int i = 0; i < listeners.size(); i++) {
            ShortVideoActionCallback callback= listeners.get(i);
            if(callback!=null) {
                if(listener==null || !callback.getClass().getSimpleName().equals(exceptClassName)){
                    listeners.get(i).onVideoLike(video);
                }
            }
        }
    }

    /**
     * List.remove drops only the first matching entry, so a duplicate registration stays until it
     * is removed again.
     */
    public void removeListener(ShortVideoActionCallback listener) {
        listeners.remove(listener);
    }


}
