/*
 * Shows a dialog whose only content is a treasure-box image; tapping the image opens the
 * coin-share web page in WebViewAcitivity and closes the dialog.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

public class TreasureBoxDialog extends Dialog {

    public TreasureBoxDialog(Context context) {
        super(context, R.style.CustomDialog);

        initView(context);
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    private void initView(final Context context) {
        // The image is the screen width minus 200 px wide, so 1080 px gives 880 px, and 320 dp
        // tall, converted to pixels by ViewUtils.dpToPx.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.getScreenWidth() - 200, ViewUtils.dpToPx(320));
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setLayoutParams(params);
        super.setContentView(imageView, params);
        GlideImageUtils.loadResource(context, R.mipmap.bg_treasure_box, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The web page is launched before dismiss, using the context passed to the
                // constructor rather than the dialog's own.
                WebViewAcitivity.launch(context, ApiUrls.buildCoinShareUrl(), false);
                TreasureBoxDialog.this.dismiss();
            }
        });
    }
}
