/*
 * Shows a full-screen popup of actions that a room user can take on one member or mic position,
 * and forwards the chosen action to a RoomActionListener. The constructor inflates and binds the
 * layout and wires one shared click handler to every button. setMemberData must then store the
 * position, clan id, flags and the two permission codes, after which applyState picks one of three
 * layouts and reveals the buttons allowed for that state and those codes. show displays the
 * window, and each click reports the stored index and clanId to the listener.
 */
package com.simple.tok.ui.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.RoomActionListener;

public class ControlMemberStateWindow extends PopupWindow {

    @BindView(R.id.send_gift_btn)
    LinearLayout sendGiftBtn;

    @BindView(R.id.look_user_btn)
    LinearLayout lookUserBtn;

    @BindView(R.id.help_member_up_mic_btn)
    LinearLayout helpMemberUpMicBtn;

    @BindView(R.id.close_mic_btn)
    LinearLayout closeMicBtn;

    @BindView(R.id.ban_speak_btn)
    LinearLayout banSpeakBtn;

    @BindView(R.id.ban_mic_btn)
    LinearLayout banMicBtn;

    @BindView(R.id.up_mic_btn)
    LinearLayout upMicBtn;

    @BindView(R.id.down_mic_listener_btn)
    LinearLayout downMicBtn;

    @BindView(R.id.out_room_btn)
    LinearLayout outRoomBtn;

    @BindView(R.id.down_mic_listener_text)
    TextView downMicText;

    @BindView(R.id.ban_mic_text)
    TextView banMicText;

    @BindView(R.id.ban_speak_text)
    TextView banSpeakText;

    @BindView(R.id.close_mic_text)
    TextView closeMicText;

    @BindView(R.id.cancelBtn)
    TextView cancelBtn;

    @BindView(R.id.help_up_mic_btn)
    LinearLayout help_up_mic_btn;

    /**
     * Root of the inflated layout; it is both the popup's content and the parent view passed to
     * showAtLocation.
     */
    private View contentView;

    /**
     * Kept for the touch handler, which casts it to Activity. The constructor must therefore get
     * an Activity context, or a tap above the panel ends in a ClassCastException.
     */
    private Context context;

    /**
     * May stay null; every click branch checks it, so clicks before setListener do nothing.
     */
    private RoomActionListener listener;

    /**
     * Read only by showOtherListenerControls, where it replaces the permission-based buttons with
     * the down-mic button.
     */
    private boolean isMySelf = false;

    private boolean isUpMic = false;
    private boolean isBanSpeak = false;
    private boolean isBanMic = false;
    private boolean isMicPositionClose = false;
    /**
     * Selects the layout in applyState: 0 gives member controls, 1 other-listener controls and 2
     * listener controls. Any other value changes no button.
     */
    private int currentState = 0;
    /**
     * Permission code of the acting user. It is compared numerically with operationUserPermission,
     * and only 10, 11, 116, 117 and 1020 have their own branches.
     */
    private int currentUserPermission = 0;
    private int operationUserPermission = 0;


    //当前位置
    private int index = -1;

    /**
     * Clan id passed to every listener call; it stays empty until setMemberData sets it.
     */
    private String clanId = "";

    @SuppressLint("InflateParams")
    public ControlMemberStateWindow(Context context) {
        super(context);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.dialog_control_member, null);
        this.context = context;
        // Fills the @BindView fields from contentView through the generated binding class. Any id
        // below that is missing from dialog_control_member makes this throw.
        ButterKnife.bind(this, contentView);

        // clickListener is a field initializer, which runs before this constructor body, so it is
        // already set here. All buttons share it, and it dispatches on the view id.
        cancelBtn.setOnClickListener(clickListener);
        helpMemberUpMicBtn.setOnClickListener(clickListener);
        closeMicBtn.setOnClickListener(clickListener);
        banSpeakBtn.setOnClickListener(clickListener);

        cancelBtn.setOnClickListener(clickListener);
        banMicBtn.setOnClickListener(clickListener);
        upMicBtn.setOnClickListener(clickListener);

