/*
 * Shows a sign-in dialog with the experience and gold rewards, sends the sign-in request when its
 * button is tapped, and on success shows a confirmation that closes itself after two seconds. The
 * constructor stores the reward and level values and builds the view. requestSignIn passes the
 * server's experience value to showSignInSuccess, which sets levelUpPending and posts a delayed
 * message to SignInHandler. Whatever closes the dialog, the dismiss listener reports currentLevel
 * and levelUpPending to LevelUpListener if one was set.
 */
package com.simple.tok.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.network.level.LevelExpRequest;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SignInDialog extends Dialog {

    private Context context;
    private int signExp;
    private int goldNum;
    /**
     * Experience threshold compared with the value the sign-in request returns; 0 means no
     * level-up is ever flagged.
     */
    private int upgradeExp;
    private int currentLevel;
    private TextView expText;
    private TextView goldText;
    private TextView signInButton;
    private ImageView cancelButton;
    private LinearLayout successLayout;
    private TextView reservationText;
    private String reservedText;
    private AppCompatImageView signInImg;
    private SignInHandler handler;
    private LevelUpListener levelUpListener;
    /**
     * Only ever switched from false to true, by showSignInSuccess.
     */
    private boolean levelUpPending = false;

    public SignInDialog(Context context, String reservedText, int signExp, int goldNum, int upgradeExp, int currentLevel) {
        super(context, R.style.CustomDialog);

        this.context = context;
        this.reservedText = reservedText;
        this.signExp = signExp;
        this.goldNum = goldNum;
        this.upgradeExp = upgradeExp;
        this.currentLevel = currentLevel;

        initView(context);
    }

    /**
     * Shared by the cancel button, the request failure and the delayed handler message, so each
     * path closes the dialog only while it is showing.
     */
    private void dismissIfShowing() {
        if(isShowing()){
            dismiss();
        }
    }

    private void requestSignIn() {
        // Disabled until the request answers, so repeated taps do not send it again; both outcomes
        // enable it again.
        signInButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", InfoDetail._id);
        params.put("source", "android");

        new LevelExpRequest(params, new LevelExpRequest.LevelExpCallback() {
            @Override
            public void onExpLoaded(int signInExp) {
                showSignInSuccess(signInExp);
                signInButton.setEnabled(true);
            }

            @Override
            public void onFail(String message) {
                signInButton.setEnabled(true);
                // On failure the dialog closes before the server's message is shown as a toast.
                dismissIfShowing();
                ToastUtils.getInstance().showShortToastText(message);
            }
        });
    }

    private int getScreenHeight() {
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    private void bindContent() {
        GlideImageUtils.loadResource(context, R.mipmap.sign_in_bg, signInImg);
        signInButton.setEnabled(true);
        // Rewards are shown with a leading plus sign, so signExp 10 and goldNum 5 give "+10" and
        // "+5".
        StringBuilder expBuilder = new StringBuilder();
        expBuilder.append("+");
        expBuilder.append(signExp);
        StringBuilder goldBuilder = new StringBuilder();
        goldBuilder.append("+");
        goldBuilder.append(goldNum);

        expText.setText(expBuilder);
        goldText.setText(goldBuilder);
        reservationText.setText(reservedText);
    }

    private void initView(final Context context) {
        // Handler() binds to the constructing thread's Looper, so the dialog must be built on a
        // thread that has one for the delayed dismiss to arrive.
        handler = new SignInHandler(this);
        View view = View.inflate(context, R.layout.sign_in_dialog, null);

        signInImg = view.findViewById(R.id.sign_in_img);
        cancelButton = view.findViewById(R.id.sign_in_cancel);
        expText = view.findViewById(R.id.exp_text);
        goldText = view.findViewById(R.id.gold_text);
        signInButton = view.findViewById(R.id.sign_in_btn);
        reservationText = view.findViewById(R.id.reservation_text);
        successLayout = view.findViewById(R.id.sign_in_success);

        bindContent();
        bindClickListeners();

        super.setContentView(view);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Requires an Activity context; outside-touch cancelling is enabled only while
                // that activity is not finishing and the dialog is showing.
                if (!((Activity) context).isFinishing() && isShowing()) {
                    setCanceledOnTouchOutside(true);
                } else {
                    setCanceledOnTouchOutside(false);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (levelUpListener != null) {
                    // currentLevel is the value given to the constructor and is never updated
                    // here.
                    levelUpListener.onSignInDismissed(currentLevel, levelUpPending);
                }
            }
        });
    }

    private void showSignInSuccess(int levelExp) {
        GlideImageUtils.loadResource(context, R.mipmap.sign_success_bg, signInImg);
        expText.setVisibility(View.GONE);
        goldText.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE above, keeps the space of the button and the cancel icon.
        signInButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        // Flags a level-up when the returned experience reaches the threshold: with upgradeExp
        // 100, a levelExp of 100 or 120 sets it, while 80 leaves it false.
        if (upgradeExp != 0 && upgradeExp <= levelExp) {
            levelUpPending = true;
        }
        // After 2000 ms SignInHandler closes the dialog, which fires the dismiss listener.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                dismissIfShowing();
            }
        });
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                requestSignIn();
            }
        });
    }

    /**
     * Must be set before the dialog closes, or the level-up report is not delivered.
     */
    public void setLevelUpListener(LevelUpListener levelUpListener) {
        this.levelUpListener = levelUpListener;
    }

    /**
     * Holds the dialog only weakly so that a pending delayed message does not keep it reachable;
     * if the dialog has already been collected, the message is ignored.
     */
    private static class SignInHandler extends Handler {

        WeakReference<SignInDialog> activityRef;

        public SignInHandler(SignInDialog signInDialog) {
            activityRef = new WeakReference<>(signInDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SignInDialog dialog = activityRef.get();

            if (dialog != null) {
                dialog.dismissIfShowing();
            }
        }
    }

    public interface LevelUpListener {
        void onSignInDismissed(int level, boolean pending);
    }
}
