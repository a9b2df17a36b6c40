/*
 * Image grid for posts built on NineGridLayout: it supplies how a cell shows a resource or a URL,
 * how a lone image is sized, and what a tap does. For a single image the bitmap is loaded first,
 * its aspect ratio picks the display size, and that size goes to showSingleImage. A tap turns the
 * URL list into Album items and opens AlbumDetailActivity at the tapped index.
 */
package com.simple.tok.ui.view.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.simple.tok.bean.Album;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.AlbumDetailActivity;
import com.simple.tok.utils.GlideImageUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片展示
 */
public class NineGridTestLayout extends NineGridLayout {
    protected static final int COLUMN_COUNT = 3;


    public NineGridTestLayout(Context context) {
        super(context);
    }


    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void displayResource(GridImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    @Override
    protected void displayUrl(GridImageView imageView, String url) {
        // URLs pass through ApiUrls.buildImageWebpUrl before Glide loads them into the cell.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(url), imageView);
    }

    @Override
    protected boolean loadSingleResource(final GridImageView imageView, int res, final int gridWidth) {
        // Sizing waits for onResourceReady because it needs the loaded bitmap's real size.
        GlideImageUtils.loadResourceTarget(context, res, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                int imgWidth = bitmap.getWidth();
                int imgHeight = bitmap.getHeight();
                int newWidth, newHeight;
                // Three cases, with a 900 px grid: taller than three times its width becomes
                // 450x750; wider than tall becomes 600x400; otherwise width 450 with height in
                // proportion, so 400x600 becomes 450x675. Integer math drops fractions.
                if (imgHeight > imgWidth * 3) {//长图
                    newWidth = gridWidth / 2;
                    newHeight = newWidth * 5 / 3;
                } else if (imgHeight < imgWidth) {//宽图
                    newWidth = gridWidth * 2 / 3;
                    newHeight = newWidth * 2 / 3;
                } else {//正常图
                    newWidth = gridWidth / 2;
                    newHeight = imgHeight * newWidth / imgWidth;
                }
                showSingleImage(imageView, resource, newWidth, newHeight);
            }
        });
        // Returned at once; the callback above may run later, after the image has loaded.
        return true;
    }

    @Override
    protected boolean loadSingleUrl(final GridImageView imageView, String url, final int gridWidth) {
        // Same sizing as for resources, but the URL is converted first and loaded through the RGB
        // target helper.
        GlideImageUtils.loadUrlRgbTarget(context, ApiUrls.buildImageWebpUrl(url), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                int imgWidth = bitmap.getWidth();
                int imgHeight = bitmap.getHeight();
                int newWidth, newHeight;
                if (imgHeight > imgWidth * 3) {//长图
                    newWidth = gridWidth / 2;
                    newHeight = newWidth * 5 / 3;
                } else if (imgHeight < imgWidth) {//宽图
                    newWidth = gridWidth * 2 / 3;
                    newHeight = newWidth * 2 / 3;
                } else {//正常图
                    newWidth = gridWidth / 2;
                    newHeight = imgHeight * newWidth / imgWidth;
                }
                showSingleImage(imageView, resource, newWidth, newHeight);
            }
        });
        // Like the resource path, this returns before the image arrives.
        return false;
    }

    @Override
    protected void onClickImage(int position, String url, List<String> urlList) {
        // The clicked url itself is not passed on; position picks the starting image in urlList.
        openAlbum(urlList, position);
    }

    /**
     * Each URL becomes an Album of type "image" with the URL as res_id, in the same order, so
     * position still points at the tapped image; an empty list opens the activity with no albums.
     */
    protected void openAlbum(List<String> list, int position) {
        List<Album> albums = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Album album = new Album();
            album.setRes_type("image");
            album.setRes_id(list.get(i));
            albums.add(album);
        }
        AlbumDetailActivity.start(context, position, albums);
    }

}
