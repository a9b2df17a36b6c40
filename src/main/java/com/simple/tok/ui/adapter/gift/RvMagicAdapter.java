/*
 * Lists magic items in a RecyclerView with two row kinds. An item named more gets its own layout
 * and no data or click handling, and every other item shows its name, count, cover image and level
 * text. A tap on an item row records its index, reports the view and position to an
 * OnChildActionListener, and redraws the whole list so the shade moves to the new row. The list
 * can be replaced, appended to or have its selection cleared, and each of these redraws every row.
 */
package com.simple.tok.ui.adapter.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Magic;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;

import java.util.List;

public class RvMagicAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<Magic> magics;
    private OnChildActionListener listener;
    private Context context;
    /**
     * Row kind codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private int magicViewType = 1;
    private int moreViewType = 2;
    private int selectedPosition = -1; // No item selected by default

    public RvMagicAdapter(Context context, List<Magic> magics, OnChildActionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.magics = magics;
        this.listener = listener;
    }

    /**
     * Fills star_layout with one image per star, counting levels in tiers of five. Level 7 gives
     * (7-1)%5+1 = 2 stars in tier 6/5 = 1, drawn with mipmap magic_level_1. Level 5 gives 5 stars
     * of magic_level_0.
     */
    private void renderStars(MagicHolder holder, Magic magic) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // All stars share this one params object, and its margins are in pixels.
        params.setMargins(4, 0, 4, 0);
        // One to five stars within each tier of five levels
        int starCount = (magic.getMagic_level() - 1) % 5 + 1;
        int res = magic.getMagic_level() - 1;
        int resourceId = context.getResources().getIdentifier("magic_level_" + (res / 5), "mipmap", context.getPackageName());
        // Old stars are removed first so a recycled holder does not keep the previous item's
        // stars.
        holder.star_layout.removeAllViews();
        for (int i = 1; i <= starCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(resourceId);
            imageView.setMaxWidth(26);
            imageView.setMaxHeight(26);
            imageView.setLayoutParams(params);
            holder.star_layout.addView(imageView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MagicHolder) {
            Magic magicItem = magics.get(position);
            MagicHolder magicHolder = ((MagicHolder) holder);
            magicHolder.magic_mame.setText(magicItem.getName());
            magicHolder.magic_num.setText("" + magicItem.getNum());
            GlideImageUtils.loadImage(context, ApiUrls.buildImageWebpUrl(magicItem.getCover()), magicHolder.magic_img);
            // Highlight the image if this position is selected
            if (selectedPosition == position) {
                magicHolder.magic_img.setBackgroundResource(R.mipmap.shade);
            } else {
                magicHolder.magic_img.setBackgroundColor(Color.parseColor("#00000000"));
            }
            // A level of zero or less is raised to 1 on the Magic object itself, so the label and
            // any later read both see level 1.
            if (magicItem.getMagic_level() <= 0) {
                magicItem.setMagic_level(1);
            }
            String magicLevelText = String.format(context.getString(R.string.magic_level), magicItem.getMagic_level());
            ((MagicHolder) holder).magicLevelText.setText(magicLevelText);
            magicHolder.item_magic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    e.g.a.y.c_2.n(v);
                    // Without a listener, or on the already selected row, nothing changes. The
                    // full redraw is what clears the shade from the old row, since its index is
                    // simply overwritten.
                    if (listener != null && selectedPosition != position) {
                        selectedPosition = position; // Update selected position
                        LogUtils.log("MagicHolder", "走了----");
                        listener.onItemClick(v, position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the item code gets the more layout and a holder that binds no
        // views.
        if (viewType == magicViewType) {
            View view = inflater.inflate(R.layout.item_magic_list, parent, false);
            return new MagicHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_magic_more_list, parent, false);
            return new MagicMoreHolder(view);
        }
    }

    /**
     * Appends into the list held now, which is the one given to the constructor or setMagics; the
     * selected index is kept.
     */
    public void addMagics(List<Magic> magics) {
        this.magics.addAll(magics);
        notifyDataSetChanged();
    }

    /**
     * Null comes back only for a null or empty list; any other index goes straight to List.get.
     */
    public Magic getMagic(int position) {
        if (magics != null && magics.size() > 0) {
            return magics.get(position);
        }
        return null;
    }

    /**
     * Swaps in the new list without resetting selectedPosition, so the same index stays shaded in
     * the new data.
     */
    public void setMagics(List<Magic> magics) {
        this.magics = magics;
        notifyDataSetChanged();
    }

    // Clear the selected position to remove the background
    public void clearSelection() {
        selectedPosition = -1; // Reset selected position
        notifyDataSetChanged();
    }

    class MagicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_magic)
        RelativeLayout item_magic;
        @BindView(R.id.magic_name)
        TextView magic_mame;
        @BindView(R.id.magic_num)
        TextView magic_num;
        @BindView(R.id.magic_img)
        ImageView magic_img;

        @BindView(R.id.magic_level_text)
        AppCompatTextView magicLevelText;

        @BindView(R.id.star_layout)
        LinearLayout star_layout;

        public MagicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MagicMoreHolder extends RecyclerView.ViewHolder {
        public MagicMoreHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes getMagic return null, and that case falls to the item kind;
        // otherwise only the exact name more picks the more layout.
        if (getMagic(position) != null) {
            if (getMagic(position).getName().equals("more")) {
                return moreViewType;
            } else {
                return magicViewType;
            }
        }
        return magicViewType;
    }

    @Override
    public int getItemCount() {
        return magics.size();
    }
}
