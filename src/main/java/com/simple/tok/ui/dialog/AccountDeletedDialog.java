/*
 * Shows a deleted-account notice with caller-supplied HTML text and two buttons. The constructor
 * inflates the layout and attaches the click listeners first, then fills the text. Confirm runs an
 * optional ActionCallback before closing, and dismiss only closes. Both buttons report the click
 * to ClickTracker first.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import analytics.auto.track.hook.ClickTracker;

import com.simple.tok.R;

public class AccountDeletedDialog extends AppCompatDialog {

    private Context context;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private TextView dismissView;
    private ActionCallback callback;

    public AccountDeletedDialog(Context context, String content, ActionCallback callback) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.callback = callback;
        bindViews();
        // Html.fromHtml parses content as markup, so tags in it render as styling rather than as
        // literal text. contentView is non-null here only because bindViews ran on the line above.
        contentView.setText(Html.fromHtml(content));
    }

    private void bindViews() {
        View view = View.inflate(context, R.layout.dialog_notify_account_deleted, null);
        // -2 is WRAP_CONTENT for both width and height, so the window takes the inflated layout's
        // own size.
        super.setContentView(view, new LinearLayout.LayoutParams(-2, -2));

        titleView = view.findViewById(R.id.dialog_alert_title);
        confirmView = view.findViewById(R.id.dialog_alert_function);
        dismissView = view.findViewById(R.id.dialog_alert_dismiss);
        contentView = view.findViewById(R.id.dialog_alert_content);

        setListeners();
    }

    private void setListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // The callback is optional; without one, confirm behaves like dismiss.
                if (callback != null)
                    callback.onAction();
                dismiss();
            }
        });

        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                dismiss();
            }
        });
    }

    public interface ActionCallback {
        void onAction();
    }
}
