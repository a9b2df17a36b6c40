/*
 * Runs as an activity laid out as a full-screen window after a level-up. It reads the level extra
 * (default 1), shows it over a loaded background image, and logs an analytics event at level 10 or
 * above. The cancel button, the confirm button or any touch the views leave unhandled finishes the
 * activity. onDestroy then tells the static listener.
 */
package com.simple.tok.ui.popupWindow;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.j0.h_2;
import com.simple.tok.R;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;

import e.g.a.y.ClickTracker;

public class UplevelWindow extends androidx.fragment.app.FragmentActivity{

    private int currentLevel;//当前等级

    /**
     * Static, so one listener is shared by all instances and stays set until replaced. onFinish
     * runs on every destroy, including a recreation after a configuration change.
     */
    private static OnUplevelListener onFinishListener;

    @BindView(R.id.sign_in_img)
    ImageView signInImg;
    @BindView(R.id.curr_level_text)
    TextView currLevelText;
    @BindView(R.id.up_level_success_tips)
    TextView upLevelSuccessTips;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.dialog_cancel)
    ImageView dialogCancel;
    private h_2 analytics;

    public  static void setOnFinishListener(OnUplevelListener onFinishAct){
        onFinishListener = onFinishAct;
    }

    private void init(){

        GlideImageUtils.loadImage(this,R.mipmap.up_level_success_bg,signInImg);

        // Concatenating with an empty string makes setText take a CharSequence; passing the bare
        // int would treat it as a string resource id.
        currLevelText.setText(currentLevel + "");

        LogUtils.log("UplevelWindow","Analytics");
        // Level 10 sends the event and level 9 does not; the event is sent every time this screen
        // opens at a qualifying level.
        if(currentLevel>=10){
            analytics.r("tenLevel");
            LogUtils.log("UplevelWindow","Analytics success="+currentLevel);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popuwindow_uplevel);

        // analytics must exist before init runs, because init uses it.
        analytics = h_2.C(this);
        // Binding must follow setContentView so the views exist, and precede init, which uses
        // them.
        ButterKnife.bind(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // When the intent has no level extra, the screen shows 1 and no event is sent.
        currentLevel = getIntent().getIntExtra("level", 1);

        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(onFinishListener!=null){
            onFinishListener.onFinish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listeners are set in onStart, so they are attached again each time the activity
        // becomes visible; each call simply replaces the previous listener.
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                supportFinishAfterTransition();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that reaches the activity, meaning no view consumed it, finishes the
        // screen with its exit transition.
        supportFinishAfterTransition();
        return true;
    }

    public interface OnUplevelListener{
        void onFinish();
    }
}
