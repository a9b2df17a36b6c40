/*
 * Adapter for one horizontal strip of clan tiles that belong to a single country, fed a list of
 * ClanInfo. getItemViewType decides for each entry whether it is an ordinary clan tile or the
 * "more" tile, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills clan
 * tiles with avatar, name and liveness styling, and gives every tile a click handler. A click
 * either opens the country's full clan list screen or enters the clan's room through
 * ChatRoomEntrance, showing a RoomPasswordDialog when the entrance calls onPassed. The list is
 * held by reference, so setClans and addClans change the list object the caller passed in.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.ClanInfo;
import com.simple.tok.bean.Country;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.room.ChatRoomEntrance;
import com.simple.tok.ui.activity.ClanListActivity;
import com.simple.tok.ui.dialog.RoomPasswordDialog;
import com.simple.tok.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HotCountryClanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ClanInfo> clans;
    private Country country;
    /**
     * The two view types only need to differ from each other. getItemViewType returns them and
     * onCreateViewHolder compares against them.
     */
    private final int TYPE_CLAN = 3301822;
    private final int TYPE_MORE = 3301823;

    public HotCountryClanAdapter(Context context, Country country, List<ClanInfo> clans)
    {
        this.context = context;
        this.country = country;
        this.clans = clans;
    }

    /**
     * Only onPassed reacts. It opens a RoomPasswordDialog and hands this same listener on, so the
     * dialog reports back through it. The other callbacks are left empty.
     */
    private void joinRoom(Context context, String clanId)
    {
        ChatRoomEntrance.getInstance().enterRoom(false, clanId, context, new ChatRoomEntrance.EnterRoomListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess2() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSkipped(String roomId) {

            }

            @Override
            public void onPassed(boolean isSkip, String roomId) {
                new RoomPasswordDialog(context, isSkip, roomId, this).show();
            }
        });
    }

    /**
     * Returns the entries of newClans whose id already occurs in the local list, comparing each
     * new id against every local id (newSize × localSize checks). Each new clan needs a non-null
     * id, because equals is called on it. Example: local ids a, b and new ids b, c give [b].
     */
    private List<ClanInfo> filterExistingClans(List<ClanInfo> newClans)
    {
        int localSize = clans.size();
        int newSize = newClans.size();
        List<ClanInfo> existingClans = new ArrayList<>();

        for(int i = 0; i < newSize; i++)
        {
            ClanInfo clanInfo = newClans.get(i);
            for(int j = 0; j < localSize; j++)
            {
                ClanInfo clan = clans.get(j);
                if(clanInfo.get_id().equals(clan.get_id()))
                {
                    existingClans.add(clanInfo);
                    break;
                }
            }
        }
        return existingClans;
    }

    private void openClanList(String country, String countryName)
    {
        ClanListActivity.start(context, country, countryName);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is read before the type check, so the more tile also gets a click listener
        // that refers to its own entry.
        ClanInfo clan = clans.get(position);
        if(holder instanceof HotCountryHolder)
        {
            HotCountryHolder hotCountryHolder = (HotCountryHolder) holder;
            //设置头像
            GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(clan.getAvatar()), hotCountryHolder.clanAvatarImg);
            //设置名称
            hotCountryHolder.clanNametext.setText(clan.getName());
            //设置活力值
            hotCountryHolder.enlivenText.setText(clan.getLiveness_num());
            // A null or empty colour, like an unknown one, falls back to the green icon and text
            // colour. This way a recycled tile never keeps the previous clan's colours.
            if(!TextUtils.isEmpty(clan.getLiveness_color()))
            {
                switch (clan.getLiveness_color())
                {
                    case "green":
                        hotCountryHolder.enlivenImg.setImageResource(R.mipmap.enliven_green_icon);
                        hotCountryHolder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_green_text));
                        break;
                    case "yellow":
                        hotCountryHolder.enlivenImg.setImageResource(R.mipmap.enliven_yellow_icon);
                        hotCountryHolder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_yellow_text));
                        break;
                    case "red":
                        hotCountryHolder.enlivenImg.setImageResource(R.mipmap.enliven_red_icon);
                        hotCountryHolder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_red_text));
                        break;
                    default:
                        hotCountryHolder.enlivenImg.setImageResource(R.mipmap.enliven_green_icon);
                        hotCountryHolder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_green_text));
                        break;
                }
            }else
            {
                hotCountryHolder.enlivenImg.setImageResource(R.mipmap.enliven_green_icon);
                hotCountryHolder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_green_text));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // This match ignores case, while getItemViewType matches "more" exactly. The blank
                // tile shown before the countries load has no id and opens nothing.
                if("more".equalsIgnoreCase(clan.get_id()))
                {
                    openClanList(country.getCountry(), country.getCountry_name());
                }else if (clan.get_id() != null)
                {
                    joinRoom(context, clan.get_id());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than TYPE_CLAN inflates the more layout, which binds no views.
        if(viewType == TYPE_CLAN)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_country_clan, parent, false);
            HotCountryHolder hotCountryHolder = new HotCountryHolder(view);
            return hotCountryHolder;
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_country_clan_more, parent, false);
            MoreHolder moreHolder = new MoreHolder(view);
            return moreHolder;
        }
    }

    //添加尚未存在的部落
    public void addClans(List<ClanInfo> clans)
    {
        // Inside this method, clans is the argument, not the field. Entries whose id already
        // exists are removed from the caller's list, and the rest are appended to the field list.
        // Example: local ids a, b and new ids b, c remove b and append c, giving a, b, c.
        // Duplicates within the new list that match no local entry are all appended.
        List<ClanInfo> existingClans = filterExistingClans(clans);
        int existingSize = existingClans.size();
        if(existingSize > 0)
        {
            for(int i = 0; i < existingSize; i++)
            {
                ClanInfo clan = existingClans.get(i);
                // existingClans holds objects taken from this same argument list, so each one is
                // found and removed.
                if(clans.contains(clan))
                {
                    clans.remove(clan);
                }
            }
        }
        this.clans.addAll(clans);
        // The whole strip is redrawn, not only the appended range.
        notifyDataSetChanged();
    }

    public ClanInfo getClan(int postion)
    {
        return clans.get(postion);
    }

    public void setClans(List<ClanInfo> clans)
    {
        // Replaces the list reference. Later addClans calls append into this new list.
        this.clans = clans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles. The bind and view-type methods index the list directly, so
        // it must be set before any tile is shown.
        return clans != null ? clans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ClanInfo clanInfo = clans.get(position);
        String id = clanInfo.get_id();

        // A null or empty id is checked first, so the equals call below never runs on null.
        if(TextUtils.isEmpty(id)) return TYPE_CLAN;

        // Exact, case-sensitive match. Only this id yields the more tile.
        if(id.equals("more"))
        {
            return TYPE_MORE;
        }

        return TYPE_CLAN;
    }

    /**
     * Holder for a clan tile. The generated binding fills its fields during ButterKnife.bind in
     * the constructor.
     */
    class HotCountryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.clan_avatar_img)
        AppCompatImageView clanAvatarImg;
        @BindView(R.id.clan_name_text)
        AppCompatTextView clanNametext;
        @BindView(R.id.enliven_text)
        TextView enlivenText;
        @BindView(R.id.enliven_icon)
        ImageView enlivenImg;

        public HotCountryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The more tile needs no view references. Its click is handled in onBindViewHolder.
     */
    class MoreHolder extends RecyclerView.ViewHolder {

        public MoreHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
