/*
 * Lists favorite users as rows with avatar, name, signature, age, city and gender icon, and passes
 * taps and long presses on as positions to two optional listeners. The users list is never null:
 * the constructor and setUsers swap null for an empty list. addUsers appends to whatever list is
 * held, which may be the one the caller passed in. Each change ends in notifyDataSetChanged, so
 * every row is rebound and its click handlers take fresh positions.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.UserList;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的最爱adapter
 */
public class FavoriteAdapter extends RecyclerView.Adapter<RvFavoriteHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private List<UserList> users;

    public FavoriteAdapter(Context baseContext, List<UserList> userList) {
        context = baseContext;
        inflater = LayoutInflater.from(baseContext);
         // A null list becomes an empty one, so getItemCount and the add and remove methods can
         // use users without checks.
         users = userList == null ? new ArrayList<>() : userList;
    }

    public void addUsers(List<UserList> userList) {
        // A null argument adds nothing but still triggers a full rebind.
        List<UserList> list = userList == null ? new ArrayList<UserList>() : userList;
        users.addAll(list);
        notifyDataSetChanged();
    }

    public UserList getUser(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; a null entry is
        // returned as null.
        UserList user = users.get(position);
        return user != null ? user : null;
    }

    @Override
    public void onBindViewHolder(RvFavoriteHolder holder, final int position) {
        GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(users.get(position).avatar), holder.iv_head);
        holder.tv_name.setText(users.get(position).nick_name);
        holder.tv_sign.setText(users.get(position).personal_desc);
        holder.tv_age.setText(users.get(position).age);
        // The city text is split on spaces and the second part is shown: for "X Y" the split gives
        // ["X", "Y"] and the row shows "Y". A null or empty city, or one with no space such as
        // "X", shows the R.string.mars text instead.
        String city = users.get(position).city;
        Log.i("tag", "-------->" + city);
        if (TextUtils.isEmpty(city)) {
            holder.tv_address.setText(R.string.mars);
        } else {
            String[] split = city.split(" ");
            if (split.length < 2) {
                holder.tv_address.setText(R.string.mars);
            } else {
                holder.tv_address.setText(split[1]);
            }
        }
        // "male" picks the boy icon and any other non-null value picks the girl icon; with a null
        // gender the icon is left as an earlier bind of this holder set it.
        if (users.get(position).gender != null) {
            if (users.get(position).gender.equals("male")) {
                holder.tv_gender.setImageResource(R.mipmap.same_city_boy);
            } else {
                holder.tv_gender.setImageResource(R.mipmap.same_city_girl);
            }
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // position is captured at bind time; it stays in step with the list because every
                // list change in this adapter rebinds all rows.
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position);
                }
                // true consumes the long press even when no listener is set, so it never turns
                // into a click.
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RvFavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_favorite_list, parent, false);
        return new RvFavoriteHolder(view);
    }

    public void removeUser(int postion) {
        // Throws IndexOutOfBoundsException for a bad index; the full rebind refreshes the
        // positions captured by every row's listeners.
        users.remove(postion);
        notifyDataSetChanged();
    }

    public void setUsers(List<UserList> userList) {
        users = userList == null ? new ArrayList<>() : userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onLongClickListener) {
        longClickListener = onLongClickListener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
