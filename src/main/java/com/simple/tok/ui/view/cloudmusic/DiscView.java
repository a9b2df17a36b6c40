/*
 * Keeps a list of songs and a matching list of circular cover views, and shows the covers in a
 * ViewPager whose adapter adds one blank page after the last cover. Every page selection goes
 * through onDiscSelected, which moves current, drops the old rotation animator when the disc is
 * new, and tells the listener. playOrPause then starts or pauses an endless rotation on the
 * current cover and reports PLAY or PAUSE. setFmList rebuilds both lists and reselects, while
 * removeByVideoId either rebuilds the same way or patches both lists in place, so songs and discs
 * keep the same length and order.
 */
package com.simple.tok.ui.view.cloudmusic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.simple.tok.bean.FMData;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Record player for FM: one disc (the song's cover) per song in a swipeable pager. The current disc
 * turns while the song plays. Selecting a disc reports the song and its cover to the
 * PlayInfoListener; swiping past the last song onto the empty end page reports onLastSong.
 */
public class DiscView extends RelativeLayout {

    public enum MusicChangedStatus {
        PLAY, PAUSE
    }

    public interface PlayInfoListener {
        /** A song became current (isNewDisc true) or the texts of the current one changed. */
        void onFmChanged(boolean isNewDisc, FMData fmData);

        void onCoverUrl(String coverUrl);

        void onLastSong();

        void onPlayStatusChanged(MusicChangedStatus status);
    }

    private final List<FMData> songs = new ArrayList<>();
    /**
     * Parallel to songs: discs.get(i) is the cover view for songs.get(i), and the adapter uses
     * these same views as its pages.
     */
    private final List<View> discs = new ArrayList<>();
    private final ViewPager pager;
    private final DiscAdapter adapter = new DiscAdapter();
    private PlayInfoListener listener;
    private ObjectAnimator rotation;
    /**
     * Index of the current song, or -1 after setFmList until a page is selected; playOrPause does
     * nothing while it is -1.
     */
    private int current = -1;
    /**
     * True while the rotation runs; stopRotation clears it, including when the list is replaced.
     */
    private boolean playing;

    public DiscView(Context context) {
        this(context, null);
    }

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onDiscSelected(position);
            }
        });
        // The pager is 260dp tall, converted to pixels with the screen density; at density 3 that
        // is 780px.
        int height = (int) (260 * context.getResources().getDisplayMetrics().density);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setPlayInfoListener(PlayInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the songs and makes the one at index current.
     */
    public void setFmList(int index, List<FMData> list) {
        // The old animator is only paused here; onDiscSelected drops it, because resetting current
        // to -1 below makes the next selection a new disc.
        stopRotation();
        songs.clear();
        if (list != null) {
            songs.addAll(list);
        }
        discs.clear();
        for (FMData song : songs) {
            CircleImageView disc = new CircleImageView(getContext(), null);
            GlideImageUtils.loadUrlCircle(getContext(), song.getThumbnail(), disc);
            discs.add(disc);
        }
        // With current at -1, the selection below counts as a new disc, so the listener gets
        // onFmChanged(true, ...) even when index equals the old current. An index outside the new
        // list is ignored by selectPosition and current stays -1.
        current = -1;
        adapter.notifyDataSetChanged();
        selectPosition(index, false);
    }

    public void setMusicList(int index, List<FMData> list) {
        setFmList(index, list);
    }

    public void selectPosition(int position, boolean smoothScroll) {
        if (position < 0 || position >= songs.size()) {
            return;
        }
        // ViewPager does not report a selection of the page it already shows, so the selection is
        // delivered directly; otherwise onPageSelected delivers it.
        if (pager.getCurrentItem() == position) {
            onDiscSelected(position);
        } else {
            pager.setCurrentItem(position, smoothScroll);
        }
    }

    public void playMusicAt(int position, boolean smoothScroll) {
        selectPosition(position, smoothScroll);
    }

    /**
     * The current song's video is ready and starts playing.
     */
    public void onVideoLoaded() {
        // Only starts playback, so a repeated ready call while playing does not toggle into pause.
        if (!playing) {
            playOrPause();
        }
    }

    public void onVideoReady() {
        onVideoLoaded();
    }

    public void playOrPause() {
        if (current < 0) {
            return;
        }
        if (playing) {
            // Pausing keeps the animator, so the next play resumes from the same angle.
            stopRotation();
        } else {
            playing = true;
            // A null animator means a new disc: a fresh linear rotation of one turn per 20 s,
            // repeating forever, is built on the current cover view.
            if (rotation == null) {
                rotation = ObjectAnimator.ofFloat(discs.get(current), "rotation", 0f, 360f);
                rotation.setDuration(20000L);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                rotation.start();
            } else {
                rotation.resume();
            }
        }
        if (listener != null) {
            listener.onPlayStatusChanged(playing ? MusicChangedStatus.PLAY : MusicChangedStatus.PAUSE);
        }
    }

    public void onPlayClicked() {
        playOrPause();
    }

    /**
     * Drops the song with this video id; when it was the current one, the song now at its place
     * becomes current.
     */
    public void removeByVideoId(String videoId) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getVideoId().equals(videoId)) {
                // Index that stays current after the removal. A song removed before current shifts
                // it down by one; removing the current song keeps the index, so the next song
                // slides in, unless it was last, when the previous one takes over. With songs
                // 0..4: current 4, remove 4 gives 3; current 2, remove 1 gives 1; current 2,
                // remove 3 gives 2.
                int keep = i < current || (i == current && current == songs.size() - 1) ? current - 1 : current;
                List<FMData> rest = new ArrayList<>(songs);
                rest.remove(i);
                // The last remaining song is gone: the pager gets no pages and the listener is
                // told there are no more songs.
                if (rest.isEmpty()) {
                    setFmList(0, rest);
                    if (listener != null) {
                        listener.onLastSong();
                    }
                } else if (i == current) {
                    // Removing the current song rebuilds the lists, so the song at keep is
                    // selected, reported as a new disc and gets its own new rotation.
                    setFmList(Math.max(keep, 0), rest);
                } else {
                    // onCurrent is read before the lists change. When a song before the current
                    // one goes, the pager stays on the same page index, which now holds the next
                    // cover; the jump moves it onto current, and onDiscSelected then reports the
                    // song with isNewDisc false and leaves the rotation running.
                    boolean onCurrent = i < current && pager.getCurrentItem() == current;
                    songs.remove(i);
                    discs.remove(i);
                    current = keep;
                    adapter.notifyDataSetChanged();
                    if (onCurrent) {
                        pager.setCurrentItem(current, false);
                    }
                }
                return;
            }
        }
    }

    public void removeMusic(String videoId) {
        removeByVideoId(videoId);
    }

    public void setAllFavorite(boolean favorite) {
        for (FMData song : songs) {
            song.setFavorite(favorite);
        }
    }

    public void updateFavorite(FMData fmData, boolean favorite) {
        for (FMData song : songs) {
            // Matching is by video id, so every entry with that id is updated.
            if (song.getVideoId().equals(fmData.getVideoId())) {
                song.setFavorite(favorite);
            }
        }
    }

    private void onDiscSelected(int position) {
        // Position songs.size() is the blank end page added by the adapter; landing on it reports
        // onLastSong and leaves current and the rotation as they were.
        if (position >= songs.size()) {
            if (listener != null && !songs.isEmpty()) {
                listener.onLastSong();
            }
            return;
        }
        // Re-selecting the current position, as selectPosition does, still reports the song, but
        // with isNewDisc false and without stopping the rotation.
        boolean newDisc = position != current;
        if (newDisc) {
            stopRotation();
            // Dropping the animator makes the next play build one for the new cover instead of
            // resuming the old cover's.
            rotation = null;
            current = position;
        }
        if (listener != null) {
            FMData song = songs.get(position);
            listener.onFmChanged(newDisc, song);
            listener.onCoverUrl(song.getThumbnail());
        }
    }

    private void stopRotation() {
        if (rotation != null) {
            // Paused rather than cancelled, so the angle is kept for resume.
            rotation.pause();
        }
        playing = false;
    }

    /**
     * One page per song and, while there are songs, an empty end page after the last one.
     */
    private class DiscAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The extra end page exists only when there is at least one song, so an empty list
            // shows no pages and never reaches onLastSong.
            return songs.isEmpty() ? 0 : songs.size() + 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Positions past the covers are the blank end page, a new empty View each time it is
            // built.
            View page = position < discs.size() ? discs.get(position) : new View(getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-add all pages, so
            // replaced or shifted covers appear at their new positions.
            return POSITION_NONE;
        }
    }
}
