/*
 * Shows short, long and custom-layout toasts through one lazily created instance. Text toasts take
 * their context from getContext(), which uses the activity BaseApp reports as current and falls
 * back to the application context when there is none. The gift toast uses the context the caller
 * passes instead. The alias methods at the end only forward to the resource and text variants.
 */
package com.simple.tok.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.base.BaseApp;
import com.simple.tok.ui.view.CircleImageView;

/*
 * 单例封装的Toast的工具类
 */

public class ToastUtils {

    /**
     * Created on the first getInstance() call and reused after that, since nothing here resets it.
     */
    private static ToastUtils instance = null;
    private Toast toast = null;
    private BaseApp app;

    private ToastUtils() {
        this.app = BaseApp.getInstance();
    }

    private Context getContext() {
        // Null from getCurrentActivity means no activity is current, and the application context
        // is used instead.
        Context context = app.getCurrentActivity();
        if (context == null) {
            context = app.getApplicationContext();
        }
        return context;
    }

    /**
     * 提供一个静态方法，加锁
     */
    public static ToastUtils getInstance() {
        // The outer null test skips the lock once the instance exists. The inner test stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public  void showToast(String msg){
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        // Centered on screen, unlike the other text toasts, which keep the system's default
        // position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Inflates the toast_gift layout and fills in the sender name and an "x"-prefixed count, so
     * num "5" shows "x5". It then starts the gift and avatar image loads through GlideImageUtils
     * on the webp URLs. Finally it shows the view as a long toast aligned to the start edge.
     */
    public void showGiftToast(Context context, String name, String msg,String imgUrl,String imgGift,String num) {
        // 获取自定义的view
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast_gift, null);
        AppCompatTextView appCompatTextView = toastView.findViewById(R.id.giftToast_user_name);
        CircleImageView tvMsg = toastView.findViewById(R.id.giftToast_user_image);
        AppCompatImageView tvMsgGift = toastView.findViewById(R.id.giftToast_gift_image);
        AppCompatTextView tvMsgNum = toastView.findViewById(R.id.giftToast_gift_num);

        tvMsgNum.setText("x"+num);
        appCompatTextView.setText(name);

        GlideImageUtils.loadUrlPreferRgb(context, ApiUrls.buildImageWebpUrl(imgGift),tvMsgGift);
        GlideImageUtils.loadUrlPreferRgb(context, ApiUrls.buildImageWebpUrl(imgUrl),tvMsg);
        Toast toastStart = new Toast(context);
        // 设置Toast的位置
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setGravity(Gravity.START, 0, 0);
        // 让Toast显示为我们自定义的样子
        toastStart.setView(toastView);
        toastStart.show();
    }

    public void showLongToastResId( int stringId) {
        Toast.makeText(getContext(),stringId,Toast.LENGTH_LONG).show();
    }

    public void showToastResIdDuration(int stringId,int durtion) {
        Toast.makeText(getContext(),stringId,durtion).show();
    }

    public void showLongToastText(String msg) {
        Toast.makeText(getContext(),msg,Toast.LENGTH_LONG).show();
    }

    public void showToastTextDuration( String msg,int durtion) {
        Toast.makeText(getContext(),msg,durtion).show();
    }

    public void showShortToastResId( int stringId) {
        Toast.makeText(getContext(), stringId, Toast.LENGTH_SHORT).show();
    }

    public void showShortToastText( String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showShortToastTextWithId( String msg, int stringId) {
        // The int is appended as its digits, not as the string it names: "Error " and 42 show
        // "Error 42".
        Toast.makeText(getContext(), msg + stringId, Toast.LENGTH_SHORT).show();
    }

    // The names below are the forms the screens call; each one is a toast above.

    public void show(int stringId) { showShortToastResId(stringId); }

    /**
     * Unlike showToast(String), this overload does not center the toast.
     */
    public void showToast(int stringId) { showShortToastResId(stringId); }

    public void showToastRes(int stringId) { showShortToastResId(stringId); }

    public void showRes(int stringId) { showShortToastResId(stringId); }

    public void showMessageRes(int stringId) { showShortToastResId(stringId); }

    public void showLong(int stringId) { showLongToastResId(stringId); }

    public void show(String msg) { showShortToastText(msg); }

    public void showMessage(String msg) { showShortToastText(msg); }

    public void showText(String msg) { showShortToastText(msg); }
}
