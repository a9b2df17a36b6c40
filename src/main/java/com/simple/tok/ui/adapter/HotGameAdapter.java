/*
 * Feeds a grid of hot games that is preceded by a banner header and a section title. One HotData
 * list holds every row. getItemViewType maps each entry's type string to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches to a bind
 * method for each kind. Banner pages are kept apart in banners and pushed into the header on bind.
 * A tap on a page returns through a(int), and a tap on a game reaches the listener with its
 * adapter position.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.e.a_2;
import com.bigkoo.convenientbanner.f.b_2;
import com.simple.tok.R;
import com.simple.tok.bean.Banner;
import com.simple.tok.bean.Game;
import com.simple.tok.bean.HotData;
import com.simple.tok.bean.HotTitle;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.activity.BannerActivity;
import com.simple.tok.utils.ClickThrottle;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.widget.banner.BannerHolder;

import analytics.sdk.auto.track.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements b_2 so the header banner can hand page taps back through a(int).
 */
public class HotGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements b_2 {

    private final String TAG = "HotGameAdapter";

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * This is the caller's own list object. The constructor and replaceGames write the banner and
     * title entries into it, and addGames appends to it.
     */
    private List<HotData> games;//游戏列表

    private OnChildActionListener onItemClickListener;//游戏点击事件监听

    private List<Banner> banners;
    /**
     * Supplies a BannerHolder for each page along with the item_banner layout. The same creator is
     * used when the header is built and each time it is bound.
     */
    private a_2 bannerHolderCreator;

    /**
     * These values must match the cases in onCreateViewHolder and in the span lookup. The -1
     * returned by getItemViewType matches none of them.
     */
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_TITLE = 1;
    private final int VIEW_TYPE_GAME = 2;

