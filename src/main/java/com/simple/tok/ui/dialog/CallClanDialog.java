/*
 * Offers a choice between a member action and a normal-user action, plus a cancel button. The
 * constructor stores the member flag before initView reads it, so a member sees the member button
 * relabeled and the normal-user button removed. Each button handler reports to the optional
 * CallClanListener and then dismisses only while the owning Activity is still running and the
 * dialog is showing. The Context passed in must be an Activity, since the cancel listener and
 * every button handler cast it.
 */
package com.simple.tok.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.simple.tok.R;

public class CallClanDialog extends Dialog {
    Button        memberBtn;
    Button        normalUserBtn;
    ImageButton cancelBtn;
    /**
     * Read once in initView, so changing it after construction has no effect on the buttons.
     */
    boolean isMember = false;

    private Context context;
    CallClanListener listener;

    public interface CallClanListener {
        void onMemberClick();
        void onNormalUserClick();
    }

    public CallClanDialog(
            Context context, boolean isMember,
            CallClanListener onCallClanClick) {
        super(context, R.style.CustomDialog);
        this.context  = context;
        this.listener = onCallClanClick;
        this.isMember = isMember;
        initView(context);
    }


    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        return ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    private void initView(final Context context) {
        View v = View.inflate(context, R.layout.call_clan_dialog, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Dialog width is the display width in pixels minus 200, for example 1080 minus 200 gives
        // 880 px, while the height stays wrap-content.
        params.width = getScreenWidth() - 200;

        memberBtn   = (Button) v.findViewById(R.id.member_btn);
        normalUserBtn = (Button)v.findViewById(R.id.noraml_user_btn);
        cancelBtn   = (ImageButton) v.findViewById(R.id.cancel_btn);

        // For a member the normal-user button is GONE, so it takes no space and the relabeled
        // member button is the only choice.
        if (isMember) {
            memberBtn.setText(R.string.send_summon);
            normalUserBtn.setVisibility(View.GONE);
        }

        setListeners();
        super.setContentView(v, params);


        // After a cancel, cancel-on-outside-touch is turned on only if the Activity is not
        // finishing and the dialog still reports showing; otherwise it is turned off.
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if((!((Activity)context).isFinishing()) && isShowing()) {
                    setCanceledOnTouchOutside(true);
                } else {
                    setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    private void setListeners() {
        cancelBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The finishing and showing check keeps dismiss from running on a dialog whose
                // Activity is going away.
                if((!((Activity)context).isFinishing()) && isShowing()) {
                    dismiss();
                }
            }
        });

        memberBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // The listener is called before the dismissal check, so it fires even when the
                // dialog is not dismissed.
                if (listener!= null) listener.onMemberClick();
                if((!((Activity)context).isFinishing()) && isShowing()) {
                    dismiss();
                }
            }
        });

        normalUserBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (listener!= null) listener.onNormalUserClick();
                if ((!((Activity)context).isFinishing()) && isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
