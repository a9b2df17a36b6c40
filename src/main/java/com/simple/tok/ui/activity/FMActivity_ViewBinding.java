/*
 * Binds FMActivity's view fields by looking each id up under a root view (the window's decor view
 * by default) and checking its type, then sets them all back to null on unbind. A missing or
 * wrongly typed view fails binding with a message naming the field.
 */
package com.simple.tok.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;
import com.simple.tok.ui.view.cloudmusic.DiscView;

public class FMActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private FMActivity target;

    @UiThread
    public FMActivity_ViewBinding(FMActivity target) {
        // The decor view covers the whole window, so every id in the activity's layout is found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FMActivity_ViewBinding(FMActivity target, View source) {
        this.target = target;

        // The quoted name appears in the error raised when this view is missing or of another
        // type.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_bar_text, "field 'titleText'", AppCompatTextView.class);
        target.ivLikeList = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivLikeList'",  AppCompatImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivBack'",  AppCompatImageView.class);
        target.fmCoverImg = Utils.findRequiredViewAsType(source, R.id.fm_cover_img, "field 'fmCoverImg'", AppCompatImageView.class);
        target.mDisc = Utils.findRequiredViewAsType(source, R.id.discview, "field 'mDisc'", DiscView.class);
        target.songNameTv = Utils.findRequiredViewAsType(source, R.id.song_name_tv, "field 'songNameTv'", TextView.class);
        target.songDescTv = Utils.findRequiredViewAsType(source, R.id.song_desc_tv, "field 'songDescTv'", TextView.class);
        target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'",  AppCompatImageView.class);
        target.fm_web = Utils.findRequiredViewAsType(source, R.id.fm_webview, "field 'fm_web'", WebView.class);
        target.playPic = Utils.findRequiredViewAsType(source, R.id.play_pic, "field 'playPic'", ImageView.class);
        target.start_recommend_fm = Utils.findRequiredViewAsType(source, R.id.start_recommend_fm, "field 'start_recommend_fm'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views after unbinding.
        target.titleText = null;
        target.ivLikeList = null;
        target.ivBack = null;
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
