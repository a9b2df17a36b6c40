/*
 * Plays chat room magic effects one at a time: each message becomes an SVGA animation and, for
 * some messages, a text panel naming sender, receiver and effect. setContent keeps only messages
 * for the current room's clan and queues them. playNext asks the SvgaHelper singleton to load the
 * animation for the head message, and the load and animation callbacks report back to this view.
 * onLoaded shows the view, fills the panel and starts the animation with an SvgaCallback. When
 * that finishes or fails, the view is hidden, the message removed, the AnimEndListener notified
 * and the next message started.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.listener.AnimEndListener;
import com.simple.tok.room.AvRoomHelper;
import com.simple.tok.room.SvgaCallback;
import com.simple.tok.room.SvgaHelper;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.MagicMessageUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

public class ChatRoomMagicView extends RelativeLayout implements SvgaHelper.SvgaLoadListener , SvgaCallback.MessageCallback{


    private TextView sendName;

    private TextView receiveName;

    private TextView resultText;

    private TextView effectReceiveName;

    private TextView effectText;

    private ImageView effectImage;

    private ImageView sendAvatar;

    private ImageView receiveAvatar;

    private SVGAImageView animView;

    private LinearLayout contentLayout;

    private View rootView;

    /**
     * Application context, which is what the SvgaHelper singleton receives.
     */
    private Context appContext;

    private AnimEndListener animListener;

    /**
     * The head stays in the list while its animation loads and plays, and leaves only through
     * onAnimFinished or onFailed.
     */
    private ArrayList<ChatRoomMagicMessage> messageQueue = new ArrayList<>();

    private boolean playing = false;



    public ChatRoomMagicView(Context context) {
        super(context);
        init(context);
    }

    public ChatRoomMagicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatRoomMagicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void show() {
        this.setVisibility(VISIBLE);
    }

    private void hide() {
        this.setVisibility(GONE);
    }


    private void init(Context context) {
        appContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.msg_magic_view, ChatRoomMagicView.this);
        sendName = rootView.findViewById(R.id.magic_send_name);
        contentLayout = rootView.findViewById(R.id.content_layout);
        receiveName = rootView.findViewById(R.id.magic_receive_name);
        sendAvatar = rootView.findViewById(R.id.magic_send_avatar);
        receiveAvatar = rootView.findViewById(R.id.magic_receive_avatar);
        resultText = rootView.findViewById(R.id.magic_result);
        effectReceiveName = rootView.findViewById(R.id.magic_effect_receive_name);
        effectText = rootView.findViewById(R.id.magic_effect);
        effectImage = rootView.findViewById(R.id.magic_img);
        animView = rootView.findViewById(R.id.magic_anim);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before KitKat a view without layout params is given fixed 320 by 60 params; height is
        // always measured unconstrained below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && getLayoutParams() == null) {
            setLayoutParams(new LinearLayout.LayoutParams(320, 60));
        }
        final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    private void playNext() {

        // playing is set in onStart/onLoaded and cleared in onAnimFinished/onFailed. It keeps a
        // second animation from starting over the current one.
        if (playing) return;

        if (messageQueue.size() > 0) {

            ChatRoomMagicMessage msgContent = messageQueue.get(0);

            // The result and magic id pick the animation to load, and the message is passed along
            // so the callbacks get it back.
            String result = msgContent.getResult();

            SvgaHelper.getInstance(appContext).loadSvgaByMagicResult(result , msgContent.getMagic_id() , msgContent , this);

        }

    }

    private void setData(ChatRoomMagicMessage lastItem) {

        // The panel starts hidden and is shown only when is_cost is the string "false"; otherwise
        // only the animation plays.
        contentLayout.setVisibility(GONE);

        if (lastItem.getIs_cost().equals("false")) {

            contentLayout.setVisibility(VISIBLE);

            this.sendName.setText(lastItem.getUserInfo().getName());

            // Any gender other than "male" gets the girl colour, here and for both receiver name
            // views.
            if (lastItem.getSend_gender().equals("male")) {
                sendName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                sendName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }

            GlideImageUtils.loadUrlDefault(BaseApp.getInstance().getApplicationContext(), String.valueOf(lastItem.getUserInfo().getPortraitUri()), sendAvatar);

            this.receiveName.setText(lastItem.getReceive_nickname());

            this.effectReceiveName.setText(lastItem.getReceive_nickname());

            if (lastItem.getReceive_gender().equals("male")) {
                receiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
                effectReceiveName.setTextColor(getResources().getColor(R.color.text_boy_color));
            } else {
                receiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
                effectReceiveName.setTextColor(getResources().getColor(R.color.text_girl_color));
            }

            // The effect text is built from the effect, type, effect value and result together.
            String magic_effect = MagicMessageUtils.buildMagicMessage(lastItem.getMagic_effect(), lastItem.getType(), lastItem.getMagic_effect_value(), lastItem.getResult());

            this.effectText.setText(magic_effect);

            GlideImageUtils.loadUrlDefault(BaseApp.getInstance().getApplicationContext(), String.valueOf(lastItem.getReceive_avatar()), receiveAvatar);

            GlideImageUtils.loadUrlDefault(BaseApp.getInstance().getApplicationContext(), String.valueOf(lastItem.getMagic_url()), effectImage);

        }

        if (lastItem.getResult().equals("fail")) {

        }
    }

    public void setAnimListener(AnimEndListener animListener) {
        this.animListener = animListener;
    }

    public void setContent(ChatRoomMagicMessage msgContent) {
        // A message is queued only if it has user info, the room helper is not released and its
        // clan id equals the current room's; any other message is dropped without notice.
        if (null != msgContent && null != msgContent.getUserInfo() && !AvRoomHelper.isInstanceReleased() && AvRoomHelper.getInstance(appContext).getClanId().equals(msgContent.getClan_id())) {
            messageQueue.add(msgContent);
            playNext();
        }
    }


    @Override
    public void onStart() {
        playing = true;
    }

    @Override
    public void onLoaded(SVGADrawable svgaDrawable, MessageContent msgContent) {

        this.show();

        playing = true;

        setData((ChatRoomMagicMessage)msgContent);

        animView.setImageDrawable(svgaDrawable);

        // SvgaCallback reports back with this same message, so onAnimFinished can remove exactly
        // it from the queue.
        animView.setCallback(new SvgaCallback(msgContent , this ));

        animView.startAnimation();

    }



    @Override
    public void onAnimFinished(MessageContent msgContent) {
        this.hide();
        playing = false;
        // The listener hears about the end before the next message is started.
        if (null != animListener) {
            animListener.onAnimEnd();
        }
        // remove(Object) takes out the first entry equal to the finished message, which is
        // normally the head.
        messageQueue.remove(msgContent);

        playNext();
    }

    @Override
    public void onFailed(MessageContent msgContent) {
        // A failure is handled exactly like a finish, so the failed message is dropped and the
        // queue moves on.
        this.hide();
        playing = false;
        if (null != animListener) {
            animListener.onAnimEnd();
        }
        messageQueue.remove(msgContent);

        playNext();
    }


}
