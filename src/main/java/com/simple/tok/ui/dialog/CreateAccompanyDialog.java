/*
 * Dialog that lets the user pick a gender and a media type, shows a hint built from a price, and
 * hands the two choices to a listener on confirm. The constructor inflates the layout, binds the
 * views and wires the clicks at once, so the dialog is ready before it is shown. Each pick records
 * an analytics event, stores a string and swaps the paired icons so only the chosen one appears
 * selected. Cancel dismisses the dialog; confirm only calls the listener and does not dismiss.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

public class CreateAccompanyDialog extends Dialog {
    @BindView(R.id.help_btn)
    AppCompatImageView helpBtn;
    @BindView(R.id.cancel_btn)
    AppCompatImageView cancelBtn;
    @BindView(R.id.accompany_hint)
    AppCompatTextView hint;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.female_btn)
    AppCompatImageView femaleBtn;
    @BindView(R.id.male_btn)
    AppCompatImageView maleBtn;
    @BindView(R.id.video_btn)
    AppCompatImageView videoBtn;
    @BindView(R.id.audio_btn)
    AppCompatImageView audioBtn;

    /**
     * May be null; confirm then only records its event.
     */
    private OnConfirmListener callback;
    private Context context;
    /**
     * The default is replaced by the constructor argument before the hint is built.
     */
    private int price = 100;
    /**
     * Both choices start empty, so confirming before picking passes empty strings to the listener.
     */
    private String gender = "";
    private String mediaType = "";


    public CreateAccompanyDialog(@NonNull Context context, int price, OnConfirmListener callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.price = price;
        this.callback = callback;
        initView();
    }

    private void setMediaType(boolean isVideo) {
        // The event name depends on the choice, so the analytics record which option was tapped.
        MobclickAgent.onEvent(context, isVideo ? "clickBulletboxVideo" : "clickBulletboxVoice");
        mediaType = isVideo ? "video" : "audio";
        // Video and audio icons are set together so exactly one appears selected; tapping the same
        // option again just reapplies the same images.
        videoBtn.setImageResource(isVideo ? R.mipmap.ic_video_sel : R.mipmap.ic_video_no_sel);
        audioBtn.setImageResource(isVideo ? R.mipmap.ic_audio_no_sel : R.mipmap.ic_audio_sel);
    }

    private void setGender(boolean male) {
        MobclickAgent.onEvent(context, male ? "clickBulletboxMale" : "clickBulletboxFemale");
        gender = male ? "male" : "female";
        femaleBtn.setImageResource(male ? R.mipmap.ic_female_no_select : R.mipmap.ic_female_select);
        maleBtn.setImageResource(male ? R.mipmap.ic_male_select : R.mipmap.ic_male_no_select);
    }

    private void confirm() {
        MobclickAgent.onEvent(context, "clickBulletboxChat");
        if (callback != null) {
            callback.onConfirm(gender, mediaType);
        }
    }

    private int getScreenHeight() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
    }

    private int getScreenWidth() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    private void updateHint() {
        // The price is turned into a string and used as the format argument of the hint resource.
        String hintStr = String.format(ViewUtils.getResString(R.string.create_accompany_hint), price + "");
        hint.setText(hintStr);
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_create_accompany, null);
        // -2 is WRAP_CONTENT; only the width is overridden below, so the height keeps wrapping the
        // content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        // Leaves 128 px of screen width outside the dialog, e.g. a 1080 px wide screen gives 952
        // px.
        layoutParams.width = getScreenWidth() - 128;
        super.setContentView(view, layoutParams);
        // Binding must follow inflation and precede updateHint and bindListeners, which read the
        // bound fields.
        ButterKnife.bind(this, view);
        updateHint();
        bindListeners();
    }

    private void bindListeners() {
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(context, "clickBulletboxHelp");
                // Opens the chat rule page in the in-app web activity; the dialog stays open.
                WebViewAcitivity.launch(context, ApiUrls.buildChatRuleUrl(), false);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                MobclickAgent.onEvent(context, "clickBulletboxClose");
                dismiss();
            }
        });
        femaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // false selects female, because setGender takes whether the choice is male.
                setGender(false);
            }
        });
        maleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                setGender(true);
            }
        });
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // true selects video and false audio, as setMediaType expects.
                setMediaType(true);
            }
        });
        audioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                setMediaType(false);
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                confirm();
            }
        });

    }


    /**
     * Receives the stored gender, male or female, and type, video or audio, each empty if never
     * picked.
     */
    public interface OnConfirmListener {
        void onConfirm(String gender, String type);
    }

}
