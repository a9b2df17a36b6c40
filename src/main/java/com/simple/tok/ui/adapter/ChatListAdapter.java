/*
 * Shows chat room messages in a RecyclerView. A list of MessageContent items is kept in arrival
 * order; each item's runtime class picks a view type, onCreateViewHolder inflates the matching row
 * layout into a holder, and onBindViewHolder dispatches to a bind method for that holder. Text
 * rows are styled by whether the sender id equals InfoDetail._id, whether the message mentions
 * that id, lucky numbers and a nobility rank string. Avatar and red packet clicks, and the index
 * of each added message, go to one optional ChatActionListener. Holders find their views through
 * ButterKnife in their constructors.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.chat.ChatActionListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.EmojiParser;
import com.simple.tok.ui.message.ChatRoomInformationMessage;
import com.simple.tok.ui.message.ChatRoomTxtMsg;
import com.simple.tok.ui.message.ChatroomNobleWelMessage;
import com.simple.tok.ui.message.ChatroomRedPacketMsg;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import e.g.a.y.c_2;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter {
    /**
     * Backing list: addMessage appends, clearMessages empties, and every RecyclerView position is
     * an index into it.
     */
    private List<MessageContent> messages;
    private LayoutInflater inflater;
    private Context context;
    private final int viewTypeSpare = 6;
    /**
     * These ids are what getItemViewType returns and onCreateViewHolder switches on; being final
     * ints with constant initializers, they can serve as case labels.
     */
    private final int viewTypeText = 0;
    private final int viewTypeTips = 1;
    private final int viewTypeDefault = 2;

    private final int viewTypeOldText = 3;
    private final int viewTypeRedPacket = 4;
    private final int viewTypeNobilityWel = 5;

    /**
     * Optional; every callback site checks it for null at the moment of the click or add, not at
     * bind time.
     */
    private ChatActionListener listener;


    /**
     * Starts true and is read only in addMessage.
     */
    private boolean autoScroll = true;

    /**
     * Starts with an empty list; the inflater comes from the same context later used for images
     * and resource lookups.
     */
    public ChatListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        messages = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (messages.size() > 0) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks are first-match, so a message that is an instance of several of these classes
        // gets the earliest type. A null message (an empty list) and any unlisted class both fall
        // to the default type; e.g. a TextMessage maps to 3 and a ChatRoomInformationMessage to 1.
        if (getMessage(position) != null) {
            if (getMessage(position) instanceof ChatRoomTxtMsg) {
                return viewTypeText;
            }
            if (getMessage(position) instanceof ChatroomRedPacketMsg) {
                return viewTypeRedPacket;
            }

            if (getMessage(position) instanceof ChatroomNobleWelMessage) {
                return viewTypeNobilityWel;
            }
            if (getMessage(position) instanceof ChatRoomInformationMessage) {
                return viewTypeTips;
            }

            if (getMessage(position) instanceof TextMessage) {
                return viewTypeOldText;
            }
            return viewTypeDefault;
        }
        return viewTypeDefault;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they identify slots in the list rather than particular
        // messages.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // DefaultHolder has no branch here, so default rows show only what their inflated layout
        // already contains.
        if (holder instanceof TipsHolder) {
            bindTips((TipsHolder) holder, position);
        } else if (holder instanceof TextLayoutHolder) {
            bindTextLayout((TextLayoutHolder) holder, position);
        } else if (holder instanceof OldTextHolder) {
            bindOldText((OldTextHolder) holder, position);
        } else if (holder instanceof RedPacketHolder) {
            bindRedPacket((RedPacketHolder) holder, position);
        } else if (holder instanceof NobilityWelHolder) {
            bindNobilityWel((NobilityWelHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default label sits with viewTypeDefault, so any unknown view type also gets a
        // DefaultHolder row. The view variable declared under the first case is in scope for every
        // later case of the switch.
        switch (viewType) {
            case viewTypeText:
                View view;
                view = inflater.inflate(R.layout.msg_text_view, parent, false);
                return new TextLayoutHolder(view);
            case viewTypeTips:
                view = inflater.inflate(R.layout.msg_information_view, parent, false);
                return new TipsHolder(view);
            case viewTypeDefault:
            default:
                view = inflater.inflate(R.layout.msg_defalut_view, parent, false);
                return new DefaultHolder(view);
            case viewTypeOldText:
                view = inflater.inflate(R.layout.msg_text_before_view, parent, false);
                return new OldTextHolder(view);
            case viewTypeRedPacket:
                view = inflater.inflate(R.layout.msg_redpacket_view, parent, false);
                return new RedPacketHolder(view);
            case viewTypeNobilityWel:
                view = inflater.inflate(R.layout.msg_noble_wel_view, parent, false);
                return new NobilityWelHolder(view);

        }

    }

    /**
     * Drops null messages and messages without user info, so every stored item has user info.
     * After appending it refreshes the whole list, then reports the new message's position when a
     * listener is set and autoScroll is on; e.g. with 4 messages stored, the fifth is appended and
     * 4 is reported.
     */
    public void addMessage(MessageContent msg) {
        if (msg == null || msg.getUserInfo() == null) {
            return;
        }
        messages.add(msg);
        if (messages.size() == 0) {
            notifyDataSetChanged();
        } else {
            int lastIndex = getItemCount() - 1;
            notifyDataSetChanged();
            if (listener != null && autoScroll) {
                listener.onMessageAdded(lastIndex);
            }
        }

    }

    /**
     * Whether a new message reports its index to the listener, which scrolls the list to it.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Returns null only when the list is empty; for a non-empty list an out-of-range position
     * throws IndexOutOfBoundsException from the list.
     */
    public MessageContent getMessage(int position) {
        if ((messages != null && messages.size() > 0)) {
            return messages.get(position);
        }
        return null;
    }

    /**
     * Returns 0 both for an empty list and for a one-message list, so callers cannot tell those
     * apart by this value.
     */
    public int getLastIndex() {
        if (messages.size() > 0) {
            return messages.size() - 1;
        }
        return 0;
    }

    public void scrollToBottom(RecyclerView recyclerView) {
        // An empty list scrolls to position 0.
        int lastIndex = getItemCount() <= 0 ? 0 : getItemCount() - 1;
        recyclerView.smoothScrollToPosition(lastIndex);
    }

    public void scrollToBottomDelayed(RecyclerView recyclerView) {
        // The count is read when the runnable runs, 500 ms later, so messages added during the
        // delay are included in the target position.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lastIndex = getItemCount() <= 0 ? 0 : getItemCount() - 1;
                recyclerView.smoothScrollToPosition(lastIndex);
            }
        }, 500);
    }

    /**
     * Empties the list and refreshes every row; the listener and the autoScroll flag are kept.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }


    /**
     * Row for ChatRoomInformationMessage items, showing only the message text.
     */
    class TipsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_room_information)
        TextView message;

        private TipsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for plain TextMessage items; bindOldText sets its bubble background, name, emoji-parsed
     * text and avatar.
     */
    class OldTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.username)
        AppCompatTextView username;
        @BindView(R.id.msg_text)
        AppCompatTextView msgText;
        @BindView(R.id.msg_avatar)
        CircleImageView img_avatar;
        @BindView(R.id.msg_text_bg)
        RelativeLayout msg_text_bg;

        private OldTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for ChatRoomTxtMsg items; bindTextLayout writes to its fields on each bind.
     */
    class TextLayoutHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.username)
        AppCompatTextView userNameTv;
        @BindView(R.id.msg_text)
        AppCompatTextView contentTv;
        @BindView(R.id.msg_avatar)
        CircleImageView userAvatarImg;
        @BindView(R.id.user_level_text)
        AppCompatTextView userLevelTv;



        @BindView(R.id.user_label_1)
        AppCompatImageView userLabelImg1;


        @BindView(R.id.user_label_2)
        AppCompatImageView userLabelImg2;

        @BindView(R.id.msg_text_age)
        AppCompatTextView userAgeTv;

        @BindView(R.id.msg_text_gender_bg)
        RelativeLayout userGenderLayout;
        @BindView(R.id.msg_text_gende)
        AppCompatImageView userGenderImg;


        @BindView(R.id.special_icon)
        AppCompatImageView specialIcon;

        @BindView(R.id.agent_service_img)
        AppCompatImageView agentServiceImg;

        @BindView(R.id.nobility_header_img)
        AppCompatImageView nobilityHeaderImg;

        @BindView(R.id.nobility_img)
        AppCompatImageView nobilityImg;

        private TextLayoutHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fallback row for unknown or null messages; onBindViewHolder has no case for it.
     */
    class DefaultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.information_text)
        AppCompatTextView informationText;


        public DefaultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 贵族进场欢迎语
     */
    class NobilityWelHolder extends RecyclerView.ViewHolder {
        /**
         * Views for a ChatroomNobleWelMessage row: avatar and name, plus the welcome image and
         * background that ViewUtils.setNobilityWelcome styles by rank.
         */
        @BindView(R.id.user_avatar_img)
        CircleImageView userAvatarImg;
        @BindView(R.id.user_name_text)
        AppCompatTextView userNameText;
        @BindView(R.id.nobility_wel_bg)
        ConstraintLayout nobilityWelBg;
        @BindView(R.id.nobility_wel_img)
        AppCompatImageView nobilityWelImg;
        @BindView(R.id.nobility_wel_text)
        AppCompatTextView nobilityWelText;


        public NobilityWelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row for ChatroomRedPacketMsg items; only its background view is bound, to receive clicks.
     */
    class RedPacketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bg)
        ConstraintLayout redPacketView;


        private RedPacketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Casts without checking; onBindViewHolder calls this only for TipsHolder rows, and
     * getItemViewType gives the tips type only to ChatRoomInformationMessage items.
     */
    private void bindTips(TipsHolder holder, int position) {
        ChatRoomInformationMessage informationMessage = (ChatRoomInformationMessage) messages.get(position);
        holder.message.setText(informationMessage.getMessage());
    }

    /**
     * Greeting bubble: a fixed background and dark text, with no nobility styling.
     */
    private void bindGreetingText(final ChatRoomTxtMsg msg, TextLayoutHolder holder) {
        // Needs non-null user info; bindTextLayout calls this only inside its user info check.
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), holder.userAvatarImg);
        holder.userNameTv.setText(msg.getUserInfo().getName());
        holder.contentTv.setTextColor(ViewUtils.getResources().getColor(R.color.xiehouBlack));
        holder.contentTv.setBackgroundResource(R.drawable.im_text_bg_greeting);

    }

    /**
     * Used when mentionedType is "2". A message whose sender id equals InfoDetail._id gets the
     * mentioned background passed to applyNobilityBackground. Otherwise the mentioned list is
     * scanned: each entry before a match applies the receive background, a matching user_id
     * applies the mentioned background and stops the loop, and the last call wins; e.g. entries
     * [A, own id] give receive then mentioned. A null or empty list gives receive.
     */
    private void bindMentionedText(final ChatRoomTxtMsg msg, TextLayoutHolder holder) {
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), holder.userAvatarImg);
        holder.userNameTv.setText(msg.getUserInfo().getName());
        if (InfoDetail._id.equals(msg.getUserInfo().getUserId())) {
            applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_mentioned, holder);
        } else {
            if(msg.getMentioneds()!=null && msg.getMentioneds().size()>0){
                for(int i = 0; i<msg.getMentioneds().size(); i++){
                    if (msg.getMentioneds().get(i).getUser_id().equals(InfoDetail._id)) {
                        applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_mentioned, holder);
                        break;
                    }else {
                        applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_receive, holder);
                    }
                }

            }else {
                applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_receive, holder);
            }




        }
    }


    /**
     * A non-empty lucky number gives white text on the luck background whatever the rank.
     * Otherwise the send background is passed to applyNobilityBackground when the sender id equals
     * InfoDetail._id, else the receive background.
     */
    private void bindLuckyOrPlainText(final ChatRoomTxtMsg msg, TextLayoutHolder holder) {
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), holder.userAvatarImg);
        holder.userNameTv.setText(msg.getUserInfo().getName());
        if (!TextUtils.isEmpty(msg.getLucky_number())) {
            holder.contentTv.setTextColor(ViewUtils.getResources().getColor(R.color.myWhite));
            holder.contentTv.setBackgroundResource(R.drawable.im_text_bg_luck);
        } else {
            // getUserId() must be non-null here, since equals is called on it.
            if (msg.getUserInfo().getUserId().equals(InfoDetail._id)) {
                applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_send, holder);
            } else {
                applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_receive, holder);
            }
        }
    }

    /**
     * The click handler is replaced on each bind, so a recycled row reports the red packet id of
     * the message it shows now.
     */
    private void bindRedPacket(RedPacketHolder holder, final int position) {
        ChatroomRedPacketMsg redPacketMsg = (ChatroomRedPacketMsg) getMessage(position);
        holder.redPacketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                LogUtils.log("onClickCallBack", "msg =" + redPacketMsg.getRedPacketId());
                if (listener != null) {
                    listener.onRedPacketClick(view, redPacketMsg.getRedPacketId());
                }

            }
        });

    }

    /**
     * Sets text, name, avatar and rank styling, then attaches click and long-click handlers that
     * report the sender's id; the long click also passes the name, the portrait URI as a string
     * (empty when absent) and the message's gender.
     */
    private void bindNobilityWel(NobilityWelHolder holder, final int position) {
        final ChatroomNobleWelMessage welMessage = (ChatroomNobleWelMessage) getMessage(position);
        holder.nobilityWelText.setText(welMessage.getContent());
        holder.userNameText.setText(welMessage.getUserInfo().getName());
        GlideImageUtils.loadUriCircle(context, welMessage.getUserInfo().getPortraitUri(), holder.userAvatarImg);
        ViewUtils.setNobilityWelcome(welMessage.getNoble(), holder.nobilityWelImg, holder.nobilityWelBg);
        holder.userAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (listener != null) {
                    listener.onAvatarClick(welMessage.getUserInfo().getUserId());
                }
            }
        });
        holder.userAvatarImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onAvatarLongClick(welMessage.getUserInfo().getUserId(), welMessage.getUserInfo().getName(), welMessage.getUserInfo().getPortraitUri() != null ? welMessage.getUserInfo().getPortraitUri().toString() : "", welMessage.getGender());
                }
                // Returning true marks the long click as consumed.
                return true;
            }
        });

    }


    /**
     * 纯文本消息
     */
    private void bindOldText(OldTextHolder holder, int position) {
        // Background, name, text and avatar are set only when user info is present; addMessage
        // already keeps out messages without it.
        final TextMessage msg = (TextMessage) getMessage(position);
        if (msg.getUserInfo() != null) {
            if (msg.getUserInfo().getUserId().equals(InfoDetail._id)) {
                holder.msgText.setBackgroundResource(R.drawable.im_text_bg_send);
            } else {
                holder.msgText.setBackgroundResource(R.drawable.im_text_bg_receive);
            }
            holder.username.setText(msg.getUserInfo().getName());
            holder.msgText.setText(EmojiParser.parse(msg.getContent(),holder.msgText.getTextSize()));
            GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), holder.img_avatar);
        }

        holder.img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (listener != null) {
                    listener.onAvatarClick(msg.getUserInfo().getUserId());
                }
            }
        });
        holder.img_avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // These rows pass a fixed "male" gender to the long-click callback instead of
                    // a value read from the message.
                    listener.onAvatarLongClick(msg.getUserInfo().getUserId(), msg.getUserInfo().getName(), msg.getUserInfo().getPortraitUri() != null ? msg.getUserInfo().getPortraitUri().toString() : "", "male");
                }
                return true;
            }
        });
    }

    /**
     * Fills a text row in a fixed order: content with either a luck-number drawable or emoji
     * parsing, rank and role icons through ViewUtils, age, gender styling, user level, the two
     * label slots, then the bubble background chosen by greeting, mention or plain rules, and
     * finally the avatar handlers.
     */
    private void bindTextLayout(TextLayoutHolder holder, int position) {
        final ChatRoomTxtMsg msg = (ChatRoomTxtMsg) getMessage(position);
        if (!TextUtils.isEmpty(msg.getLucky_number())) {
            Drawable luckBitmap = buildLuckNumberDrawable(msg.getLucky_number());
            // setCompoundDrawables uses the bounds already set by buildLuckNumberDrawable, placing
            // the digits to the right of the text at that size. Lucky content is set as-is,
            // without emoji parsing.
            holder.contentTv.setCompoundDrawables(null, null, luckBitmap, null);
            holder.contentTv.setText(msg.getContent());
        } else {
            // Clears the right drawable so a recycled row that showed a lucky number does not keep
            // it.
            holder.contentTv.setCompoundDrawables(null, null, null, null);
            holder.contentTv.setText(EmojiParser.parse(msg.getContent(),holder.contentTv.getTextSize()));
        }
        ViewUtils.setNobilityIcon(msg.getNoble(), holder.nobilityImg);
        ViewUtils.setAgentServiceIcon(msg.isIs_agent_gm(), holder.agentServiceImg);
        ViewUtils.setSpecialNumIcon(msg.getSpecialNum(), holder.specialIcon);
        ViewUtils.setNobilityHeader(msg.getNoble(), holder.nobilityHeaderImg);

        if (!TextUtils.isEmpty(msg.getAge())) {
            holder.userAgeTv.setText(msg.getAge());
        } else {
            // Explicit empty text so a recycled row does not keep an earlier message's age.
            holder.userAgeTv.setText("");
        }
        // Any non-null gender other than "male" gets the girl styling; a null gender leaves the
        // gender image, name color and badge as they were.
        if(msg.getGender()!=null) {
            if (msg.getGender().equals("male")) {
                holder.userGenderImg.setImageResource(R.mipmap.gender_boy_t);
                ViewUtils.setNobilityNameColor(msg.getNoble(), R.color.text_boy_color, holder.userNameTv);
                holder.userGenderLayout.setBackgroundResource(R.drawable.bg_gender_boy_bg);
            } else {
                holder.userGenderImg.setImageResource(R.mipmap.gender_girl_t);
                ViewUtils.setNobilityNameColor(msg.getNoble(), R.color.text_girl_color, holder.userNameTv);
                holder.userGenderLayout.setBackgroundResource(R.drawable.bg_gender_girl_bg);
            }
        }


        // The level arrives as a string and must parse as a decimal integer; when it is absent the
        // level text is hidden.
        if(msg.getUser_level()!=null) {
            int user_level = Integer.parseInt(msg.getUser_level());

            LogUtils.log("ChatListAdapter1","user_level="+msg.getUserInfo().getName()+user_level);
            ViewUtils.setUserLevel(user_level, holder.userLevelTv);
        holder.userLevelTv.setVisibility(View.VISIBLE);
            }else {
            holder.userLevelTv.setVisibility(View.GONE);
            }

        // Labels are set only when all three levels exist. Clan level 10 hides the second slot and
        // puts the higher of charm or rich in the first; any other clan level shows the clan label
        // first and the higher of charm or rich second. With charm equal to rich, the slot is
        // hidden only when both are 80, else left as is. Example: clan 3, charm 12, rich 9 shows
        // clan 3 then the charm label.
        if(msg.getCharm_level()!=null && msg.getClan_level()!=null && msg.getRich_level()!=null) {
            int charm_level = Integer.parseInt(msg.getCharm_level());
            int rich_level = Integer.parseInt(msg.getRich_level());
            int clan_level = Integer.parseInt(msg.getClan_level());

            LogUtils.log("ChatListAdapter1", "charm_level=" + msg.getUserInfo().getName() + charm_level);
            LogUtils.log("ChatListAdapter1", "rich_level=" + msg.getUserInfo().getName() + rich_level);
            LogUtils.log("ChatListAdapter1", "clan_level=" + msg.getUserInfo().getName() + clan_level);
            if (clan_level == 10) {
                holder.userLabelImg2.setVisibility(View.GONE);
                if (charm_level > rich_level){
                    holder.userLabelImg1.setVisibility(View.VISIBLE);
                    ViewUtils.setCharmLabel(msg.getCharm_level(), holder.userLabelImg1);
                }
                else if (rich_level > charm_level) {
                    holder.userLabelImg1.setVisibility(View.VISIBLE);
                    ViewUtils.setRichLabel(msg.getRich_level(), holder.userLabelImg1);
                }else if (charm_level == 80 &&rich_level == 80){
                    holder.userLabelImg1.setVisibility(View.GONE);
                }
            } else {
                holder.userLabelImg1.setVisibility(View.VISIBLE);
                ViewUtils.setClanLabel(clan_level, holder.userLabelImg1);
                if (charm_level > rich_level) {
                    holder.userLabelImg2.setVisibility(View.VISIBLE);
                    ViewUtils.setCharmLabel(msg.getCharm_level(), holder.userLabelImg2);
                } else if (rich_level > charm_level) {
                    holder.userLabelImg2.setVisibility(View.VISIBLE);
                    ViewUtils.setRichLabel(msg.getRich_level(), holder.userLabelImg2);
                }else if (charm_level == 80 &&rich_level == 80){
                    holder.userLabelImg2.setVisibility(View.GONE);
                }
            }
        }



        // Bubble style precedence: is_greetings exactly "true" first, then mentionedType "2", then
        // the lucky or plain style.
        if (msg.getUserInfo() != null) {
            if(!TextUtils.isEmpty(msg.getIs_greetings()) && msg.getIs_greetings().equals("true")){
                bindGreetingText(msg, holder);
            }else if (msg.getMentionedType()!=null && msg.getMentionedType().equals("2")){
                bindMentionedText(msg, holder);
            }else {
                bindLuckyOrPlainText(msg, holder);
            }


        }

        // Handlers are reattached on every bind so they capture the message this row shows now.
        holder.userAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (listener != null) {
                    listener.onAvatarClick(msg.getUserInfo().getUserId());
                }
            }
        });
        holder.userAvatarImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onAvatarLongClick(msg.getUserInfo().getUserId(), msg.getUserInfo().getName(), msg.getUserInfo().getPortraitUri() != null ? msg.getUserInfo().getPortraitUri().toString() : "", msg.getGender());
                }


                return true;
            }
        });
    }

    /**
     * An empty rank, baron or viscount (any case) gets dark text on the given default background.
     * Any other rank is lower-cased and looked up as a drawable named im_text_bg_ plus the rank,
     * with white text; e.g. "Duke" looks up im_text_bg_duke. The catch falls back to dark text on
     * the default background.
     */
    private void applyNobilityBackground(String noble, int originResId, TextLayoutHolder holder) {
        if (!TextUtils.isEmpty(noble)) {
            if (noble.equalsIgnoreCase("baron") || noble.equalsIgnoreCase("viscount")) {
                holder.contentTv.setTextColor(ViewUtils.getResources().getColor(R.color.xiehouBlack));
                holder.contentTv.setBackgroundResource(originResId);

            } else {
                try {
                    int resId = ViewUtils.getResources().getIdentifier("im_text_bg_" + noble.toLowerCase(), "drawable", context.getPackageName());
                    holder.contentTv.setTextColor(ViewUtils.getResources().getColor(R.color.myWhite));
                    holder.contentTv.setBackgroundResource(resId);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    holder.contentTv.setTextColor(ViewUtils.getResources().getColor(R.color.xiehouBlack));
                    holder.contentTv.setBackgroundResource(originResId);
                }
            }


        } else {
            holder.contentTv.setTextColor(ViewUtils.getResources().getColor(R.color.xiehouBlack));
            holder.contentTv.setBackgroundResource(originResId);
        }


    }

    /**
     * Builds the resource name from the digit, e.g. 7 gives ic_luck_num_7 in the mipmap resources,
     * and returns its bitmap; ic_luck_num_1 is only the starting id. The resource must be a
     * BitmapDrawable for the cast to succeed.
     */
    private Bitmap getLuckNumberBitmap(int number) {
        int imageId = R.mipmap.ic_luck_num_1;
        try {
            imageId = context.getResources().getIdentifier("ic_luck_num_" + number, "mipmap",
                    context.getPackageName());
        } catch (Resources.NotFoundException e) {
        }

        return ((BitmapDrawable) context.getResources().getDrawable(imageId)).getBitmap();
    }

    /**
     * Replaces any earlier listener; handlers attached before this call use the new one, since
     * they read the field when clicked.
     */
    public void setListener(ChatActionListener listener) {
        this.listener = listener;
    }


    /**
     * Lays the bitmaps side by side, left to right, into one new bitmap whose width is the sum of
     * their widths and whose height and config come from the first; e.g. widths 20 and 25 give a
     * 45-wide bitmap with the second drawn at x=20. The list must not be empty, and a taller later
     * bitmap is cut to the first one's height.
     */
    private Bitmap concatBitmaps(List<Bitmap> bitmaps) {

        int totalWidth = 0;

        for (int i = 0; i < bitmaps.size(); i++) {
            totalWidth = totalWidth + bitmaps.get(i).getWidth();
        }
        // 创建一个空的Bitmap(内存区域),宽度等于所有图片宽度之和,高度等于第一张图片的高度
        Bitmap bitmap = Bitmap.createBitmap(totalWidth, bitmaps.get(0).getHeight(), bitmaps.get(0).getConfig());
        // 获取画布对象
        Canvas canvas = new Canvas(bitmap);
        // 往位图中开始画入 src 原始图片
        canvas.drawBitmap(bitmaps.get(0), new Matrix(), null);
        // left is the x offset where the next bitmap starts.
        int left = bitmaps.get(0).getWidth();
        for (int i = 1; i < bitmaps.size(); i++) {
            // 依次在前一张图片右侧画入后续图片
            canvas.drawBitmap(bitmaps.get(i), left, 0, null);
            left += bitmaps.get(i).getWidth();
        }
        return bitmap;
    }

    /**
     * Every character must be a decimal digit. Several digits: one bitmap per digit is joined and
     * the result gets bounds 60 wide; one digit: its mipmap drawable is used directly with bounds
     * 30 wide. Both use top -5 and bottom 50, so the drawable is 55 tall and raised 5 pixels.
     * Example: "27" joins ic_luck_num_2 and ic_luck_num_7.
     */
    private Drawable buildLuckNumberDrawable(String luckNum) {
        if (luckNum.length() > 1) {
            List<Bitmap> bitmapList = new ArrayList<>();
            for (int i = 0; i < luckNum.length(); i++) {
                bitmapList.add(getLuckNumberBitmap(Integer.parseInt(String.valueOf(luckNum.charAt(i)))));
            }
            Bitmap newBitmap = concatBitmaps(bitmapList);
            Drawable drawable = new BitmapDrawable(newBitmap);
            drawable.setBounds(0, -5, 60, 50);
            return drawable;
        } else {
            int order = Integer.parseInt(luckNum);
            int imageId = R.mipmap.ic_luck_num_1;
            try {
                imageId = context.getResources().getIdentifier("ic_luck_num_" + order,
                        "mipmap", context.getPackageName());
            } catch (Resources.NotFoundException e) {
            }
            // Unlike the multi-digit path, this one does not need the resource to be a
            // BitmapDrawable.
            Drawable drawable = context.getResources().getDrawable(imageId);
            drawable.setBounds(0, -5, 30, 50);
            return drawable;
        }
    }


}
