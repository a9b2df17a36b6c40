/*
 * Shows a modal alert whose body text is parsed from an HTML string, with a confirm control and a
 * dismiss control. The constructor calls initViews to inflate the layout, look up the views and
 * wire the click handlers. Only after that does it set the content text, because contentView is
 * null until initViews has run. Confirming notifies the optional AlertListener and then closes the
 * dialog; dismissing only closes it.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.simple.tok.R;

public class AlertDialog2 extends AppCompatDialog {
    private AlertListener callback;
    private Context context;

    private TextView titleView, functionView, dismissView, contentView;


    /**
     * Receives the confirm click, and onConfirm runs before the dialog is dismissed.
     */
    public interface AlertListener {
        void onConfirm();
    }

    public AlertDialog2(Context context, String content, AlertListener callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.callback = callback;

        initViews();
        // Html.fromHtml renders tags in content as styling rather than as literal characters, and
        // plain text passes through as is.
        contentView.setText(Html.fromHtml(content));
    }

    private void initViews() {
        View v = View.inflate(context, R.layout.dialog_alert2, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        super.setContentView(v, params);

        titleView   = (TextView) v.findViewById(R.id.dialog_alert_title);
        functionView = (TextView) v.findViewById(R.id.dialog_alert_function);
        dismissView = (TextView) v.findViewById(R.id.dialog_alert_dismiss);
        contentView = (TextView) v.findViewById(R.id.dialog_alert_content);

        setListeners();
    }

    private void setListeners() {
        functionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (callback != null) {
                    callback.onConfirm();
                }
                // Dismissal happens whether or not a listener was supplied.
                AlertDialog2.this.dismiss();
            }
        });

        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                AlertDialog2.this.dismiss();
            }
        });
    }
}
