/*
 * Feeds a ListView-style widget with rows for a list of hot users. Each row shows the user's
 * avatar, name, age, gender, level and clan name. The clan button either enters the user's clan
 * room or opens their profile. The adapter keeps the list it was given and changes that same list
 * in addUsers and removeUser, so the caller sees those edits. setUsers swaps in a new list. Every
 * change ends with notifyDataSetChanged so the widget redraws.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import analytics.track.auto.click.ClickTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.HotUserInfo;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.ui.view.round.RoundedImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class HotUserAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference, not a copy, so edits made here are shared with whoever
     * passed it in.
     */
    private List<HotUserInfo> users;
    private LayoutInflater inflater;
    private Context context;

    public HotUserAdapter(Context context, List<HotUserInfo> hotUserInfos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        users = hotUserInfos;
    }

    /**
     * Takes out every existing entry equal to an incoming one, then appends the batch, so
     * duplicates end up at the new position instead of appearing twice. For example, [A, B] plus
     * [B, C] becomes [A, B, C], and [B, A] plus [B] becomes [A, B].
     */
    public void addUsers(List<HotUserInfo> hotUserInfos) {
        users.removeAll(hotUserInfos);
        users.addAll(hotUserInfos);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public HotUserInfo getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HotUserInfo user = users.get(position);
        HotUserHolder holder;
        // Inflates and binds a holder only for a fresh row. A recycled row reuses the holder
        // stored in its tag, which is why every field below is set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_chat_user, parent, false);
            holder = new HotUserHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotUserHolder) convertView.getTag();
        }
        GlideImageUtils.displayImage(context, ApiUrls.buildImageWebpUrl(user.getAvatar()), holder.userImg);
        holder.userName.setText(user.getNick_name());
        holder.userAge.setText(user.getAge());

        // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift between
        // users.
        if (!TextUtils.isEmpty(user.getSpecialNum())) {
            holder.specialIcon.setVisibility(View.VISIBLE);
        } else {
            holder.specialIcon.setVisibility(View.INVISIBLE);
        }
        ViewUtils.showGender(user.getGender(), holder.userGender, holder.userAgeGenderLayout);

        if (!TextUtils.isEmpty(user.getClan_id())) {
            holder.intoChatBtn.setVisibility(View.VISIBLE);
        } else {
            holder.intoChatBtn.setVisibility(View.INVISIBLE);
        }

        holder.itemClanName.setText(user.getClan_name());
        ViewUtils.showLevel(user.getLevel(), holder.myLevelText);
        // The listener is replaced on each bind so a recycled row never acts on the user it showed
        // before.
        holder.intoChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                // Same-language users with a clan enter the room; everyone else opens the profile
                if (!TextUtils.isEmpty(user.getClan_id()) && !TextUtils.isEmpty(InfoDetail.lang) &&
                        InfoDetail.lang.equals(user.getLang())) {
                    enterRoom(context, user.getClan_id());
                } else {
                    NewPersonalDetailsActivity.start2(context, user.get_id());
                }
            }
        });
        return convertView;
    }

    /**
     * Only onPassed does anything here. It opens a password dialog for the room and passes this
     * same listener on, so the dialog can report back through it.
     */
    private void enterRoom(final Context context, String roomId) {

        ChatRoomEntrance.getInstance().enterRoom(false,roomId, context, new ChatRoomEntrance.EnterRoomListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSkipped(String clanId) {
            }

            @Override
            public void onSuccess2() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                new RoomPasswordDialog(context, isSkip, roomId, this).show();
            }
        });

    }

    //移除用户
    public void removeUser(String userId) {
        // Stops after the first entry whose id equals userId, so only one match is removed and
        // only one refresh is sent.
        for (int i = 0; i < users.size(); i++) {
            HotUserInfo hotUserInfo = users.get(i);
            if (hotUserInfo.get_id().equals(userId)) {
                users.remove(hotUserInfo);
                LogUtils.log("HotUser", "第一个remove");
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Replaces the backing list outright. Later addUsers and removeUser calls act on this new
     * list.
     */
    public void setUsers(List<HotUserInfo> users) {
        this.users = users;
        LogUtils.log("tag", "---nono-->");
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views. ButterKnife fills the annotated fields from the row view
     * through the generated binding class.
     */
    class HotUserHolder {
        @BindView(R.id.user_img)
        RoundedImageView userImg;
        @BindView(R.id.user_name)
        AppCompatTextView userName;
        @BindView(R.id.user_age_gender_layout)
        LinearLayout userAgeGenderLayout;
        @BindView(R.id.user_gender)
        AppCompatImageView userGender;
        @BindView(R.id.user_age)
        AppCompatTextView userAge;
        @BindView(R.id.my_level_text)
        AppCompatTextView myLevelText;
        @BindView(R.id.special_icon)
        AppCompatImageView specialIcon;
        @BindView(R.id.into_chat_btn)
        LinearLayout intoChatBtn;
        @BindView(R.id.item_clan_name)
        AppCompatTextView itemClanName;

        public HotUserHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
