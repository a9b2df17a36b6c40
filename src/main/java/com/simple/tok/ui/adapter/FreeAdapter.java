/*
 * Shows users as rows with avatar, name, age, last login time, a checked description, a level
 * badge and gender styling. A tap opens that user's profile. The constructor sets up
 * SensitiveWordFilter2 before any row is bound, because onBindViewHolder asks it about each
 * description. The user list is held by reference: addUsers appends to it in place, setUsers
 * replaces it, and both redraw every row.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.bean.UserList;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.SensitiveWordFilter2;

import e.g.a.y.c_2;

import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.FreeViewHolder> {
    private Context context;
    private List<UserList> users;//数据
    private LayoutInflater inflater;

    public FreeAdapter(Context mContext, List<UserList> mDatas) {
        context = mContext;
        // Runs before any bind, because hasSensitiveWord is called on every row that has a
        // description.
        SensitiveWordFilter2.init(mContext);
        users = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    public void addUsers(List<UserList> datas)
    {
        users.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FreeViewHolder viewHolder, final int position) {
        final UserList user = users.get(position);

        // The avatar goes through ApiUrls.buildImageWebpUrl before Glide loads it.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(user.avatar), viewHolder.userImg);
        viewHolder.userName.setText(user.nick_name);
        viewHolder.userAge.setText(user.age);
        viewHolder.loginTime.setText(user.last_login_time_str);

        // personal_desc must be non-null, because trim is called on it. A blank value shows
        // no_desc. Text that trips the filter shows desc_violation. Otherwise the untrimmed
        // original is shown.
        if (TextUtils.isEmpty(user.personal_desc.trim())) {
            viewHolder.userDesc.setText(R.string.no_desc);
        } else {
            if (SensitiveWordFilter2.hasSensitiveWord(user.personal_desc.trim())) {
                viewHolder.userDesc.setText(R.string.desc_violation);
            } else {
                viewHolder.userDesc.setText(user.personal_desc);
            }
        }


        int level = user.level;
        // Concatenating with an empty string turns the int level into text, so setText does not
        // read it as a resource id.
        viewHolder.myLevelText.setText(level+"");
        // Each threshold is strict. Level 45 gets level_40_up, level 50 also gets level_40_up,
        // level 51 gets level_50_up, and levels 10 and below get level_10_down.
        if (level > 50) {
            viewHolder.myLevelText.setBackgroundResource(R.mipmap.level_50_up);
        } else if (level > 40) {
            viewHolder.myLevelText.setBackgroundResource(R.mipmap.level_40_up);
        } else if (level > 30) {
            viewHolder.myLevelText.setBackgroundResource(R.mipmap.level_30_up);
        } else if (level > 20) {
            viewHolder.myLevelText.setBackgroundResource(R.mipmap.level_20_up);
        } else if (level > 10) {
            viewHolder.myLevelText.setBackgroundResource(R.mipmap.level_10_up);
        } else {
            viewHolder.myLevelText.setBackgroundResource(R.mipmap.level_10_down);
        }


        // A switch on a String throws if gender is null. Any value other than male or female
        // changes neither view, so they keep what the row showed last.
        switch (user.gender) {
            case "male":
                viewHolder.userAgeGenderLayout.setBackgroundResource(R.drawable.bg_blue5db_2);
                viewHolder.userGender.setImageResource(R.mipmap.same_city_boy);
                break;
            case "female":
                viewHolder.userAgeGenderLayout.setBackgroundResource(R.drawable.bg_pinkff7_2);
                viewHolder.userGender.setImageResource(R.mipmap.same_city_girl);
                break;
        }

        viewHolder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // A user with an empty or null _id gets no profile screen on tap.
                if (!TextUtils.isEmpty(user._id)) {
                    NewPersonalDetailsActivity.start2(context, user._id);
                }
            }
        });
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.item_same_city, parent, false);
        return new FreeViewHolder(holderView);
    }

    /**
     * Swaps in the new list by reference. The old list is no longer used for counting or binding.
     */
    public void setUsers(List<UserList> datas)
    {
        users = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    /**
     * Each field is filled by the generated FreeAdapter$FreeViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class FreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout item_view;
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
        TextView myLevelText;
        public FreeViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
