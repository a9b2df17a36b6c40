/*
 * Adds a voice-call entry to the chat extension panel and runs the steps from a tap to an outgoing
 * audio call. onClick stores the conversation type, target and extension, stops for blocked peers
 * or a pending security prompt, and gets microphone permission before tryStartCall. tryStartCall
 * refuses when a call is already connected or the network is down, otherwise loads the peer's
 * profile with this object as callback. onUserDetail asks CallHelper for access, then startCall
 * checks the peer's settings before launchCallActivity. Private chats open the single-audio screen
 * directly, while discussion and group chats first open member selection and start the multi-audio
 * screen from onActivityResult.
 */
package com.simple.tok.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.chat.CallEventListener;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.room.CallHelper;
import com.simple.tok.ui.activity.ChatActivity;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.callkit.BaseCallActivity;
import io.rong.callkit.CallSelectMemberActivity;
import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;

public class AudioCallPlugin implements IPluginModule, IPluginRequestPermissionResultCallback, UserDetailCallback {
    /**
     * Application context captured in onClick; every later step (toasts, system services, starting
     * activities) reads it, so onClick must run first.
     */
    private Context context;
    private static final String TAG = "MyAudioPlugin";
    private static final int MAX_CALL_DURATION = 999999999;
    private static final int MAX_RETRY_COUNT = 3;
    private static final int CALL_CANCELED_RESULT_CODE = 0x000B;
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Guard against overlapping attempts: tryStartCall proceeds only while it is true and clears
     * it, and each exit path (connected call, no network, profile error, denied access, finished
     * startCall) sets it back to true.
     */
    private boolean callInProgress = true;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * Loads the peer's profile and reports back to this object's UserDetailCallback methods.
     */
    private UserPresenter callRequestManager = new UserPresenter();
    private RongExtension extension;
    /**
     * Member ids of the discussion, filled when member selection is opened for a discussion chat.
     */
    private ArrayList<String> memberIds;
    private CommonDialog callDialog;

    @Override
    public Drawable obtainDrawable(Context context) {
        // 设置插件面板展示的 icon
        return context.getResources().getDrawable(R.drawable.rc_ic_phone_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        // 设置插件的展示名称
        return context.getString(R.string.voice_chat);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The application context rather than the activity is kept, which is why the intents
        // started later carry FLAG_ACTIVITY_NEW_TASK.
        this.context = currentFragment.getActivity().getApplicationContext();
        this.conversationType = extension.getConversationType();
        this.targetId = extension.getTargetId();
        this.extension = extension;

        MobclickAgent.onEvent(currentFragment.getContext(), "chatAudioBtn");

        // The blocked flag lives on the hosting ChatActivity; if the fragment has no activity the
        // check is skipped and the call may go on.
        ChatActivity activity = (ChatActivity) extension.getFragment().getActivity();

        if (activity != null && activity.isBlocked) {
            ToastUtils.getInstance().showShortToastResId(R.string.opp_is_black_no_recive_call);
            return;
        }

        // When the security prompt is shown the tap ends here, and the user must tap again
        // afterwards.
        if (CommonDialog.showAccountSecurityPromptIfNeeded(currentFragment.getActivity())) {
            return;
        }

        String[] permissions = {"android.permission.RECORD_AUDIO"};
        // With RECORD_AUDIO already granted the call starts at once; otherwise the answer comes
        // back through onRequestPermissionResult under request code 101.
        if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
            tryStartCall();
        } else {
            extension.requestPermissionForPluginResult(permissions, PERMISSION_REQUEST_CODE, this);
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions are checked again instead of reading grantResults; if they are still missing
        // the tap is dropped.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            tryStartCall();
        }
        return true;
    }

    private void startCall(UserDetail userDetail) {
        // Installs a call-event listener carrying this peer's details before any call screen is
        // launched.
        BaseCallActivity.setBaseCallListener(new CallEventListener(userDetail, context));
        // Defaults to true, so a peer whose audio_enable is null or empty can be called; otherwise
        // Boolean.parseBoolean applies, e.g. "TRUE" gives true while "yes" or "1" gives false.
        boolean audio_enable = true;
        if (!TextUtils.isEmpty(userDetail.audio_enable)) {
            audio_enable = Boolean.parseBoolean(userDetail.audio_enable);
        }

        // getSpecial is a nullable Boolean: the call goes ahead only when it is non-null and
        // false, and null or true shows the generic no-call toast.
        if (null != BaseApp.getSpecial() && !BaseApp.getSpecial()) {
            if (audio_enable) {
                launchCallActivity();
            } else {
                ToastUtils.getInstance().showShortToastText(context.getString(R.string.toast_user_no_reciver_call_text));
            }
        } else {
            ToastUtils.getInstance().showShortToastText(context.getString(R.string.toast_no_call_text));
        }
        // Resets the guard whichever branch ran above, so the next tap can try again.
        callInProgress = true;
    }

