/*
 * Shows a user's magic items as item_user_magic rows. Each row shows the name, count, cover image
 * with an optional colored border, and a formatted level. Taps on a row's container go to the
 * listener from the constructor, with the row's position. The adapter holds the caller's list:
 * addMagics appends to it, setMagics swaps it, and getItemCount replaces a null list with an empty
 * one.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.view.BorderImageView;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMagicAdapter extends RecyclerView.Adapter<UserMagicAdapter.MagicHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnChildActionListener itemClickListener;
    private List<Magic> magics;

    public UserMagicAdapter(Context context,List<Magic> magics,OnChildActionListener aOnItemClickListener){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = aOnItemClickListener;
        this.magics = magics;
    }


    /**
     * Splits the level into a star count of 1 to 5 and a tier that picks the mipmap named
     * magic_level_<tier>. Level 7 gives (6 % 5) + 1 = 2 stars of tier 6 / 5 = 1. Level 5 gives 5
     * stars of tier 0. Level 1 gives 1 star of tier 0.
     */
    private void showLevelStars(MagicHolder holder,Magic aMagic) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(4, 0, 4, 0);
        int starNum = (aMagic.getMagic_level()-1) %5+1;
        int levelNum = (aMagic.getMagic_level()-1)/5;
        // getIdentifier resolves the image by name at run time and returns 0 if no such mipmap
        // exists.
        int ResourceId = context.getResources().getIdentifier("magic_level_" + levelNum, "mipmap", context.getPackageName());
        // Old stars are removed first, so a recycled holder does not keep the previous item's
        // stars.
        holder.star_layout.removeAllViews();
        for (int i = 1; i <= starNum; i++) {
            ImageView view = new ImageView(context);
            view.setImageResource(ResourceId);
            view.setMaxWidth(18);
            view.setMaxHeight(18);
            view.setLayoutParams(params);
            holder.star_layout.addView(view);
        }


    }



    public void addMagics(List<Magic> magics){
        this.magics.addAll(magics);
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or empty. Otherwise the position must be within range.
     */
    public Magic getMagic(int position){
        if(null != magics  &&  magics.size()>0){
            return magics.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MagicHolder holder, final int position) {
        Magic magic = magics.get(position);
        holder.magic_mame.setText(magic.getName());
        // Concatenating with the empty string makes the count a String, so the text overload of
        // setText is used.
        holder.magic_num.setText(""+magic.getNum());
        // Clamps a level of zero or below to 1 and writes it back into the Magic itself, so the
        // level label never shows less than 1.
        if(magic.getMagic_level()<=0){
            magic.setMagic_level(1);
        }
        GlideImageUtils.loadUrlBorder(context, ApiUrls.buildImageWebpUrl(magic.getCover()),holder.magic_img);
        // The stored color has no leading #; for example, "FF5722" becomes "#FF5722".
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if(!TextUtils.isEmpty(magic.getColor())){
             int colorV = Color.parseColor("#"+magic.getColor());
            holder.magic_img.setBorderColor(colorV);
        }
        String levelStr = String.format(context.getString(R.string.magic_level), magic.getMagic_level());
        holder.magicLevelText.setText(levelStr);
        // The handler keeps the position it had at bind time and passes it with the tapped view.
        holder.item_magic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public MagicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_magic,parent,false);
        return new MagicHolder(view);
    }

    public void setMagics(List<Magic> aMagics){
        magics = aMagics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Swaps a null list for an empty ArrayList, so RecyclerView sees zero rows and later reads
        // of the list find an empty list.
        if(magics == null){
            magics = new ArrayList<>();
        }
        return magics.size();
    }

    /**
     * Defers to the base class, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    class MagicHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_magic)
        LinearLayout item_magic;
        @BindView(R.id.magic_name)
        TextView magic_mame;
        @BindView(R.id.magic_num)
        TextView magic_num;
        @BindView(R.id.magic_img)
        BorderImageView magic_img;
        @BindView(R.id.magic_level_text)
        AppCompatTextView magicLevelText;
        @BindView(R.id.star_layout)
        LinearLayout star_layout;
        public MagicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
