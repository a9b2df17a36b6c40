/*
 * Shows a clan call message as a text row and turns a tap into a room entry through
 * ChatRoomEntrance. The tapped row is disabled while the entry runs, and each reported outcome
 * turns it back on. When the room asks for a password, a RoomPasswordDialog opens with the same
 * listener, so its result comes back through the same handlers.
 */
package com.simple.tok.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.message.RongCallMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Row of a clan call ("come to our room"): the call text and the clan's name. A tap enters the
 * clan's voice room, asking for the password when the room is locked.
 */
@ProviderTag(centerInHorizontal = false, messageContent = RongCallMessage.class, showPortrait = true, showProgress = true)
public class RongCallProvider extends IContainerItemProvider.MessageProvider<RongCallMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, RongCallMessage content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(RongCallMessage data) {
        // Two lines: the call text, a newline, then the clan name, as "Join us" over "Wolves".
        return new SpannableString(data.getContent() + "\n" + data.getClan_name());
    }

    @Override
    public void onItemClick(View view, int position, RongCallMessage content, UIMessage message) {
        final Context context = view.getContext();
        // The clan id and the false flag go to enterRoom; the anonymous listener below is the only
        // way the outcome comes back here.
        ChatRoomEntrance.getInstance().enterRoom(false, content.getClan_id(), context, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onStart() {
                // Disabled while entry runs; every other handler re-enables it, so a new outcome
                // handler must do the same or the row stays disabled.
                view.setEnabled(false);
            }

            @Override
            public void onSuccess2() {
                view.setEnabled(true);
            }

            @Override
            public void onFailed() {
                view.setEnabled(true);
            }

            @Override
            public void onSkipped(String clanId) {
                view.setEnabled(true);
            }

            @Override
            public void onPassed(boolean isSkip, String clanId) {
                // Re-enabled before the dialog opens; passing this listener lets the dialog report
                // into these same handlers.
                view.setEnabled(true);
                new RoomPasswordDialog(context, isSkip, clanId, this).show();
            }
        });
    }
}
