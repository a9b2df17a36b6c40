/*
 * Renders the chat bubble for mentor-relationship messages in the Rong IM conversation and reacts
 * to its buttons. newView inflates the layout once per view and caches its widgets in a holder
 * stored as the view tag. bindView reads the message type ("master" or anything else) and its
 * action, lets setupButtons choose the title, text, image and visible buttons, and attaches
 * debounced listeners that all route to handleButtonClick. For a "build" message the two choice
 * buttons send an accept or refuse request to the server and record the click in
 * MentorMsgLocalStore under the message id, so later binds draw those buttons grey.
 * getContentSummary gives the conversation list the same body text through getActionText.
 */
package com.simple.tok.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.simple.tok.R;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.cache.MentorMsgLocalStore;
import com.simple.tok.chat.DebouncedClickListener;
import com.simple.tok.api.order.FetchOrderHistory;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.ApprenticeRecommendActivity;
import com.simple.tok.ui.activity.MasterRecommendActivity;
import com.simple.tok.ui.activity.MentorRelationActivity;
import com.simple.tok.ui.dialog.MentorRewardWebDialog;
import com.simple.tok.ui.message.RongHintMessage;
import com.simple.tok.ui.message.RongMentorMessage;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;
import com.simple.tok.utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Registers this provider for RongMentorMessage content, not centred horizontally, with the
 * portrait and send progress shown.
 */
@ProviderTag(centerInHorizontal = false, messageContent = RongMentorMessage.class, showPortrait = true, showProgress = true)
public class MentorMessageProvider extends IContainerItemProvider.MessageProvider<RongMentorMessage> {

    /**
     * Overwritten on every newView and shared by all rows, so it holds the value from the most
     * recent call.
     */
    private Context context;

    /**
     * Holds the widgets found once in newView so bindView can reuse them when the list recycles
     * the view. targetId is rewritten on every bind. The two ColorStateLists keep the layout's own
     * button colours so a greyed, recycled view can get them back.
     */
    class MentorViewHolder {
        ImageView background;
        TextView title;
        TextView content;

        TextView bt1Text;
        RelativeLayout bt1Layout;

        TextView bt2Text;
        RelativeLayout bt2Layout;

        TextView bt3Text;
        RelativeLayout bt3Layout;

        TextView ruleText;

        /**
         * Target id of the conversation this row was last bound for; used as the recipient of the
         * accept or refuse request.
         */
        String targetId;
        /**
         * Read from the layout in newView before any greying, and restored by setupButtons when
         * the bound message has not been clicked.
         */
        ColorStateList bt2TextColors;
        ColorStateList bt3TextColors;
    }

    /**
     * Dispatches on the message's action; the pressed button only matters inside "build". type is
     * true when the message type is "master". The request is always sent with the opposite role: a
     * "master" message sends type "apprentice", e.g. type true with bt "bt2" gives
     * sendMentorAction(targetId, "apprentice", "accept").
     */
    private void handleButtonClick(MentorViewHolder holder,
                                   final RongMentorMessage content,
                                   String bt,
                                   boolean type,
                                   String msgId) {
        switch (content.getAction()) {
            case "build": // 获得
                // 根据 msgId 更新消息状态，按钮为置灰状态
                LogUtils.log("database", "msgId-click--->>>" + msgId);

                // 按钮点击后的操作
                MentorMsgLocalStore.getInstance(context).saveMentorMsgClick("true", msgId);
                // Greying happens at once, before the server answers, and nothing here undoes it
                // if the request fails; the flag stored just above keeps the buttons grey on every
                // later bind.
                disableButtons(holder);

                // bt2 maps to "accept" and bt3 to "refuse", matching the "willing" and "unwilling"
                // labels set in setupButtons.
                if (type) {
                    if (bt.equals("bt3")) {
                        sendMentorAction(holder.targetId, "apprentice", "refuse");
                    } else if (bt.equals("bt2")) {
                        sendMentorAction(holder.targetId, "apprentice", "accept");
                    }
                } else {
                    if (bt.equals("bt3")) {
                        sendMentorAction(holder.targetId, "master", "refuse");
                    } else if (bt.equals("bt2")) {
                        sendMentorAction(holder.targetId, "master", "accept");
                    }
                }
                break;
            // For refuse and relieve, a "master" message opens the master recommendation screen
            // and any other type opens the apprentice one.
            case "refuse": // 拒绝
                if (type) {
                    openMasterRecommend();
                } else {
                    openApprenticeRecommend();
                }
                break;
            // Accepted messages open the mentor relation screen regardless of type.
            case "accept": // 同意
                openMentorRelation();
                break;
            case "relieve": // 解除
                if (type) {
                    openMasterRecommend();
                } else {
                    openApprenticeRecommend();
                }
                break;
            // Both branches open the apprentice recommendation screen, so type has no effect here.
            case "graduate": // 出师
                if (type) {
                    openApprenticeRecommend();
                } else {
                    openApprenticeRecommend();
                }
                break;
        }
    }