        sendGiftBtn.setOnClickListener(clickListener);
        lookUserBtn.setOnClickListener(clickListener);
        downMicBtn.setOnClickListener(clickListener);
        outRoomBtn.setOnClickListener(clickListener);
        help_up_mic_btn.setOnClickListener(clickListener);

        this.setContentView(contentView);
        // MATCH_PARENT in both directions makes the popup cover the screen, so the translucent
        // background dims everything behind it and the touch handler below receives taps above the
        // panel.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // ARGB 0x33000000 is black at alpha 0x33, which is 51 of 255, or about 20% opacity.
        ColorDrawable cd = new ColorDrawable(0x33000000);
        this.setBackgroundDrawable(cd);

        // set the listener on top View The popup window can disappear.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top edge of the panel inside the root view. A release with y below this value,
                // for example y 300 against a top of 800, lies in the dimmed area above the panel.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        // Skips dismissing while the activity is finishing or once the popup is no
                        // longer showing.
                        if (!((Activity) ControlMemberStateWindow.this.context).isFinishing()
                                && isShowing()) {
                            dismiss();
                        }
                    }
                }
                // Returning true consumes every touch on the root, including touches inside the
                // panel that its children did not handle.
                return true;
            }
        });
    }

    private View.OnClickListener clickListener = view -> {
        e.g.a.y.c_2.n(view);
        // Each branch passes the stored index and clanId. Only the up-mic branch sends a user
        // object; the others pass null.
        switch (view.getId()) {
            case R.id.cancelBtn:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.ban_speak_btn:
                if (listener != null) {
                    listener.onBanSpeak(null, index, clanId);
                }
                break;
            case R.id.close_mic_btn:
                if (listener != null) {
                    listener.onCloseMic(null, index, clanId);
                }
                break;
            case R.id.out_room_btn:
                if (listener != null) {
                    listener.onKickUser(null, index, clanId);
                }
                break;
            case R.id.down_mic_listener_btn:
                if (listener != null) {
                    listener.onDownMic(null, index, clanId);
                }
                break;
            case R.id.help_member_up_mic_btn:
                if (listener != null) {
                    listener.onHelpMemberUpMic(null, index, clanId);
                }
                break;
            case R.id.up_mic_btn:
                if (listener != null) {
                    // Builds a UserDetail that carries only the current user's id from InfoDetail,
                    // so the listener knows who moves onto position index.
                    UserDetail detail = new UserDetail();
                    detail._id = InfoDetail._id;
                    listener.onUpMic(detail, index, clanId);
                }
                break;
            case R.id.ban_mic_btn:
                if (listener != null) {
                    listener.onLockMic(null, index, clanId);
                }
                break;
            case R.id.help_up_mic_btn:
                if (listener != null) {
                    listener.onInviteToMic(null, index, clanId);
                }
                break;
            default:
                break;
        }
    };

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setListener(RoomActionListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before show. It stores every value that the click handler and the layout methods
     * read, then applies currentState at once, so changing any value later needs another call.
     */
    public void setMemberData(final String clanId, final int index, final boolean isMySelf,
                              final boolean isUpMic, final boolean micPositionIsClose, final boolean isBanMic, final boolean isBanSpeak,
                              final int currentState, final int currentUserPermission, final int operationUserPermission) {
        this.clanId = clanId;
        this.index = index;
        this.isMySelf = isMySelf;
        this.isUpMic = isUpMic;
        this.isMicPositionClose = micPositionIsClose;
        this.isBanMic = isBanMic;
        this.isBanSpeak = isBanSpeak;
        this.currentState = currentState;
        this.currentUserPermission = currentUserPermission;
        this.operationUserPermission = operationUserPermission;
        applyState(currentState);
    }

    /**
     * Stores state before switching so that currentState matches the layout shown. States outside
     * 0 to 2 leave the buttons as they are.
     */
    private void applyState(final int state) {
        currentState = state;
        switch (currentState) {
            case 0:
                showMemberControls();
                break;
            case 1:
                showOtherListenerControls();
                break;
            case 2:
                showListenerControls();
                break;
        }
    }

    /**
     * Layout for state 0. The labels follow the flags; for example, isBanSpeak true shows
     * not_ban_speak. Button visibility depends only on currentUserPermission, and neither
     * operationUserPermission nor isMySelf is read here.
     */
    private void showMemberControls() {
        if (isBanSpeak) {
            banSpeakText.setText(R.string.not_ban_speak);
        } else {
            banSpeakText.setText(R.string.ban_speak);
        }
        if (isBanMic) {
            banMicText.setText(R.string.not_ban_mic);
        } else {
            banMicText.setText(R.string.ban_mic);
        }
        if (isMicPositionClose) {
            closeMicText.setText(R.string.open_mic);
        } else {
            closeMicText.setText(R.string.close_mic);
        }
        // Code 11 shows ban-mic but not close-mic, while 116, 117 and 1020 show both. Any other
        // code shows no buttons. Up-mic appears only when isUpMic is false.
        switch (currentUserPermission) {
            case 11:
                banMicBtn.setVisibility(View.VISIBLE);
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                // Runs after the lines above, so a closed position hides the ban-mic button even
                // though it was just made visible.
                updateBanMicVisibility();
                break;
            case 116:
                banMicBtn.setVisibility(View.VISIBLE);
                closeMicBtn.setVisibility(View.VISIBLE);
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                updateBanMicVisibility();
                break;
            case 117:
                banMicBtn.setVisibility(View.VISIBLE);
                closeMicBtn.setVisibility(View.VISIBLE);
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                updateBanMicVisibility();
                break;
            case 1020:
                banMicBtn.setVisibility(View.VISIBLE);
                closeMicBtn.setVisibility(View.VISIBLE);
                if (!isUpMic) {
                    upMicBtn.setVisibility(View.VISIBLE);
                }
                updateBanMicVisibility();
                break;
            default:
                break;
        }
    }

    /**
     * Layout for state 2. Each permission branch first compares currentUserPermission with
     * operationUserPermission, and when the first is not greater, only the gift and profile
     * buttons appear.
     */
    private void showListenerControls() {
        if (isBanSpeak) {
            banSpeakText.setText(R.string.not_ban_speak);
        } else {
            banSpeakText.setText(R.string.ban_speak);
        }
        if (isBanMic) {
            banMicText.setText(R.string.not_ban_mic);
        } else {
            banMicText.setText(R.string.ban_mic);
        }
        if (isMicPositionClose) {
            closeMicText.setText(R.string.open_mic);
        } else {
            closeMicText.setText(R.string.close_mic);
        }
        switch (currentUserPermission) {
            case 10:
                sendGiftBtn.setVisibility(View.VISIBLE);
                lookUserBtn.setVisibility(View.VISIBLE);
                break;
            case 11:
                // Example: 11 against an operationUserPermission of 116 gives 11 <= 116, so only
                // the two basic buttons show. Against 10 it gives 11 > 10, so invite-to-mic and
                // ban-speak are added.
                if (currentUserPermission <= operationUserPermission) {
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    break;
                }
                sendGiftBtn.setVisibility(View.VISIBLE);
                lookUserBtn.setVisibility(View.VISIBLE);
                help_up_mic_btn.setVisibility(View.VISIBLE);
                banSpeakBtn.setVisibility(View.VISIBLE);
                break;
            // Codes 116, 117 and 1020 add the kick button on top of what code 11 shows.
            case 116:
                if (currentUserPermission <= operationUserPermission) {
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    break;
                }
                sendGiftBtn.setVisibility(View.VISIBLE);
                lookUserBtn.setVisibility(View.VISIBLE);
                help_up_mic_btn.setVisibility(View.VISIBLE);
                banSpeakBtn.setVisibility(View.VISIBLE);
                outRoomBtn.setVisibility(View.VISIBLE);
                break;
            case 117:
                if (currentUserPermission <= operationUserPermission) {
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    break;
                }
                sendGiftBtn.setVisibility(View.VISIBLE);
                lookUserBtn.setVisibility(View.VISIBLE);
                help_up_mic_btn.setVisibility(View.VISIBLE);
                banSpeakBtn.setVisibility(View.VISIBLE);
                outRoomBtn.setVisibility(View.VISIBLE);
                break;
            case 1020:
                if (currentUserPermission <= operationUserPermission) {
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    break;
                }
                sendGiftBtn.setVisibility(View.VISIBLE);
                lookUserBtn.setVisibility(View.VISIBLE);
                help_up_mic_btn.setVisibility(View.VISIBLE);
                banSpeakBtn.setVisibility(View.VISIBLE);
                outRoomBtn.setVisibility(View.VISIBLE);
                break;
            default:
                // For any other code, the same comparison decides whether the two basic buttons
                // show, and nothing beyond them is shown.
                if (currentUserPermission <= operationUserPermission) {
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Ties ban-mic and help-member-up-mic to the position state. A closed position hides both and
     * an open one shows both, overriding whatever the caller set just before.
     */
    private void updateBanMicVisibility() {
        if (isMicPositionClose) {
            banMicBtn.setVisibility(View.GONE);
            helpMemberUpMicBtn.setVisibility(View.GONE);
        } else {
            banMicBtn.setVisibility(View.VISIBLE);
            helpMemberUpMicBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout for state 1. When isMySelf is true, only the down-mic button is shown, labelled
     * down_mic_listener, and the permission codes are ignored.
     */
    private void showOtherListenerControls() {
        if (isBanSpeak) {
            banSpeakText.setText(R.string.not_ban_speak);
        }
        else {
            banSpeakText.setText(R.string.ban_speak);
        }
        if (isBanMic) {
            banMicText.setText(R.string.not_ban_mic);
        } else {
            banMicText.setText(R.string.ban_mic);
        }

        if (isMicPositionClose) {
            closeMicText.setText(R.string.open_mic);
        } else {
            closeMicText.setText(R.string.close_mic);
        }

        if (isMySelf) {
            downMicBtn.setVisibility(View.VISIBLE);
            downMicText.setText(R.string.down_mic_listener);
        } else {
            // Otherwise the same comparison as in showListenerControls applies. Past it, code 11
            // adds ban-mic and down-mic, and 116, 117 and 1020 also add close-mic and kick.
            switch (currentUserPermission) {
                case 10:
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    if (currentUserPermission <= operationUserPermission) {
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    banMicBtn.setVisibility(View.VISIBLE);
                    downMicBtn.setVisibility(View.VISIBLE);
                    // The same down-mic button is relabelled other_listener when it acts on
                    // another member.
                    downMicText.setText(R.string.other_listener);
                    break;
                case 116:
                    if (currentUserPermission <= operationUserPermission) {
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    banMicBtn.setVisibility(View.VISIBLE);
                    downMicBtn.setVisibility(View.VISIBLE);
                    closeMicBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    downMicText.setText(R.string.other_listener);
                    break;
                case 117:
                    if (currentUserPermission <= operationUserPermission) {
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    banMicBtn.setVisibility(View.VISIBLE);
                    downMicBtn.setVisibility(View.VISIBLE);
                    closeMicBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    downMicText.setText(R.string.other_listener);
                    break;
                case 1020:
                    if (currentUserPermission <= operationUserPermission) {
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    sendGiftBtn.setVisibility(View.VISIBLE);
                    lookUserBtn.setVisibility(View.VISIBLE);
                    banMicBtn.setVisibility(View.VISIBLE);
                    downMicBtn.setVisibility(View.VISIBLE);
                    closeMicBtn.setVisibility(View.VISIBLE);
                    outRoomBtn.setVisibility(View.VISIBLE);
                    downMicText.setText(R.string.other_listener);
                    break;
                default:
                    if (currentUserPermission <= operationUserPermission) {
                        sendGiftBtn.setVisibility(View.VISIBLE);
                        lookUserBtn.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Places the popup at the bottom centre with no offset, passing contentView as the parent view
     * that showAtLocation requires. setMemberData should run first, or the labels and buttons keep
     * their layout defaults.
     */
    public void show() {
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
