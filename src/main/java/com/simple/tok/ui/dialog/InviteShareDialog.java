/*
 * Bottom-sheet dialog that shows the user's invite code and share link, fetches how many people
 * they have invited, and offers share channels. The constructor reads the code, link and user id
 * from the static InfoDetail fields and binds the views. It then starts an animation on the
 * WhatsApp image, wires the handlers, and finally requests the invite count with the dialog itself
 * as the IntCallback. Channel taps are reported as integer ids through ShareChannelListener; other
 * taps open the invite-detail web page or copy the share link.
 */
package com.simple.tok.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.simple.tok.R;
import com.simple.tok.callback.IntCallback;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.request.clan.ClanJoinRequest;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.WebViewAcitivity;
import com.simple.tok.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请分享弹框（底部）
 */
public class InviteShareDialog extends BottomSheetDialog implements IntCallback {

    private Context context;
    private TextView invitationCodeText;
    private TextView invitationPeopleNumText;
    private TextView shareLinkText;
    private AppCompatImageView whatsAppImg;
    private RelativeLayout weixinFriendLayout;
    private RelativeLayout weixinGroupLayout;
    private RelativeLayout twitterFriendLayout;
    private LinearLayout invitedLayout;
    private RelativeLayout whatsappGroupLayout;
    private RelativeLayout facebookMsgGroupLayout;
    private RelativeLayout facebookGroupLayout;
    private RelativeLayout telegramGroupLayout;
    /**
     * Must be non-null, because every channel handler calls it directly.
     */
    private ShareChannelListener shareListener;

    public InviteShareDialog(Context context, ShareChannelListener listener) {
        super(context);
        this.context = context;
        this.shareListener = listener;
        setContentView(R.layout.dialog_bottome_share);
        this.setCanceledOnTouchOutside(true);
        invitationCodeText = findViewById(R.id.Invitation_code);
        invitationPeopleNumText = findViewById(R.id.Invitation_people_num);
        shareLinkText = findViewById(R.id.share_invite_link);
        // InfoDetail.share must already be populated, since its share URL is read here and again
        // when the link is copied.
        invitationCodeText.setText(InfoDetail.invite_code);
        shareLinkText.setText(InfoDetail.share.getShare_url());

        whatsAppImg = findViewById(R.id.whats_app_img);
        weixinFriendLayout = findViewById(R.id.weixin_friend);
        weixinGroupLayout = findViewById(R.id.weixin_group);
        twitterFriendLayout = (RelativeLayout) findViewById(R.id.twitter_friend);
        invitedLayout = (LinearLayout) findViewById(R.id.invited_layout);
        whatsappGroupLayout = (RelativeLayout) findViewById(R.id.whatsapp_group);
        facebookMsgGroupLayout = (RelativeLayout) findViewById(R.id.facebook_msg_group);
        facebookGroupLayout = (RelativeLayout) findViewById(R.id.facebook_group);
        telegramGroupLayout = (RelativeLayout) findViewById(R.id.telegram_group);

        // Attached to the WhatsApp image and started once, during construction.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.invite_bg_anim);
        whatsAppImg.setAnimation(anim);
        anim.start();

        bindClickListeners();
        // Passing this routes the result to onSuccess and onFail below; the count text keeps its
        // layout value until a response arrives.
        fetchInviteCount(this);
    }


    /**
     * Builds the request with the current user id; its callback parses the response and forwards
     * either the count or a failure to callback, and a null callback simply drops the result.
     */
    private void fetchInviteCount(IntCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", InfoDetail._id);
        new ClanJoinRequest(params, new ResponseCallback() {
            @Override
            public void onError(String code, String errorMessage, String response) {
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onSuccess(String code, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Reads data.count with optInt, so a missing or non-numeric count gives 0; for
                    // {"data":{"count":3}} the callback receives 3.
                    int count = data.optInt("count");
                    if (callback != null) {
                        callback.onSuccess(count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        });
    }

    private void bindClickListeners() {
        weixinFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                shareListener.onShareChannel(1);
                dismiss();
            }
        });

        weixinGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                shareListener.onShareChannel(2);
                dismiss();
            }
        });

        twitterFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                shareListener.onShareChannel(4);
                dismiss();
            }
        });
        // Opens WebViewAcitivity on the invite-detail URL, passing the user id, the URL and a
        // fixed title as extras, then closes the sheet.
        invitedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                Intent intent = new Intent(context, WebViewAcitivity.class);
                intent.putExtra("id", InfoDetail._id);
                intent.putExtra("url", ApiUrls.buildInviteDetailUrl());
                intent.putExtra("title", "邀请人数");
                context.startActivity(intent);
                dismiss();
            }
        });

        // Copies the share link through android.text.ClipboardManager and confirms with a toast;
        // the sheet stays open.
        findViewById(R.id.long_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                android.text.ClipboardManager clip = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器
                clip.setText(InfoDetail.share.getShare_url()); // 复制
                ToastUtils.getInstance().showShortToastResId(R.string.copy_scuuess);
            }
        });

        // These four channels use DebouncedClickListener's onThrottledClick and, unlike ids 1, 2
        // and 4, leave the sheet open.
        whatsappGroupLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                shareListener.onShareChannel(5);
            }
        });

        facebookMsgGroupLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                shareListener.onShareChannel(6);
            }
        });

        facebookGroupLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                shareListener.onShareChannel(7);
            }
        });

        telegramGroupLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                shareListener.onShareChannel(8);
            }
        });
    }

    /**
     * Called by fetchInviteCount with the parsed count; concatenating with the empty string turns
     * the int into text, so 3 becomes "3".
     */
    @Override
    public void onSuccess(int num) {
        invitationPeopleNumText.setText("" + num);
    }

    /**
     * A failed count request leaves the invite-count text unchanged.
     */
    @Override
    public void onFail() {

    }

    /**
     * The ids reported are 1, 2, 4, 5, 6, 7 and 8, each tied to one channel layout.
     */
    public interface ShareChannelListener {
        void onShareChannel(int id);
    }
}
