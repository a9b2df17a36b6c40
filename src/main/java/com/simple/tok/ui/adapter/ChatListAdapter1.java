/*
 * Feeds a chat-room message list to a list widget, turning each message into one of six row kinds.
 * Messages enter only through addMessage, which appends, refreshes and tells the listener the new
 * index. getItemViewType picks the row kind from the message class, and getView hands off to a
 * builder for that kind. Each builder reuses a recycled row through the holder stored as its tag,
 * fills it from the message and reattaches the avatar or red-packet handlers. Text rows also
 * compose lucky-number images, level labels and nobility-dependent bubble backgrounds through the
 * private helpers at the bottom.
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
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.chat.ChatActionListener;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.domain.Mentioned;
import com.simple.tok.image.EmojiParser;
import com.simple.tok.ui.message.ChatRoomInformationMessage;
import com.simple.tok.ui.message.ChatRoomTxtMsg;
import com.simple.tok.ui.message.ChatroomNobleWelMessage;
import com.simple.tok.ui.message.ChatroomRedPacketMsg;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import analytics.auto.track.click.ClickTracker;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter1 extends BaseAdapter {
    /**
     * Must equal the number of distinct values getItemViewType can return, here 0 through 5,
     * because BaseAdapter requires every returned type to be below this count.
     */
    private final int TYPE_COUNT = 6;

    /**
     * View type ids also serve as indices into the list widget's recycling pools, so they must
     * stay distinct and within 0 to TYPE_COUNT - 1.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_INFORMATION = 1;
    private final int TYPE_DEFAULT = 2;

    /**
     * Callback target for message-added, avatar and red-packet events. It may be null, and every
     * use checks for that.
     */
    private ChatActionListener listener;
    /**
     * Rows shown, in arrival order; every position the adapter receives indexes into this list.
     */
    private List<MessageContent> messages;
    private Context context;
    private LayoutInflater inflater;

    private final int TYPE_OLD_TEXT = 3;
    private final int TYPE_RED_PACKET = 4;
    private final int TYPE_NOBLE_WELCOME=5;

    /**
     * Creates an empty adapter. The context is kept for inflating rows, loading images and
     * resolving lucky-number resources.
     */
    public ChatListAdapter1(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        messages = new ArrayList<>();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Messages without user info are silently dropped. After appending, the listener receives the
     * new item's index; for example, it gets 3 when the list held 3 messages before the call.
     */
    public void addMessage(MessageContent message) {
        if (message != null && message.getUserInfo() != null) {

            messages.add(message);
            notifyDataSetChanged();

            if (listener != null) {
                listener.onMessageAdded(messages.size() - 1);
            }

        }
    }

    /**
     * Returns null only when the list is empty; otherwise an out-of-range position throws from
     * List.get.
     */
    @Override
    public MessageContent getItem(int position) {
        if (messages != null && messages.size() > 0) {
            return messages.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * The id is simply the position, and clearMessages restarts positions at 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Tests run in the order shown and the first match wins, so a class that passes more than one
     * instanceof test gets the earliest type. Null items and every other class map to
     * TYPE_DEFAULT.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null) {
            if (getItem(position) instanceof ChatRoomTxtMsg) {
                return TYPE_TEXT;
            } else if (getItem(position) instanceof ChatroomRedPacketMsg) {
                return TYPE_RED_PACKET;
            }else  if (getItem(position) instanceof ChatroomNobleWelMessage){
                 return  TYPE_NOBLE_WELCOME;
            } else if (getItem(position) instanceof ChatRoomInformationMessage) {
                return TYPE_INFORMATION;
            } else if (getItem(position) instanceof TextMessage) {
                return TYPE_OLD_TEXT;
            }
        }

        return TYPE_DEFAULT;
    }

    /**
     * Dispatches on the row kind. The list widget hands back only a convertView previously built
     * for the same type, which is what makes the holder casts in the builders hold.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_INFORMATION: {
                convertView = getTipsView(position, convertView, parent);
                break;
            }
            case TYPE_TEXT: {
                convertView = getTextView(position, convertView, parent);
                break;
            }
            case TYPE_OLD_TEXT: {
                convertView = getOldTextView(position, convertView, parent);
                break;
            }
            case TYPE_RED_PACKET:{
               convertView = getRedPacketView(position, convertView, parent);
               break;
            }
            case TYPE_DEFAULT: {
                // Default rows are inflated anew on every call and ignore convertView.
                convertView = inflater.inflate(R.layout.msg_defalut_view, parent, false);
                break;
            }
            case TYPE_NOBLE_WELCOME:{
                convertView=getNobilityWelView(position,convertView,parent);
                break;
            }
            default:
                convertView = inflater.inflate(R.layout.msg_defalut_view, parent, false);
                break;
        }
        return convertView;
    }

    /**
     * Empties the list and refreshes; the listener is not notified.
     */
    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }


    /**
     * Builds an information row showing the message text. It reads straight from the list, so
     * position must be in range.
     */
    private View getTipsView(int position, View convertView, ViewGroup parent) {
        TipsHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_information_view, parent, false);
            holder = new TipsHolder(convertView);
            // Storing the holder as the tag lets a recycled row skip both inflation and the view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (TipsHolder) convertView.getTag();
        }

        ChatRoomInformationMessage msg = (ChatRoomInformationMessage) messages.get(position);
        holder.message.setText(msg.getMessage());

        return convertView;
    }
    /**
     * 公屏上的贵宾进入提示
     * */
    private View getNobilityWelView(int position, View convertView, ViewGroup parent){
      // Fills the welcome row with the message content, the sender's name and circular avatar, and
      // a badge and background chosen by the noble value.
      NobilityWelHolder nobilityWelHolder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.msg_noble_wel_view,parent,false);
            nobilityWelHolder=new NobilityWelHolder(convertView);
            convertView.setTag(nobilityWelHolder);
        }else{
            nobilityWelHolder=(NobilityWelHolder)convertView.getTag();
        }
        // The cast holds because getItemViewType returned TYPE_NOBLE_WELCOME for this position.
        // User info is non-null because addMessage rejects messages without it.
        ChatroomNobleWelMessage nobleMsg=(ChatroomNobleWelMessage)getItem(position);
        nobilityWelHolder.nobilityWelText.setText(nobleMsg.getContent());
        nobilityWelHolder.userNameText.setText(nobleMsg.getUserInfo().getName());
        GlideImageUtils.loadUriCircle(context,nobleMsg.getUserInfo().getPortraitUri(),nobilityWelHolder.userAvatarImg);
        ViewUtils.setNobilityBadge(nobleMsg.getNoble(),nobilityWelHolder.nobilityWelImg,nobilityWelHolder.nobilityWelBg);
        // Handlers are set again on every bind so they capture this row's message, not the message
        // the recycled view showed first.
        nobilityWelHolder.userAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                if (listener != null) {
                    listener.onAvatarClick(nobleMsg.getUserInfo().getUserId());
                }
            }
        });

        nobilityWelHolder.userAvatarImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Passes the user id, name, portrait URI as a string and the message's gender.
                    // Returning true consumes the long press, so no click follows it.
                    listener.onAvatarLongClick(nobleMsg.getUserInfo().getUserId(), nobleMsg.getUserInfo().getName(), nobleMsg.getUserInfo().getPortraitUri().toString(), nobleMsg.getGender());
                }
                return true;
            }
        });

      return convertView;
    }


    /**
     * 新版融云文本消息
     *
     * */
    private View getTextView(int position, View convertView, ViewGroup parent) {
        // Builds the chat text row. Because rows are recycled, most views here are set explicitly
        // on both sides of each branch, so a reused row does not keep another message's state.
        TextLayoutHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_text_view, parent, false);
            holder = new TextLayoutHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TextLayoutHolder) convertView.getTag();
        }

        ChatRoomTxtMsg msg = (ChatRoomTxtMsg) getItem(position);
        /**
         * 靓号
         * */
        if (!TextUtils.isEmpty(msg.getLucky_number())) {

            // With a lucky number, the digit image goes to the right of the content, and the text
            // is shown as is, without emoji parsing.
            Drawable drawable = getLuckNumberDrawable(msg.getLucky_number());

            holder.contentTv.setCompoundDrawables(null, null, drawable, null);
            holder.contentTv.setText(msg.getContent());

        } else {
            // Clearing the compound drawables removes a lucky-number image left on a recycled row.
            // Emoji are parsed at the view's current text size.
            holder.contentTv.setCompoundDrawables(null, null, null, null);
            holder.contentTv.setText(EmojiParser.parseEmoji(msg.getContent(),holder.contentTv.getTextSize()));
        }

        ViewUtils.setNobilityIcon(msg.getNoble(), holder.nobilityImg);
        ViewUtils.setSmallAgentServiceIcon(msg.isIs_agent_gm(), holder.agentServiceImg);
        ViewUtils.setSpecialNumVisibility(msg.getSpecialNum(), holder.specialIcon);
        ViewUtils.setMsgNobilityHeader(msg.getNoble(), holder.nobilityHeaderImg);

        // An empty or null age clears the text, so a reused row shows no age from an earlier
        // message.
        if (!TextUtils.isEmpty(msg.getAge())) {
            holder.userAgeTv.setText(msg.getAge());
        } else {
            holder.userAgeTv.setText("");
        }

        // Only the exact string "male" selects the boy resources; any other non-null gender gets
        // the girl ones. When gender is null, these three views keep whatever they last showed.
        if (msg.getGender() != null) {
            if (msg.getGender().equals("male")) {
                holder.userGenderImg.setImageResource(R.mipmap.gender_boy_t);
                ViewUtils.setNobilityTextColor(msg.getNoble(), R.color.text_boy_color, holder.userNameTv);
                holder.userGenderLayout.setBackgroundResource(R.drawable.bg_gender_boy_bg);
            } else {
                holder.userGenderImg.setImageResource(R.mipmap.gender_girl_t);
                ViewUtils.setNobilityTextColor(msg.getNoble(), R.color.text_girl_color, holder.userNameTv);
                holder.userGenderLayout.setBackgroundResource(R.drawable.bg_gender_girl_bg);
            }
        }

        // The level string must parse as a decimal integer, or Integer.parseInt throws
        // NumberFormatException. A missing level hides the badge.
        if (msg.getUser_level() != null) {
            int user_level = Integer.parseInt(msg.getUser_level());
            LogUtils.log("ChatListAdapter1", "user_level=" + msg.getUserInfo().getName() + user_level);
            ViewUtils.setLevelBadge(user_level, holder.userLevelTv);
            holder.userLevelTv.setVisibility(View.VISIBLE);
        } else {
            holder.userLevelTv.setVisibility(View.GONE);
        }

        // The label icons are only set from the levels when charm, clan and rich levels are all
        // present, and are hidden otherwise.
        if (msg.getCharm_level() != null && msg.getClan_level() != null && msg.getRich_level() != null) {
            // All three strings are parsed up front, so any non-numeric one throws before either
            // label changes.
            int charm_level = Integer.parseInt(msg.getCharm_level());
            int rich_level = Integer.parseInt(msg.getRich_level());
            int clan_level = Integer.parseInt(msg.getClan_level());

            LogUtils.log("ChatListAdapter1", "charm_level=" + msg.getUserInfo().getName() + charm_level);
            LogUtils.log("ChatListAdapter1", "rich_level=" + msg.getUserInfo().getName() + rich_level);
            LogUtils.log("ChatListAdapter1", "clan_level=" + msg.getUserInfo().getName() + clan_level);

            /**
             * 没加入家族
             * */
            if (clan_level == 10) {

                // With clan_level 10, only the first label is used, and it shows the higher of
                // charm and rich. For example, charm 30 and rich 20 show the charm icon for "30".
                holder.userLabelImg2.setVisibility(View.GONE);

                if (charm_level > rich_level) {
                    holder.userLabelImg1.setVisibility(View.VISIBLE);
                    ViewUtils.setCharmRankIcon(msg.getCharm_level(), holder.userLabelImg1);
                } else if (rich_level > charm_level) {
                    holder.userLabelImg1.setVisibility(View.VISIBLE);
                    ViewUtils.setRichRankIcon(msg.getRich_level(), holder.userLabelImg1);
                } else {
                    // Equal levels hide the label only when both are 80. Any other tie leaves its
                    // visibility and icon as they were.
                    if (charm_level == 80 && rich_level == 80) {
                        holder.userLabelImg1.setVisibility(View.GONE);
                    }

                }

            } else { // 加入家族
                // Any other clan_level puts the clan position icon in the first label and moves
                // the charm-or-rich comparison to the second, with the same tie rule.
                holder.userLabelImg1.setVisibility(View.VISIBLE);
                ViewUtils.setClanPositionIcon(clan_level, holder.userLabelImg1);

                if (charm_level > rich_level) {
                    holder.userLabelImg2.setVisibility(View.VISIBLE);
                    ViewUtils.setCharmRankIcon(msg.getCharm_level(), holder.userLabelImg2);
                } else if (rich_level > charm_level) {
                    holder.userLabelImg2.setVisibility(View.VISIBLE);
                    ViewUtils.setRichRankIcon(msg.getRich_level(), holder.userLabelImg2);
                } else {
                    if (charm_level == 80 && rich_level == 80) {
                        holder.userLabelImg2.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            holder.userLabelImg1.setVisibility(View.GONE);
            holder.userLabelImg2.setVisibility(View.GONE);
        }

        // Style precedence is greeting when is_greetings is the string "true", then mention when
        // mentionedType is "2", otherwise normal text. Each style loads the avatar and name
        // itself.
        if (msg.getUserInfo() != null) {
            if (!TextUtils.isEmpty(msg.getIs_greetings()) && msg.getIs_greetings().equals("true")) { // 打招呼消息
                bindGreetingMessage(msg, holder);
            } else if (msg.getMentionedType() != null && msg.getMentionedType().equals("2")) { // 是@消息:
                bindMentionedMessage(msg, holder);
            } else {
                bindNormalTextMessage(msg, holder);
            }
        }


        holder.userAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                if (listener != null) {
                    listener.onAvatarClick(msg.getUserInfo().getUserId());
                }
            }
        });

        holder.userAvatarImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // A missing portrait URI is sent as an empty string.
                    listener.onAvatarLongClick(msg.getUserInfo().getUserId(), msg.getUserInfo().getName(), msg.getUserInfo().getPortraitUri() != null ? msg.getUserInfo().getPortraitUri().toString() : "", msg.getGender());
                }
                return true;
            }
        });
        return convertView;
    }


    /**
     * Builds a row for a plain TextMessage. Messages whose sender id equals InfoDetail._id get the
     * send bubble, and all others get the receive bubble.
     */
    private View getOldTextView(int position, View convertView, ViewGroup parent) {

        OldTextHolder oldTextHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_text_before_view, parent, false);
            oldTextHolder = new OldTextHolder(convertView);
            convertView.setTag(oldTextHolder);
        } else {
            oldTextHolder = (OldTextHolder) convertView.getTag();
        }

        TextMessage msg = (TextMessage) getItem(position);
        // Without user info, the row's name, text and avatar are not updated.
        if (msg.getUserInfo() != null) {
            if (msg.getUserInfo().getUserId().equals(InfoDetail._id)) {
                oldTextHolder.msgText.setBackgroundResource(R.drawable.im_text_bg_send);
            } else {
                oldTextHolder.msgText.setBackgroundResource(R.drawable.im_text_bg_receive);
            }
            oldTextHolder.username.setText(msg.getUserInfo().getName());
            oldTextHolder.msgText.setText(EmojiParser.parseEmoji(msg.getContent(),oldTextHolder.msgText.getTextSize()));
            GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), oldTextHolder.img_avatar);
        }


        oldTextHolder.img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                if (listener != null) {
                    listener.onAvatarClick(msg.getUserInfo().getUserId());
                }
            }
        });

        oldTextHolder.img_avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // The gender argument is always the fixed string "male" for this row kind.
                    listener.onAvatarLongClick(msg.getUserInfo().getUserId(), msg.getUserInfo().getName(), msg.getUserInfo().getPortraitUri().toString(), "male");
                }
                return true;
            }
        });

        return convertView;
    }

    /**
     * Builds a red-packet row, whose only binding is a click handler that forwards the clicked
     * view and the packet id.
     */
    private View getRedPacketView(int position, View convertView, ViewGroup parent) {

        RedPacketHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_redpacket_view, parent, false);
            holder = new RedPacketHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RedPacketHolder) convertView.getTag();
        }

        ChatroomRedPacketMsg msg = (ChatroomRedPacketMsg) getItem(position);

        holder.redPacketView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                LogUtils.log("onClickCallBack", "msg =" + msg.getRedPacketId());
                if (listener != null) {
                    listener.onRedPacketClick(view, msg.getRedPacketId());
                }
            }
        });

        // Stores the position under the key R.id.bg. A keyed tag is kept apart from the holder set
        // with setTag(Object), so both survive together.
        convertView.setTag(R.id.bg, position);


        return convertView;
    }


    /**
     * Each holder constructor binds its annotated fields from the row root through ButterKnife and
     * runs once per inflated row.
     */
    class RedPacketHolder {
        @BindView(R.id.bg)
        ConstraintLayout redPacketView;

        private RedPacketHolder(View rootView) {
            ButterKnife.bind(this,rootView);
        }


    }

    /**
     * Views for the noble-welcome row; the background and badge image are both passed to
     * ViewUtils.setNobilityBadge.
     */
    class NobilityWelHolder{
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

        public  NobilityWelHolder(View rootView){
            ButterKnife.bind(this,rootView);
        }
    }




    class TipsHolder {
        @BindView(R.id.chat_room_information)
        AppCompatTextView message;

        private TipsHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Views for the plain TextMessage row. It shares the username, msg_text and msg_avatar ids
     * with the chat text row.
     */
    class OldTextHolder {

        @BindView(R.id.username)
        AppCompatTextView username;

        @BindView(R.id.msg_text)
        AppCompatTextView msgText;

        @BindView(R.id.msg_avatar)
        CircleImageView img_avatar;

        @BindView(R.id.msg_text_bg)
        RelativeLayout msg_text_bg;


        private OldTextHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }


    /**
     * Views for the chat text row. The two label images are driven by the charm, rich and clan
     * levels in getTextView.
     */
    class TextLayoutHolder {

        @BindView(R.id.username)
        AppCompatTextView userNameTv;

        @BindView(R.id.msg_text)
        AppCompatTextView contentTv;


        @BindView(R.id.msg_avatar)
        CircleImageView userAvatarImg;

        /**
         * 爵位头像
         * */
        @BindView(R.id.nobility_header_img)
        AppCompatImageView nobilityHeaderImg;

        /**
         * 用户等级
         * */
        @BindView(R.id.user_level_text)
        AppCompatTextView userLevelTv;

        /**
         * icon 1
         * */
        @BindView(R.id.user_label_1)
        AppCompatImageView userLabelImg1;

        /**
         * icon 2
         * */
        @BindView(R.id.user_label_2)
        AppCompatImageView userLabelImg2;

        /**
         * 年龄
         * */
        @BindView(R.id.msg_text_age)
        AppCompatTextView userAgeTv;

        /**
         * 性别
         * */
        @BindView(R.id.msg_text_gender_bg)
        RelativeLayout userGenderLayout;

        @BindView(R.id.msg_text_gende)
        AppCompatImageView userGenderImg;

        // 靓号icon
        @BindView(R.id.special_icon)
        AppCompatImageView specialIcon;

        @BindView(R.id.agent_service_img)
        AppCompatImageView agentServiceImg;

        @BindView(R.id.nobility_img)
        AppCompatImageView nobilityImg;


        private TextLayoutHolder(View root) {
            ButterKnife.bind(this, root);
        }

    }

    /**
     * Lays the bitmaps side by side from left to right. The result is as wide as all inputs
     * together and takes its height and pixel config from the first bitmap, so the list must be
     * non-empty and taller later bitmaps are cut at the bottom. For widths 20 and 30, the result
     * is 50 wide and the second bitmap is drawn at x = 20.
     */
    private Bitmap mergeBitmaps(List<Bitmap> bitmapList) {
        int width = 0;
        for (int i = 0; i < bitmapList.size(); i++) {
            width = width + bitmapList.get(i).getWidth();
        }
        int height = bitmapList.get(0).getHeight();
        Bitmap mergedBitmap = Bitmap.createBitmap(width, height, bitmapList.get(0).getConfig());
        Canvas canvas = new Canvas(mergedBitmap);
        // The identity matrix draws the first bitmap at the origin.
        canvas.drawBitmap(bitmapList.get(0), new Matrix(), null);
        int from = bitmapList.get(0).getWidth();
        for (int i = 1; i < bitmapList.size(); i++) {
            canvas.drawBitmap(bitmapList.get(i), from, 0, null);
            from = from + bitmapList.get(i).getWidth();
        }
        return mergedBitmap;
    }

    /**
     * 获取靓号bitmap
     */
    private Bitmap getLuckNumberBitmap(int value) {
        // Looks up the mipmap named after the digit and takes its bitmap; for example, value 7
        // gives ic_luck_num_7. The drawable must be a BitmapDrawable for the cast to hold.
        int resourceIds = R.mipmap.ic_luck_num_1;
        try {
            resourceIds = context.getResources().getIdentifier("ic_luck_num_" + value, "mipmap",
                    context.getPackageName());
        } catch (Resources.NotFoundException e) {

        }

        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(resourceIds)).getBitmap();

        return bitmap;
    }

    /**
     * 获取靓号图片
     */
    private Drawable getLuckNumberDrawable(String luckNum) {
        // A string of two or more characters is split into single digits whose images are merged
        // into one drawable 60 wide. A single character uses its own mipmap at 30 wide. Both
        // bounds start at y = -5, shifting the image 5 pixels up.
        Drawable drawable = null;

        if (luckNum.length() > 1) {
            List<Bitmap> nLuckBitmaps = new ArrayList<Bitmap>();
            for (int i = 0; i < luckNum.length(); i++) {
                // Each character must be a digit from 0 to 9, or parseInt throws. For example,
                // "520" yields the images for 5, 2 and 0 in that order.
                int number = Integer.parseInt(String.valueOf(luckNum.charAt(i)));
                nLuckBitmaps.add(getLuckNumberBitmap(number));
            }

            Bitmap mLuckBitmap = mergeBitmaps(nLuckBitmaps);
            // The bounds are fixed whatever the digit count, so three digits fit into the same
            // 60-pixel width as two.
            drawable = new BitmapDrawable(mLuckBitmap);
            drawable.setBounds(0, -5, 60, 50);
            return drawable;
        }

        // The single-character path parses the whole string, so a non-numeric character throws
        // here.
        int num = Integer.parseInt(luckNum);

        int resourceId = R.mipmap.ic_luck_num_1;

        try {
            resourceId = context.getResources().getIdentifier("ic_luck_num_" + num, "mipmap",
                    context.getPackageName());
        } catch (Resources.NotFoundException e) {

        }

        drawable = context.getResources().getDrawable(resourceId);

        drawable.setBounds(0, -5, 30, 50);

        return drawable;

    }

    /**
     * @消息的样式
     */
    private void bindMentionedMessage(ChatRoomTxtMsg msg, TextLayoutHolder holder) {
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), holder.userAvatarImg);
        holder.userNameTv.setText(msg.getUserInfo().getName());

        // The sender's own mentions use the mentioned bubble. Otherwise the loop ends with the
        // mentioned bubble if any entry's user id equals InfoDetail._id, and with the receive
        // bubble if none does; entries before a match briefly apply the receive bubble.
        if (InfoDetail._id.equals(msg.getUserInfo().getUserId())) {
            applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_mentioned, holder);
        } else {
            if (msg.getMentioneds() != null && msg.getMentioneds().size() > 0) {
                for (int i = 0; i < msg.getMentioneds().size(); i++) {
                    if (msg.getMentioneds().get(i).getUser_id().equals(InfoDetail._id)) {
                        applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_mentioned, holder);
                        break;
                    } else {
                        applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_receive, holder);
                    }
                }
            } else {
                applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_receive, holder);
            }
        }

    }

    /**
     * 文本消息
     */
    private void bindNormalTextMessage(ChatRoomTxtMsg msg, TextLayoutHolder holder) {
        // Lucky-number messages always get white text on the lucky bubble, whatever the nobility
        // or sender.
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), holder.userAvatarImg);
        holder.userNameTv.setText(msg.getUserInfo().getName());

        if (!TextUtils.isEmpty(msg.getLucky_number())) {

            holder.contentTv.setTextColor(ViewUtils.getResources2().getColor(R.color.myWhite));
            holder.contentTv.setBackgroundResource(R.drawable.im_text_bg_luck);

        } else {

            // Otherwise the sender decides the base bubble: send for the current user, receive for
            // others. Nobility may replace either one.
            if (msg.getUserInfo().getUserId().equals(InfoDetail._id)) {
                applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_send, holder);
            } else {
                applyNobilityBackground(msg.getNoble(), R.drawable.im_text_bg_receive, holder);
            }
        }
    }

    /**
     * 打招呼消息样式
     */
    private void bindGreetingMessage(ChatRoomTxtMsg msg, TextLayoutHolder holder) {
        // Greeting messages use a fixed dark text color and the greeting bubble, whatever the
        // sender or nobility.
        GlideImageUtils.loadUriCircle(context, msg.getUserInfo().getPortraitUri(), holder.userAvatarImg);
        holder.userNameTv.setText(msg.getUserInfo().getName());
        holder.contentTv.setTextColor(ViewUtils.getResources2().getColor(R.color.xiehouBlack));
        holder.contentTv.setBackgroundResource(R.drawable.im_text_bg_greeting);
    }

    /**
     * A nobility value that is not empty, baron or viscount (compared without case) selects the
     * drawable named im_text_bg_ plus the lowercase value, with white text; for example, "Duke"
     * gives im_text_bg_duke. Otherwise, or when setting that resource throws
     * Resources.NotFoundException, the dark text color and normalTextRes apply.
     */
    private void applyNobilityBackground(String nobility, int normalTextRes, TextLayoutHolder holder) {

        if (!TextUtils.isEmpty(nobility) && !nobility.equalsIgnoreCase("baron") && !nobility.equalsIgnoreCase("viscount")) {

            try {
                int resID = ViewUtils.getResources2().getIdentifier("im_text_bg_" + nobility.toLowerCase(),
                        "drawable", context.getPackageName());
                holder.contentTv.setTextColor(ViewUtils.getResources2().getColor(R.color.myWhite));
                holder.contentTv.setBackgroundResource(resID);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                holder.contentTv.setTextColor(ViewUtils.getResources2().getColor(R.color.xiehouBlack));
                holder.contentTv.setBackgroundResource(normalTextRes);
            }

        } else {
            holder.contentTv.setTextColor(ViewUtils.getResources2().getColor(R.color.xiehouBlack));
            holder.contentTv.setBackgroundResource(normalTextRes);
        }
    }

    /**
     * Replaces the callback target. Handlers read this field when they fire, so a new listener
     * also applies to rows already bound.
     */
    public void setListener(ChatActionListener listener) {
        this.listener = listener;
    }

}
