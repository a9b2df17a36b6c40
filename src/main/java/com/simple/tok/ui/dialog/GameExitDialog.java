/*
 * Confirmation dialog with two buttons that each dismiss the dialog and then report the click to
 * an optional listener: sure as the primary click, cancel as the secondary one. Layout, binding
 * and listeners are all set up in the constructor.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.listener.ViewClickListener;

public class GameExitDialog extends Dialog {

    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    private Context context;
    private ViewClickListener listener;

    public GameExitDialog(@NonNull Context context, ViewClickListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
        initView(context);
    }

    private int getScreenWidth() {
        // Width in pixels from the application's display metrics.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    private void initView(final Context context) {
        View view = View.inflate(context, R.layout.dialog_game_exit, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // The dialog is 200 px narrower than the screen, e.g. 720 px wide gives 520 px.
        layoutParams.width = getScreenWidth() - 200;
        // Binding before setContentView works because it searches the inflated view, not the
        // window.
        ButterKnife.bind(this, view);
        super.setContentView(view, layoutParams);

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Dismissed first, so the listener runs with the dialog already closing; with a
                // null listener the click only closes it.
                dismiss();
                if (listener != null) {
                    listener.onSecondaryClick(v);
                }
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                dismiss();
                if (listener != null) {
                    listener.onPrimaryClick(v);
                }
            }
        });
    }
}
