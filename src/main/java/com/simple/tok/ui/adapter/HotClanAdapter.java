/*
 * Feeds a BaseAdapter-backed list with hot clan rows, reusing inflated rows through a
 * HotClanHolder kept in each row's view tag. getView finds or builds the holder, and bindItem
 * fills it from one ClanInfo: flag, avatar, name, description, level, liveness text and colour
 * icon, plus live, own-clan, lock and agent markers. When InfoDetail.is_agent_gm is set, a stick
 * button asks for confirmation through CommonDialog and then calls ClanQueryController.stickClan.
 * On success the clan is flagged and moved to index 0 of the list. appendClans, setClans,
 * removeClan and the stick flow all change that one list and then call notifyDataSetChanged.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.clan.ClanTransferCallback;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class HotClanAdapter extends BaseAdapter {

    private List<ClanInfo> clans;

    private LayoutInflater inflater;
    /**
     * One controller serves every stick request made from this adapter.
     */
    private ClanQueryController clanApi;
    private Context context;
    private BaseApp app;

    public HotClanAdapter(Context context, List<ClanInfo> hotClanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clans = hotClanList;

        clanApi = new ClanQueryController();

        app = (BaseApp) context.getApplicationContext();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HotClanHolder holder;
        // A recycled row already holds its HotClanHolder in the tag; only a brand-new row is
        // inflated and tagged, so every returned view carries a holder.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_hot_clan, parent, false);
            holder = new HotClanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotClanHolder) convertView.getTag();
        }
        bindItem(holder, clans.get(position));
        return convertView;
    }

    private void bindItem(final HotClanHolder holder, final ClanInfo clan) {
        // The flag value is always turned into a full image URL through ApiUrls.buildImageRawUrl.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(clan.getFlag()), holder.countryFlagImg);
        // An avatar containing "http" is loaded as given; any other value is treated as a path and
        // turned into a webp URL by ApiUrls.
        if (clan.getAvatar().contains("http")) {
            GlideImageUtils.loadUrlDefault(context, clan.getAvatar(), holder.clanListSrc);
        } else {
            GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(clan.getAvatar()), holder.clanListSrc);
        }

        holder.clanListName.setText(clan.getNick_name());
        holder.clanListDesc.setText(clan.getClan_info());

        // The level is inserted into the magic_level format string, so its wording comes from
        // resources.
        holder.clanLevelText.setText(context.getString(R.string.magic_level, clan.getClanLevel()));

        holder.enlivenText.setText(clan.getLiveness_num());
        // INVISIBLE is used for the live, own-clan and lock markers so they keep their space and
        // the row does not shift.
        holder.ivLive.setVisibility(clan.isLive() ? View.VISIBLE : View.INVISIBLE);
        holder.myClanImg.setVisibility(clan.isMyclan() ? View.VISIBLE : View.INVISIBLE);

        // Same rule as the history list: the lock marker needs both the app-wide chatroom lock and
        // a locked clan.
        if (app.getChatroomLock() && clan.isLock()) {
            holder.roomLockFlagImg.setVisibility(View.VISIBLE);
        } else {
            holder.roomLockFlagImg.setVisibility(View.INVISIBLE);
        }

        // A null or empty agent image hides the icon with GONE, so unlike the other markers it
        // gives up its space.
        if (!TextUtils.isEmpty(clan.getAgentServiceImage())) {
            holder.agentServiceImg.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(clan.getAgentServiceImage()), holder.agentServiceImg);
        } else {
            holder.agentServiceImg.setVisibility(View.GONE);
        }

        // Only these three colour names set the icon. Any other value leaves it cleared.
        holder.enlivenImg.setImageDrawable(null);
        // The emptiness check also keeps a null colour out of the switch, which would throw
        // NullPointerException on a null String.
        if (!TextUtils.isEmpty(clan.getLiveness_color())) {
            switch (clan.getLiveness_color()) {
                case "yellow":
                    holder.enlivenImg.setImageResource(R.mipmap.enliven_yellow_icon);
                    break;
                case "red":
                    holder.enlivenImg.setImageResource(R.mipmap.enliven_red_icon);
                    break;
                case "green":
                    holder.enlivenImg.setImageResource(R.mipmap.enliven_green_icon);
                    break;
            }
        }

        // The static flag is read on every bind, so rows pick up a change the next time they are
        // bound.
        if (InfoDetail.is_agent_gm) {
            holder.stickBtn.setVisibility(View.VISIBLE);
        } else {
            holder.stickBtn.setVisibility(View.INVISIBLE);
        }

        // The listener is reinstalled on each bind so a recycled row acts on its current clan, not
        // on the clan it showed before.
        holder.stickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                showStickConfirm(holder.stickBtn, clan);
            }
        });
    }

    private void showStickConfirm(final Button button, final ClanInfo clan) {
        // stickClan runs only from the positive button; dismissing the dialog does nothing.
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                stickClan(button, clan);
            }
        }).showMessageWithDismissCallback(context.getString(R.string.are_you_sure_stick_clan));
    }

    private void stickClan(final Button button, final ClanInfo clan) {
        // Disabling the button blocks repeat taps while the request runs; both callbacks enable it
        // again.
        button.setEnabled(false);
        // Sends the clan's id together with the current user's id from InfoDetail.
        clanApi.stickClan(clan.get_id(), InfoDetail._id, new ClanTransferCallback() {
            @Override
            public void onTransferDone() {
                button.setEnabled(true);
                moveClanToTop(clan);
                ToastUtils.getInstance().showShortToastResId(R.string.stick_clan_success);
            }

            @Override
            public void onTransferFailed(String error_code, String reason) {
                button.setEnabled(true);

                // Codes "2038" and "2037" map to local messages; any other code shows the reason
                // text returned with the failure.
                if (error_code.equals("2038")) {
                    ToastUtils.getInstance().showShortToastResId(R.string.stick_clan_num_run_out);
                } else if (error_code.equals("2037")) {
                    ToastUtils.getInstance().showShortToastResId(R.string.you_not_this_area_serivce);
                } else {
                    ToastUtils.getInstance().showShortToastText(reason);
                }
            }
        });

    }

    private void moveClanToTop(ClanInfo item) {
        // Takes out the first element equal to item, then inserts it at index 0; for example,
        // sticking C in [A, B, C] yields [C, A, B].
        clans.remove(item);
        item.setStickClan(true);
        clans.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * Plain holder, not a RecyclerView one; getView stores it as the row's tag.
     */
    class HotClanHolder {
        @BindView(R.id.clan_list_src)
        AppCompatImageView clanListSrc;
        @BindView(R.id.my_clan_img)
        AppCompatImageView myClanImg;
        @BindView(R.id.room_lock_flag_img)
        ConstraintLayout roomLockFlagImg;
        @BindView(R.id.country_flag_img)
        AppCompatImageView countryFlagImg;
        @BindView(R.id.agent_service_img)
        AppCompatImageView agentServiceImg;
        @BindView(R.id.clan_name)
        AppCompatTextView clanListName;
        @BindView(R.id.clan_desc)
        AppCompatTextView clanListDesc;
        @BindView(R.id.clan_level_text)
        AppCompatTextView clanLevelText;
        @BindView(R.id.liveness)
        AppCompatTextView enlivenText;
        @BindView(R.id.enliven_icon)
        AppCompatImageView enlivenImg;
        @BindView(R.id.clan_task_layout)
        LinearLayout clanTaskLayout;
        @BindView(R.id.stick_btn)
        Button stickBtn;
        @BindView(R.id.iv_live)
        AppCompatImageView ivLive;

        public HotClanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Drops incoming clans whose id already exists and appends the rest. For example, existing ids
     * [1, 2] plus incoming [2, 3] gives temp [2], the incoming list becomes [3], and the result is
     * [1, 2, 3]. The caller's list is changed in place, and duplicates within the incoming list
     * itself are not filtered.
     */
    public void appendClans(List<ClanInfo> list) {
        List<ClanInfo> temp = new ArrayList<>();
        for (ClanInfo add : list) {
            for (ClanInfo exist : clans) {
                if (add.get_id().equals(exist.get_id())) {
                    temp.add(add);
                }
            }
        }

        list.removeAll(temp);
        clans.addAll(list);
        notifyDataSetChanged();
    }

    public void setClans(List<ClanInfo> clans) {
        // The given list is used directly, so later changes through this adapter also change the
        // caller's list.
        this.clans = clans;
        LogUtils.log("tag", "---nono-->");
        notifyDataSetChanged();
    }

    @Override
    public ClanInfo getItem(int position) {
        return clans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items move, as they do after a
        // stick.
        return position;
    }

    @Override
    public int getCount() {
        // clans must be non-null here, since no null check exists.
        return clans.size();
    }

    public interface ClanIdListener {
        void onClanIdSelected(String clanId);
    }

    public void removeClan(String clanId) {
        // Removes only the first clan with a matching id. The loop exits right after removing it,
        // so the shifted indexes are never read. With no match, nothing is removed and nothing is
        // redrawn.
        for (int i = 0; i < clans.size(); i++) {
            ClanInfo clanInfo = clans.get(i);
            if (clanInfo.get_id().equals(clanId)) {
                clans.remove(clanInfo);
                LogUtils.log("HotClan", "第一个remove");
                notifyDataSetChanged();
                break;
            }
        }
    }
}
