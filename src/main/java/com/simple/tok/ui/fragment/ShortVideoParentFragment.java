/*
 * Hosts the recommended feed and the user's own videos in one pager. The two title texts switch
 * pages through selectPage, which also recolours them. The pick button opens the system content
 * picker for videos. The picked item is copied into the app cache on a background thread, then
 * handed on the main thread to ShortVideoPresenter.uploadVideo. The presenter reports back through
 * the VideoPlayCallback methods at the end of the class.
 */
package com.simple.tok.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.callback.shortvideo.VideoPlayCallback;
import com.simple.tok.controller.ShortVideoPresenter;
import com.simple.tok.ui.adapter.TabPagerAdapter;
import com.simple.tok.ui.view.MyViewPager;
import com.simple.tok.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Short videos: the recommended feed and my own videos, switched by the two titles, and a button
 * that uploads a video picked from the phone.
 */
public class ShortVideoParentFragment extends BaseFragment implements VideoPlayCallback {

    /**
     * Request code that ties the picker's reply back to onActivityResult.
     */
    private static final int REQUEST_PICK_VIDEO = 1;

    @BindView(R.id.more_btn)
    AppCompatImageView moreBtn;
    @BindView(R.id.choose_video_btn)
    AppCompatImageButton chooseVideoBtn;
    @BindView(R.id.recommend_btn)
    AppCompatTextView recommendBtn;
    @BindView(R.id.mine_btn)
    AppCompatTextView mineBtn;
    @BindView(R.id.video_parent_pager)
    MyViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_parent;
    }

    @Override
    protected void initViews(View rootView) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShortVideoFragment());
        fragments.add(new ShortVideoMineFragment());
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));
        // The more menu has nothing to offer on this page.
        moreBtn.setVisibility(View.GONE);
        // Starts on the feed page with its title shown as selected.
        selectPage(0);
    }

    private void selectPage(int position) {
        viewPager.setCurrentItem(position);
        int selected = ContextCompat.getColor(requireContext(), R.color.themePink);
        int normal = ContextCompat.getColor(requireContext(), R.color.myGray);
        // Position 0 colours the feed title pink and 1 the mine title; the other title stays gray.
        recommendBtn.setTextColor(position == 0 ? selected : normal);
        mineBtn.setTextColor(position == 1 ? selected : normal);
    }

    @Override
    protected void initData() {
        recommendBtn.setOnClickListener(v -> selectPage(0));
        mineBtn.setOnClickListener(v -> selectPage(1));
        chooseVideoBtn.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any video MIME type. The reply carries a content Uri, which copyToCache reads
            // through the content resolver.
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and replies without a Uri.
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The application context lives longer than this fragment, so the background copy can
            // still use it if the fragment goes away.
            Context context = requireContext().getApplicationContext();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Copying a video can take long, so it runs off the main thread. The upload start and
            // the toasts are posted back through mainHandler to the main looper.
            new Thread(() -> {
                try {
                    File file = copyToCache(context, uri);
                    mainHandler.post(() -> {
                        // A new presenter per upload; this fragment receives the upload result as
                        // the VideoPlayCallback.
                        new ShortVideoPresenter().uploadVideo(file, this);
                        ToastUtils.getInstance().showShortToastResId(R.string.toast_uploading_text);
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> ToastUtils.getInstance().showShortToastResId(R.string.toast_uploading_fail_text));
                }
            }).start();
        }
    }

    private File copyToCache(Context context, Uri uri) throws IOException {
        // A fixed name in the cache directory, so every pick overwrites the same file.
        File file = new File(context.getCacheDir(), "short_video.mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null. Throwing here sends the caller to the failure
            // toast, like any other read error; both streams are closed by the try-with-resources.
            if (in == null) throw new IOException("no video at " + uri);
            byte[] buffer = new byte[8192];
            int read;
            // Copies up to 8192 bytes at a time until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    /** The upload failed. */
    @Override
    public void onUploadFailed(String message) {
        ToastUtils.getInstance().showShortToastText(message);
    }

    /** The upload finished. */
    @Override
    public void onUploadSuccess() {
        ToastUtils.getInstance().showShortToastResId(R.string.video_record_success);
    }
}
