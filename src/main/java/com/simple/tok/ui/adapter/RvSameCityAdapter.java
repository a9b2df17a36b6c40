/*
 * Shows a list of nearby users, one row per UserList entry, with avatar, name, age, last login
 * time, special badge, distance, description, level badge and gender styling. The base adapter
 * calls bindItem for each item to fill its row. onCreateViewHolder chooses between the inherited
 * header and footer views and a freshly inflated row. The sensitive-word filter is set up in the
 * constructor because bindItem checks every description against it.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.base.BaseRecyclerAdapter;
import com.simple.tok.bean.UserList;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.SensitiveWordFilter2;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class RvSameCityAdapter extends BaseRecyclerAdapter<UserList, RvSameCityAdapter.SameCityViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private int extraCount;
    // holders created for this view skip view binding
    private View localHeaderView = null;
    private boolean enabled = true;

    public RvSameCityAdapter(Context mContext, List<UserList> mDatas) {
        super(mContext, mDatas);
        context = mContext;
        // This must run before any row is bound, since bindItem queries the filter for each
        // description.
        SensitiveWordFilter2.init(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindItem(SameCityViewHolder holder, UserList item, int position) {
        // The avatar URL goes through ApiUrls.buildImageWebpUrl before Glide loads it into the
        // row's image.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(item.avatar), holder.userImg);
        holder.userName.setText(item.nick_name);
        holder.userAge.setText(item.age);
        holder.loginTime.setText(item.last_login_time_str);
        if (TextUtils.isEmpty(item.specialNum)) {
            // INVISIBLE keeps the icon's space, so the rest of the row stays in place whether or
            // not the user has a special number.
            holder.specialIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.specialIcon.setVisibility(View.VISIBLE);
        }

        if ( item.distance != null){
            // Distances with more than one decimal are cut to one, e.g. "1.234" shows as "1.2km".
            // Other values are shown whole, e.g. "5" shows as "5km".
            if (item.distance.length() > 2){
                int dot = item.distance.indexOf('.');
                String newDistance = dot >= 0 && item.distance.length() > dot + 2 ? item.distance.substring(0, dot + 2) : item.distance;
                holder.distanceText.setText(newDistance + "km");
            }else {
                holder.distanceText.setText(item.distance + "km");
            }
        }

        // Emptiness is tested on the trimmed text, so a description of only spaces shows the
        // no-description string. The filter also checks the trimmed text, but the untrimmed
        // original is what gets shown.
        if (TextUtils.isEmpty(item.personal_desc.trim())) {
            holder.userDesc.setText(R.string.no_desc);
        } else if(SensitiveWordFilter2.hasSensitiveWord(item.personal_desc.trim())) {
            holder.userDesc.setText(R.string.desc_violation);
        } else {
            holder.userDesc.setText(item.personal_desc);
        }

        final int level = item.level;
        // Concatenating with an empty string turns the level into text. Passing the int itself to
        // setText would make Android read it as a string resource id.
        holder.myLevelText.setText(level + "");
        ViewUtils.setLevelBadge(level, holder.myLevelText);

        // Only "male" and "female" are matched; any other value changes neither the background nor
        // the icon.
        switch (item.gender) {
            case "male":
                holder.userAgeGenderLayout.setBackgroundResource(R.drawable.bg_blue5db_2);
                holder.userGender.setImageResource(R.mipmap.same_city_boy);
                break;
            case "female":
                holder.userAgeGenderLayout.setBackgroundResource(R.drawable.bg_pinkff7_2);
                holder.userGender.setImageResource(R.mipmap.same_city_girl);
                break;
        }
    }

    @Override
    protected void onViewDetached(SameCityViewHolder holder) {

    }

    @Override
    protected void onViewAttached(SameCityViewHolder holder) {
    }


    @Override
    public SameCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a header view set, viewType 0 reuses it, and with a footer view set, viewType 1
        // reuses it; neither inflates a row.
        if (headerView != null && viewType == 0) return new SameCityViewHolder(headerView);
        if (footerView != null && viewType == 1) return new SameCityViewHolder(footerView);
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_same_city, parent, false);
        return new SameCityViewHolder(view);
    }

    class SameCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        ImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_desc)
        TextView userDesc;
        @BindView(R.id.login_time)
        TextView loginTime;
        @BindView(R.id.user_age_gender_layout)
        LinearLayout userAgeGenderLayout;
        @BindView(R.id.user_gender)
        ImageView userGender;
        @BindView(R.id.user_age)
        TextView userAge;
        @BindView(R.id.my_level_text)
        AppCompatTextView myLevelText;
        @BindView(R.id.special_icon)
        AppCompatImageView specialIcon;
        @BindView(R.id.distance_text)
        TextView distanceText;

        public SameCityViewHolder(View itemView) {
            super(itemView);
            if (itemView == localHeaderView) return;
            // Binding looks up every @BindView id in itemView and fails if one is missing. Any
            // view reaching this line, header and footer included, must therefore contain all ten
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
