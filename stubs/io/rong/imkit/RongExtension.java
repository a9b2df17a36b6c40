// Stands in for RongCloud's SDK: the input panel of a conversation screen.
package io.rong.imkit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;

/**
 * The plugins of the registered extension modules, a text box, a send button and a hold-to-talk
 * button that records from the microphone and sends the recording as a voice message.
 */
public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private IPluginModule resultPlugin;
    private IPluginModule permissionPlugin;
    private MediaRecorder recorder;
    private File recording;
    private long recordingSince;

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
        Button voice = new Button(context);
        voice.setText("Hold to talk");
        voice.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecording();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                sendRecording();
            }
            return true;
        });
        inputBar.addView(voice);
        addView(inputBar);
    }

    private void startRecording() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        recording = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recording.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        recordingSince = SystemClock.elapsedRealtime();
    }

    /** Sends what was recorded, its length rounded up to whole seconds. */
    private void sendRecording() {
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordingSince + 999) / 1000);
        RongIM.getInstance().sendMessage(conversationType, targetId, VoiceMessage.obtain(Uri.fromFile(recording), Math.max(1, seconds)),
                null, null, null);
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

    /**
     * The SDK's panel rejects request codes of 256 or more and folds the plugin's position into
     * the upper bits, so each result finds its own plugin. This stub forwards the code unchanged
     * and remembers only the last caller, so a result meant for an earlier plugin goes to
     * whichever plugin asked last.
     */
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
        // Unlike the SDK, which strips the plugin position off the code before passing it on, the
        // plugin here gets requestCode exactly as the fragment received it.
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
