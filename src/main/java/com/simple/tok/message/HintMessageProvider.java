/*
 * Renders RongHintMessage items in a Rong IM conversation as a single centred line of text with no
 * portrait, and supplies the same text as the conversation summary. newView inflates the layout
 * and stores a holder as the view's tag; bindView, called later for each message, reads that tag
 * back and fills in the text.
 */
package com.simple.tok.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.ui.message.RongHintMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(centerInHorizontal = true, messageContent = RongHintMessage.class, showPortrait = false, showProgress = true)
public class HintMessageProvider extends IContainerItemProvider.MessageProvider<RongHintMessage> {
    private Context context;

    class HintViewHolder {
        AppCompatTextView text;
    }

    @Override
    public void bindView(View v, int position, RongHintMessage content, UIMessage message) {
        // The tag is the HintViewHolder set in newView, so this cast relies on the view having
        // been created by newView.
        HintViewHolder holder = (HintViewHolder) v.getTag();
        holder.text.setText(content.getMessage());
    }

    @Override
    public Spannable getContentSummary(RongHintMessage data) {
        // The summary is the raw message text with no spans added.
        Spannable span = new SpannableString(data.getMessage());
        return span;
    }

    @Override
    public void onItemClick(View view, int position, RongHintMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_hint_rong, null);
        HintViewHolder holder = new HintViewHolder();
        holder.text = view.findViewById(R.id.msg_hint_content);
        this.context = context;
        view.setTag(holder);
        return view;

    }


}
