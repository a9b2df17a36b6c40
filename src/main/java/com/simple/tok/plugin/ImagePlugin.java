/*
 * Adds a photo entry to the chat panel that opens the library's picture selector and sends each
 * chosen image to the current conversation. onClick records the conversation and requests storage
 * and camera permissions when needed. Both that path and the permission result start the selector
 * with request code 0x0017. onActivityResult reads the selection from the returned JSON and sends
 * one ImageMessage per entry through RongIM.
 */
package com.simple.tok.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.simple.tok.R;
import com.simple.tok.utils.LogUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    /**
     * Set by onClick and used later in onActivityResult as the destination of the sent images.
     */
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_photo);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // All three permissions must be held; otherwise they are requested with code 0xFF and the
        // selector opens from onRequestPermissionResult.
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissions)) {
            extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), PictureSelectorActivity.class), 0x0017, this);
        } else {
            extension.requestPermissionForPluginResult(permissions, 0xFF, this);
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks the permissions again rather than reading grantResults; if any is still missing,
        // the selector is not opened.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            extension.startActivityForPluginResult(new Intent(fragment.getActivity(), PictureSelectorActivity.class), 0x0017, this);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 23 equals 0x0017, the selector's request code, and a null result, as on cancel, sends
        // nothing.
        if (data != null && requestCode == 23) {
            List<Uri> mediaList = new ArrayList<>();
            boolean full = data.getBooleanExtra("sendOrigin", false);
            String mediaListStr = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
            LogUtils.debug("MyImagePlugin", "mediaList==" + mediaListStr);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(mediaListStr);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    mediaList.add(Uri.parse(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.debug("MyImagePlugin", "sendOrigin==" + full);

            if (mediaList.size() > 0) {
                List<ImageMessage> imageMessages = new ArrayList<>();
                LogUtils.debug("onActivityResult", "list==" + mediaList.size());
                for (int i = 0; i < mediaList.size(); i++) {
                    // The same URI is passed for both URI arguments, with the boolean flag false.
                    ImageMessage imageMessage = ImageMessage.obtain(mediaList.get(i), mediaList.get(i), false);
                    imageMessages.add(imageMessage);
                }
                for (int i = 0; i < imageMessages.size(); i++) {
                    // Each image is sent in its own call with the two optional string arguments
                    // null; the callback methods are empty, so progress, success and errors are
                    // not reported.
                    RongIM.getInstance().sendImageMessage(conversationType, targetId, imageMessages.get(i), null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
                }
            }
        }


    }
}
