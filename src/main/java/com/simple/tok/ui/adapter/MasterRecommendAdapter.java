/*
 * Feeds a RecyclerView with recommended masters plus an optional footer row. getItemViewType picks
 * the footer layout for an entry with a marker id, and the master layout otherwise.
 * onBindViewHolder fills only master rows, with name, avatar, a level badge chosen by range, and a
 * gender icon. Tapping a row opens the profile. Tapping the take-teacher button shows a
 * confirmation dialog first, and only a positive answer sends the apprentice request.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import analytics.track.auto.click.ClickTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.api.order.FetchOrderHistory;
import com.simple.tok.bean.HotMaster;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.retrofit.ResponseCallback;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.dialog.CommonDialog;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ToastUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MasterRecommendAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private List<HotMaster> masters;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. The two
     * must stay distinct.
     */
    private final int masterType = 0;
    private final int bottomType = 1;

    public MasterRecommendAdapter(Context context, List<HotMaster> masters) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.masters = masters;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two codes yields null, so getItemViewType must only ever
        // return one of them.
        switch (viewType) {
            case bottomType:
                View inflate = inflater.inflate(R.layout.item_alread_bottom, parent, false);
                return new BottomViewHolder(inflate);
            case masterType:
                View view = inflater.inflate(R.layout.item_master_recommend, parent, false);
                return new GuideRecommendHolder(view);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so only master rows are filled.
        if (holder instanceof GuideRecommendHolder) {
            bindMaster((GuideRecommendHolder) holder, position);
        }
    }

    private void bindMaster(GuideRecommendHolder holder, int position) {
        final HotMaster master = masters.get(position);
        holder.userName.setText(master.getNick_name());
        GlideImageUtils.loadImage(context,ApiUrls.buildImageWebpUrl(master.getAvatar()), holder.userAvatar);
        int level = master.getLevel();
        holder.userLevel.setText(level + "");
        // Badge tiers use strict greater-than checks. Level 35 gets level_30_up, level 50 gets
        // level_40_up, and level 10 or below gets level_10_down.
        if (level > 50) {
            holder.userLevel.setBackgroundResource(R.mipmap.level_50_up);
        } else if (level > 40) {
            holder.userLevel.setBackgroundResource(R.mipmap.level_40_up);
        } else if (level > 30) {
            holder.userLevel.setBackgroundResource(R.mipmap.level_30_up);
        } else if (level > 20) {
            holder.userLevel.setBackgroundResource(R.mipmap.level_20_up);
        } else if (level > 10) {
            holder.userLevel.setBackgroundResource(R.mipmap.level_10_up);
        } else {
            holder.userLevel.setBackgroundResource(R.mipmap.level_10_down);
        }
        String gender = master.getGender();
        // An empty or null gender shows the female icon. A non-empty value other than female or
        // male leaves the icon as it was.
        if (!TextUtils.isEmpty(gender)) {
            switch (gender) {
                case "female":
                    holder.userGender.setImageResource(R.mipmap.ic_female_select);
                    break;
                case "male":
                    holder.userGender.setImageResource(R.mipmap.ic_male_select);
                    break;
                default:
                    break;
            }
        } else {
            holder.userGender.setImageResource(R.mipmap.ic_female_select);
        }
        // Listeners are reset on every bind, so a recycled holder acts on the master now shown.
        holder.takeTeacherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                confirmTakeTeacher(master);
            }
        });
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewClick(v);
                NewPersonalDetailsActivity.start2(context, master.get_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView's default id, so items carry no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the entry at each position, so the footer must be stored in masters as an entry
        // carrying the marker id.
        HotMaster hotMaster = masters.get(position);
        // An item with this id marks the list footer
        if (hotMaster.get_id().equals("alread_bottom")) {
            return bottomType;
        }
        return masterType;
    }

    class GuideRecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout item_view;
        @BindView(R.id.user_avatar_img)
        AppCompatImageView userAvatar;
        @BindView(R.id.user_name_text)
        TextView userName;
        @BindView(R.id.user_gender_img)
        AppCompatImageView userGender;
        @BindView(R.id.user_level_text)
        TextView userLevel;
        @BindView(R.id.take_teacher_btn)
        Button takeTeacherBtn;

        public GuideRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setMasters(List<HotMaster> masters) {
        this.masters = masters;
        notifyDataSetChanged();
    }


    /**
     * Builds the apprentice request parameters for the target user and hands them with a callback
     * to FetchOrderHistory. An error shows the server's message, and success shows a wait notice.
     */
    private void sendTeacherRequest(String toUid) {
        Map<String, String> params = new HashMap<>();
        params.put("to_userid", toUid);
        params.put("type", "apprentice");
        params.put("action", "build");
        new FetchOrderHistory(params, new ResponseCallback() {
            @Override
            public void onError(String errorCode, String errorMsg, String requestApi) {
                ToastUtils.getInstance().showMessage(errorMsg);
            }

            @Override
            public void onSuccess(String requestApi, String data) throws JSONException {
                ToastUtils.getInstance().showMessageRes(R.string.msg_success_wait);
            }
        });
    }

    /**
     * Asks for confirmation before anything is sent. The request starts only from the dialog's
     * positive callback.
     */
    private void confirmTakeTeacher(final HotMaster master) {
        new CommonDialog(context, new CommonDialog.PositiveCallback() {
            @Override
            public void onPositive() {
                sendTeacherRequest(master.get_id());
            }
        }).showTwoButtonDialog(ViewUtils.getString(R.string.are_you_sure_take_teacher), ViewUtils.getString(R.string.ensure),
                ViewUtils.getString(R.string.think_about_it));
    }

}
