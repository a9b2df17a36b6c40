// Stands in for RongCloud's SDK: the conversation list.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's conversations of the types named in the uri (rong://{package}/conversationlist?private=false&...),
 * latest first, with title, last message and unread count. A click goes to the app's listener, else opens the conversation.
 */
public class ConversationListFragment extends Fragment {
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final List<UIConversation> conversations = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private final Runnable storeObserver = () -> {
        if (listView != null) {
            listView.post(this::refresh);
        }
    };

    public void setUri(Uri uri) {
        types.clear();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation conversation = conversations.get(position);
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(requireActivity(), view, conversation)) {
                // Every conversation opens as a private chat here, whatever its type, where the
                // SDK opens it in its own conversation type.
                RongIM.getInstance().startPrivateChat(requireActivity(), conversation.getConversationTargetId(),
                        conversation.getUIConversationTitle());
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(requireActivity(), view, conversations.get(position));
        });
        RongIMClient.getInstance().addStoreObserver(storeObserver);
        refresh();
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(storeObserver);
        listView = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (listView == null || types.isEmpty()) {
            return;
        }
        conversations.clear();
        rows.clear();
        if (RongIMClient.getInstance().getCurrentUserId() != null) {
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> list) {
                    for (Conversation conversation : list) {
                        UserInfo user = RongContext.getInstance().getUserInfoFromCache(conversation.getTargetId());
                        String title = user != null && user.getName() != null ? user.getName() : conversation.getTargetId();
                        CharSequence last = RongContext.getInstance().getContentSummary(conversation.getLatestMessage().getContent());
                        conversations.add(new UIConversation(conversation, title));
                        // Each row is plain text: the title, then the last message's summary and
                        // the unread count in brackets, with no portrait or time as in the SDK
                        // list.
                        rows.add(title + "\n" + (last == null ? "" : last)
                                + (conversation.getUnreadMessageCount() > 0 ? "  (" + conversation.getUnreadMessageCount() + ")" : ""));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            }, types.toArray(new Conversation.ConversationType[0]));
        }
        adapter.notifyDataSetChanged();
    }
}
