/*
 * Queues chat-room join messages and plays a vehicle SVGA animation for each in turn, with the
 * joining user's name and avatar laid over it. setContent appends to pendingMessages and calls
 * playNext, which hands the head message's vehicle id to SvgaHelper with this view as the load
 * listener. onLoaded fills the overlay and attaches an SvgaCallback built from the same message.
 * onAnimFinished or onFailed hide the view, clear playing and move to the next item, so
 * pendingMessages and the playing flag are the only state these methods share.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.simple.tok.R;
import com.simple.tok.room.SvgaCallback;
import com.simple.tok.room.SvgaHelper;
import com.simple.tok.ui.message.ChatRoomJoinMessage;
import com.simple.tok.utils.GlideImageUtils;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

/**
 * Shows one vehicle join animation at a time for queued ChatRoomJoinMessage items. The head of
 * pendingMessages is the message being loaded or played, and it leaves the list only in
 * onAnimFinished or onFailed.
 */
public class ChatRoomPreciousDrivierView extends RelativeLayout implements SvgaHelper.SvgaLoadListener, SvgaCallback.MessageCallback {

    private Context context;
    private View rootView;

    private RelativeLayout previewLayout;
    private SVGAImageView svgaView;
    private TextView nameView;
    private ImageView avatarView;
    /**
     * Every entry is cast to ChatRoomJoinMessage in playNext and onLoaded, so only that message
     * type may be passed to setContent.
     */
    private ArrayList<MessageContent> pendingMessages = new ArrayList<>();
    /**
     * Set in onStart and onLoaded and cleared in onAnimFinished and onFailed; while it is true,
     * playNext returns without loading anything.
     */
    private boolean playing = false;

    public ChatRoomPreciousDrivierView(Context context) {
        super(context);
        initViews(context);
    }

    public ChatRoomPreciousDrivierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

    }

    public ChatRoomPreciousDrivierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void show() {
        this.setVisibility(View.VISIBLE);
    }

    private void hide() {
        this.setVisibility(View.GONE);

    }

    private void initViews(Context context) {
        // The application context is kept here and is what SvgaHelper.getInstance and
        // GlideImageUtils later receive.
        this.context = context.getApplicationContext();
        // Inflating with this view as the root attaches the layout's views as children of this
        // RelativeLayout.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.msg_precious_drivier, this);
        svgaView = rootView.findViewById(R.id.precious_animation_drivier);
        previewLayout = rootView.findViewById(R.id.precious_animation_rela);
        avatarView = rootView.findViewById(R.id.precious_animation_src);
        nameView = rootView.findViewById(R.id.precious_animation_name);

    }

    private void showLayout() {
        if (previewLayout != null) {
            previewLayout.setVisibility(View.VISIBLE);
        }
    }
    private void hideLayout() {
        if (previewLayout != null) {
            previewLayout.setVisibility(View.GONE);
        }
    }
    private void playNext() {
        // Another message is loading or playing; its finish or fail callback calls playNext again.
        if (playing) {
            return;
        }
        if (pendingMessages.size() > 0) {
            // Only the head is loaded, and it stays in the list until its animation finishes or
            // fails.
            ChatRoomJoinMessage content = (ChatRoomJoinMessage) pendingMessages.get(0);
            SvgaHelper.getInstance(context).loadSvgaById(content.getVehicle_id(), content, this);
        }
    }

    private void setData(ChatRoomJoinMessage item){
        nameView.setText(item.getUserInfo().getName());
        // Any gender other than exactly "male" gets the girl colour.
        if (item.getGender().equals("male")){
            nameView.setTextColor(getResources().getColor(R.color.text_boy_color));
        }else {
            nameView.setTextColor(getResources().getColor(R.color.text_girl_color));
        }
        GlideImageUtils.loadUri(context,item.getUserInfo().getPortraitUri(),avatarView);
    }

    @Override
    public void onStart() {
        playing = true;
    }

    @Override
    public void onLoaded(SVGADrawable drawable, MessageContent content) {
       show();
        // playNext does not set the flag, so it is set here once a drawable has arrived.
        playing = true;
        showLayout();
        setData((ChatRoomJoinMessage) content);
        svgaView.setImageDrawable(drawable);
        // The callback carries this same message, so onAnimFinished and onFailed can remove it
        // from the queue.
        svgaView.setCallback(new SvgaCallback(content, this));
        svgaView.h();
    }

    @Override
    public void onAnimFinished(MessageContent messageContent) {
        hide();
        // Must be cleared before playNext, which would otherwise return at once and leave the
        // queue stalled.
        playing = false;
        hideLayout();
        // Removed before playNext so the new head is a different message; ArrayList.remove drops
        // only the first matching entry.
        pendingMessages.remove(messageContent);
        playNext();
    }

    @Override
    public void onFailed(MessageContent messageContent) {
        hide();
        playing = false;
        hideLayout();
        pendingMessages.remove(messageContent);
        playNext();
    }

    public void setContent(final MessageContent msgContent){
        // Messages without user info are dropped, because setData reads the name and portrait from
        // it.
        if (msgContent != null && msgContent.getUserInfo() != null){
            pendingMessages.add(msgContent);
            Log.i("tag","进入content");
            playNext();
        }
    }
}
