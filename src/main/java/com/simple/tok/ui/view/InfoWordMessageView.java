/*
 * Shows chat-room broadcast messages one at a time as a banner that slides in from the right,
 * stays on screen, then shrinks away before the next one appears. Callers pass messages to
 * setContent, which appends them to a list whose first element is the message bound to the views.
 * showNextMessage binds that head into one of four sub-layouts (plain, mention, gift, magic) and
 * starts the enter animation. The animation listeners and a handler message drive the rest: when
 * the enter animation ends, the exit is scheduled at once if more messages wait, or after the
 * display time if not, and when the exit ends the head is dropped and the next message is shown.
 * Taps on avatars and the clan name read the current head and report its ids to an optional
 * OnWordClickListener.
 */
package com.simple.tok.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.domain.Mentioned;
import com.simple.tok.ui.message.ChatRoomMagicMessage;
import com.simple.tok.ui.message.ChatRoomWorldMessage;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.MagicMessageUtils;
import com.simple.tok.utils.ViewUtils;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InfoWordMessageView extends RelativeLayout {
    private AppCompatTextView sendNameText;
    private AppCompatTextView msgWordContent;
    private CircleImageView sendImg;
    private CircleImageView giftSendImg;
    private CircleImageView giftReceiveImg;
    private AppCompatTextView giftSendName;
    private AppCompatTextView giftReceiveName;
    private AppCompatImageView giftImg;
    private AppCompatTextView giftNumText;
    /**
     * True only between the start and end callbacks of the enter animation.
     */
    private boolean isAnimatingIn = false;
    /**
     * True only between the start and end callbacks of the exit animation.
     */
    private boolean isAnimatingOut = false;
    /**
     * Set when the enter animation starts and cleared only in onExitAnimationEnd, so it stays true
     * through the display hold as well; showNextMessage binds a new message only while it is
     * false.
     */
    private boolean isAnimating = false;
    /**
     * Messages in arrival order. Index 0 is the one on display and the one every click handler
     * reads; it is removed only in onExitAnimationEnd, right before the view is hidden.
     */
    private ArrayList<MessageContent> messageQueue = new ArrayList<>();
    private float startAlpha = 0;
    private TranslateAnimation enterAnimation;
    /**
     * Milliseconds the banner holds when no other message is waiting; a message that arrives
     * during the hold cuts it short through showNextMessage.
     */
    private int displayDuration = 15000;
    /**
     * Enter slide length in milliseconds.
     */
    private int enterDuration = 700;
    /**
     * Exit shrink length in milliseconds, applied to both parts of the exit set.
     */
    private int exitDuration = 300;
    /**
     * Its only message code is 0, which means "play the exit animation now", sent either
     * immediately or delayed by displayDuration.
     */
    private WeakHandler handler;
    private AnimationSet exitAnimation;
    private View rootView;
    private OnWordClickListener listener;
    private RelativeLayout worldMsgLayout;
    LinearLayout magicLayout;
    private LinearLayout giftLayout;
    private RelativeLayout mentionedLayout;
    private AppCompatTextView mentionedSendName;
    private CircleImageView mentionedSendImg;
    private AppCompatTextView mentionedReceiveName;
    private CircleImageView mentionedReceiveImg;
    private AppCompatTextView mentionedMsgWordContent;

    /**
     * Application context, used for the window service and most image loads, so the view does not
     * hold on to the context it was constructed with.
     */
    private Context appContext;

    private AppCompatTextView magicSendName;
    private CircleImageView magicSendImg;
    private AppCompatTextView magicReceiveName;
    private CircleImageView magicReceiveImg;
    private AppCompatTextView magicResultText;
    private ImageView magicImg;

    private AppCompatTextView clanNameBtn;
    private AppCompatTextView magicEffectText;

    private AppCompatTextView magicEffectReceiveName;

    /**
     * 返回屏幕宽度
     *
     * @return
     */
    private int getScreenWidth() {
        // Width of the default display in pixels; initAnimations uses it as the distance the
        // banner starts to the right of its resting place.
        Display display = ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Resets alpha to 1 to undo the 0 set at the end of the exit, then restarts the shared enter
     * animation so each message slides in. The animating flags are not set here but only when the
     * animation's start callback fires.
     */
    private void show() {
        setAlpha(1);
        setAnimation(enterAnimation);
        startAnimation(enterAnimation);
        setVisibility(VISIBLE);
    }

    /**
     * The end of one display cycle. The flags are cleared before showNextMessage so that it takes
     * its bind branch. The head is removed before that call, so the next message is shown instead
     * of the same one again.
     */
    private void onExitAnimationEnd() {
        setAlpha(0);

        // Detaches the exit animation, whose fillAfter would otherwise keep the view shrunken when
        // the next message is shown.
        setAnimation(null);
        isAnimatingOut = false;
        isAnimating = false;

        messageQueue.remove(0);
        setVisibility(GONE);
        showNextMessage();
    }

    /**
     * Marks the view busy as soon as the slide-in starts and schedules the exit once it ends.
     */
    Animation.AnimationListener enterAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            isAnimating = true;
            isAnimatingIn = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            isAnimatingIn = false;
            // With two or more queued messages the exit is sent at once; otherwise it waits 15000
            // ms. For example, if B arrives while A is still sliding in, the size is 2 at the end
            // of A's entry, so A leaves at once and B follows.
            if (messageQueue.size() > 1) {
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessageDelayed(0, displayDuration);
            }
        }
    };

    /**
     * Marks the exit phase, and on its end hands control to onExitAnimationEnd, which advances the
     * queue.
     */
    Animation.AnimationListener exitAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            isAnimating = true;
            isAnimatingOut = true;

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onExitAnimationEnd();
        }
    };

    /**
     * The order matters: appContext must be set before initViews loads images and before
     * initAnimations reads the screen width, and the handler must exist before any enter animation
     * can end and post to it.
     */
    private void init(Context context) {
        LogUtils.log("InfoWordMessageView", "初始化");
        appContext = context.getApplicationContext();
        // Inflating with this view as the root attaches the layout's children to it and returns
        // it, so rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.msg_word_info, this);
        // A Handler built with no looper argument runs its messages on the thread that called this
        // constructor.
        handler = new WeakHandler(this);
        initViews();
        initAnimations();
    }

    private void initAnimations() {

        // Slides horizontally from a full screen width to 0. On a 1080-pixel-wide display the
        // banner starts 1080 px right of its place and arrives over 700 ms.
        enterAnimation = new TranslateAnimation(getScreenWidth(), 0, 0, 0);
        enterAnimation.setDuration(enterDuration);
        enterAnimation.setAnimationListener(enterAnimationListener);


        // The true argument makes the children share one interpolator. A ScaleAnimation without
        // pivot arguments scales about the view's top-left corner, so the banner shrinks to 10%
        // while moving 26 px right. The duration set on the set is pushed to both children, and
        // fillAfter holds the shrunken frame until onExitAnimationEnd clears it.
        exitAnimation = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 26f, 0, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, .1f, 1f, .1f);
        exitAnimation.addAnimation(scaleAnimation);
        exitAnimation.addAnimation(translateAnimation);

        exitAnimation.setAnimationListener(exitAnimationListener);
        exitAnimation.setDuration(exitDuration);
        exitAnimation.setFillAfter(true);

    }

    /**
     * The views must be looked up before the click listeners are attached, because each listener
     * setup dereferences those fields.
     */
    private void initViews() {
        // 初始化群发消息
        initWorldViews();
        initGiftViews();
        initMentionedViews();
        initMagicViews();
        //给魔法、礼物、群发、@请求点击事件
        setWorldClickListeners();
        setGiftClickListeners();
        setMentionedClickListeners();
        setMagicClickListeners();

        AppCompatImageView wordNoticeImg = rootView.findViewById(R.id.word_notice_img);
        GlideImageUtils.loadResource(appContext, R.mipmap.world_notice_bg, wordNoticeImg);


        clanNameBtn = rootView.findViewById(R.id.clan_name_btn);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        clanNameBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Reads the message on display: a world message reports the sender's clan id and name, a
        // magic message its own clan id and name, and any other type is ignored. The queue is not
        // empty while the banner is visible, because the head is removed only as the view is
        // hidden.
        clanNameBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                MessageContent msgContent = messageQueue.get(0);
                if (msgContent instanceof ChatRoomWorldMessage) {
                    ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) msgContent;
                    if (listener != null) {
                        listener.onGoRoom(worldMessage.getSend_ClanId(), worldMessage.getSend_ClanName());
                    }
                } else if (msgContent instanceof ChatRoomMagicMessage) {
                    ChatRoomMagicMessage magicMessage = (ChatRoomMagicMessage) msgContent;
                    if (listener != null) {
                        listener.onGoRoom(magicMessage.getClan_id(), magicMessage.getClan_name());
                    }
                }
            }
        });
    }

    /**
     * Looks up the children of the gift sub-layout.
     */
    private void initGiftViews() {
        //初始化礼物
        giftLayout = rootView.findViewById(R.id.world_msg_gift_layout);
        giftSendImg = giftLayout.findViewById(R.id.send_user_img);
        giftReceiveImg = giftLayout.findViewById(R.id.receive_user_img);
        giftSendName = giftLayout.findViewById(R.id.send_user_name);
        giftReceiveName = giftLayout.findViewById(R.id.receive_user_name);
        giftImg = giftLayout.findViewById(R.id.gift_img);
        giftNumText = giftLayout.findViewById(R.id.gift_num_img);
    }

    /**
     * Looks up the children of the magic sub-layout, including the effect line and the name shown
     * beside it.
     */
    private void initMagicViews() {
        //初始化魔法消息
        magicLayout = rootView.findViewById(R.id.world_magic_layout);
        magicSendImg = magicLayout.findViewById(R.id.magic_send_img);
        magicReceiveImg = magicLayout.findViewById(R.id.magic_receive_img);
        magicSendName = magicLayout.findViewById(R.id.magic_send_name);
        magicReceiveName = magicLayout.findViewById(R.id.magic_receive_name);
        magicImg = magicLayout.findViewById(R.id.magic_img);
        magicResultText = magicLayout.findViewById(R.id.magic_result);

        magicEffectText = magicLayout.findViewById(R.id.world_magic_effect);
        magicEffectReceiveName = magicLayout.findViewById(R.id.world_magic_effect_receive_name);
    }

    /**
     * Looks up the children of the sub-layout for a message that mentions one user.
     */
    private void initMentionedViews() {
        //初始化@
        mentionedLayout = rootView.findViewById(R.id.world_msg_mentioned_layout);
        mentionedSendImg = mentionedLayout.findViewById(R.id.mentioned_send_img);
        mentionedReceiveImg = mentionedLayout.findViewById(R.id.mentioned_receive_img);
        mentionedSendName = mentionedLayout.findViewById(R.id.mentioned_send_name);
        mentionedReceiveName = mentionedLayout.findViewById(R.id.mentioned_receive_name);
        mentionedMsgWordContent = mentionedLayout.findViewById(R.id.mentioned_msg_word_content);

    }

    /**
     * Looks up the children of the plain broadcast sub-layout.
     */
    private void initWorldViews() {
        worldMsgLayout = rootView.findViewById(R.id.world_msg_layout);
        sendImg = worldMsgLayout.findViewById(R.id.send_img);
        sendNameText = worldMsgLayout.findViewById(R.id.send_name);
        msgWordContent = worldMsgLayout.findViewById(R.id.msg_word_content);
    }

    /**
     * May stay null; every click and long-click handler checks it before calling.
     */
    public void setOnClickWord(OnWordClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the clan name button's enabled and clickable state.
     */
    public void setWordNoticeImgEnabler(boolean isClick) {
        clanNameBtn.setEnabled(isClick);
        clanNameBtn.setClickable(isClick);
    }

    /**
     * The sender avatar reports the clan id and the sender's user id, and the receiver avatar
     * reports the clan id and the receiver id. Both branch on the head's type, because world and
     * magic messages name these getters differently.
     */
    private void setGiftClickListeners() {
        giftSendImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (listener != null) {
                    MessageContent msgContent = messageQueue.get(0);
                    if (msgContent instanceof ChatRoomWorldMessage) {
                        ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                        listener.onUserClick(worldMessage.getSend_ClanId(), worldMessage.getUserInfo().getUserId());
                    } else if (msgContent instanceof ChatRoomMagicMessage) {
                        ChatRoomMagicMessage magicMessage = (ChatRoomMagicMessage) messageQueue.get(0);
                        listener.onUserClick(magicMessage.getClan_id(), magicMessage.getUserInfo().getUserId());
                    }
                }
            }
        });
        giftReceiveImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (listener != null) {
                    MessageContent msgContent = messageQueue.get(0);
                    if (msgContent instanceof ChatRoomWorldMessage) {
                        ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                        String sendClanId = worldMessage.getSend_ClanId();
                        String receiveId = worldMessage.getReceive_Id();
                        listener.onUserClick(sendClanId, receiveId);
                    } else if (msgContent instanceof ChatRoomMagicMessage) {
                        ChatRoomMagicMessage magicMessage = (ChatRoomMagicMessage) messageQueue.get(0);
                        String magicClanId = magicMessage.getClan_id();
                        String magicReceiveId = magicMessage.getReceive_id();
                        listener.onUserClick(magicClanId, magicReceiveId);
                    }
                }
            }
        });
    }


    /**
     * Chooses the sub-layout. A world message with an empty type shows the mention layout only
     * when mentionedType is "2" and exactly one user is mentioned; for example, mentionedType "2"
     * with two mentions falls back to the plain layout. Type "2" shows the gift layout. Any other
     * non-empty type binds nothing and calls no show.
     */
    private void setData(MessageContent msgContent) {
        if (msgContent instanceof ChatRoomWorldMessage) {
            ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) msgContent;
            //设置公会名
            clanNameBtn.setText(worldMessage.getSend_ClanName());
            if (TextUtils.isEmpty(worldMessage.getType())) {
                if (worldMessage.getMentionedType() != null && worldMessage.getMentionedType().equals("2") &&
                        worldMessage.getMentioneds() != null && worldMessage.getMentioneds().size() == 1) {
                    setWordTellData(worldMessage);
                } else {
                    setWordData(worldMessage);
                }
            } else {
                if ("2".equals(worldMessage.getType())) {
                    setWordGiftData(worldMessage);
                }
            }
        } else if (msgContent instanceof ChatRoomMagicMessage) {
            ChatRoomMagicMessage magicMessage = (ChatRoomMagicMessage) msgContent;
            LogUtils.log("magicList", "3333");
            setMagicData(magicMessage);
        }
    }

    /**
     * Binds the magic layout first and then starts the slide-in, because setWordMagicData itself
     * does not call show.
     */
    private void setMagicData(final ChatRoomMagicMessage magicMessage) {
        setWordMagicData(magicMessage);
        show();
    }


    /**
     * 普通群发消息
     *
     * @param msgContent
     */
    private void setWordData(ChatRoomWorldMessage msgContent) {
        // Each bind method shows exactly one of the four sub-layouts and hides the other three, so
        // whatever the previous message showed is always cleared.
        worldMsgLayout.setVisibility(VISIBLE);
        mentionedLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);


        // The sender's portrait comes from the user info as a URI, loaded as a circle.
        GlideImageUtils.loadUriCircle(appContext, msgContent.getUserInfo().getPortraitUri(), sendImg);
        sendNameText.setText(msgContent.getUserInfo().getName());
        msgWordContent.setText(msgContent.getContent());
        // Called last, so the slide-in begins with the new content already in place.
        show();
    }


    /**
     * 送礼物
     *
     * @param msgContent
     */
    private void setWordGiftData(ChatRoomWorldMessage msgContent) {

        // Gift layout on; the other three sub-layouts off.
        giftLayout.setVisibility(VISIBLE);
        worldMsgLayout.setVisibility(GONE);
        mentionedLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);

        // The sender avatar loads from the user info URI, while the receiver avatar and the gift
        // picture load from URL strings carried in the message.
        GlideImageUtils.loadUriCircle(appContext, msgContent.getUserInfo().getPortraitUri(), giftSendImg);
        GlideImageUtils.loadUrlCircle(appContext, msgContent.getReceive_avatar(), giftReceiveImg);
        giftSendName.setText(msgContent.getUserInfo().getName());
        giftReceiveName.setText(msgContent.getReceive_nickname());
        GlideImageUtils.loadUrlDefault(appContext, msgContent.getPresent_url(), giftImg);
        // Prefixes the count, so a num of 3 shows "x3".
        giftNumText.setText("x" + msgContent.getNum());
        show();
    }

    /**
     * 魔法消息
     *
     * @param magicMessage
     */
    private void setWordMagicData(ChatRoomMagicMessage magicMessage) {
        // Shows the magic layout and fills in both users, the magic picture, the result and the
        // effect line. Images load through BaseApp's instance rather than appContext.
        LogUtils.log("magicList", "5555");
        magicLayout.setVisibility(VISIBLE);
        giftLayout.setVisibility(GONE);
        worldMsgLayout.setVisibility(GONE);
        mentionedLayout.setVisibility(GONE);

        magicSendName.setText(magicMessage.getUserInfo().getName());
        magicReceiveName.setText(magicMessage.getReceive_nickname());
        GlideImageUtils.loadUriCircle(BaseApp.getInstance(), magicMessage.getUserInfo().getPortraitUri(), magicSendImg);
        GlideImageUtils.loadUrlCircle(BaseApp.getInstance(), magicMessage.getReceive_avatar(), magicReceiveImg);
        GlideImageUtils.loadUrlDefault(BaseApp.getInstance(), magicMessage.getMagic_url(), magicImg);

        String result = magicMessage.getResult();
        // Only the exact string "success" counts as success; any other value, null included, shows
        // the fail text and blanks the receiver name beside the effect.
        if ("success".equals(result)) {
            magicResultText.setText(ViewUtils.getString2(R.string.success));
            magicEffectReceiveName.setText(magicMessage.getReceive_nickname());
        } else {
            magicResultText.setText(ViewUtils.getString2(R.string.fail));
            magicEffectReceiveName.setText("");
        }

        // MagicMessageUtils turns the effect, the type, the effect value and the result into the
        // line shown.
        String magicEffectStr = MagicMessageUtils.buildMagicMessage(magicMessage.getMagic_effect(), magicMessage.getType(), magicMessage.getMagic_effect_value(), result);
        magicEffectText.setText(magicEffectStr);
        magicEffectReceiveName.setTextColor(getResources().getColor(R.color.magic_name_color));
        // Set here because setData sets the clan name only for world messages.
        clanNameBtn.setText(magicMessage.getClan_name());

    }


    /**
     * @某人的消息
     *
     * @param msgContent
     */
    private void setWordTellData(ChatRoomWorldMessage msgContent) {
        // Mention layout on; the other three sub-layouts off.
        mentionedLayout.setVisibility(VISIBLE);
        worldMsgLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        magicLayout.setVisibility(GONE);

        mentionedMsgWordContent.setText(msgContent.getContent());
        // Index 0 is valid here, because setData routes a message to this method only when its
        // mention list has exactly one entry.
        mentionedReceiveName.setText(msgContent.getMentioneds().get(0).getNick_name());
        mentionedSendName.setText(msgContent.getUserInfo().getName());

        // The sender portrait is a URI from the user info; the mentioned user's avatar is a URL
        // string.
        GlideImageUtils.loadUriCircle(appContext, msgContent.getUserInfo().getPortraitUri(), mentionedSendImg);
        GlideImageUtils.loadUrlCircle(appContext, msgContent.getMentioneds().get(0).getAvatar(), mentionedReceiveImg);
        show();
    }


    /**
     * Same reporting as the gift avatars: the sender image gives the clan id and the sender's user
     * id, and the receiver image gives the clan id and the receive id, with the getters chosen by
     * the head's type.
     */
    private void setMagicClickListeners() {
        magicSendImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (listener != null) {
                    MessageContent messageContent = messageQueue.get(0);
                    if (messageContent instanceof ChatRoomWorldMessage) {
                        ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                        listener.onUserClick(worldMessage.getSend_ClanId(), worldMessage.getUserInfo().getUserId());
                    } else if (messageContent instanceof ChatRoomMagicMessage) {
                        ChatRoomMagicMessage worldMessage = (ChatRoomMagicMessage) messageQueue.get(0);
                        listener.onUserClick(worldMessage.getClan_id(), worldMessage.getUserInfo().getUserId());
                    }
                }
            }
        });
        magicReceiveImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (listener != null) {
                    MessageContent messageContent = messageQueue.get(0);
                    if (messageContent instanceof ChatRoomWorldMessage) {
                        ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                        String sendClanId = worldMessage.getSend_ClanId();
                        String receiveId = worldMessage.getReceive_Id();
                        listener.onUserClick(sendClanId, receiveId);
                    } else if (messageContent instanceof ChatRoomMagicMessage) {
                        ChatRoomMagicMessage magicMessage = (ChatRoomMagicMessage) messageQueue.get(0);
                        String magicClanId = magicMessage.getClan_id();
                        String magicReceiveId = magicMessage.getReceive_id();
                        listener.onUserClick(magicClanId, magicReceiveId);
                    }
                }
            }
        });

    }

    /**
     * 点击@
     */
    private void setMentionedClickListeners() {
        // A tap on the sender avatar reports the clan id and the sender's user id.
        mentionedSendImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (listener != null) {
                    MessageContent messageContent = messageQueue.get(0);
                    if (messageContent instanceof ChatRoomWorldMessage) {
                        ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                        listener.onUserClick(worldMessage.getSend_ClanId(), worldMessage.getUserInfo().getUserId());
                    } else if (messageContent instanceof ChatRoomMagicMessage) {
                        ChatRoomMagicMessage worldMessage = (ChatRoomMagicMessage) messageQueue.get(0);
                        listener.onUserClick(worldMessage.getClan_id(), worldMessage.getUserInfo().getUserId());
                    }
                }
            }
        });
        // A long press asks the listener to mention the sender, and only for world messages. The
        // portrait is passed as a string, or as "" when it is null. Returning true consumes the
        // press, so the tap handler does not also run.
        mentionedSendImg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MessageContent messageContent = messageQueue.get(0);
                if (messageContent instanceof ChatRoomWorldMessage) {
                    ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                    if (listener != null) {
                        listener.onMention(worldMessage.getUserInfo().getUserId(),
                                worldMessage.getUserInfo().getName(),
                                worldMessage.getGender(),
                                worldMessage.getUserInfo().getPortraitUri() != null ? worldMessage.getUserInfo().getPortraitUri().toString() : "");
                    }
                }
                return true;
            }
        });

        // Reports the first mentioned user's id with the sender's clan id, and does nothing when
        // the mention list is null or empty.
        mentionedReceiveImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (listener != null) {
                    MessageContent messageContent = messageQueue.get(0);
                    if (messageContent instanceof ChatRoomWorldMessage) {
                        ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                        if (worldMessage.getMentioneds() != null && worldMessage.getMentioneds().size() > 0) {
                            Mentioned mentioned = worldMessage.getMentioneds().get(0);
                            listener.onUserClick(worldMessage.getSend_ClanId(), mentioned.getUser_id());
                        }
                    }
                }
            }
        });
        // Passes the first mentioned user's id, nickname, gender and avatar to onMention, guarded
        // by the same non-empty check; the press is consumed either way.
        mentionedReceiveImg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MessageContent messageContent = messageQueue.get(0);
                if (messageContent instanceof ChatRoomWorldMessage) {
                    ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                    if (listener != null) {
                        if (worldMessage.getMentioneds() != null && worldMessage.getMentioneds().size() > 0) {
                            Mentioned mentioned = worldMessage.getMentioneds().get(0);
                            listener.onMention(mentioned.getUser_id(), mentioned.getNick_name(), mentioned.getGender(), mentioned.getAvatar());
                        }
                    }
                }
                return true;
            }
        });
    }

    private void setWorldClickListeners() {
        // The plain layout's avatar reports the clan id and the sender's user id, with the getters
        // chosen by the head's type.
        sendImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (listener != null) {
                    MessageContent messageContent = messageQueue.get(0);
                    if (messageContent instanceof ChatRoomWorldMessage) {
                        ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                        listener.onUserClick(worldMessage.getSend_ClanId(), worldMessage.getUserInfo().getUserId());
                    } else if (messageContent instanceof ChatRoomMagicMessage) {
                        ChatRoomMagicMessage worldMessage = (ChatRoomMagicMessage) messageQueue.get(0);
                        listener.onUserClick(worldMessage.getClan_id(), worldMessage.getUserInfo().getUserId());
                    }
                }
            }
        });
        // A long press mentions the sender, built the same way as in the mention layout, and is
        // consumed with true.
        sendImg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MessageContent messageContent = messageQueue.get(0);
                if (messageContent instanceof ChatRoomWorldMessage) {
                    ChatRoomWorldMessage worldMessage = (ChatRoomWorldMessage) messageQueue.get(0);
                    if (listener != null) {
                        listener.onMention(worldMessage.getUserInfo().getUserId(),
                                worldMessage.getUserInfo().getName(),
                                worldMessage.getGender(),
                                worldMessage.getUserInfo().getPortraitUri() != null ? worldMessage.getUserInfo().getPortraitUri().toString() : "");
                    }
                }
                return true;
            }
        });
    }

    /**
     * Called only from the handler. The exit listener then marks the exit phase and, when it ends,
     * advances the queue.
     */
    private void playExitAnimation() {
        setAnimation(exitAnimation);
        startAnimation(exitAnimation);
    }

    /**
     * Every constructor runs init after the superclass constructor, so the view works whether it
     * is built from code or inflated from XML.
     */
    public InfoWordMessageView(Context context) {
        super(context);
        init(context);
    }

    public InfoWordMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InfoWordMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Messages that are null or have no user info are dropped without notice, since every layout
     * reads the sender's name and avatar from that user info. The new message is queued first and
     * then showNextMessage decides whether it can appear now.
     */
    public void setContent(MessageContent msgContent) {
        if (msgContent != null && msgContent.getUserInfo() != null) {
            messageQueue.add(msgContent);
            LogUtils.log("magicList", "2222");
            showNextMessage();
        }
    }

    /**
     * Has three cases. When idle, it binds the head. During the display hold it forces the exit
     * now, so waiting messages do not sit through the rest of the 15 seconds. During an enter or
     * exit animation it does nothing, because the end callback of that animation picks up the
     * queue.
     */
    private void showNextMessage() {
        if (!isAnimating) {
            if (messageQueue.size() > 0) {
                setData(messageQueue.get(0));
            }
        } else if (!isAnimatingIn && !isAnimatingOut) {
            // Cancels the delayed exit posted at the end of the enter animation before sending an
            // immediate one, so only one exit is played.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Static and holding the view only weakly, so a delayed exit still queued does not keep a
     * discarded view alive.
     */
    private static class WeakHandler extends Handler {
        WeakReference<InfoWordMessageView> viewRef;

        public WeakHandler(InfoWordMessageView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InfoWordMessageView view = viewRef.get();
            // Ignores other codes, and ignores the message once the view has been
            // garbage-collected.
            if (msg.what == 0 && view != null) {
                view.playExitAnimation();
            }
        }
    }

    /**
     * Callbacks for taps on the clan name, taps on avatars and long presses on avatars. Each
     * receives ids and strings taken from the message on display.
     */
    public interface OnWordClickListener {
        void onGoRoom(String clanId, String clanName);

        void onUserClick(String clanId, String userId);

        void onMention(String userId, String userName, String gender, String avatar);
    }

}
