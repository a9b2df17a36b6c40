/*
 * Shows a deleted-account notice that adds a user's name, id and head image to caller-supplied
 * HTML text. The constructor calls bindViews, which inflates the layout, looks up every view and
 * attaches the listeners. It then fills each view and loads the image from headImageUrl through
 * GlideImageUtils. The function button runs an optional ActionCallback and then closes, while the
 * dismiss button only closes. Both report the click to ClickTracker before acting.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import analytics.auto.track.hook.ClickTracker;

import com.simple.tok.R;
import com.simple.tok.utils.GlideImageUtils;

public class AccountDeletedUserDialog extends AppCompatDialog {

    private Context context;
    private TextView contentView;
    private TextView functionView;
    private TextView dismissView;
    private TextView userNameView;
    private TextView userIdView;
    ImageView headImageView;
    private ActionCallback callback;

    public AccountDeletedUserDialog(Context context, String content, String userName, String userId, String headImageUrl, ActionCallback callback) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.callback = callback;
        // Must come before the setText calls below, because every view field stays null until
        // bindViews looks it up in the inflated layout.
        bindViews();
        contentView.setText(Html.fromHtml(content));
        userNameView.setText(userName);
        userIdView.setText(userId);
        GlideImageUtils.loadUrlDefault(getContext(), headImageUrl, headImageView);
    }

    private void bindViews() {
        View view = View.inflate(context, R.layout.dialog_notify_account_deleted2, null);
        // -2 means WRAP_CONTENT, so the dialog sizes itself to the layout rather than filling the
        // screen.
        super.setContentView(view, new LinearLayout.LayoutParams(-2, -2));

        functionView = view.findViewById(R.id.dialog_alert_function);
        dismissView = view.findViewById(R.id.dialog_alert_dismiss);
        contentView = view.findViewById(R.id.dialog_alert_content);
        userIdView = view.findViewById(R.id.user_id);
        userNameView = view.findViewById(R.id.user_name);
        headImageView = view.findViewById(R.id.head_image);

        setListeners();
    }

    private void setListeners() {
        functionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // The callback is optional; when it is null the button just closes the dialog like
                // dismissView does.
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
