package com.simple.tok.ui.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

/**
 * Bottom sheet for choosing a picture: take a photo, pick a photo or pick a video, or cancel. The
 * three choices go to the caller's listener, which tells them apart by view id.
 */
public class SelectPicPopupWindow extends PopupWindow {

    @BindView(R.id.takePhotoBtn)
    TextView takePhotoBtn;
    @BindView(R.id.pickPhotoBtn)
    TextView pickPhotoBtn;
    @BindView(R.id.pickVideoBtn)
    TextView pickVideoBtn;
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.lookBtn)
    TextView lookBtn;
    @BindView(R.id.avatar_update_btn)
    TextView avatar_update;
    @BindView(R.id.deleteBtn)
    TextView deleteBtn;
    @BindView(R.id.avatar_update_btn_view)
    View avatar_update_view;
    @BindView(R.id.lookView)
    View lookView;
    @BindView(R.id.takePhotoView)
    View takePhotoView;
    @BindView(R.id.pickPhotoView)
    View pickPhotoView;
    @BindView(R.id.pickVideoView)
    View pickVideoView;

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
        ButterKnife.bind(this, contentView);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        pickVideoBtn.setOnClickListener(itemsOnClick);
        cancelBtn.setOnClickListener(v -> dismiss());
        // Viewing, replacing or deleting an existing picture is not offered by these callers.
        for (View row : new View[]{lookBtn, lookView, avatar_update, avatar_update_view, deleteBtn}) {
            row.setVisibility(View.GONE);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows or hides the video choice, e.g. View.GONE where only pictures are wanted. */
    public void setVideoVisibility(int visibility) {
        pickVideoBtn.setVisibility(visibility);
        pickVideoView.setVisibility(visibility);
    }
}
