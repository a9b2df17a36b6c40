/*
 * Shows a dialog with an exit button and a create-clan button, and tells the caller through
 * CreateClanListener when the create-clan button is tapped. initView inflates the layout, finds
 * both buttons on the inflated view, wires their handlers and only then attaches the view with a
 * width derived from the screen. Both buttons close the dialog if it is still showing.
 */
package com.simple.tok.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.simple.tok.R;

public class CreateClanDialog extends Dialog {

    private Button createClanButton;
    private ImageView exitButton;
    private Context context;
    private CreateClanListener listener;

    public CreateClanDialog(Context context, CreateClanListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
        initView(context);
    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * The context must be an Activity, because the cancel listener casts it to one.
     */
    private void initView(final Context context) {
        View view = View.inflate(context,R.layout.want_hot_dialog,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is the screen width minus 120 px, so 1080 px gives 960 px; the height wraps the
        // content.
        params.width = this.getScreenWidth() - 120;
        // Lookups go through the inflated view rather than the dialog, which is why they can run
        // before setContentView.
        exitButton = view.findViewById(R.id.exit_dialog_btn);
        createClanButton = view.findViewById(R.id.create_clan_btn);
        bindClickListeners();
        super.setContentView(view, params);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // On each cancel, outside-touch cancelling is switched on only while the activity
                // is not finishing and the dialog still reports as showing; otherwise it is
                // switched off.
                if (!((Activity)context).isFinishing() && isShowing()){
                    setCanceledOnTouchOutside(true);
                }else{
                    setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    private void bindClickListeners() {
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if(isShowing()){
                    dismiss();
                }
            }
        });
        createClanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The listener is optional; when it is null the button just closes the dialog.
                if(listener != null){
                    listener.onCreateClan();
                }
                if(isShowing()){
                    dismiss();
                }
            }
        });
    }

    public interface CreateClanListener{
        void onCreateClan();
    }
}
