/*
 * Lists a user's magic items with name, cover image and level text. The adapter keeps the
 * user_magic list reference from the UserDetail, and every bind, count and lookup uses that list.
 * setUserDetail swaps only the list and refreshes everything. A separate helper builds star icons
 * from a level.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Magic;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsMagicAdapter extends RecyclerView.Adapter<DetailsMagicAdapter.DatailsMagicHolder> {
    private Context context;
    private UserDetail userDetail;
    private LayoutInflater inflater;
    private List<Magic> magicList;
    public DetailsMagicAdapter(Context context, UserDetail userDetail) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.userDetail = userDetail;
        magicList=userDetail.user_magic;
    }
    /**
     * The level is split into groups of five: the star count is ((level - 1) % 5) + 1 and the icon
     * set is (level - 1) / 5. For level 7 that gives 2 stars of magic_level_1, and for level 5 it
     * gives 5 stars of magic_level_0.
     */
    private void addStars(DatailsMagicHolder holder, Magic magic) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins and the 32 size are raw pixel values set through LayoutParams, so they are
        // not scaled by screen density.
        params.setMargins(4, 0, 4, 0);
        params.width = 32;
        params.height = 32;
        int sil_level = magic.getMagic_level();
        sil_level = (sil_level - 1) % 5 + 1;
        int magic_level=(magic.getMagic_level()-1)/5;
        int  resId = context.getResources().getIdentifier("magic_level_"+magic_level,"mipmap",context.getPackageName());
        // Old stars are removed first so a recycled row does not keep icons from an earlier item.
        holder.star_layout.removeAllViews();
        for (int i = 1; i <= sil_level; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setMaxWidth(32);
            imageView.setMaxHeight(32);
            imageView.setImageResource(resId);
            holder.star_layout.addView(imageView);
        }
    }
    private Magic getMagic(int position) {
        if (userDetail != null && magicList!= null) {
            return magicList.get(position);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(DatailsMagicHolder holder, int position) {
        Magic magic=  magicList.get(position);

        holder.magic_mame.setText(magic.getName());

        // Levels of zero or below are written back as 1 on the shared Magic object, so the list
        // itself keeps the corrected value.
        if(magic.getMagic_level()<=0){
            magic.setMagic_level(1);
        }
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(magic.getCover()), holder.magic_img);

        // The magic_level string resource must contain a format slot for an integer.
        String levelText=String.format(context.getString(R.string.magic_level),magic.getMagic_level());
        holder.magicLevelText.setText(levelText);
    }

    @Override
    public DatailsMagicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_details_magic, parent, false);
        return new DatailsMagicHolder(view);
    }

    public void setUserDetail(UserDetail userDetail) {
        // The userDetail field keeps the constructor's object; only magicList changes here.
        magicList=userDetail.user_magic;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The empty list replaces only the adapter's reference; the UserDetail keeps its null.
        if (null == magicList) {
            magicList = new ArrayList<>();
        }
        return magicList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class DatailsMagicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_magic)
        LinearLayout item_magic;
        @BindView(R.id.magic_name)
        TextView magic_mame;
        @BindView(R.id.magic_img)
        ImageView magic_img;
        @BindView(R.id.magic_level_text)
        AppCompatTextView magicLevelText;

        @BindView(R.id.star_layout)
        LinearLayout star_layout;

        public DatailsMagicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
