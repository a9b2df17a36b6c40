/*
 * Feeds a RecyclerView from a mixed list of HotData items. Each item's getType() string picks one
 * of five row kinds: banner header, section title, hot user card, newcomer card or guide-recommend
 * card. getItemViewType maps the string to an int, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder hands off to one bind method per kind, which casts the item to
 * its concrete bean class. On a GridLayoutManager, onAttachedToRecyclerView sets a span size for
 * each kind. Banner data lives in a separate bannerList set by setBanners, and a(int) opens
 * BannerActivity for a banner index. Card and title clicks go to the listeners passed to the
 * constructor.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.f.b_2;
import com.simple.tok.R;
import com.simple.tok.base.BaseApp;
import com.simple.tok.bean.Banner;
import com.simple.tok.bean.HotApprentice;
import com.simple.tok.bean.HotData;
import com.simple.tok.bean.HotMaster;
import com.simple.tok.bean.HotTitle;
import com.simple.tok.bean.HotUserInfo;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.DataChangeListener;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.widget.banner.BannerHolder;
import com.simple.tok.ui.activity.BannerActivity;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.ClickThrottle;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements b_2 {
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Application object as BaseApp. bindHotUser reads getCityEnabled() from it.
     */
    private BaseApp app;
    private ScheduledExecutorService executorService;

    /**
     * 头部Banner
     */
    private final int typeBanner = 0;
    /**
     * 副标题item
     */
    private final int typeTitle = 1;
    /**
     * 新秀item
     */
    private final int typeNewComer = 2;
    /**
     * 导师推荐
     */
    private final int typeGuideRecommend = 3;
    /**
     * 热门
     */
    private final int typeHotUser = 4;

    /**
     * Read by getItemViewType and every bind method. Index i is adapter position i, including the
     * banner and title rows.
     */
    private List<HotData> dataList;
    private OnChildActionListener itemClickListener;
    private DataChangeListener changeDataListener;
    /**
     * Never null: the constructor starts it empty, and setBanners swaps null or empty input for a
     * new empty list.
     */
    private List<Banner> bannerList;
    private com.bigkoo.convenientbanner.e.a_2 bannerHolderFactory;

    public DataAdapter(
            Context context,
            RecyclerView recyclerView,
            List<HotData> datas,
            OnChildActionListener itemClick,
            DataChangeListener changeDataListener
    ) {
        // Throws ClassCastException if the application object is not a BaseApp.
        this.app = (BaseApp) context.getApplicationContext();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        // Kept by reference, not copied. Changes the caller makes appear only after a notify call
        // such as setData's.
        this.dataList = datas;
        this.itemClickListener = itemClick;
        this.changeDataListener = changeDataListener;
        bannerList = new ArrayList<>();
        // b() wraps each banner page view in a BannerHolder built with this adapter's context. a()
        // returns R.layout.item_banner.
        bannerHolderFactory = new com.bigkoo.convenientbanner.e.a_2() {
            @Override
            public BannerHolder b(View itemView) {
                return new BannerHolder(itemView, context);
            }

            @Override
            public int a() {
                return R.layout.item_banner;
            }
        };
    }

    /**
     * 首页头部banner
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        //banner
        @BindView(R.id.convenient_banner)
        ConvenientBanner<Banner> bannerViewPager;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Must run before the banner calls below, because it is what fills bannerViewPager.
            ButterKnife.bind(this, itemView);
            // Starts with an empty list. bindHeader passes the real banners once bannerList has
            // entries.
            bannerViewPager.r(bannerHolderFactory, new ArrayList<Banner>());
            bannerViewPager.p(new int[]{R.mipmap.page_indicator_unselect, R.mipmap.page_indicator_select});
            bannerViewPager.u(3000L);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_layout)
        RelativeLayout titleLayout;
        @BindView(R.id.title_img)
        AppCompatImageView titleIcon;
        @BindView(R.id.title_name)
        AppCompatTextView titleName;
        @BindView(R.id.title_desc)
        AppCompatTextView titleDesc;
        @BindView(R.id.change_data_layout)
        LinearLayout changeData;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 热门item
     */
    class HotUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout item_view;
        //封面
        @BindView(R.id.iv_show)
        AppCompatImageView ivShow;
        //头像
        @BindView(R.id.iv_head_pic)
        CircleImageView ivHeadPic;
        //主播所在城市
        @BindView(R.id.tv_city)
        TextView tvCity;
        //主播名字
        @BindView(R.id.tv_name)
        TextView tvName;
        //主播年龄
        @BindView(R.id.tv_age)
        TextView tvAge;
        //主播性别图标
        @BindView(R.id.iv_gender_label)
        ImageView ivGender;
        //收藏图标
        @BindView(R.id.iv_favorite)
        ImageView ivFavorite;
        @BindView(R.id.anchor_img)
        ImageView anchorImg;
        //会员标识
        @BindView(R.id.vip_img)
        ImageView vipImg;
        @BindView(R.id.hot_user_gm_logo)
        ImageView hot_user_gm_log;

        public HotUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 导师推荐
     */
    class GuideRecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout item_view;
        @BindView(R.id.user_img)
        AppCompatImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_gender)
        ImageView userGender;
        @BindView(R.id.user_vip)
        ImageView userVip;
        @BindView(R.id.level_text)
        TextView level;
        @BindView(R.id.city)
        TextView city;

        public GuideRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 新人
     */
    class NewCommerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        RelativeLayout item_view;
        @BindView(R.id.user_img)
        AppCompatImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_gender)
        ImageView userGender;
        @BindView(R.id.user_vip)
        ImageView userVip;
        @BindView(R.id.level_text)
        TextView level;
        @BindView(R.id.city)
        TextView city;

        public NewCommerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup. Other layout managers are left as they are.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example on a grid with six spans: a banner or title fills a row, two
                    // hot-user cards share a row (3 + 3), and three newcomer or guide cards share
                    // a row (2 + 2 + 2).
                    int itemViewType = getItemViewType(position);
                    int spanSize;
                    if (itemViewType == typeBanner) {
                        spanSize = 6; //banner占据 6位置
                    } else if (itemViewType == typeTitle) {
                        spanSize = 6; //title占据 6位置
                    } else if (itemViewType == typeHotUser) {
                        spanSize = 3; //热门占据 3位置
                    } else if (itemViewType == typeNewComer) {
                        spanSize = 2; // 新人占据2位置
                    } else if (itemViewType == typeGuideRecommend) {
                        spanSize = 2; // 导师推荐占据2位置
                    } else {
                        // Reached for -1, the value getItemViewType returns for an unknown type
                        // string. Such a row takes the grid's full span count.
                        spanSize = gridLayoutManager.getSpanCount();
                    }
                    return spanSize;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //绑定 HeaderHolder
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            bindHeader(headerHolder);
            return;
        } else if (holder instanceof TitleViewHolder) {//绑定标题
            final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            bindTitle(titleViewHolder, position);
        } else if (holder instanceof HotUserHolder) {//绑定热门
            HotUserHolder hotUserHolder = (HotUserHolder) holder;
            bindHotUser(hotUserHolder, position);
        } else if (holder instanceof NewCommerHolder) {//绑定新人
            NewCommerHolder newCommerHolder = (NewCommerHolder) holder;
            bindNewComer(newCommerHolder, position);
        } else if (holder instanceof GuideRecommendHolder) {//绑定导师推荐
            GuideRecommendHolder guideRecommendHolder = (GuideRecommendHolder) holder;
            bindGuideRecommend(guideRecommendHolder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // -1 is what getItemViewType returns for an unrecognized type string. No holder is created
        // for it or for any other unlisted value.
        if (viewType == -1) {
            return null;
        }
        if (viewType == typeBanner) {//banner
            itemView = inflater.inflate(R.layout.banner_hot, parent, false);
            return new HeaderHolder(itemView);
        } else if (viewType == typeTitle) {//title
            itemView = inflater.inflate(R.layout.item_hot_list_title, parent, false);
            return new TitleViewHolder(itemView);
        } else if (viewType == typeNewComer) {//新人
            itemView = inflater.inflate(R.layout.item_hot_new_comer, parent, false);
            return new NewCommerHolder(itemView);
        } else if (viewType == typeGuideRecommend) {//导师推荐
            itemView = inflater.inflate(R.layout.item_hot_guide_recommend, parent, false);
            return new GuideRecommendHolder(itemView);
        } else if (viewType == typeHotUser) {//热门
            itemView = inflater.inflate(R.layout.item_hot_user, parent, false);
            return new HotUserHolder(itemView);
        }
        return null;
    }

    public HotData getItem(int position) {
        // No bounds check. A position outside dataList makes List.get throw
        // IndexOutOfBoundsException.
        return dataList.get(position);
    }

    public int getHolderPosition(RecyclerView.ViewHolder holder) {
        // RecyclerView's current adapter position for the holder. It can be NO_POSITION (-1) when
        // the holder is not bound to a valid position.
        return holder.getAdapterPosition();
    }

    private void bindHeader(HeaderHolder headerHolder) {
        // With an empty bannerList the header keeps the empty setup from HeaderHolder's
        // constructor. Otherwise the banners and this adapter are passed to the banner view on
        // each bind.
        if (bannerList != null && bannerList.size() > 0) {
            headerHolder.bannerViewPager.r(bannerHolderFactory, bannerList);
            headerHolder.bannerViewPager.n(this);
        }
    }

    public void setBanners(List<Banner> banners) {
        // Null or empty input becomes a new empty list, so bindHeader and a(int) can call size()
        // without a null check. notifyDataSetChanged then rebinds every visible row, the header
        // included.
        this.bannerList = banners == null || banners.size() == 0 ? new ArrayList<Banner>() : banners;
        notifyDataSetChanged();
    }

    /**
     * Opens BannerActivity for the banner at this index, with its fields as extras. Null entries
     * are ignored, and so are clicks before the ClickThrottle interval has passed. An index
     * outside the current bannerList is ignored as well.
     */
    @Override
    public void a(int position) {
        if (position < 0 || position >= bannerList.size()) {
            return;
        }
        Banner banner = bannerList.get(position);
        if (banner == null || !ClickThrottle.isIntervalPassed()) {
            return;
        }
        // Only the thumbnail goes through ApiUrls.buildImageWebpUrl. The other extras carry the
        // banner's fields unchanged.
        String thumbnail = ApiUrls.buildImageWebpUrl(banner.getThumbnail());
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("id", banner.getId());
        LogUtils.logDebug("tag", "rvHotListAdapter--url--->" + banner.getAction_url());
        intent.putExtra("url", banner.getAction_url());
        intent.putExtra("title", banner.getTitle());
        intent.putExtra("content", banner.getContent());
        intent.putExtra("share_url", banner.getShare_url());
        intent.putExtra("thumbnail", thumbnail);
        androidx.core.content.ContextCompat.startActivity(context, intent, null);
    }

    private void bindTitle(final TitleViewHolder titleViewHolder, final int position) {
        // Items typed isTitle must be HotTitle instances, or this cast throws ClassCastException.
        final HotTitle hotTitle = (HotTitle) dataList.get(position);
        titleViewHolder.titleIcon.setImageResource(hotTitle.getImgResId());
        titleViewHolder.titleName.setText(hotTitle.getTitle());
        titleViewHolder.titleDesc.setText(hotTitle.getTitleDesc());
        // Hidden titles are shrunk to 0 by 0 instead of being removed, so dataList indexes still
        // match adapter positions. Both branches set the params because a recycled holder may
        // carry the other state from its previous row.
        RecyclerView.LayoutParams titleLayout = (RecyclerView.LayoutParams) titleViewHolder.itemView.getLayoutParams();
        if (!hotTitle.isViewDisplay()) {
            titleLayout.height = 0;
            titleLayout.width = 0;
            titleViewHolder.itemView.setLayoutParams(titleLayout);
        } else {
            titleLayout.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            titleLayout.width = RecyclerView.LayoutParams.MATCH_PARENT;
            titleViewHolder.itemView.setLayoutParams(titleLayout);
        }

        // Visibility only. The click listener below is attached whether or not changeData is
        // shown.
        if (hotTitle.isDisplayRight()) {
            titleViewHolder.changeData.setVisibility(View.VISIBLE);
        } else {
            titleViewHolder.changeData.setVisibility(View.GONE);
        }
        // Replaced on every bind, so a recycled holder reports the position and HotTitle of its
        // latest bind. Nothing is sent when changeDataListener is null.
        titleViewHolder.changeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (changeDataListener != null) {
                    changeDataListener.onDataChanged(position, hotTitle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches exact, case-sensitive strings. Example: "isHotUser" gives typeHotUser (4), and
        // "ishotuser" falls to the default and gives -1.
        String type = dataList.get(position).getType();
        switch (type) {
            case "isBanner":
                return typeBanner;
            case "isTitle":
                return typeTitle;
            case "isHotUser":
                return typeHotUser;
            case "isNewComer":
                return typeNewComer;
            case "isGuideRecommend":
                return typeGuideRecommend;
            default:
                Log.e("DataAdapter", "出现未知布局");
                return -1;
        }
    }

    /**
     * 更新数据源，并且刷新
     *
     * @param dataList
     */
    public void setData(List<HotData> dataList) {
        // Replaces the reference. The new list must keep the pairing the bind methods cast to:
        // isTitle with HotTitle, isNewComer with HotMaster, isHotUser with HotUserInfo and
        // isGuideRecommend with HotApprentice.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private void bindNewComer(NewCommerHolder newCommerHolder, final int position) {
        // Items typed isNewComer must be HotMaster instances, or this cast throws.
        final HotMaster hotMaster = (HotMaster) dataList.get(position);
        newCommerHolder.userName.setText(hotMaster.getNick_name());
        String userHeadKey = hotMaster.getAvatar();
        String userImgUrl = ApiUrls.buildImageWebpUrl(userHeadKey);
        GlideImageUtils.loadUrlDefault(context, userImgUrl, newCommerHolder.userImg);
        //vip用户
        Object vipMember = newCommerHolder.userVip.getTag();
        // The vip view's tag holds the _id of the user last drawn into it. Example: a holder
        // recycled from user A to user B still has tag A, which differs from B, so the icon is
        // redrawn and the tag becomes B. Binding B again skips the work.
        boolean needUpdateVip = vipMember == null || !vipMember.equals(hotMaster.get_id());
        if (needUpdateVip) {
            if (hotMaster.isIs_vip()) {
                newCommerHolder.userVip.setImageResource(R.mipmap.vip_member_icon);
            } else {
                newCommerHolder.userVip.setImageBitmap(null);
                newCommerHolder.userVip.setImageDrawable(null);
            }
            newCommerHolder.userVip.setTag(hotMaster.get_id());
        }
        // City is read as space-separated words, and the second word is shown. Example: "Guangdong
        // Shenzhen" shows "Shenzhen", while a single word "Beijing" shows R.string.mars. A null or
        // empty city sets no text.
        if (!TextUtils.isEmpty(hotMaster.getCity())) {
            String[] cityStr = hotMaster.getCity().split(" ");
            if (cityStr.length < 2) {
                newCommerHolder.city.setText(R.string.mars);
            } else {
                newCommerHolder.city.setText(cityStr[1]);
            }
        }
        // Adding "" turns the int into a String, so setText does not treat the level as a string
        // resource id.
        newCommerHolder.level.setText(hotMaster.getLevel() + "");
        //等级图标样式
        int level = hotMaster.getLevel();
        // Thresholds are exclusive. Level 51 gets level_50_up, exactly 50 gets level_40_up, and 10
        // or below, including 0 or negative values, gets level_10_down.
        if (level > 50) {
            newCommerHolder.level.setBackgroundResource(R.mipmap.level_50_up);
        } else if (level > 40) {
            newCommerHolder.level.setBackgroundResource(R.mipmap.level_40_up);
        } else if (level > 30) {
            newCommerHolder.level.setBackgroundResource(R.mipmap.level_30_up);
        } else if (level > 20) {
            newCommerHolder.level.setBackgroundResource(R.mipmap.level_20_up);
        } else if (level > 10) {
            newCommerHolder.level.setBackgroundResource(R.mipmap.level_10_up);
        } else {
            newCommerHolder.level.setBackgroundResource(R.mipmap.level_10_down);
        }
        // A null or empty gender shows the female icon. A value other than "female" or "male"
        // leaves the icon unchanged.
        if (!TextUtils.isEmpty(hotMaster.getGender())) {
            String genderStr = hotMaster.getGender();
            switch (genderStr) {
                case "female":
                    newCommerHolder.userGender.setImageResource(R.mipmap.ic_female_select);
                    break;
                case "male":
                    newCommerHolder.userGender.setImageResource(R.mipmap.ic_male_select);
                    break;
                default:
                    break;
            }
        } else {
            newCommerHolder.userGender.setImageResource(R.mipmap.ic_female_select);
        }
        // Sends the clicked view and the position from this bind to itemClickListener. Nothing
        // happens when the listener is null.
        newCommerHolder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (itemClickListener != null) {
                    itemClickListener.onChildClick(v, position);
                }
            }
        });
    }

    private void bindHotUser(HotUserHolder hotUserHolder, final int position) {
        // Items typed isHotUser must be HotUserInfo instances, or this cast throws.
        final HotUserInfo hotUserInfo = (HotUserInfo) dataList.get(position);
        hotUserHolder.tvName.setText(hotUserInfo.getNick_name());
        hotUserHolder.tvAge.setText(hotUserInfo.getAge());
        // Cover and avatar are each loaded only when their key is non-empty. Otherwise that image
        // view is not touched. The avatar uses the circle loader and the cover the default one.
        if (!TextUtils.isEmpty(hotUserInfo.getCover_img())) {
            GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(hotUserInfo.getCover_img()), hotUserHolder.ivShow);
        }
        if (!TextUtils.isEmpty(hotUserInfo.getAvatar())) {
            GlideImageUtils.loadUrlCircle(context, ApiUrls.buildImageWebpUrl(hotUserInfo.getAvatar()), hotUserHolder.ivHeadPic);
        }
        //vip用户
        Object vipMember = hotUserHolder.vipImg.getTag();
        // Same _id tag check as in bindNewComer: the VIP icon changes only when the holder now
        // shows a different user.
        boolean needUpdateVip = vipMember == null || !vipMember.equals(hotUserInfo.get_id());
        if (needUpdateVip) {
            if (hotUserInfo.isIs_vip()) {
                hotUserHolder.vipImg.setImageResource(R.mipmap.vip_member_icon);
            } else {
                hotUserHolder.vipImg.setImageBitmap(null);
                hotUserHolder.vipImg.setImageDrawable(null);
            }
            hotUserHolder.vipImg.setTag(hotUserInfo.get_id());
        }
        if (!TextUtils.isEmpty(hotUserInfo.getGender())) {
            String genderStr = hotUserInfo.getGender();
            switch (genderStr) {
                case "female":
                    hotUserHolder.ivGender.setImageResource(R.mipmap.ic_female_select);
                    break;
                case "male":
                    hotUserHolder.ivGender.setImageResource(R.mipmap.ic_male_select);
                    break;
                default:
                    break;
            }
        } else {
            hotUserHolder.ivGender.setImageResource(R.mipmap.ic_female_select);
        }
        // City text is set only when BaseApp.getCityEnabled() is true. When it is false, tvCity is
        // not touched here. The second-word rule matches bindNewComer.
        if (app.getCityEnabled()) {
            if (!TextUtils.isEmpty(hotUserInfo.getCity())) {
                String[] cityStr = hotUserInfo.getCity().split(" ");
                if (cityStr.length < 2) {
                    hotUserHolder.tvCity.setText(R.string.mars);
                } else {
                    hotUserHolder.tvCity.setText(cityStr[1]);
                }
            }
        }
        // Forwards the view and the position from this bind, as in bindNewComer.
        hotUserHolder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (itemClickListener != null) {
                    itemClickListener.onChildClick(v, position);
                }
            }
        });
    }

    private void bindGuideRecommend(GuideRecommendHolder guideRecommendHolder, final int position) {
        // Used only in the log line below. The item is read at the position argument.
        int viewHolderPosition = getHolderPosition(guideRecommendHolder);
        Log.i("dataAdapter", "postion=" + viewHolderPosition);
        // Items typed isGuideRecommend must be HotApprentice instances, or this cast throws.
        final HotApprentice new_apprentice = (HotApprentice) dataList.get(position);
        guideRecommendHolder.userName.setText(new_apprentice.getNick_name());
        String userHeadKey = new_apprentice.getAvatar();
        String userImgUrl = ApiUrls.buildImageWebpUrl(userHeadKey);
        GlideImageUtils.loadUrlDefault(context, userImgUrl, guideRecommendHolder.userImg);
        //vip用户
        Object vipMember = guideRecommendHolder.userVip.getTag();
        // Redraws the VIP icon only when the stored _id tag differs from this user's _id, as in
        // bindNewComer.
        boolean needUpdateVip = vipMember == null || !vipMember.equals(new_apprentice.get_id());
        if (needUpdateVip) {
            if (new_apprentice.isIs_vip()) {
                guideRecommendHolder.userVip.setImageResource(R.mipmap.vip_member_icon);
            } else {
                guideRecommendHolder.userVip.setImageBitmap(null);
                guideRecommendHolder.userVip.setImageDrawable(null);
            }
            guideRecommendHolder.userVip.setTag(new_apprentice.get_id());
        }
        // Shows the second space-separated word of the city. A single word shows R.string.mars,
        // and an empty city sets nothing.
        if (!TextUtils.isEmpty(new_apprentice.getCity())) {
            String[] cityStr = new_apprentice.getCity().split(" ");
            if (cityStr.length < 2) {
                guideRecommendHolder.city.setText(R.string.mars);
            } else {
                guideRecommendHolder.city.setText(cityStr[1]);
            }
        }
        guideRecommendHolder.level.setText(new_apprentice.getLevel() + "");
        //等级图标样式
        int level = new_apprentice.getLevel();
        // Same exclusive level thresholds as bindNewComer. Example: level 31 gets level_30_up.
        if (level > 50) {
            guideRecommendHolder.level.setBackgroundResource(R.mipmap.level_50_up);
        } else if (level > 40) {
            guideRecommendHolder.level.setBackgroundResource(R.mipmap.level_40_up);
        } else if (level > 30) {
            guideRecommendHolder.level.setBackgroundResource(R.mipmap.level_30_up);
        } else if (level > 20) {
            guideRecommendHolder.level.setBackgroundResource(R.mipmap.level_20_up);
        } else if (level > 10) {
            guideRecommendHolder.level.setBackgroundResource(R.mipmap.level_10_up);
        } else {
            guideRecommendHolder.level.setBackgroundResource(R.mipmap.level_10_down);
        }
        // A null or empty gender defaults to the female icon. Unlisted values leave the icon as it
        // was.
        if (!TextUtils.isEmpty(new_apprentice.getGender())) {
            String genderStr = new_apprentice.getGender();
            switch (genderStr) {
                case "female":
                    guideRecommendHolder.userGender.setImageResource(R.mipmap.ic_female_select);
                    break;
                case "male":
                    guideRecommendHolder.userGender.setImageResource(R.mipmap.ic_male_select);
                    break;
                default:
                    break;
            }
        } else {
            guideRecommendHolder.userGender.setImageResource(R.mipmap.ic_female_select);
        }
        // The click reports the position from this bind to itemClickListener when one was given.
        guideRecommendHolder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                if (itemClickListener != null) {
                    itemClickListener.onChildClick(v, position);
                }
            }
        });
    }
}
