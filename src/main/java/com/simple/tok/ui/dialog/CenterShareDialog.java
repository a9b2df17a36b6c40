/*
 * Shows a centred dialog of share-channel icons and reports the user's pick to the caller as an
 * integer id through CenterShareListener. The constructor inflates the layout, sizes it from the
 * screen width, looks up each icon and then wires the click handlers, so the lookups must follow
 * setContentView. The first three icons report ids 1, 2 and 4 and close the dialog; the other four
 * report ids 5 to 8 through DebouncedClickListener and leave it open.
 */
package com.simple.tok.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.simple.tok.R;
import com.simple.tok.chat.DebouncedClickListener;

public class CenterShareDialog extends Dialog {

    private Context context;
    private AppCompatImageView weixinFriendImg, weixinGroupImg;
    private AppCompatImageView twitterFriendImg;
    private AppCompatImageView whatsappGroupImg, facebookMsgGroupImg,
    facebookGroupImg, telegramGroupImg;
    /**
     * Must be non-null, because every click handler calls it directly.
     */
    private CenterShareListener callback;

    public CenterShareDialog(Context context, CenterShareListener callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.callback = callback;
        View view = View.inflate(context, R.layout.dialog_center_share, null);

        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Leaves 160 px of total horizontal margin, so on a 1080 px wide display the dialog is 920
        // px wide.
        params.width = this.getScreenWidth() - 160;
        setContentView(view, params);

        // Dialog.findViewById searches the content set just above, so these lookups would return
        // null if they were moved before setContentView.
        weixinFriendImg = findViewById(R.id.weixin_friend);
        weixinGroupImg = findViewById(R.id.weixin_group);
        twitterFriendImg = findViewById(R.id.twitter_friend);
        whatsappGroupImg = findViewById(R.id.whatsapp_group);
        facebookMsgGroupImg = findViewById(R.id.facebook_msg_group);
        facebookGroupImg = findViewById(R.id.facebook_group);
        telegramGroupImg = findViewById(R.id.telegram_group);

        bindClickListeners();
    }

    /**
     * Returns the default display's width in pixels, the unit the constructor subtracts from.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    private void bindClickListeners() {
        weixinFriendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CenterShareDialog.this.callback.onShareChannel(1);
                dismiss();
            }
        });
        weixinGroupImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CenterShareDialog.this.callback.onShareChannel(2);
                dismiss();
            }
        });
        twitterFriendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                CenterShareDialog.this.callback.onShareChannel(4);
                dismiss();
            }
        });
        // Unlike the three handlers above, these four hand the click to DebouncedClickListener's
        // onThrottledClick and do not call dismiss, so the dialog stays up after ids 5 to 8 are
        // reported.
        whatsappGroupImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CenterShareDialog.this.callback.onShareChannel(5);
            }
        });
        facebookMsgGroupImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CenterShareDialog.this.callback.onShareChannel(6);
            }
        });
        facebookGroupImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CenterShareDialog.this.callback.onShareChannel(7);
            }
        });
        telegramGroupImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CenterShareDialog.this.callback.onShareChannel(8);
            }
        });
    }

    /**
     * Implemented by the caller; id is one of 1, 2, 4, 5, 6, 7 or 8, matching the icon that was
     * tapped.
     */
    public interface CenterShareListener {
        void onShareChannel(int id);
    }
}
