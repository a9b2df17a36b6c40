/*
 * Shows a list of clans in a RecyclerView, one row per ClanInfo, with country flag, avatar, name,
 * description, level, liveness text and icon, a lock marker and an optional agent-service image.
 * The list passed to a constructor or to setClans is kept by reference. replaceWithClan and
 * appendClans change it in place and redraw every row with notifyDataSetChanged. Tapping a row
 * reports its position to the OnChildActionListener. The stick button, shown while
 * InfoDetail.is_agent_gm is set, asks for confirmation through CommonDialog and then sends the
 * request through ClanQueryController, keeping the button disabled until a result comes back.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.controller.ClanQueryController;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.clan.ClanTransferCallback;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

public class ClanListAdapter extends RecyclerView.Adapter<ClanListAdapter.ClanListViewHolder> {

    private Context context;
    /**
     * The caller's own list, so edits made by replaceWithClan and appendClans are visible to
     * whoever passed it in; getItemCount treats null as empty.
     */
    private List<ClanInfo> clans;
    private OnChildActionListener itemClickListener;
    private String country = "";
    private ClanQueryController clanModel;
    private boolean agentMode = false;
    /**
     * Read on every bind for the app-wide chatroom lock switch.
     */
    private BaseApp app;

    /**
     * Sets agentMode and leaves country empty; the three-argument constructor below sets country
     * and clears agentMode.
     */
    public ClanListAdapter(Context context, List<ClanInfo> clanInfoList) {
        this.context = context;
        this.clans = clanInfoList;
        this.agentMode = true;
        // The application context must be a BaseApp, otherwise this cast throws
        // ClassCastException.
        this.app = ((BaseApp) context.getApplicationContext());
        this.clanModel = new ClanQueryController();
    }

    public ClanListAdapter(Context context, List<ClanInfo> clanInfoList, String country) {
        this.context = context;
        this.clans = clanInfoList;
        this.country = country;
        this.agentMode = false;
        this.app = ((BaseApp) context.getApplicationContext());
        this.clanModel = new ClanQueryController();
    }


    /**
     * Swaps the backing list, so later appends and replacements act on the new list.
     */
    public void setClans(List<ClanInfo> clans) {
        this.clans = clans;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the current list and leaves only the given clan, so the list must be non-null and
     * modifiable.
     */
    public void replaceWithClan(ClanInfo clanInfo) {
        this.clans.clear();
        this.clans.add(clanInfo);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnChildActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Appends only clans whose id is not shown yet, and removes the matches from the caller's
     * clanInfoList as a side effect. Example: with shown ids A and B and incoming B and C,
     * filterExisting returns the incoming B and removeAll leaves C, so the list becomes A, B, C.
     * Duplicates within the incoming batch are not compared with each other, so both copies are
     * appended.
     */
    public void appendClans(List<ClanInfo> clanInfoList) {
        List<ClanInfo> matchedList = filterExisting(clanInfoList);
        if (matchedList.size() > 0) {
            // matchedList holds the very objects taken from clanInfoList, so removeAll drops them
            // even when ClanInfo compares by identity.
            clanInfoList.removeAll(matchedList);
        }
        clans.addAll(clanInfoList);
        this.notifyDataSetChanged();
    }

    // Returns the entries of the given list whose id is already shown by this adapter.
    private List<ClanInfo> filterExisting(List<ClanInfo> clanInfoList) {
        int size = clans.size();
        ClanInfo src = null;
        ClanInfo target = null;
        int batchSize = clanInfoList.size();
        List<ClanInfo> matchedList = new ArrayList<>();
        for (int j = 0; j < batchSize; j++) {
            src = clanInfoList.get(j);
            for (int i = 0; i < size; i++) {
                target = clans.get(i);
                // Matching is by get_id with equals, so an incoming clan with a null id throws
                // NullPointerException. The break keeps each incoming entry in matchedList at most
                // once.
                if (src.get_id().equals(target.get_id())) {
                    matchedList.add(src);
                    break;
                }
            }
        }
        return matchedList;
    }

    @Override
    @NonNull
    public ClanListAdapter.ClanListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_clan, viewGroup, false);
        return new ClanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClanListAdapter.ClanListViewHolder holder, final int position) {
        ClanInfo clanInfo = clans.get(position);
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(clanInfo.getFlag()), holder.countryFlagImg);
        GlideImageUtils.loadUrlDefault(context, clanInfo.getAvatar(), holder.clanListSrc);
        holder.clanListName.setText(clanInfo.getName());
        holder.clanListDesc.setText(clanInfo.getDesc());
        // The clan level is passed as the format argument of the magic_level string.
        holder.clanLevelText.setText(context.getString(R.string.magic_level, clanInfo.getClanLevel()));
        holder.enlivenText.setText(clanInfo.getLiveness_num());

        // The lock marker shows only when the app-wide switch and the clan's own lock flag are
        // both on. INVISIBLE keeps its space so the row does not shift.
        if (app.getChatroomLock() && clanInfo.isLock()) {
            holder.roomLockFlagImg.setVisibility(View.VISIBLE);
        } else {
            holder.roomLockFlagImg.setVisibility(View.INVISIBLE);
        }

        // With no agent-service image the view is GONE and takes no space. Otherwise the stored
        // path is turned into a full URL before loading.
        if (!TextUtils.isEmpty(clanInfo.getAgentServiceImage())) {
            holder.agentServiceImg.setVisibility(View.VISIBLE);
            GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(clanInfo.getAgentServiceImage()), holder.agentServiceImg);
        } else {
            holder.agentServiceImg.setVisibility(View.GONE);
        }

        // Visibility follows a static flag rather than the clan, so every row shows or hides the
        // button together.
        if (InfoDetail.is_agent_gm) {
            holder.stickBtn.setVisibility(View.VISIBLE);
        } else {
            holder.stickBtn.setVisibility(View.INVISIBLE);
        }

        // Only green, red and yellow pick an icon. With an empty or other value nothing is set
        // here, so a recycled row keeps the icon it had before.
        if (!TextUtils.isEmpty(clanInfo.getLiveness_color())) {
            String color = clanInfo.getLiveness_color();
            switch (color) {
                case "green":
                    holder.enlivenImg.setImageResource(R.mipmap.enliven_green_icon);
                    break;
                case "red":
                    holder.enlivenImg.setImageResource(R.mipmap.enliven_red_icon);
                    break;
                case "yellow":
                    holder.enlivenImg.setImageResource(R.mipmap.enliven_yellow_icon);
                    break;
            }
        }

        // position is the index at bind time; after a full notifyDataSetChanged every row is bound
        // again, so it matches the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.stickBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // The button and clan of this bind are captured so the dialog acts on the row that
                // was tapped.
                confirmStick(holder.stickBtn,clanInfo);
            }
        });

    }

    /**
     * stickClan runs only from the dialog's positive callback, so dismissing the dialog sends
     * nothing.
     */
    private void confirmStick(Button stickBtn, ClanInfo clan) {
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                stickClan(stickBtn,clan);
            }
        }).showMessageWithDismissCallback(context.getString(R.string.are_you_sure_stick_clan));
    }

    private void stickClan(Button stickBtn, ClanInfo clan) {
        // Disabled before the request so repeat taps cannot send it twice; both callbacks enable
        // it again.
        stickBtn.setEnabled(false);

        // The request carries the clan id and the current user's id from InfoDetail._id.
        clanModel.stickClan(clan.get_id(), InfoDetail._id, new ClanTransferCallback() {
            @Override
            public void onTransferFailed(String code, String msg) {
                stickBtn.setEnabled(true);
                // Codes 2038 and 2037 map to local messages; any other code shows the server text
                // passed in msg.
                if(code.equals("2038")){
                    ToastUtils.getInstance().showShortToastResId(R.string.stick_clan_num_run_out);
                }else if(code.equals("2037")){
                    ToastUtils.getInstance().showShortToastResId(R.string.you_not_this_area_serivce);
                }else{
                    ToastUtils.getInstance().showShortToastText(msg);
                }
            }

            @Override
            public void onTransferDone() {
                stickBtn.setEnabled(true);
                ToastUtils.getInstance().showShortToastResId(R.string.stick_clan_success);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (clans != null) {
            return clans.size();
        }
        return 0;
    }

    /**
     * There is no range check, so an index outside the list throws IndexOutOfBoundsException.
     */
    public ClanInfo getClan(int postion) {
        return clans.get(postion);
    }

    /**
     * Fields are package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs.
     */
    class ClanListViewHolder extends RecyclerView.ViewHolder {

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

        public ClanListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
