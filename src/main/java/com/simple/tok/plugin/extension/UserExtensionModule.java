package com.simple.tok.plugin.extension;

import com.simple.tok.base.BaseApp;
import com.simple.tok.plugin.ExtensionModules;

/**
 * Chat input plugins used when chatting with an ordinary user.
 */
public class UserExtensionModule extends ExtensionModules.ChatExtensionModule {

    public UserExtensionModule(BaseApp baseApp) {
        super(baseApp);
    }
}
