/*
 * Shows one card per ranking category in a RecyclerView, each with a header and a GridView of
 * entries. Tapping the card or any of its grid cells opens the ranking screen at that category.
 * The rankTypes array fixes both the card order and the keys looked up in rankDataMap; setData
 * swaps in a new map and redraws every card. Four categories hold RankUser lists, which are sorted
 * and drawn as avatars with rank tags, while "magic" holds image URL strings drawn as plain
 * circles. Headers come from resources named after each key, with fallbacks when a name has no
 * resource.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.RankUser;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.activity.RankAcitivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.ViewUtils;

import e.g.a.y.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllRankListAdapter extends RecyclerView.Adapter<AllRankListAdapter.AllRankListHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Order matters: a card's adapter position indexes this array and is also the index sent to
     * the ranking screen, so "magic" at position 4 opens it at index 4.
     */
    private String[] rankTypes = {"charm", "riche", "person", "clan", "magic"};
    /**
     * Values are untyped: lists of RankUser under the first four keys and lists of String under
     * "magic". onBindViewHolder casts them by key without checking.
     */
    private Map<String, Object> rankDataMap;

    public AllRankListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rankDataMap = new HashMap<>();
        // Seeds an empty list per key so cards can bind before setData arrives, showing headers
        // over empty grids.
        for (int i = 0; i < rankTypes.length; i++) {
            List<RankUser> rankData = new ArrayList<>();
            rankDataMap.put(rankTypes[i], rankData);
        }
    }

    @Override
    @NonNull
    public AllRankListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_all_ranklist, parent, false);
        return new AllRankListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AllRankListHolder holder, final int position) {
        // Position runs from 0 to 4 because getItemCount returns the array length, whatever the
        // map holds.
        String rankType = rankTypes[position];
        bindRankHeader(rankType, holder.rankBg, holder.rankImg, holder.rankNameText);
        if (!rankType.equals("magic")) {
            // The map given to setData must hold a list under this key; a missing key yields null
            // here and Collections.sort throws NullPointerException.
            List<RankUser> rankUsers = (List<RankUser>) rankDataMap.get(rankType);
            // Sorts in place by RankUser's natural order, so the list stored from setData is
            // reordered too, and the grid shows cells in that sorted order.
            Collections.sort(rankUsers);
            ConstraintLayout.LayoutParams gridParams = (ConstraintLayout.LayoutParams) holder.infoGridView.getLayoutParams();
            gridParams.topMargin = ViewUtils.dpToPx(16);
            gridParams.bottomMargin = ViewUtils.dpToPx(16);
            // Restores the margins read from the layout when this holder was created, since a
            // recycled holder may still carry the 20dp margins set by the magic branch.
            gridParams.setMarginStart(holder.gridMarginStart);
            gridParams.setMarginEnd(holder.gridMarginEnd);
            holder.infoGridView.setLayoutParams(gridParams);
            holder.infoGridView.setAdapter(new GridInfoAdapter(context, 0, rankUsers));
            holder.infoGridView.setHorizontalSpacing(ViewUtils.dpToPx(2));
            // Likewise restores the layout's original vertical spacing, which the magic branch
            // replaces with 3dp.
            holder.infoGridView.setVerticalSpacing(holder.gridVerticalSpacing);
        } else {
            // Magic entries are URL strings, not users, so the grid adapter gets type 1 and draws
            // each cell through getMagicView.
            List<String> rankMagic = (List<String>) rankDataMap.get(rankType);
            ConstraintLayout.LayoutParams gridParams = (ConstraintLayout.LayoutParams) holder.infoGridView.getLayoutParams();
            gridParams.topMargin = ViewUtils.dpToPx(6);
            gridParams.bottomMargin = ViewUtils.dpToPx(6);
            gridParams.setMarginStart(ViewUtils.dpToPx(20));
            gridParams.setMarginEnd(ViewUtils.dpToPx(20));
            holder.infoGridView.setLayoutParams(gridParams);
            holder.infoGridView.setAdapter(new GridInfoAdapter(context, 1, rankMagic));
            holder.infoGridView.setHorizontalSpacing(ViewUtils.dpToPx(2));
            holder.infoGridView.setVerticalSpacing(ViewUtils.dpToPx(3));
        }

        // Both listeners capture the bound position. A tap anywhere on the card, or on any cell,
        // opens the same category, whichever cell was hit.
        holder.infoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                c_2.v(parent, view, index, id);
                openRankActivity(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                openRankActivity(position);
            }
        });
    }

    /**
     * Starts the ranking activity with the category index as the "index" extra; for example, a tap
     * on the clan card (position 3) sends index 3.
     */
    private void openRankActivity(int index) {
        Intent intent = new Intent(context, RankAcitivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return rankTypes.length;
    }

    /**
     * Feeds one card's GridView. The type chooses how every cell is drawn: 1 for magic URL
     * strings, anything else for RankUser entries, so one adapter never mixes the two.
     */
    class GridInfoAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List data;
        /**
         * Markers compared in getView only; TYPE_MAGIC works out to 17 + 17 = 34.
         */
        private int TYPE_USER = 17;
        private int TYPE_MAGIC = TYPE_USER + 17;
        private int type = 0;

        public GridInfoAdapter(Context context, int type, List data) {
            this.context = context;
            this.type = type;
            this.data = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every cell gets the same value, fixed by the constructor's type argument rather than
            // by the position.
            if (type == 1) {
                return TYPE_MAGIC;
            } else {
                return TYPE_USER;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemViewType(position) == TYPE_MAGIC ?
                    getMagicView(position, convertView, parent) : getUserView(position, convertView, parent);
        }

        private View getMagicView(int position, View convertView, ViewGroup parent) {
            MagicInfoHolder holder;
            // Inflates and attaches a holder once, then fetches it from the tag on later calls.
            // The cast is sound because this adapter only ever produces magic cells.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_circle_magic, parent, false);
                holder = new MagicInfoHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MagicInfoHolder) convertView.getTag();
            }

            // The cast holds only because this path runs for type 1 adapters, whose data are
            // Strings.
            String url = (String) data.get(position);
            LogUtils.log("RankModel", "getRankCatalogue magic=" + ApiUrls.buildImageWebpUrl(url));
            GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageRawUrl(url), holder.circleImageView);
            return convertView;
        }

        private View getUserView(int position, View convertView, ViewGroup parent) {
            UserInfoHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_allrank_user, parent, false);
                holder = new UserInfoHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (UserInfoHolder) convertView.getTag();
            }

            RankUser user = (RankUser) data.get(position);
            // Ranks 0, 1 and 2 get a numbered tag and a tinted border; any other rank hides the
            // tag with INVISIBLE, which keeps its space. Every branch sets both visibility and
            // border, so a recycled cell never keeps the previous user's tag.
            switch (user.getRank()) {
                case 0:
                    holder.rankTagImg.setVisibility(View.VISIBLE);
                    holder.rankTagImg.setImageResource(R.mipmap.ic_rank_tag_samll_1);
                    holder.userAvatarImg.setBorderColor(context.getResources().getColor(R.color.color_fce912));
                    holder.userAvatarImg.setBorderWidth(ViewUtils.dpToPx(1));
                    break;
                case 1:
                    holder.rankTagImg.setVisibility(View.VISIBLE);
                    holder.rankTagImg.setImageResource(R.mipmap.ic_rank_tag_samll_2);
                    holder.userAvatarImg.setBorderColor(context.getResources().getColor(R.color.color_ccd3d7));
                    holder.userAvatarImg.setBorderWidth(ViewUtils.dpToPx(1));
                    break;
                case 2:
                    holder.rankTagImg.setVisibility(View.VISIBLE);
                    holder.rankTagImg.setImageResource(R.mipmap.ic_rank_tag_samll_3);
                    holder.userAvatarImg.setBorderColor(context.getResources().getColor(R.color.color_dec0b0));
                    holder.userAvatarImg.setBorderWidth(ViewUtils.dpToPx(1));
                    break;
                default:
                    holder.rankTagImg.setVisibility(View.INVISIBLE);
                    holder.userAvatarImg.setBorderColor(context.getResources().getColor(R.color.myWhite));
                    holder.userAvatarImg.setBorderWidth(ViewUtils.dpToPx(1));
                    break;
            }
            GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(user.getAvatar()),
                    holder.userAvatarImg);
            return convertView;
        }

        class UserInfoHolder {
            /**
             * ButterKnife fills both fields from the cell view in the constructor, so the cell
             * layout must contain both ids.
             */
            @BindView(R.id.ic_rank_tag_img)
            AppCompatImageView rankTagImg;
            @BindView(R.id.user_avatar_img)
            CircleImageView userAvatarImg;

            public UserInfoHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }

        class MagicInfoHolder {
            @BindView(R.id.circle_img)
            CircleImageView circleImageView;

            public MagicInfoHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    // Looks up the per-type resources by name, keeping the charm defaults when one is missing.
    private void bindRankHeader(String key, AppCompatImageView bgImgView, AppCompatImageView imgView, AppCompatTextView appCompatTextView) {
        int bgRes = R.drawable.rank_outside_charm_bg;
        int topRes = R.mipmap.ic_rank_charm;
        int catalog = R.string.is_ranking;
        try {
            // getIdentifier returns 0 when no resource has that name, so each lookup falls back on
            // its own. For example, key "clan" asks for rank_outside_clan_bg, ic_rank_clan and
            // clan_rank, and any that is absent keeps the default set above.
            int bgId = context.getResources().getIdentifier("rank_outside_" + key + "_bg", "drawable", context.getPackageName());
            int topId = context.getResources().getIdentifier("ic_rank_" + key, "mipmap", context.getPackageName());
            int catalogId = context.getResources().getIdentifier(key + "_rank", "string", context.getPackageName());
            if (bgId != 0) {
                bgRes = bgId;
            }
            if (topId != 0) {
                topRes = topId;
            }
            if (catalogId != 0) {
                catalog = catalogId;
            }
        } catch (Resources.NotFoundException e) {
        }
        bgImgView.setImageResource(bgRes);
        GlideImageUtils.loadResource(context, topRes, imgView);
        appCompatTextView.setText(catalog);
    }

    class AllRankListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_bg)
        AppCompatImageView rankBg;
        @BindView(R.id.rank_img)
        AppCompatImageView rankImg;
        @BindView(R.id.rank_name_text)
        AppCompatTextView rankNameText;
        @BindView(R.id.info_grid)
        GridView infoGridView;
        int gridMarginStart;
        int gridMarginEnd;
        int gridVerticalSpacing;

        public AllRankListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captures the grid's margins and spacing as the layout declares them, before any bind
            // changes them, so onBindViewHolder can put them back for non-magic cards.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) infoGridView.getLayoutParams();
            gridMarginStart = params.getMarginStart();
            gridMarginEnd = params.getMarginEnd();
            gridVerticalSpacing = infoGridView.getVerticalSpacing();
        }
    }

    /**
     * Stores the given map itself, not a copy, and redraws all five cards. Any category key
     * missing from the new map breaks binding for that card.
     */
    public void setData(Map<String, Object> dataMap) {
        this.rankDataMap = dataMap;
        notifyDataSetChanged();
    }
}
