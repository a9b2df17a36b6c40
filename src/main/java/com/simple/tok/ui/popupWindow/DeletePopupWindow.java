package com.simple.tok.ui.popupWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

/**
 * Popup with a delete and a cancel button that both report to the caller's listener, which must
 * tell them apart by view id. It has no show method of its own; the caller positions it.
 */
public class DeletePopupWindow extends PopupWindow {

    @BindView(R.id.btn_delete_dialog)
    Button btn_delete;

    @BindView(R.id.btn_cancel_delete_dialog)
    Button btn_cancel;

    private View contentView;

    public DeletePopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.dialog_delete, null);

        ButterKnife.bind(this, contentView);

        btn_delete.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);

        setupWindow();
    }

    private void setupWindow() {

        // Set the popup's content view
        this.setContentView(contentView);
        // Set the popup's display width and height
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height wraps the content, so the touch check below only fires if the layout leaves space
        // above ll_pop_delete_dialog inside the content view.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Make the popup focusable
        this.setFocusable(true);
        // Set the animation effects of the popup's display and hide.
        this.setAnimationStyle(R.style.PopupAnimation);
        // Instantiate a ColorDrawable color for transparent
        ColorDrawable dw = new ColorDrawable(0);
        // Set the popup's background color as a transparent background.
        this.setBackgroundDrawable(dw);
        // Dismiss the popup when a touch is released above the dialog area
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Unlike ControlMemberStateWindow, dismisses without checking the activity state.
                // Every touch reaching the content view is consumed.
                int height = contentView.findViewById(R.id.ll_pop_delete_dialog).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
