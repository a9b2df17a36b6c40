/*
 * Shows the list of blocked users in a BaseAdapter-backed list view. A row is inflated from
 * item_blacklist only when no view is offered for reuse, and its BlackListViewHolder is stored as
 * the view's tag. A reused row gets its holder back from the tag and only has its name, avatar,
 * gender icon, signature and age rewritten for the user at that position. The list passed to the
 * constructor is kept by reference, so getCount and getView always read the caller's current list.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.domain.MyBlackList;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {
    private Context context;
    private List<MyBlackList.DataBean.UsersBean> users;

    public BlackListAdapter(Context context, List<MyBlackList.DataBean.UsersBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift when users are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        BlackListViewHolder viewHolder;
        // A null view means nothing can be reused; the holder is built once here and parked in the
        // tag so later binds skip the id lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_blacklist, viewGroup, false);
            viewHolder = new BlackListViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BlackListViewHolder) view.getTag();
        }
        viewHolder.blacklistItemName.setText(users.get(position).getNick_name());
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(users.get(position).getAvatar()), viewHolder.blacklistItemAvatar);
        // Any gender string other than exactly "male" gets the female icon; a null gender throws
        // here.
        if (users.get(position).getGender().equals("male")) {
            viewHolder.blacklistItemGender.setImageResource(R.mipmap.ic_circle_male);
        } else {
            viewHolder.blacklistItemGender.setImageResource(R.mipmap.ic_circle_female);
        }
        // The signature text is shown after a fixed label.
        viewHolder.blacklistItemSignature.setText("签名：" + users.get(position).getPersonal_desc());
        // Appending an empty string turns the age into a String before it reaches setText.
        viewHolder.blacklistItemAge.setText(users.get(position).getAge() + "");
        return view;
    }

    static class BlackListViewHolder {
        @BindView(R.id.blacklist_item_avatar)
        CircleImageView blacklistItemAvatar;
        @BindView(R.id.blacklist_item_name)
        TextView blacklistItemName;
        @BindView(R.id.blacklist_item_gender)
        ImageView blacklistItemGender;
        @BindView(R.id.blacklist_item_age)
        TextView blacklistItemAge;
        @BindView(R.id.blacklist_item_signature)
        TextView blacklistItemSignature;

        /**
         * ButterKnife fills the annotated fields from this row view.
         */
        BlackListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
