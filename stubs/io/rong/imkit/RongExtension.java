// Stands in for RongCloud's SDK: the input panel of a conversation screen.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * The plugins of the registered extension modules, a text box and a send button.
 */
public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private IPluginModule resultPlugin;
    private IPluginModule permissionPlugin;

    public RongExtension(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(fragment.requireContext());
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        setOrientation(VERTICAL);
        Context context = getContext();

        LinearLayout plugins = new LinearLayout(context);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                Button button = new Button(context);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                plugins.addView(button);
            }
        }
        HorizontalScrollView pluginBar = new HorizontalScrollView(context);
        pluginBar.addView(plugins);
        addView(pluginBar);

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            input.setText("");
            RongIM.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null,
                    new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onSuccess(Integer messageId) {
                        }

                        @Override
                        public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                            input.setError(errorCode.getMessage());
                        }
                    });
        });
        inputBar.addView(send);
        addView(inputBar);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        permissionPlugin = plugin;
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Called by the conversation screen with the result of an activity a plugin started. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null) {
            resultPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Called by the conversation screen with the answer to a plugin's permission request. */
    public void onRequestPluginPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionPlugin instanceof IPluginRequestPermissionResultCallback) {
            ((IPluginRequestPermissionResultCallback) permissionPlugin)
                    .onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
        }
    }
}
