/*
 * Ties FMFragment's @BindView fields to views in an inflated layout, then releases them. The
 * constructor finds each id under source with Utils.findRequiredViewAsType, which fails if a view
 * is missing or has another type. unbind nulls the same ten fields, so the fragment no longer
 * holds the views.
 */
package com.simple.tok.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.cloudmusic.DiscView;

public class FMFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it doubles as the flag that marks the bindings as cleared.
     */
    private FMFragment target;

    @UiThread
    public FMFragment_ViewBinding(FMFragment target, View source) {
        this.target = target;

        // The quoted field names only appear in the error raised when a lookup fails.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
        target.ivLikeList = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivLikeList'", AppCompatImageButton.class);
        target.fmCoverImg = Utils.findRequiredViewAsType(source, R.id.fm_cover_img, "field 'fmCoverImg'", AppCompatImageView.class);
        target.mDisc = Utils.findRequiredViewAsType(source, R.id.discview, "field 'mDisc'", DiscView.class);
        target.songNameTv = Utils.findRequiredViewAsType(source, R.id.song_name_tv, "field 'songNameTv'", TextView.class);
        target.songDescTv = Utils.findRequiredViewAsType(source, R.id.song_desc_tv, "field 'songDescTv'", TextView.class);
        target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", AppCompatImageView.class);
        target.fm_web = Utils.findRequiredViewAsType(source, R.id.fm_webview, "field 'fm_web'", WebView.class);
        target.playPic = Utils.findRequiredViewAsType(source, R.id.play_pic, "field 'playPic'", ImageView.class);
        target.start_recommend_fm = Utils.findRequiredViewAsType(source, R.id.start_recommend_fm, "field 'start_recommend_fm'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMFragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.ivLikeList = null;
        target.fmCoverImg = null;
        target.mDisc = null;
        target.songNameTv = null;
        target.songDescTv = null;
        target.likeBtn = null;
        target.fm_web = null;
        target.playPic = null;
        target.start_recommend_fm = null;
    }
}
