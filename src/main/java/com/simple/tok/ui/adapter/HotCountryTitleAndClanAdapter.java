/*
 * Adapter for the vertical list of hot countries. Each row shows a country's flag and name, a more
 * button, and a horizontal strip of that country's clans. Each row's data is a map holding a
 * Country under "country" and a List<ClanInfo> under "clans". onBindViewHolder reads both and
 * passes the clan list to a new HotCountryClanAdapter for the row's inner list. removeClan edits
 * those same clan lists in place and redraws. setHeaderGridView must be called before rows bind
 * for the inner lists to receive the grid view.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.Country;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.view.HeaderGridView;
import com.simple.tok.ui.view.HorizontalRecyerView;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * 热门国家以及热门国家下的部落信息
 */
public class HotCountryTitleAndClanAdapter extends RecyclerView.Adapter<HotCountryTitleAndClanAdapter.ClanAndTitleHolder> implements OnChildActionListener {
    private Context context;
    private LayoutInflater inflater;
    private List<Map<String, Object>> dataList;

    /**
     * Passed to every inner horizontal list on bind. It stays null until setHeaderGridView is
     * called.
     */
    private HeaderGridView headerGridView;

    public HotCountryTitleAndClanAdapter(Context context, List<Map<String, Object>> dataList){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    private void openClanList(String country, String countryName)
    {
        ClanListActivity.start(context, country, countryName);
    }

    @Override
    public void onChildClick(View view, int position) {

    }

    @Override
    public void onChildLongClick(View view, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull HotCountryTitleAndClanAdapter.ClanAndTitleHolder holder, int position) {
        Map<String, Object> map = dataList.get(position);
        Country country = (Country) map.get("country");
        List<ClanInfo> clans = (List<ClanInfo>) map.get("clans");
        HotCountryClanAdapter clanAdapter;

        // A fresh layout manager and inner adapter are created on every bind, so a recycled row
        // shows only the new country's clans. The inner adapter works on the very list object
        // stored in the map.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setHeaderGridView(headerGridView);
        holder.recyclerView.setLayoutManager(layoutManager);

        clanAdapter = new HotCountryClanAdapter(context, country, clans);
        holder.recyclerView.setAdapter(clanAdapter);

        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(country.getFlag()), holder.countryFlagImg);

        holder.countryNameText.setText(country.getCountry_name());

        // Opens the same clan list screen as the more tile inside the inner strip.
        holder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                openClanList(country.getCountry(), country.getCountry_name());
            }
        });
    }

    @NonNull
    @Override
    public HotCountryTitleAndClanAdapter.ClanAndTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_clan_country_title, parent, false);
        ClanAndTitleHolder clanAndTitleHolder = new ClanAndTitleHolder(view);
        return clanAndTitleHolder;
    }

    /**
     * Removes the first clan with the given id found in any row, then returns at once, so the list
     * is not touched again after removal inside the loop. If the row has only one clan left after
     * removal, the whole country row is dropped. Example: a row with ids x, y that loses x keeps
     * only y, and so disappears. Every clan in the scanned rows needs a non-null id.
     */
    public void removeClan(String clanId)
    {
        if(dataList != null && dataList.size() > 0)
        {
            if(TextUtils.isEmpty(clanId)) return;
            for(int i = 0; i < dataList.size(); i++)
            {
                Map<String, Object> map = dataList.get(i);
                List<ClanInfo> clans = (List<ClanInfo>) map.get("clans");
                if(clans != null && clans.size() > 0)
                {
                    int size = clans.size();
                    for(int j = 0; j < size; j++)
                    {
                        ClanInfo clan = clans.get(j);
                        if(clan.get_id().equals(clanId))
                        {
                            LogUtils.log("HotClan", "第二个remove");
                            clans.remove(clan);
                            if(clans.size() == 1)
                            {
                                dataList.remove(map);
                            }
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    public void setData(List<Map<String, Object>> dataList)
    {
        // Replaces the row list reference and redraws every row.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setHeaderGridView(HeaderGridView headerGridView)
    {
        this.headerGridView = headerGridView;
    }

    @Override
    public int getItemCount() {
        // dataList must be set before the list is shown, because a null list is not handled here.
        return dataList.size();
    }

    /**
     * Row holder whose four view fields are filled by the generated binding during
     * ButterKnife.bind.
     */
    class ClanAndTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_flag_img)
        AppCompatImageView countryFlagImg;
        @BindView(R.id.country_name_text)
        AppCompatTextView countryNameText;
        @BindView(R.id.more_btn)
        LinearLayout moreBtn;
        @BindView(R.id.hot_clan_recycler)
        HorizontalRecyerView recyclerView;

        public ClanAndTitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
