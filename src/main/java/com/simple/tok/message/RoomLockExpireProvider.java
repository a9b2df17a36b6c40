/*
 * Shows a chat bubble saying a room lock has expired, with a button that opens the room lock
 * screen for the message's clan id. newView inflates the layout, keeps the context and stores a
 * holder as the view tag. bindView loads the background image through Glide and wires the button
 * from that holder. The summary is a fixed string, and the remaining overrides call the base
 * provider.
 */
package com.simple.tok.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.simple.tok.R;
import com.simple.tok.ui.activity.RoomLockActivity;
import com.simple.tok.ui.message.RoomLockExpireMessage;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.GlideImageUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(centerInHorizontal = false, messageContent = RoomLockExpireMessage.class, showPortrait = true, showProgress = true)
public class RoomLockExpireProvider extends IContainerItemProvider.MessageProvider<RoomLockExpireMessage> {

    /**
     * Set by the latest newView and used both for the Glide load and for starting
     * RoomLockActivity.
     */
    private Context context;

    class RoomLockViewHolder {
        private ConstraintLayout layout;
        private Button buyButton;
    }

    /**
     * Loads the drawable resource through Glide into a SimpleTarget and sets it as the view's
     * background in onResourceReady, so the image appears after bindView has returned rather than
     * during it.
     */
    private void loadBackground(View view, int resources) {
        GlideImageUtils.loadResourceFitTarget(context, resources, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        RoomLockViewHolder holder = new RoomLockViewHolder();
        // Inflated with the group as parent so its layout params apply, but with attachToRoot
        // false because the list adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_message_room_lock_expire, group, false);
        holder.layout = view.findViewById(R.id.constraintLayout);
        holder.buyButton = view.findViewById(R.id.buy_lock_btn);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, RoomLockExpireMessage content, UIMessage message) {
        RoomLockViewHolder holder = (RoomLockViewHolder) view.getTag();
        loadBackground(holder.layout, R.mipmap.room_lock_exprie_bg);
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                RoomLockActivity.start(context, content.getClanId());
            }
        });
    }

    @Override
    public Spannable getContentSummary(RoomLockExpireMessage data) {
        // The same summary string for every expire message; nothing from the message content is
        // used.
        return new SpannableString(ViewUtils.getString(R.string.room_lock_already_expire));
    }

    @Override
    public void onItemClick(View view, int position, RoomLockExpireMessage content, UIMessage message) {

    }

    /**
     * clone, the long-click handlers and getPushContent below only defer to the base provider.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void onItemLongClick(View view, int position, RoomLockExpireMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }

    @Override
    public String getPushContent(Context context, UIMessage message) {
        return super.getPushContent(context, message);
    }

    @Override
    public void onItemLongClickAction(View view, int position, UIMessage message) {
        super.onItemLongClickAction(view, position, message);
    }
}
