/*
 * Supplies ready-made alert dialogs for prompts, confirmations and choice lists. Each constructor
 * makes an AlertDialog.Builder with the MyAlertDialog style and creates an inner dialog from it.
 * The show methods set that inner dialog's title, message and buttons and then show it, so the
 * window the user sees is the inner dialog, not this instance. Button handlers report the click to
 * ClickTracker, then call the PositiveCallback, NegativeCallback or DismissCallback stored on the
 * instance. Two static helpers decide, once per user, whether to show a bind-account prompt. Some
 * methods instead build a second CommonDialog wired to start an activity.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import analytics.auto.track.hook.ClickTracker;

import com.simple.tok.R;
import com.simple.tok.cache.GoldBindStore;
import com.simple.tok.cache.VaBindStore;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.AccountSecurityActivity;
import com.simple.tok.ui.activity.ChargeActivity;
import com.simple.tok.ui.activity.VipActivity;
import com.simple.tok.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

public class CommonDialog extends AlertDialog {

    private Context context;
    /**
     * Kept after construction because showListChoice and showSingleChoice add items to it and
     * create a fresh dialog from it.
     */
    private AlertDialog.Builder builder;
    /**
     * The window actually shown. Every show method configures this rather than the CommonDialog
     * itself, and the list and single-choice methods replace it with a newly created one.
     */
    private AlertDialog dialog;
    /**
     * Set only by the two-argument constructor. Several show methods call it without a null check,
     * so those need that constructor.
     */
    private PositiveCallback positiveListener;
    private NegativeCallback negativeListener;
    /**
     * Read only by the dismiss listeners that showMessageWithDismissCallback (both forms) and
     * showProtectInfoBindDialog install.
     */
    private DismissCallback dismissListener;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.MyAlertDialog);
        dialog = builder.create();
    }

    public CommonDialog(Context context, PositiveCallback listener) {
        super(context);
        this.context = context;
        this.positiveListener = listener;
        builder = new AlertDialog.Builder(context, R.style.MyAlertDialog);
        dialog = builder.create();
    }

    // Shown only once per user, to visitor accounts registered less than four days ago.
    public static boolean showAccountSecurityPromptIfNeeded(final Context context) {
        // The flag is stored per user id, so another account on the same device is tracked
        // separately.
        boolean isVaClicked = VaBindStore.getInstance(context).isVaClicked(InfoDetail._id);
        // Example: registerDayNum 3, a visitor login and no stored flag show the prompt and return
        // true. A registerDayNum of 4, or a non-visitor login, returns false and leaves the store
        // untouched.
        if (InfoDetail.registerDayNum < 4 && InfoDetail.isVisitorsLogin && !isVaClicked) {
            // The flag is written before the dialog appears, so closing it with cancel or back
            // still counts as seen.
            VaBindStore.getInstance(context).setVaClicked(InfoDetail._id, true);
            CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(context, AccountSecurityActivity.class);
                    context.startActivity(intent);
                }
            });
            commonDialog.showVaBindDialog();
            // true tells the caller that a dialog is now on screen.
            return true;
        }
        return false;
    }

    public void showLogOutConfirm(){
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(context.getString(R.string.update_title));
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                positiveListener.onPositive();
            }
        });
        // Only a positive button exists and the dialog is not cancelable, so ensure is the only
        // way to close it. It dismisses before calling positiveListener.
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the button only after show() has built the dialog's views, so the
        // recolor must come after show().
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showMessageDialog(String message) {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                // Both callbacks are optional in this form; a null listener just means the button
                // closes the dialog.
                if (positiveListener != null)
                    positiveListener.onPositive();
            }
        });
        dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                if (negativeListener != null)
                    negativeListener.onNegative();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showMessageWithDismissCallback(String message) {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                if (positiveListener != null)
                    positiveListener.onPositive();
            }
        });
        dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                if (negativeListener != null)
                    negativeListener.onNegative();
            }
        });
        // Runs on every close, whether from either button or the back key. dismissListener
        // therefore fires in addition to the clicked button's own callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null)
                    dismissListener.onDismiss2();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));

    }

    /**
     * Single-button form that takes the title, message and button text from the caller. It has no
     * negative button and calls positiveListener without a null check.
     */
    public void showMessageWithDismissCallback(String title, String message,String btnText) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                positiveListener.onPositive();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null)
                    dismissListener.onDismiss2();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));

    }

    public void showResourceTitledDialog(int title, String message) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                if (positiveListener != null)
                    positiveListener.onPositive();
            }
        });
        // Outside touches and the back key are both disabled, so the ensure button is the only way
        // to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showTitledConfirm(String title, String message) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                CommonDialog.this.dialog.dismiss();
                positiveListener.onPositive();
            }
        });
        // A non-cancelable dialog also ignores outside touches, so ensure is the only exit even
        // without setCanceledOnTouchOutside.
        dialog.setCancelable(false);
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    // Shown only once per user, to visitor accounts registered less than four days ago.
    public static boolean showGoldBindPromptIfNeeded(final Context context) {
        boolean isGoldClicked = GoldBindStore.getInstance(context).isGoldClicked(InfoDetail._id);
        if (InfoDetail.registerDayNum < 4 && InfoDetail.isVisitorsLogin && !isGoldClicked) {
            // Same once-per-user rule as showAccountSecurityPromptIfNeeded, but with its own
            // store, so the two prompts are tracked independently.
            GoldBindStore.getInstance(context).setGoldClicked(InfoDetail._id, true);
            CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.PositiveCallback() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(context, AccountSecurityActivity.class);
                    context.startActivity(intent);
                }
            });
            commonDialog.showGoldBindDialog();
            return true;
        }
        return false;
    }

    public void showGoldBindDialog() {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(context.getString(R.string.gold_bind_acount_message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                // The callback runs before dismiss here, the reverse of the order in
                // showLogOutConfirm and showMessageDialog.
                positiveListener.onPositive();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                if (negativeListener != null)
                    negativeListener.onNegative();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showVaBindDialog() {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(context.getString(R.string.va_bind_acount_message));
        // The labels come from the va_bind strings instead of the generic ensure and cancel used
        // elsewhere.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.va_bind_ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                positiveListener.onPositive();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.va_bind_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                if (negativeListener != null)
                    negativeListener.onNegative();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showRewardVideoHint() {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(context.getString(R.string.reward_video_hint_2));
        dialog.setButton(
            BUTTON_POSITIVE,
            context.getString(R.string.ensure),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    // Neither button calls a callback directly; the dismiss listener below does.
                    CommonDialog.this.dialog.dismiss();
                }
            }
        );
        dialog.setButton(
            BUTTON_NEGATIVE,
            context.getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    CommonDialog.this.dialog.dismiss();
                }
            });
        // positiveListener fires on any close, so pressing cancel or back runs the same action as
        // ensure.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (positiveListener != null)
                    positiveListener.onPositive();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showListChoice(String[] items, DialogInterface.OnClickListener onClickListener) {
        builder.setTitle(R.string.log_out_title);
        // A tap calls onClickListener with the item's index, and AlertDialog closes a plain item
        // list on a tap by itself.
        builder.setItems(items, onClickListener);
        // A new dialog is needed because items can only be applied through the builder. It
        // replaces the earlier inner dialog, and the builder keeps these items for any later
        // create.
        dialog = builder.create();
        dialog.show();
    }

    public void showSingleChoice(String[] items, int checkedItemPosition, DialogInterface.OnClickListener onClickListener) {
        builder.setTitle(R.string.choose_country_title);
        // checkedItemPosition marks the preselected row, and -1 selects none. A single-choice tap
        // does not close the dialog, so onClickListener has to dismiss it.
        builder.setSingleChoiceItems(items, checkedItemPosition, onClickListener);
        dialog = builder.create();
        dialog.show();
    }

    public void showPositiveDialog(String message, String positive) {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                // The caller supplies the confirm label; the callback runs before dismiss.
                positiveListener.onPositive();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                if (negativeListener != null)
                    negativeListener.onNegative();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showTwoButtonDialog(String message, String positive, String negative) {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                positiveListener.onPositive();
                CommonDialog.this.dialog.dismiss();
            }
        });
        // Same as showPositiveDialog, except the cancel label also comes from the caller.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                if (negativeListener != null)
                    negativeListener.onNegative();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showVipPrompt() {
        // Uses a second CommonDialog so that the VIP listeners leave this instance's callbacks
        // untouched; this instance's own dialog is not shown.
        CommonDialog vipDialog = new CommonDialog(context, new PositiveCallback() {
            @Override
            public void onPositive() {
                // Fixed-name analytics events record open and cancel taps separately.
                MobclickAgent.onEvent(context, "clickMessageVIPPop-upsOpen");
                Intent intent = new Intent(context, VipActivity.class);
                ContextCompat.startActivity(context, intent, null);
            }
        });
        vipDialog.setNegativeCallback(new NegativeCallback() {
            @Override
            public void onNegative() {
                MobclickAgent.onEvent(context, "clickMessageVIPPop-upscancel");
            }
        });
        vipDialog.showPositiveDialog(
            context.getString(R.string.open_seven_vip_infinite_call),
            context.getString(R.string.open_vip));
    }

    public void showTitledCancelDialog(String title, String message) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                // Needs a PositiveCallback from the constructor; cancel works with or without a
                // NegativeCallback.
                positiveListener.onPositive();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                if (negativeListener != null)
                    negativeListener.onNegative();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void showTitledPositiveDialog(String title, String message, String positiveBtn) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                // Like showTitledCancelDialog, but the caller also supplies the confirm label.
                positiveListener.onPositive();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickTracker.trackDialogClick(dialog, which);
                if (negativeListener != null)
                    negativeListener.onNegative();
                CommonDialog.this.dialog.dismiss();
            }
        });
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));

    }

    public  void showBalanceInsufficientDialog() {
        // Opens the charge screen from a fresh dialog's confirm button.
        // ContextCompat.startActivity with a null options bundle acts as a plain startActivity.
        new CommonDialog(context, new PositiveCallback() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(context, ChargeActivity.class);
                ContextCompat.startActivity(context, intent, null);
            }
        }).showPositiveDialog(context.getString(R.string.balance_to_less), context.getString(R.string.charge));
    }

    public void showBindAfterChargeDialog() {
        // The fresh dialog has no negative or dismiss callbacks, so cancel and back only close it,
        // while ensure opens account security.
        new CommonDialog(context, new PositiveCallback() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(context, AccountSecurityActivity.class);
                ContextCompat.startActivity(context, intent, null);
            }
        }).showMessageWithDismissCallback(context.getString(R.string.bind_account_after_charge));
    }

    public void showPrivacyPolicyDialog(String message) {
        // The title is a literal string rather than a resource, so it is the same in every locale.
        dialog.setTitle("Personal information protection guidelines");
        dialog.setMessage(message);
        dialog.setButton(
            BUTTON_POSITIVE,
            context.getString(R.string.ensure),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    CommonDialog.this.dialog.dismiss();
                    positiveListener.onPositive();
                }
            }
        );
        dialog.setButton(
            BUTTON_NEGATIVE,
            context.getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    CommonDialog.this.dialog.dismiss();
                    // negativeListener is called without a null check, so setNegativeCallback must
                    // come before the user can press cancel.
                    negativeListener.onNegative();
                }
            });
        // Outside touches are ignored, but the dialog stays cancelable, so the back key closes it
        // without calling either listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button btn = dialog.getButton(BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    /**
     * The context argument supplies the message and button labels, while the callbacks are the
     * ones stored on this instance.
     */
    public void showProtectInfoBindDialog(Context context) {
        dialog.setTitle(R.string.log_out_title);
        dialog.setMessage(context.getString(R.string.protect_info_please_bind_account));
        dialog.setButton(
            BUTTON_POSITIVE,
            context.getString(R.string.go_bind_account),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    positiveListener.onPositive();
                    CommonDialog.this.dialog.dismiss();
                }
            }
        );
        dialog.setButton(
            BUTTON_NEGATIVE,
            context.getString(R.string.think_again),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClickTracker.trackDialogClick(dialog, which);
                    if (negativeListener != null)
                        negativeListener.onNegative();
                    CommonDialog.this.dialog.dismiss();
                }
            }
        );
        // Fires after either button and on back; outside touches are blocked just below.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) dismissListener.onDismiss2();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setTextColor(ViewUtils.getColor2(R.color.themePink));
    }

    public void setDismissCallback(DismissCallback listener) {
        this.dismissListener = listener;
    }


    public void setNegativeCallback(NegativeCallback listener) {
        this.negativeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fired only from dismiss listeners, so it runs whenever one of those dialogs closes, by any
     * route.
     */
    public interface DismissCallback {
        void onDismiss2();
    }

    public interface NegativeCallback {
        /**
         * Invoked by the cancel buttons; most handlers null-check it, but showPrivacyPolicyDialog
         * does not.
         */
        void onNegative();
    }

    public interface PositiveCallback {
        void onPositive();
    }
}
