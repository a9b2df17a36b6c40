/*
 * Lets the user write text, attach photos and publish both through DynamicController. Photos come
 * from a camera branch, which returns through onActivityResult or a GalleryFinal callback, or from
 * the GalleryFinal picker, and are held by PublishDynamicsAdapter; refreshPublishButton runs after
 * every change to text or photos. Tapping publish clears imageFiles and starts a chain:
 * uploadNextImage compresses the photo at imageIndex, ImageCompressor reports to onSuccess or
 * onError, each of which advances the index and calls uploadNextImage again. Once the index passes
 * the last photo, the text and collected files go to publishDynamic, whose onPublished or
 * onPublishFailed ends the flow.
 */
package com.simple.tok.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.dynamic.DynamicRefreshCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.controller.DynamicController;
import com.simple.tok.image.AppConfig;
import com.simple.tok.ui.adapter.PublishDynamicsAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.FileUtil;
import com.simple.tok.utils.ImageCompressor;
import com.simple.tok.utils.ImageUtil;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishDynamicsActivity extends BaseActivity
        implements PublishDynamicsAdapter.OnPhotoListener, ImageCompressor.CompressListener,
        DynamicRefreshCallback {

    /**
     * Tags the camera branch in pickImage and the two permission handlers below; onActivityResult
     * checks ImageUtil.CAMERA_REQUEST_CODE instead.
     */
    private static final int CAMERA_REQUEST_CODE = 200;
    @BindView(R.id.tv_abolish_title_bar)
    TextView abolish_title;
    @BindView(R.id.title_bar_right_tv)
    TextView       publishBtn;
    @BindView(R.id.tv_title_bar)
    TextView       title_tv;
    @BindView(R.id.content_edit)
    TextInputEditText contentEdit;

    @BindView(R.id.publish_dynamics_gallery)
    RecyclerView rvGallery;

    /**
     * Compressed results in photo order; cleared on each publish tap and passed to publishDynamic
     * once every photo has reported back.
     */
    private List<File> imageFiles;
    /**
     * Position of the next photo to compress; only the compressor callbacks advance it, and it
     * returns to 0 when the chain finishes.
     */
    private int imageIndex = 0;
    private PublishDynamicsAdapter adapter;
    /**
     * Stored when the camera opens and read again in onActivityResult to find the captured file
     * under the cache root.
     */
    private String cameraFileName;
    private DynamicController presenter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_publish_dynamics;
    }

    @Override
    protected void onRefresh2()
    {

    }

    @Override
    protected void init()
    {
        presenter = new DynamicController();
        imageFiles = new ArrayList<>();
    }

    @Override
    public void onMessage(Message msg)
    {

    }

    /**
     * 拍照选择图片
     */
    private void pickImage(int which)
    {
        // which is the index chosen in showPickerDialog, so 0 is the take-photo entry and any
        // other value the choose-photo entry.
        if (which == 0)
        {
            // Passes the camera and both storage permission names together with
            // CAMERA_REQUEST_CODE, the code that also tags onCameraPermissionDenied and
            // onCameraPermissionGranted.
            i.a.a.a.d_2.o(this).a(CAMERA_REQUEST_CODE).k(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).l();
        } else
        {
            // Request code 1 reaches galleryCallback, which replaces the adapter's photos with the
            // result; the adapter's current photos are also passed into the config.
            GalleryFinal.q(1, new FunctionConfig.Builder()
                    .F(9)
                    .w(true)
                    .r(800)
                    .u(700)
                    .I(adapter.getPhotos())
                    .build(), galleryCallback);
        }
    }

    private boolean refreshPublishButton()
    {
        // Publishing is off only when the text is empty and the adapter has at most one item, for
        // example getItemCount() of 1; any text or a second item turns it on. The return value
        // also serves confirmExit as the "is there unsaved input" test.
        if (contentEdit.getText().toString().isEmpty() && adapter.getItemCount() <= 1)
        {
            publishBtn.setEnabled(false);
            publishBtn.setTextColor(getResources().getColor(R.color.myGray));
            return false;
        } else
        {
            publishBtn.setEnabled(true);
            publishBtn.setTextColor(getResources().getColor(R.color.myGray));
            return true;
        }
    }

    @i.a.a.a.c_2(requestCode = CAMERA_REQUEST_CODE)
    private void onCameraPermissionDenied()
    {
        ToastUtils.getInstance().showShortToastResId(R.string.please_accpet_app_user_camera);
    }

    @i.a.a.a.e_2(requestCode = CAMERA_REQUEST_CODE)
    private void onCameraPermissionGranted()
    {
        // The path is kept in cameraFileName so onActivityResult can rebuild the file location
        // after the camera returns.
        cameraFileName = AppConfig.buildRandomJpgPath();
        LogUtils.log("PublishDynamicsActivity", "openCamera:" + cameraFileName);
        // On API levels above M the camera is opened directly and the photo arrives in
        // onActivityResult; at M and below GalleryFinal.k is used with request code 0, so the
        // photo comes back through galleryCallback and is appended.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
        {
            ImageUtil.openCamera(this, cameraFileName);
        } else
        {
            GalleryFinal.k(0, galleryCallback);
        }
    }

    private final GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal
            .OnHanlderResultCallback()
    {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList)
        {
            if (resultList != null)
            {
                // A camera photo (request 0) joins the photos; a gallery pick (request 1) replaces
                // them. A null result leaves the current photos unchanged.
                if (reqeustCode == 0)
                {
                    for (PhotoInfo photo : resultList)
                    {
                        adapter.addPhoto(photo);
                    }
                } else
                {
                    adapter.setPhotos(resultList);
                }
                refreshPublishButton();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg)
        {
            // Failures for either request code end here and leave the current photos unchanged.
            ToastUtils.getInstance().showShortToastResId(R.string.error_pic);
        }
    };

    private void showPickerDialog()
    {
        String[] array = {getString(R.string.take_photo), getString(R.string
                .choose_photo)};
        // Choice indexes follow array order, so which is 0 for take photo and 1 for choose photo
        // when pickImage receives it.
        new CommonDialog(this).showListChoice(array, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                e.g.a.y.c_2.m(dialog, which);
                dialog.dismiss();
                pickImage(which);
            }
        });
    }

    private void confirmExit()
    {
        // With text or photos present a confirm dialog guards the exit and only its positive
        // button finishes; otherwise the activity finishes at once. The call also reapplies the
        // button state.
        if (refreshPublishButton())
        {
            new CommonDialog(this, new CommonDialog.PositiveCallback()
            {
                @Override
                public void onPositive()
                {
                    supportFinishAfterTransition();
                }
            }).showMessageDialog(getString(R.string.exit_this_publish_edit));
        } else
        {
            supportFinishAfterTransition();
        }
    }

    /**
     * 依次压缩图片，全部完成后发布
     */
    private void uploadNextImage()
    {
        int imageSize = adapter.getPhotos().size();
        // isLastOne is true when there are no photos or imageIndex has passed the last position;
        // with 3 photos, indexes 0, 1 and 2 compress and index 3 publishes, and with no photos the
        // text is published straight away.
        boolean isLastOne = !(imageSize > 0 && imageSize - 1 >= imageIndex);

        if (isLastOne)
        {
            // Reset so the next publish tap starts again from the first photo.
            imageIndex = 0;
            // Closes any loading indicator before handing off; onPublishStart shows one again if
            // the controller calls it.
            dismissLoading();
            publishContent();
            return;
        }
        PhotoInfo photo = adapter.getPhotos().get(imageIndex);
        // This activity is the listener, so the chain continues only when onSuccess or onError is
        // called back.
        ImageCompressor.compressImage(this, new File(photo.getPhotoPath()), this);
    }

    private void publishContent()
    {
        final String content = contentEdit.getText().toString();
        // imageFiles holds one file per photo, in the order the compressor reported them.
        presenter.publishDynamic(content, imageFiles, this);
    }

    @Override
    public void onPublishStart()
    {
        showLoading(null);
    }

    @Override
    protected void initData()
    {
        setStatusBarPadding(findViewById(R.id.rel_title_bar), this);
        title_tv.setText(R.string.publish_dynamic);
        abolish_title.setVisibility(View.VISIBLE);
        publishBtn.setVisibility(View.VISIBLE);
        publishBtn.setText(R.string.post);
        adapter = new PublishDynamicsAdapter(this);
        adapter.setOnPhotoListener(this);
        // Three photo cells per row.
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        rvGallery.setLayoutManager(layout);
        rvGallery.setAdapter(adapter);
        refreshPublishButton();
    }

    @Override
    protected void initListeners()
    {
        abolish_title.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onThrottledClick(View v)
            {
                confirmExit();
            }
        });
        publishBtn.setOnClickListener(new DebouncedClickListener()
        {
            @Override
            public void onThrottledClick(View v)
            {
                MobclickAgent.onEvent(context, "editclickPublish");
                // Disabled until onPublishFailed or onPublished turns it back on, so a second
                // tap cannot start another upload chain.
                publishBtn.setEnabled(false);
                // Cleared so files collected by an earlier failed attempt are not sent again;
                // imageIndex was already reset to 0 when that chain ended.
                imageFiles.clear();
                uploadNextImage();
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Rechecked on every edit so deleting all text can disable publishing again.
                refreshPublishButton();
            }
        });
    }

    @Override
    public void onPhotoRemoved(int position)
    {
        // A removal can bring the item count back to the threshold, so the button state is
        // rechecked.
        adapter.removePhoto(position);
        refreshPublishButton();
    }

    @Override
    public void onAddPhotoClicked()
    {
        MobclickAgent.onEvent(context, "editclickPicture");
        showPickerDialog();
    }

    @Override
    public void onPublishFailed(String error)
    {
        ToastUtils.getInstance().showShortToastText(error);
        dismissLoading();
        // Re-enables the button for a retry; the next tap rebuilds imageFiles from the first
        // photo.
        publishBtn.setEnabled(true);
    }

    @Override
    public void onPublished(String msg)
    {
        ToastUtils.getInstance().showShortToastText(msg);
        // The temp directory from AppConfig is emptied only after a successful publish.
        FileUtil.clearDirectory(AppConfig.getTempDirPath());
        publishBtn.setEnabled(true);
        dismissLoading();
        // The caller receives RESULT_OK before the activity finishes.
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    public void onSuccess(File file)
    {
        // The index advances before recursing, so the next uploadNextImage looks at the following
        // photo.
        imageIndex++;
        imageFiles.add(file);
        uploadNextImage();
    }

    @Override
    public void onError(File file)
    {
        // A failed compression still collects whatever file the compressor hands back and
        // continues, so one failure does not stop the publish.
        imageIndex++;
        imageFiles.add(file);
        uploadNextImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled capture leaves the photos as they are.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == ImageUtil.CAMERA_REQUEST_CODE)
            {
                // Resolved under FileUtil.getCacheRoot(); if no file exists there the result is
                // ignored.
                File file = new File(FileUtil.getCacheRoot() + "/" + cameraFileName);
                LogUtils.log("PublishDynamicsActivity", "onActivityResult:" + cameraFileName);
                if (file.exists())
                {
                    // Asks the media scanner to index the new photo so other apps on the device
                    // can see it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(file)));
                    LogUtils.log("PublishDynamicsActivity", "file.exists:" + cameraFileName);
                    PhotoInfo photo = new PhotoInfo();
                    photo.f(file.hashCode());
                    photo.setPhotoPath(file.getPath());
                    // A camera shot is appended, matching the request-0 branch of galleryCallback.
                    adapter.addPhoto(photo);
                    refreshPublishButton();
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back uses the same confirmation as the cancel button in the title bar.
        confirmExit();
    }

    @Override
    public void onStart2()
    {
        showLoadingCancelable("", false);
    }
}
