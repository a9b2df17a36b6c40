// Stands in for RongCloud's SDK: the kit's state after init.
package io.rong.imkit;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * User info cache and provider, message providers, behaviour listeners.
 */
public class RongContext {
    private static RongContext instance;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private RongIM.ConversationBehaviorListener conversationBehaviorListener;
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;

    /** A new app process starts with an empty kit. */
    static void init() {
        instance = new RongContext();
    }

    public static RongContext getInstance() {
        return instance;
    }

    /** The cached user, or else what the provider answers (it may answer later through refreshUserInfoCache). */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userId != null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    void refreshUserInfoCache(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            UserInfo old = userInfoCache.put(info.getUserId(), info);
            if (old == null || !String.valueOf(old).equals(String.valueOf(info))) {
                RongIMClient.getInstance().notifyStoreObservers();
            }
        }
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUserInfo = cache;
    }

    void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    @SuppressWarnings("unchecked")
    public IContainerItemProvider.MessageProvider<MessageContent> getMessageTemplate(Class<? extends MessageContent> type) {
        return (IContainerItemProvider.MessageProvider<MessageContent>) templates.get(type);
    }

    /** One line for a message: its provider's summary, or the text of a built-in message; null if nothing shows it. */
    public CharSequence getContentSummary(MessageContent content) {
        IContainerItemProvider.MessageProvider<MessageContent> provider = getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        } else if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof ImageMessage) {
            return "[Image]";
        } else if (content instanceof VoiceMessage) {
            return "[Voice " + ((VoiceMessage) content).getDuration() + "s]";
        }
        return null;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }
}
