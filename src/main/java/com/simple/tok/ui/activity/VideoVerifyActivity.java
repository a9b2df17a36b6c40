/*
 * Launches the system camera for a clip of at most MAX_SECONDS and copies the returned clip from
 * its content URI into the app cache. It then uploads that file to MY_VIDEO_VERIFY_URL under the
 * field "video" while a loading dialog shows. On success the screen sets result 1 and closes; on a
 * failure it stays open so the user can record again.
 */
package com.simple.tok.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.retrofit.RetrofitClient;
import com.simple.tok.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Video verification: the camera records a short clip of the user, which is uploaded for review.
 * A finished upload returns result 1, so the profile is fetched again.
 */
public class VideoVerifyActivity extends BaseActivity {

    /**
     * Request code that tells the camera's reply apart in onActivityResult.
     */
    private static final int REQUEST_VIDEO = 1;
    private static final int MAX_SECONDS = 10;

    @BindView(R.id.iv_back_title_bar)
    ImageView iv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title;
    @BindView(R.id.rl_video_verify_camera)
    RelativeLayout rlVideoVerifyCamera;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_verify;
    }

    @Override
    protected void initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.video_verify);
    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(v -> supportFinishAfterTransition());
        rlVideoVerifyCamera.setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
            // Quality 0 asks the camera for low quality, which keeps the file to upload small.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, REQUEST_VIDEO);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and replies without a URI are ignored silently.
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // The upload takes a File, but the camera returns a content URI rather than a
                // path, hence the copy.
                uploadVideo(copyToCache(data.getData()));
            } catch (IOException e) {
                ToastUtils.getInstance().showShortToastResId(R.string.toast_uploading_fail_text);
            }
        }
    }

    private File copyToCache(Uri uri) throws IOException {
        // Because the name is fixed, each new recording overwrites the previous copy.
        File file = new File(getCacheDir(), "verify.mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null. Turning that into an IOException sends it to the
            // same failure toast.
            if (in == null) throw new IOException("no video at " + uri);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream. The try block closes both streams even
            // when a read fails.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    private void uploadVideo(File file) {
        showLoading("");
        RetrofitClient.getInstance().uploadFile(ApiUrls.MY_VIDEO_VERIFY_URL, "video", file.getName(), file, new HashMap<>(), new ResponseCallback() {
            @Override
            public void onSuccess(String code, String result) {
                dismissLoading();
                ToastUtils.getInstance().showShortToastResId(R.string.video_verify_submitted);
                // Result 1 tells the caller that the clip was submitted.
                setResult(1);
                supportFinishAfterTransition();
            }

            @Override
            public void onError(String code, String msg, String response) {
                dismissLoading();
                ToastUtils.getInstance().showShortToastText(msg);
            }
        });
    }
}
