package com.simple.tok.plugin.extension;

import com.simple.tok.base.BaseApp;
import com.simple.tok.plugin.ExtensionModules;

/**
 * Chat input plugins used when chatting with an anchor.
 */
public class AnchorExtensionModule extends ExtensionModules.ConversationExtensionModule {

    public AnchorExtensionModule(BaseApp baseApp) {
        super(baseApp);
    }
}
