// Stands in for RongCloud's SDK: renders one kind of message in a conversation screen.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider, Cloneable {

        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T content);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
            onItemLongClickAction(view, position, message);
        }

        public void onItemLongClickAction(View view, int position, UIMessage message) {
        }

        @SuppressWarnings("unchecked")
        public String getPushContent(Context context, UIMessage message) {
            Spannable summary = getContentSummary((T) message.getContent());
            return summary == null ? null : summary.toString();
        }
    }
}