    /**
     * Puts to_userid, type and action into a form map and hands it, together with a response
     * callback, to FetchOrderHistory.
     */
    private void sendMentorAction(String to_userid, final String type, final String action) {
        Map<String, String> map = new HashMap<>();
        map.put("to_userid", to_userid);
        map.put("type", type);
        map.put("action", action);
        new FetchOrderHistory(map, new ResponseCallback() {
            @Override
            public void onError(String code, String msg, String res) {
                // Error code "2014" shows a fixed string resource; any other code shows the
                // message text returned with the error.
                if (code.equals("2014")) {
                    ToastUtils.getInstance().showToast(R.string.no_mentor_lang);
                } else {
                    ToastUtils.getInstance().showMessage(msg);
                }
            }

            @Override
            public void onSuccess(String code, String res) throws JSONException {
                // On success a hint message is built locally: "accept" gets the mentor-success
                // text, every other action (here only "refuse") gets the generic sent text.
                RongHintMessage msg = null;
                if (action.equals("accept")) {
                    msg = RongHintMessage.obtain(ViewUtils.getString(R.string.msg_success_mentor_master));
                } else {
                    msg = RongHintMessage.obtain(ViewUtils.getString(R.string.msg_send_success));
                }
                // The hint goes to the conversation of the user the request was sent to.
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, to_userid, InfoDetail._id, null, msg, null);
            }
        });
    }

    /**
     * Disables and greys only bt2 and bt3, the two choice buttons; bt1 is left as it is.
     * setupButtons reverses each of these settings when it binds an unclicked "build" message to a
     * recycled view.
     */
    private void disableButtons(MentorViewHolder holder) {
        holder.bt3Layout.setEnabled(false);
        holder.bt2Layout.setEnabled(false);
        holder.bt3Layout.setBackgroundResource(R.drawable.bg_mentor_msg_gray);
        holder.bt2Layout.setBackgroundResource(R.drawable.bg_mentor_msg_gray);
        holder.bt3Text.setTextColor(ViewUtils.getColor(R.color.color_f0));
        holder.bt2Text.setTextColor(ViewUtils.getColor(R.color.color_f0));
    }

    /**
     * Each of the five cases sets the visibility of all three buttons, so a view recycled from
     * another action is fully reset. Only "build" shows bt2 and bt3; the others show bt1 alone. An
     * action outside these five leaves the view exactly as it was last bound.
     */
    private void setupButtons(String action, boolean type, MentorViewHolder holder, String msgId) {
        switch (action) {
            case "build": // 获得（成为）导师/徒弟
                holder.bt1Layout.setVisibility(View.GONE);
                holder.bt2Layout.setVisibility(View.VISIBLE);
                holder.bt3Layout.setVisibility(View.VISIBLE);
                holder.bt3Text.setText(R.string.unwilling);
                holder.bt2Text.setText(R.string.willing);

                if (type) {
                    holder.title.setText(R.string.get_apprentice);
                    holder.content.setText(R.string.get_apprentice_text);
                    holder.background.setImageResource(R.mipmap.msg_get_apprentice_text);

                    // The enabled state, background and colours are set explicitly in the
                    // unclicked case because the holder may come from a row that disableButtons
                    // greyed earlier.
                    if (MentorMsgLocalStore.getInstance(context).isMentorMsgClicked(msgId)) {
                        disableButtons(holder);
                    } else {
                        holder.bt3Layout.setBackgroundResource(R.drawable.bg_msg_mentor_pink_3);
                        holder.bt2Layout.setBackgroundResource(R.drawable.bg_msg_mentor_pink_3);
                        holder.bt3Layout.setEnabled(true);
                        holder.bt2Layout.setEnabled(true);
                        holder.bt3Text.setTextColor(holder.bt3TextColors);
                        holder.bt2Text.setTextColor(holder.bt2TextColors);
                    }
                } else {
                    holder.title.setText(R.string.get_master);
                    holder.content.setText(R.string.get_master_text);
                    holder.background.setImageResource(R.mipmap.msg_get_master_text);

                    LogUtils.log("database", "msgId----->>>" + msgId);
                    // Same clicked check as the master branch; only the enabled background
                    // drawable differs, bg_msg_mentor_pink here versus bg_msg_mentor_pink_3 there.
                    if (MentorMsgLocalStore.getInstance(context).isMentorMsgClicked(msgId)) {
                        LogUtils.log("database", "magId----置灰");
                        disableButtons(holder);
                    } else {
                        LogUtils.log("database", "msgId---还原");
                        holder.bt3Layout.setBackgroundResource(R.drawable.bg_msg_mentor_pink);
                        holder.bt2Layout.setBackgroundResource(R.drawable.bg_msg_mentor_pink);
                        holder.bt3Layout.setEnabled(true);
                        holder.bt2Layout.setEnabled(true);
                        holder.bt3Text.setTextColor(holder.bt3TextColors);
                        holder.bt2Text.setTextColor(holder.bt2TextColors);
                    }
                }
                break;
            // Refuse and relieve share the bt1 labels: i_want_master for "master" messages and
            // i_want_apprention otherwise, with a different background per type.
            case "refuse": // 成为导师/徒弟 拒绝
                holder.bt1Layout.setVisibility(View.VISIBLE);
                holder.bt2Layout.setVisibility(View.GONE);
                holder.bt3Layout.setVisibility(View.GONE);
                if (type) {
                    holder.title.setText(R.string.refuse_mentor);
                    holder.content.setText(R.string.master_refuse_mentor);
                    holder.background.setImageResource(R.mipmap.msg_master_refuse_mentor);
                    holder.bt1Text.setText(R.string.i_want_master);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_blue_2);
                } else {
                    holder.title.setText(R.string.refuse_mentor);
                    holder.content.setText(R.string.apprentice_refuse_mentor);
                    holder.background.setImageResource(R.mipmap.msg_apprentice_refuse_mentor);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_blue_3);
                    holder.bt1Text.setText(R.string.i_want_apprention);
                }
                break;
            case "accept": // 成为导师/徒弟 接受
                holder.bt1Layout.setVisibility(View.VISIBLE);
                holder.bt2Layout.setVisibility(View.GONE);
                holder.bt3Layout.setVisibility(View.GONE);
                if (type) {
                    holder.title.setText(R.string.agree_mentor);
                    holder.content.setText(R.string.master_agree_mentor);
                    holder.background.setImageResource(R.mipmap.msg_master_agree_mentor);
                    holder.bt1Text.setText(R.string.quick_understand_mentor);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_blue);
                } else {
                    holder.title.setText(R.string.agree_mentor);
                    holder.content.setText(R.string.apprentice_agree_mentor);
                    holder.background.setImageResource(R.mipmap.msg_apprentice_agree_mentor);
                    holder.bt1Text.setText(R.string.look_mentor);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_pink_2);
                }
                break;
            case "graduate": // 出师
                holder.bt1Layout.setVisibility(View.VISIBLE);
                holder.bt2Layout.setVisibility(View.GONE);
                holder.bt3Layout.setVisibility(View.GONE);
                // The bt1 label is set once for both types; only the title, content, image and
                // background differ by type.
                holder.bt1Text.setText(R.string.i_want_apprention);
                if (type) {
                    holder.title.setText(R.string.leave_master);
                    holder.content.setText(R.string.master_leave_master);
                    holder.background.setImageResource(R.mipmap.msg_master_leave_master);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_yellow);
                } else {
                    holder.title.setText(R.string.leave_master);
                    holder.content.setText(R.string.apprentice_leave_master);
                    holder.background.setImageResource(R.mipmap.msg_apprentice_leave_master);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_red);
                }
                break;
            case "relieve": // 解除
                holder.bt1Layout.setVisibility(View.VISIBLE);
                holder.bt2Layout.setVisibility(View.GONE);
                holder.bt3Layout.setVisibility(View.GONE);
                if (type) {
                    holder.title.setText(R.string.relieve_mentor);
                    holder.content.setText(R.string.master_relieve_mentor);
                    holder.background.setImageResource(R.mipmap.msg_master_relieve_mentor);
                    holder.bt1Text.setText(R.string.i_want_master);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_green);
                } else {
                    holder.title.setText(R.string.relieve_mentor);
                    holder.content.setText(R.string.apprentice_relieve_mentor);
                    holder.background.setImageResource(R.mipmap.msg_apprentice_relieve_mentor);
                    holder.bt1Text.setText(R.string.i_want_apprention);
                    holder.bt1Layout.setBackgroundResource(R.drawable.bg_msg_mentor_blue_4);
                }
                break;
        }
    }

    /**
     * Returns the same body string that setupButtons puts into the content view for the given
     * action and type; an unknown action yields the empty string.
     */
    private String getActionText(String action, boolean type) {
        String text = "";
        switch (action) {
            case "build": // 获得（成为）导师/徒弟
                text = type ? ViewUtils.getString(R.string.get_apprentice_text) : ViewUtils.getString(R.string.get_master_text);
                break;
            case "refuse": // 成为导师/徒弟 拒绝
                text = type ? ViewUtils.getString(R.string.master_refuse_mentor) : ViewUtils.getString(R.string.apprentice_refuse_mentor);
                break;
            case "accept": // 成为导师/徒弟 接受
                text = type ? ViewUtils.getString(R.string.master_agree_mentor) : ViewUtils.getString(R.string.apprentice_agree_mentor);
                break;
            case "graduate": // 出师
                text = type ? ViewUtils.getString(R.string.master_leave_master) : ViewUtils.getString(R.string.apprentice_leave_master);
                break;
            case "relieve": // 解除
                text = type ? ViewUtils.getString(R.string.master_relieve_mentor) : ViewUtils.getString(R.string.apprentice_relieve_mentor);
                break;
        }
        return text;
    }

    /**
     * Passes the message's type string as the reward type and uses the context from the latest
     * newView.
     */
    private void showMessageDialog(String rewardType) {
        new MentorRewardWebDialog(context, rewardType).show();
    }

    /**
     * Each of these three helpers starts its activity from the shared context with no extra intent
     * flags and no options bundle.
     */
    private void openApprenticeRecommend() {
        Intent it = new Intent(context, ApprenticeRecommendActivity.class);
        ContextCompat.startActivity(context, it, null);
    }

    private void openMasterRecommend() {
        Intent it = new Intent(context, MasterRecommendActivity.class);
        ContextCompat.startActivity(context, it, null);
    }

    private void openMentorRelation() {
        Intent it = new Intent(context, MentorRelationActivity.class);
        ContextCompat.startActivity(context, it, null);
    }

    /**
     * Stores the context for later dialogs and activity starts, and builds the holder that
     * bindView reads back with getTag.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        // Inflated with a null root, so the layout's own root layout params are not applied from a
        // parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.rong_message_mentor, null);
        MentorViewHolder holder = new MentorViewHolder();
        holder.background = view.findViewById(R.id.msg_mentor_bg);
        holder.title = view.findViewById(R.id.msg_mentor_title);
        holder.content = view.findViewById(R.id.msg_mentor_content);
        holder.bt1Text = view.findViewById(R.id.msg_mentor_bt_1_text);
        holder.bt1Layout = view.findViewById(R.id.msg_mentor_bt_1);
        holder.bt3Text = view.findViewById(R.id.msg_mentor_bt_3_text);
        holder.bt3Layout = view.findViewById(R.id.msg_mentor_bt_3);
        holder.bt2Text = view.findViewById(R.id.msg_mentor_bt_2_text);
        holder.bt2Layout = view.findViewById(R.id.msg_mentor_bt_2);
        // Captured once per inflated view, before any bind can grey the buttons, so these are the
        // layout's default colours.
        holder.bt2TextColors = holder.bt2Text.getTextColors();
        holder.bt3TextColors = holder.bt3Text.getTextColors();
        holder.ruleText = view.findViewById(R.id.mentor_rule);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, final RongMentorMessage content, UIMessage message) {
        final MentorViewHolder holder = (MentorViewHolder) view.getTag();
        holder.targetId = message.getTargetId();
        // The numeric message id turned into a string, e.g. 1024 becomes "1024", which is the key
        // used in MentorMsgLocalStore.
        final String msgId = "" + message.getMessageId();
        LogUtils.log("database", "messageId--->" + msgId);

        // Any type other than "master" is treated as type false.
        if (content.getType().equals("master")) {
            setupButtons(content.getAction(), true, holder, msgId);
        } else {
            setupButtons(content.getAction(), false, holder, msgId);
        }

        // The underline flag is added to the paint's existing flags.
        holder.ruleText.getPaint().setFlags(holder.ruleText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The rule link opens the reward dialog for the message's type; clicks arrive through
        // onThrottledClick of DebouncedClickListener.
        holder.ruleText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                showMessageDialog(content.getType());
            }
        });

        // Each button listener checks the type again at click time and passes its own button name,
        // "bt3", "bt1" or "bt2".
        holder.bt3Layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (content.getType().equals("master")) {
                    handleButtonClick(holder, content, "bt3", true, msgId);
                } else {
                    handleButtonClick(holder, content, "bt3", false, msgId);
                }
            }
        });

        holder.bt1Layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (content.getType().equals("master")) {
                    handleButtonClick(holder, content, "bt1", true, msgId);
                } else {
                    handleButtonClick(holder, content, "bt1", false, msgId);
                }
            }
        });

        holder.bt2Layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (content.getType().equals("master")) {
                    handleButtonClick(holder, content, "bt2", true, msgId);
                } else {
                    handleButtonClick(holder, content, "bt2", false, msgId);
                }
            }
        });
    }

    @Override
    public Spannable getContentSummary(RongMentorMessage data) {
        String text;
        if (data.getType().equals("master")) {
            text = getActionText(data.getAction(), true);
        } else {
            text = getActionText(data.getAction(), false);
        }
        return new SpannableString(text);
    }

    /**
     * Tapping the bubble outside its buttons does nothing; every action comes from the button
     * listeners set in bindView.
     */
    @Override
    public void onItemClick(View view, int position, RongMentorMessage content, UIMessage message) {
    }
}
