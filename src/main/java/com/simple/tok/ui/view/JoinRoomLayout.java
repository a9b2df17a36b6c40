/*
 * Shows a join banner for a chat room. setContent takes a ChatRoomJoinMessage and fills in the
 * avatar, the name, a gender background and an optional vehicle image, then plays an entry
 * animation. The animation slides the banner in, holds it, fades it out and finally sets the view
 * to GONE. A new setContent cancels any running animation before starting its own. The cancel
 * listener hides the view, and playEnterAnimation then shows it again right away.
 */
package com.simple.tok.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.utils.GlideImageUtils;

import io.rong.imlib.model.MessageContent;

public class JoinRoomLayout extends RelativeLayout {
    /**
     * Application context, so image loads do not hold on to the hosting context.
     */
    private Context appContext;

    private View rootView;
    private TextView usernameView;//用户名称
    private CircleImageView avatarView;//用户头像
    private RelativeLayout backgroundLayout;//背景（用户的性别）

    private RelativeLayout vehicleBackLayout;//座驾背景
    private ImageView vehicleImage;//座驾图片

    private TextView introView;//显示文字

    private AnimatorSet enterSet;

    public JoinRoomLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        appContext = context.getApplicationContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.msg_join_view, this);
        usernameView = (TextView) findViewById(R.id.msg_join_username);
        avatarView = (CircleImageView) findViewById(R.id.msg_join_avatar);
        backgroundLayout = (RelativeLayout) findViewById(R.id.msg_join_bc);
        vehicleBackLayout = (RelativeLayout) findViewById(R.id.vehicle_back);
        vehicleImage = (ImageView) findViewById(R.id.vehicle_src);
        introView = (TextView) findViewById(R.id.into);


    }

    private void playEnterAnimation(){
        // Cancelling an earlier set fires its onAnimationCancel, which sets GONE. The next line
        // undoes that.
        if (enterSet != null) {
            enterSet.cancel();
        }
        setVisibility(VISIBLE);
        // A finished run leaves alpha at 0, so it is reset before the new run.
        rootView.setAlpha(1.f);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(rootView, "translationX", 100F, 0F);
        translationAnimator.setDuration(400L);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        enterSet = set;
        set.setInterpolator(new LinearInterpolator());
        // The 2000 ms delay and the 400 ms slide both start at time 0, and the fade waits for both
        // to end. The slide from 100 to 0 px finishes at 400 ms, and the fade starts at 2000 ms
        // with the default 300 ms duration, so the banner is gone at about 2300 ms.
        set.play(alphaAnimator).after(2000L).after(translationAnimator);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public JoinRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setContent(MessageContent msgContent){
        // Any other message type, a null message or a missing user info is ignored, and the view
        // is left as it was.
        if (msgContent == null || msgContent.getUserInfo() == null || !(msgContent instanceof ChatRoomJoinMessage)) {
            return;
        }
        ChatRoomJoinMessage content = (ChatRoomJoinMessage) msgContent;
        // With a null gender the previous background stays. "male" selects the boy drawable, and
        // any other non-null value selects the girl one.
        if (content.getGender()!=null){
        if (content.getGender().equals("male")){//男生
            backgroundLayout.setBackgroundResource(R.drawable.chatroom_join_boy);
        }else{//女生
            backgroundLayout.setBackgroundResource(R.drawable.chatroom_join_girl);
        }
        }
            //判断是否显示座驾
        String vehi_id = content.getVehicle_id();
        // The vehicle shows only if the vehicle id and the grade are both non-empty and the grade
        // is not "1". For example, grade "1" hides it even when a vehicle id is present. The image
        // URL comes from getImage, not from the vehicle id.
        if (!TextUtils.isEmpty(vehi_id) && !TextUtils.isEmpty(content.getGrade())  && !content.getGrade().equals("1")){
            vehicleBackLayout.setVisibility(VISIBLE);
            GlideImageUtils.loadUrlDefault(appContext,ApiUrls.buildImageWebpUrl(content.getImage()),vehicleImage);
        }else{
            vehicleBackLayout.setVisibility(GONE);
        }
        GlideImageUtils.loadUriCircle(appContext,content.getUserInfo().getPortraitUri(),avatarView);
        usernameView.setText(content.getUserInfo().getName());
        introView.setText(R.string.me_to);
        playEnterAnimation();
    }
}
