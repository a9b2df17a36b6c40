/*
 * Builds the plugin lists for the chat extension panel through two DefaultExtensionModule
 * subclasses, each holding the BaseApp and returning the same selection. Video and audio call
 * plugins are added only when BaseApp enables them, and the image and gift plugins always follow,
 * in that order.
 */
package com.simple.tok.plugin;

import com.simple.tok.base.BaseApp;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ExtensionModules {
    /**
     * Keeps the BaseApp so the feature flags are read on each getPluginModules call rather than
     * fixed at construction.
     */
    public static class ChatExtensionModule extends DefaultExtensionModule {
        BaseApp baseApp;
        public ChatExtensionModule(BaseApp baseApp) {
            this.baseApp = baseApp;

        }
        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
            // The conversation type is not consulted, and each call returns a new list of new
            // plugin instances; e.g. audio enabled and video disabled gives [audio, image, gift].
            List<IPluginModule> pluginModules = new ArrayList<>();
            if(baseApp.getVideoEnabled()){
                VideoCallPlugin videoPlugin = new VideoCallPlugin();
                pluginModules.add(videoPlugin);
            }
            if(baseApp.getAudioEnabled()){
                pluginModules.add(new AudioCallPlugin());
            }

            pluginModules.add(new ImagePlugin());
            pluginModules.add(new GiftPlugin());

            return pluginModules;
        }

    }

    /**
     * Returns the same selection as ChatExtensionModule.
     */
    public static class ConversationExtensionModule extends DefaultExtensionModule {
        BaseApp baseApp;
        public ConversationExtensionModule(BaseApp baseApp) {
            this.baseApp = baseApp;

        }
        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
            List<IPluginModule> pluginModules = new ArrayList<>();
            if(baseApp.getVideoEnabled()){
                VideoCallPlugin videoPlugin = new VideoCallPlugin();
                pluginModules.add(videoPlugin);
            }
            if(baseApp.getAudioEnabled()){
                pluginModules.add(new AudioCallPlugin());
            }

            pluginModules.add(new ImagePlugin());
            pluginModules.add(new GiftPlugin());

            return pluginModules;
        }

    }

}
