/*
 * Backs an AdapterView of recommended clans with BaseAdapter view recycling. getView inflates a
 * row only when no recycled view is passed in and keeps its ClanApplyHolder in the view's tag.
 * Selection is single: selectClan clears the sel flag on every ClanInfo, sets it on one, and
 * records that clan as selectedClan. getView then draws the selected clan with a larger cover and
 * a pink frame. appendClans grows the current list, while setClans replaces it.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.ViewUtils;

import java.util.List;

public class RecommendApplyClanAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ClanInfo> clans;

    private ClanInfo selectedClan;

    public RecommendApplyClanAdapter(Context context, List<ClanInfo> clans) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.clans = clans;
    }

    private void setSelectedClan(ClanInfo clan) {
        selectedClan = clan;
    }

    /**
     * Adds to the same list object held from the constructor or setClans, so the caller's list
     * grows too. Existing ClanInfo objects, and their sel flags, are kept.
     */
    public void appendClans(List<ClanInfo> clans) {
        this.clans.addAll(clans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clans.size();
    }

    @Override
    public ClanInfo getItem(int position) {
        return clans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClanApplyHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_recommend_apply_clan, viewGroup, false);
            holder = new ClanApplyHolder(view);
            view.setTag(holder);
        } else {
            holder = (ClanApplyHolder) view.getTag();
        }

        ClanInfo clanInfo = clans.get(position);

        holder.clanNameTv.setText(clanInfo.getName());
        GlideImageUtils.loadUrlDefault(context,ApiUrls.buildImageWebpUrl(clanInfo.getAvatar()),holder.clanCoverImg);

        // Fresh layout params are built on every bind, so a recycled row never keeps the size from
        // the clan it showed before. Both branches overwrite these default sizes and centre the
        // cover on the background through the four constraints.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewUtils.dpToPx(75), ViewUtils.dpToPx(75)
        );

        ConstraintLayout.LayoutParams bgParams = new ConstraintLayout.LayoutParams(
                ViewUtils.dpToPx(78), ViewUtils.dpToPx(78)
        );

        // A selected cover is 78 dp inside an 82 dp pink background, a 2 dp ring on each side. An
        // unselected cover is 75 dp inside a 78 dp transparent background.
        if (clanInfo.isSel()) {
            params.width = ViewUtils.dpToPx(78);
            params.height = ViewUtils.dpToPx(78);

            params.startToStart = R.id.clan_cover_bg;
            params.endToEnd = R.id.clan_cover_bg;
            params.topToTop = R.id.clan_cover_bg;
            params.bottomToBottom = R.id.clan_cover_bg;

            holder.clanCoverImg.setLayoutParams(params);

            bgParams.width = ViewUtils.dpToPx(82);
            bgParams.height = ViewUtils.dpToPx(82);
            holder.clanCoverBg.setLayoutParams(bgParams);
            holder.clanCoverBg.setBackgroundColor(context.getResources().getColor(R.color.themePink));

        } else {
            params.width = ViewUtils.dpToPx(75);
            params.height = ViewUtils.dpToPx(75);

            params.startToStart = R.id.clan_cover_bg;
            params.endToEnd = R.id.clan_cover_bg;
            params.topToTop = R.id.clan_cover_bg;
            params.bottomToBottom = R.id.clan_cover_bg;

            holder.clanCoverImg.setLayoutParams(params);

            bgParams.width = ViewUtils.dpToPx(78);
            bgParams.height = ViewUtils.dpToPx(78);
            holder.clanCoverBg.setLayoutParams(bgParams);
            holder.clanCoverBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }


        return view;
    }

    public ClanInfo getSelectedClan() {
        return selectedClan;
    }

    /**
     * selectedClan is not cleared here, so it can still refer to a clan from the previous list.
     */
    public void setClans(List<ClanInfo> clans) {
        this.clans = clans;
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index, or clans.get throws IndexOutOfBoundsException after every flag
     * has already been cleared.
     */
    public void selectClan(int pos) {
        for (int i = 0; i < getCount(); i++) {
            ClanInfo clanInfo = clans.get(i);
            clanInfo.setSel(false);
        }
        clans.get(pos).setSel(true);
        setSelectedClan(clans.get(pos));
        notifyDataSetChanged();
    }

    class ClanApplyHolder {

        @BindView(R.id.clan_cover_bg)
        AppCompatImageView clanCoverBg;

        @BindView(R.id.clan_cover_img)
        AppCompatImageView clanCoverImg;

        @BindView(R.id.clan_name_tv)
        AppCompatTextView clanNameTv;

        public ClanApplyHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
