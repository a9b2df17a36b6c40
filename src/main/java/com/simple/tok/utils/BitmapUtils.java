package com.simple.tok.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatImageView;

import com.simple.tok.image.AppConfig;
import com.simple.tok.retrofit.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Avatar and clan pictures: decoding at a bounded size, saving as JPEG into the cache folder that
 * the upload reads, and showing a picked photo. Paths named "path" in a save-and-show helper are
 * relative to FileUtil.getCacheRoot().
 */
public class BitmapUtils {

    /**
     * Decoded pictures are at most this many pixels on their longer side.
     */
    private static final int MAX_SIDE = 1080;

    private BitmapUtils() {
    }

    /**
     * Null when the file is missing or not an image.
     */
    public static Bitmap decodeBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap decodeFile(String filePath) {
        return decodeBitmap(filePath);
    }

    public static Bitmap decodeFromPath(String filePath) {
        return decodeBitmap(filePath);
    }

    /**
     * Writes bitmap as JPEG to filePath, an absolute path; missing folders are created.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.error("BitmapUtils", "save failed: " + e.getMessage());
        }
    }

    public static void deleteTempFile(String path) {
        new File(FileUtil.getCacheRoot(), path).delete();
    }

    public static void deleteImage(String path) {
        deleteTempFile(path);
    }

    /**
     * Takes the first picked photo, turns it upright, saves it to path and shows it. An empty list
     * or an unreadable photo leaves the view as it is.
     */
    public static void displayPhotos(List<? extends cn.finalteam.galleryfinal.l.b_2> photos, AppCompatImageView imageView, String path) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        String source = photos.get(0).getPhotoPath();
        Bitmap bitmap = decodeBitmap(source);
        if (bitmap == null) {
            return;
        }
        int degree = ImageUtil.readPictureDegree(source);
        if (degree != 0) {
            bitmap = ImageUtil.rotateBitmap(bitmap, degree);
        }
        saveBitmap(bitmap, new File(FileUtil.getCacheRoot(), path).getPath());
        imageView.setImageBitmap(bitmap);
    }

    public static void showSelectedPhoto(List<? extends cn.finalteam.galleryfinal.l.b_2> photos, AppCompatImageView imageView, String path) {
        displayPhotos(photos, imageView, path);
    }

    public static void saveAndShow(List<? extends cn.finalteam.galleryfinal.l.b_2> photos, AppCompatImageView imageView, String path) {
        displayPhotos(photos, imageView, path);
    }

    public static void showPickedImage(List<? extends cn.finalteam.galleryfinal.l.b_2> photos, AppCompatImageView imageView, String path) {
        displayPhotos(photos, imageView, path);
    }

    /**
     * Fetches the avatar of a sign-in platform into AppConfig.HEAD_IMAGE_NAME, the file the
     * sign-up form uploads unless the user picks another picture.
     */
    public static void downloadImage(String url) {
        final File target = new File(FileUtil.getCacheRoot(), AppConfig.HEAD_IMAGE_NAME);
        RetrofitClient.getInstance().downloadFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try (ResponseBody body = response.body()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    if (bitmap != null) {
                        saveBitmap(bitmap, target.getPath());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.error("BitmapUtils", "download failed: " + t.getMessage());
            }
        });
    }
}
