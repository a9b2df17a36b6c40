// Stands in for RongCloud's SDK: the conversation screen.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * It lists the conversation's stored messages through the registered providers (or the built-in text, image and
 * notice rows), latest at the bottom, marks them read, and carries the input panel. setUri takes
 * rong://{package}/conversation/{type}?targetId=...
 */
public class ConversationFragment extends Fragment {
    private static final int PAGE = 50;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private LinearLayout root;
    private ListView listView;
    private RongExtension extension;
    private final List<UIMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable storeObserver = () -> {
        if (listView != null) {
            listView.post(this::refresh);
        }
    };

    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        bind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        // The latest messages show at the bottom, as a chat scrolls to them.
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setOnItemClickListener(this::onItemClick);
        listView.setOnItemLongClickListener(this::onItemLongClick);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongIMClient.getInstance().addStoreObserver(storeObserver);
        bind();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(storeObserver);
        listView = null;
        extension = null;
        super.onDestroyView();
    }

    private void bind() {
        if (root == null || targetId == null) {
            return;
        }
        if (extension != null) {
            root.removeView(extension);
        }
        extension = new RongExtension(this, conversationType, targetId);
        root.addView(extension);
        // A new conversation starts the list afresh, with no row of the old one selected.
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        refresh();
    }

    private void refresh() {
        if (listView == null || targetId == null || RongIMClient.getInstance().getCurrentUserId() == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        // Only the latest PAGE messages are ever loaded, and nothing fetches older ones on scroll,
        // as the SDK screen does.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, PAGE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        messages.clear();
                        for (Message message : list) {
                            UIMessage item = new UIMessage(message);
                            // Shown when a provider renders it or it is one of the built-in kinds.
                            if (providerOf(item) != null || RongContext.getInstance().getContentSummary(message.getContent()) != null) {
                                messages.add(item);
                            }
                        }
                        Collections.reverse(messages);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private UserInfo senderOf(Message message) {
        UserInfo attached = message.getContent().getUserInfo();
        UserInfo cached = RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
        return cached != null ? cached : attached;
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIMessage message = messages.get(position);
        RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
        if (listener != null && listener.onMessageClick(getContext(), view, message.getMessage())) {
            return;
        }
        IContainerItemProvider.MessageProvider<MessageContent> provider = providerOf(message);
        if (provider != null) {
            provider.onItemClick(view, position, message.getContent(), message);
        }
    }

    private boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        UIMessage message = messages.get(position);
        RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
        if (listener != null && listener.onMessageLongClick(getContext(), view, message.getMessage())) {
            return true;
        }
        IContainerItemProvider.MessageProvider<MessageContent> provider = providerOf(message);
        if (provider != null) {
            provider.onItemLongClick(view, position, message.getContent(), message);
        }
        return true;
    }

    private static IContainerItemProvider.MessageProvider<MessageContent> providerOf(UIMessage message) {
        return RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (extension != null) {
            extension.onRequestPluginPermissionResult(requestCode, permissions, grantResults);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final UIMessage message = messages.get(position);
            Context context = parent.getContext();
            IContainerItemProvider.MessageProvider<MessageContent> provider = providerOf(message);
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            View body;
            if (provider != null) {
                body = provider.newView(context, parent);
                provider.bindView(body, position, message.getContent(), message);
            } else if (message.getContent() instanceof ImageMessage) {
                ImageView image = new ImageView(context);
                ImageMessage content = (ImageMessage) message.getContent();
                Uri uri = content.getThumUri() != null ? content.getThumUri() : content.getLocalUri();
                image.setImageBitmap(uri == null || uri.getPath() == null ? null : BitmapFactory.decodeFile(uri.getPath()));
                body = image;
            } else {
                TextView text = new TextView(context);
                text.setText(RongContext.getInstance().getContentSummary(message.getContent()));
                body = text;
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            boolean center = tag != null ? tag.centerInHorizontal() : message.getContent() instanceof InformationNotificationMessage;
            row.setGravity(center ? Gravity.CENTER_HORIZONTAL
                    : message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            if (!center && (tag == null || tag.showPortrait())) {
                final UserInfo sender = senderOf(message.getMessage());
                // The sender shows as a line of text with the name, or the user id when no name is
                // known, where the SDK shows a portrait image; a click on it still reaches
                // onUserPortraitClick.
                TextView name = new TextView(context);
                name.setText(sender != null && sender.getName() != null ? sender.getName() : message.getMessage().getSenderUserId());
                name.setOnClickListener(v -> {
                    RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                    if (listener != null && sender != null) {
                        listener.onUserPortraitClick(requireActivity(), conversationType, sender);
                    }
                });
                row.addView(name);
            }
            row.addView(body);
            return row;
        }
    }
}
