package com.simple.tok.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Camera capture into the app's cache folder and the rotation fix for the photos it returns.
 */
public class ImageUtil {

    /**
     * The screens read the photo back in onActivityResult under this request code.
     */
    public static final int CAMERA_REQUEST_CODE = 1006;

    private ImageUtil() {
    }

    /**
     * Opens the camera; the photo is written to path, relative to FileUtil.getCacheRoot().
     */
    public static void openCamera(Activity activity, String path) {
        File file = new File(FileUtil.getCacheRoot(), path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // BaseApp relaxes the VM policy so a file Uri may be handed to the camera.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    public static void takePhoto(Activity activity, String path) {
        openCamera(activity, path);
    }

    /**
     * The clockwise rotation recorded in the photo's EXIF data: 0, 90, 180 or 270. A file without
     * it, or one that cannot be read, gives 0.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static int readRotation(String path) {
        return readPictureDegree(path);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