    private void launchCallActivity() {
        // PRIVATE opens the single-audio screen straight away, DISCUSSION and GROUP go through
        // member selection first, and any other type does nothing.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
            intent.putExtra("conversationType", conversationType.getName().toLowerCase());
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            // Required because startActivity is called on the application context, not on an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limits the implicit action to activities in this app's own package.
            intent.setPackage(context.getPackageName());
            context.getApplicationContext().startActivity(intent);
        } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            // The member list is fetched asynchronously; on error only a debug log is written and
            // no screen opens.
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    Intent intent = new Intent(context, CallSelectMemberActivity.class);
                    memberIds = (ArrayList<String>) discussion.getMemberIdList();
                    intent.putStringArrayListExtra("allMembers", memberIds);
                    intent.putExtra("conversationType", conversationType.getValue());
                    String currentId = RongIMClient.getInstance().getCurrentUserId();
                    final ArrayList<String> invitedMembers = new ArrayList<>();
                    // The current user is pre-marked as invited so the selector shows them as
                    // already in the call.
                    invitedMembers.add(currentId);
                    intent.putStringArrayListExtra("invitedMembers", invitedMembers);
                    intent.putExtra("mediaType", RongCallCommon.CallMediaType.AUDIO.getValue());
                    // Request code 0x6E (110) is the one onActivityResult matches to start the
                    // multi-audio call.
                    extension.startActivityForPluginResult(intent, 0x6E, AudioCallPlugin.this);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    RLog.d("MyAudioPlugin", "get discussion errorCode = " + e.getValue());
                }
            });
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            Intent intent = new Intent(context, CallSelectMemberActivity.class);
            String currentUserId = RongIMClient.getInstance().getCurrentUserId();
            final ArrayList<String> invitedMembers = new ArrayList<>();
            invitedMembers.add(currentUserId);
            intent.putStringArrayListExtra("invitedMembers", invitedMembers);
            intent.putExtra("conversationType", conversationType.getValue());
            // Unlike the discussion branch, no member list is passed; the selector receives the
            // group id instead.
            intent.putExtra("groupId", targetId);
            intent.putExtra("mediaType", RongCallCommon.CallMediaType.AUDIO.getValue());
            extension.startActivityForPluginResult(intent, 0x6E, this);
        }

    }

    private void tryStartCall() {
        // If an attempt is already running, this returns silently.
        if (callInProgress) {
            callInProgress = false;

            RongCallSession activeSession = RongCallClient.getInstance().getCallSession();
            // An active time above zero means a call is already connected, so the new one is
            // refused with a message matching that call's media type.
            if (null != activeSession && activeSession.getActiveTime() > 0L) {
                String text = activeSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? context.getString(R.string.rc_voip_call_audio_start_fail) : context.getString(R.string.rc_voip_call_video_start_fail);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                callInProgress = true;

            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // A missing, disconnected or unavailable active network counts as offline.
                if (null == info || !info.isConnected() || !info.isAvailable()) {
                    Toast.makeText(context, context.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
                    callInProgress = true;

                } else {
                    // Continues asynchronously in onUserDetail or onUserError, and the guard stays
                    // false until one of them resets it.
                    callRequestManager.loadUserProfile(targetId, this);
                }
            }
        }
    }

    private void showCallDialog(Context context, String userId) {
        new CommonDialog(context).showVipPrompt();
    }

    @Override
    public void onUserResult(int micPostion, String clanId, UserDetail userDetail, boolean... threeCall) {
    }

    @Override
    public void onUserDetail(UserDetail userDetail) {
        // The access check chooses between starting the call and showing the VIP prompt; only the
        // denied path resets the guard here, since startCall resets it itself.
        CallHelper.getInstance().checkCallAccess(context, userDetail, new CallHelper.CallCallback() {
            @Override
            public void onCallAllowed() {
                startCall(userDetail);
            }

            @Override
            public void onCallDenied() {
                callInProgress = true;
                showCallDialog(context, targetId);
            }
        });
    }

    @Override
    public void onUserError(String errInfo) {
        // A failed profile load ends the attempt without a message but reopens the guard for the
        // next tap.
        callInProgress = true;
    }

    @Override
    public void onUserStats(UserDetail userDetail, int sendType, double balance, String reqid, Object param) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x6e is the member-selection request and -1 is Activity.RESULT_OK, so cancelling the
        // selection starts nothing.
        if(requestCode==0x6e){
            if(resultCode==-1){
                Intent intent = new Intent("io.rong.intent.action.voip.MULTIAUDIO");
                // The selected ids plus the current user form the invite list, e.g. selection [u1,
                // u2] with current user me gives [u1, u2, me].
                ArrayList<String> users = data.getStringArrayListExtra("invited");
                String currentUserId = RongIMClient.getInstance().getCurrentUserId();
                users.add(currentUserId);
                intent.putExtra("conversationType", conversationType.getName().toLowerCase());
                intent.putExtra("targetId", targetId);
                intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                intent.putStringArrayListExtra("invitedUsers", users);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(context.getPackageName());
                context.getApplicationContext().startActivity(intent);
            }
        }else if(requestCode==120){
            if(resultCode==0x000B){
                launchCallActivity();
            }
        }
    }
}
