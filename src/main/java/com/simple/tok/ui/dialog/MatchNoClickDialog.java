/*
 * Shows a single-button notice whose width is the display width minus 300 pixels, for example 1080
 * minus 300 gives 780 px. The button forwards its click to the listener set through
 * setMatchNoClickListener. It does not dismiss the dialog itself, so the listener decides what
 * happens next.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;

public class MatchNoClickDialog extends AppCompatDialog {

    private Context         context;
    private MatchNoClickDialog.MatchNoClickListener listener;
    private AppCompatTextView matchOkView;


    public MatchNoClickDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        initView(context);
    }


    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        return ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    private void initView(Context context) {
        View v = View.inflate(context, R.layout.dialog_match_noclick, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = getScreenWidth() - 300;
        super.setContentView(v, params);

        matchOkView = (AppCompatTextView) v.findViewById(R.id.match_ok);
        // A listener must be set before this button is clicked, because the handler calls it
        // without a null check.
        matchOkView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                listener.onNoClick();
            }
        });
    }

    /**
     * Replaces any earlier listener, and it can be set before or after the dialog is shown.
     */
    public void setMatchNoClickListener(MatchNoClickDialog.MatchNoClickListener onMatchNoClick) {
        this.listener = onMatchNoClick;
    }

    public interface MatchNoClickListener {
        void onNoClick();
    }
}