    public HotGameAdapter(Context context, List<HotData> games, OnChildActionListener listener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.games = games;
        this.onItemClickListener = listener;

        // The banner and title entries are appended to the given list, so they are the first two
        // rows only when the caller passes an empty list.
        games.add(new Banner());
        HotTitle title = new HotTitle();
        title.setTitle(mContext.getString(R.string.all_game));
        games.add(title);

        banners = new ArrayList<>();

        bannerHolderCreator = new a_2() {
            @Override
            public BannerHolder b(View itemView) {
                return new BannerHolder(itemView, mContext);
            }

            @Override
            public int a() {
                return R.layout.item_banner;
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span sizes are set only for a GridLayoutManager; other layout managers keep their own
        // layout.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // banner and title take 4 spans, games take 2
                    int type = getItemViewType(position);
                    // With a four-span grid, this gives the banner and title full rows and puts
                    // two games side by side on each row.
                    if (type == VIEW_TYPE_HEADER || type == VIEW_TYPE_TITLE) {
                        return 4;
                    } else if (type == VIEW_TYPE_GAME) {
                        return 2;
                    }
                    // Reached only for the -1 type, which then spans the whole row.
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder);
        } else if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
        } else if (holder instanceof HotGameHolder) {
            bindGame((HotGameHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The banner and title rows are counted too, so after replaceGames with no games this
        // still returns 2.
        return games.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View view = inflater.inflate(R.layout.banner_hot, parent, false);
                return new HeaderHolder(view);
            }
            case VIEW_TYPE_TITLE: {
                View view = inflater.inflate(R.layout.item_game_title, parent, false);
                return new TitleViewHolder(view);
            }
            case VIEW_TYPE_GAME: {
                View view = inflater.inflate(R.layout.item_hot_game, parent, false);
                return new HotGameHolder(view);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        HotData data = games.get(position);
        // Equality of the type string decides the row kind. Any other string is logged and gives
        // -1.
        switch (data.getType()) {
            case "isTitle":
                return VIEW_TYPE_TITLE;
            case "isGame":
                return VIEW_TYPE_GAME;
            case "isBanner":
                return VIEW_TYPE_HEADER;
            default:
                Log.e("DataAdapter","出现未知布局");
                return -1;
        }
    }

    /**
     * 添加新的游戏列表
     */
    public void addGames(List<Game> games) {
        // New games go after every existing entry, and the whole list is redrawn rather than only
        // the inserted range.
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    /**
     * 获取游戏
     */
    public Game getGame(int position) {
        HotData data = games.get(position);
        // Returns null for banner and title rows, so callers must check the result before using
        // it.
        if (data.getType().equals("isGame"))
            return (Game) data;
        return null;
    }

    /**
     * 获取Holder位置
     */
    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        // Returns RecyclerView.NO_POSITION when the holder has no current position, for example
        // while an update is still pending.
        return holder.getAdapterPosition();
    }

    /**
     * Built once per header row. The banner starts with an empty page list and receives the real
     * pages in bindHeader.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.convenient_banner)
        ConvenientBanner<Banner> bannerViewPager;

        public HeaderHolder(@NonNull View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

            //设置样式、监听更换当前指示点图片
            bannerViewPager.r(bannerHolderCreator, new ArrayList<>());
            bannerViewPager.p(new int[]{R.mipmap.page_indicator_unselect, R.mipmap.page_indicator_select});

            bannerViewPager.u(3000L);
        }
    }

    /**
     * 设置banners
     */
    public void setBanners(List<Banner> banners) {
        // A null or empty argument is replaced by a fresh empty list. This keeps banners non-null,
        // so a(int) can check its size directly.
        if (banners == null || banners.size() == 0)
            banners = new ArrayList<>();
        this.banners = banners;
        notifyDataSetChanged();
    }

    /**
     * 绑定Header数据
     */
    private void bindHeader(HeaderHolder holder) {
        // With no banners the header is left untouched, so it keeps whatever pages it showed
        // before.
        if (banners != null && banners.size() > 0) {
            holder.bannerViewPager.r(bannerHolderCreator, banners);
            holder.bannerViewPager.n(this);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        AppCompatTextView titleName;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 替换游戏列表
     */
    public void replaceGames(List<Game> games) {
        // Rebuilds the list from scratch in this order: banner, title, then the new games.
        this.games.clear();

        this.games.add(new Banner());
        HotTitle title = new HotTitle();
        title.setTitle(mContext.getString(R.string.all_game));
        this.games.add(title);

        // Index 2 is right after the title. Because the list holds just those two entries, this is
        // the same as appending.
        this.games.addAll(2, games);
        notifyDataSetChanged();
    }

    private void bindTitle(final TitleViewHolder holder, final int position) {
        // Reached only for rows whose type string is "isTitle".
        HotTitle item = (HotTitle) this.games.get(position);

        holder.titleName.setText(item.getTitle());
    }

    class HotGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_content_layout)
        ConstraintLayout gameContentLayout;
        @BindView(R.id.game_img)
        AppCompatImageView gameImg;
        @BindView(R.id.game_name_text)
        AppCompatTextView gameNameText;
        @BindView(R.id.heat_text)
        AppCompatTextView heatText;

        public HotGameHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindGame(HotGameHolder holder, final int position) {
        // Reached only for rows whose type is "isGame", the same test that getGame makes before
        // casting to Game.
        Game item = (Game) this.games.get(position);

        GlideImageUtils.loadUrlDefault(mContext, ApiUrls.buildImageRawUrl(item.getGamePicUrl()), holder.gameImg);
        // An unparsable colour string throws IllegalArgumentException and the background is
        // cleared, so a recycled holder does not keep the colour of its previous game.
        try {
            holder.gameContentLayout.setBackgroundColor(Color.parseColor(item.getGameColor()));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            holder.gameContentLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.gameNameText.setText(item.getGameName());
        holder.heatText.setText(item.getGameHeat());

        // A new listener replaces the old one on every bind, so a recycled row never reports its
        // previous game.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // position is the adapter position captured at bind time, and it counts the banner
                // and title rows before the games. The notifyDataSetChanged calls in addGames and
                // replaceGames rebind the rows and renew it.
                if (onItemClickListener != null)
                    onItemClickListener.onChildAction(v, position);
            }
        });
    }

    @Override
    public void a(int position) {
        // position counts banner pages from 0 within banners. Null entries are ignored, and so is
        // a position outside the current banners.
        if (position < 0 || position >= banners.size())
            return;
        Banner banner = banners.get(position);
        if (banner == null)
            return;
        // When isIntervalPassed returns false, the tap is dropped without opening anything.
        if (ClickThrottle.isIntervalPassed()) {
            // The thumbnail is passed through buildImageWebpUrl first, while the other extras are
            // copied from the banner unchanged.
            String thumbnail = ApiUrls.buildImageWebpUrl(banner.getThumbnail());
            Intent intent = new Intent(mContext, BannerActivity.class);
            intent.putExtra("id", banner.getId());
            LogUtils.log("tag","rvHotListAdapter--url--->"+banner.getAction_url());
            intent.putExtra("url", banner.getAction_url());
            intent.putExtra("title", banner.getTitle());
            intent.putExtra("content", banner.getContent());
            intent.putExtra("share_url", banner.getShare_url());
            intent.putExtra("thumbnail", thumbnail);
            ContextCompat.startActivity(mContext, intent, null);
        }
    }
}
