/*
 * Progress dialog that replaces the default content with its own layout holding a hint text. The
 * layout is set in onCreate, which runs on first show. A hint set earlier is kept in a field and
 * applied then, while a hint set later goes straight to the view.
 */
package com.simple.tok.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;

public class LoadingDialog extends ProgressDialog {

    @BindView(R.id.tv_load_dialog)
    AppCompatTextView hintText;

    private String hint = "";

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        // Only this constructor applies the loading style and the cancel settings.
        super(context, R.style.LoadingDialog);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    private void initView(Context context) {
        setContentView(R.layout.loading_dialog);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // -2 is WRAP_CONTENT, so the window sizes to the layout in both directions.
        layoutParams.width = -2;
        layoutParams.height = -2;
        getWindow().setAttributes(layoutParams);
        ButterKnife.bind(this, this);
        // An empty hint leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(hint)) {
            hintText.setText(hint);
        }
    }

    public void setHint(String text) {
        this.hint = text;
        // hintText is null until onCreate has run; before that the text is only stored.
        if (hintText != null && !TextUtils.isEmpty(text)) {
            hintText.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getContext());
    }

    @Override
    public void show() {
        super.show();
    }
}
