/*
 * Presents a small fixed-size menu on a short video that offers either delete or report. The
 * choice depends on whether the video's owner is the current RongIM user. A button press opens a
 * CommonDialog for confirmation and closes this popup right away. Confirming either deletes the
 * video through ShortVideoPresenter or calls loadVideoStatus on it, passing the shared
 * ShortVideoCallback. Two show methods differ only in whether an adapter holder and list position
 * travel along to the delete call.
 */
package com.simple.tok.ui.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.simple.tok.R;
import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoCallback;
import com.simple.tok.controller.ShortVideoPresenter;
import com.simple.tok.ui.adapter.ShortVideoAdapter;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ViewUtils;

import io.rong.imkit.RongIM;

import e.g.a.y.c_2;

public class ShortVideoOperatePopup extends PopupWindow {
    private View contentView;
    private ConstraintLayout rootLayout;
    private AppCompatTextView reportBtn;
    private AppCompatTextView deleteBtn;

    /**
     * Picks the left or right background image. It is assigned in the constructor before initViews
     * reads it, so changing it later has no effect on the background.
     */
    private boolean isLeft = true;
    private ShortVideoPresenter operator = new ShortVideoPresenter();
    private ShortVideoCallback callback;
    private ShortVideo video;
    private Context context;

    public ShortVideoOperatePopup(Context context, boolean isLeft, ShortVideoCallback callback) {
        super(context);
        this.context = context;
        this.isLeft = isLeft;
        this.callback = callback;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_shortvideo_operate, null);
        initViews();
    }

    private void initViews() {
        setContentView(contentView);
        // Fixed size of 80 by 50 dp rather than wrap-content, so the background image and buttons
        // must fit that box.
        setWidth(ViewUtils.dpToPx(80));
        setHeight(ViewUtils.dpToPx(50));
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rootLayout = contentView.findViewById(R.id.root_view);
        reportBtn = contentView.findViewById(R.id.report_btn);
        deleteBtn = contentView.findViewById(R.id.delete_btn);

        if (!isLeft) {
            rootLayout.setBackgroundResource(R.mipmap.popup_right_shortvideo_bg);
        } else {
            rootLayout.setBackgroundResource(R.mipmap.popup_left_shortvideo_bg);
        }

    }

    /**
     * Runs only after the user confirms in the dialog. Delete forwards position and holder to the
     * presenter, while the other path calls loadVideoStatus with just the video and callback.
     */
    private void showConfirm(boolean isDelete, int position, ShortVideo video, ShortVideoAdapter.ShortVideoHolder holder) {
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                if (isDelete) {
                    operator.deleteVideo(position, video, holder, callback);
                } else {
                    operator.loadVideoStatus(video, callback);
                }
            }
        }).showMessageWithDismissCallback(isDelete ? context.getString(R.string.are_you_sure_del_video) : context.getString(R.string.are_you_sure_report_video));
        // Runs right after the dialog is shown, without waiting for the answer, so the menu never
        // stays open behind the dialog.
        dismiss();
    }

    /**
     * Exactly one of the two buttons is visible. video.getUserId() must be non-null for the equals
     * comparison.
     */
    public void showForVideo(@NonNull View anchorView, @NonNull ShortVideo video) {
        this.video = video;
        if (video.getUserId().equals(RongIM.getInstance().getCurrentUserId())) {
            deleteBtn.setVisibility(View.VISIBLE);
            reportBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.GONE);
            reportBtn.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every show so they capture the video from this call, not an
        // earlier one. This variant passes position 0 and a null holder.
        reportBtn.setOnClickListener(v -> {
            c_2.n(v);
            showConfirm(false, 0, video, null);
        });

        deleteBtn.setOnClickListener(v -> {
            c_2.n(v);
            showConfirm(true, 0, video, null);
        });

        // Drops the menu below the anchor, shifted 20 pixels right and 20 pixels up.
        showAsDropDown(anchorView, 20, -20);
    }

    /**
     * Same as showForVideo, except the real holder and position reach the delete call so the
     * presenter can work with that list item.
     */
    public void showForHolderVideo(@NonNull View anchorView, @NonNull ShortVideo video,
                                   @NonNull ShortVideoAdapter.ShortVideoHolder holder, int position) {
        this.video = video;
        if (video.getUserId().equals(RongIM.getInstance().getCurrentUserId())) {
            deleteBtn.setVisibility(View.VISIBLE);
            this.reportBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.GONE);
            this.reportBtn.setVisibility(View.VISIBLE);
        }

        this.reportBtn.setOnClickListener(v -> {
            c_2.n(v);
            showConfirm(false, position, video, holder);
        });

        deleteBtn.setOnClickListener(v -> {
            c_2.n(v);
            showConfirm(true, position, video, holder);
        });

        showAsDropDown(anchorView, 20, -20);
    }
}
