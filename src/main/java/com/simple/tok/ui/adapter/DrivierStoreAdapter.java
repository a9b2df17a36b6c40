/*
 * Lists store items as cards in a RecyclerView, choosing a row layout from each StoreDrivier's
 * type: a plain more row, a purchasable card with price and buy button, or a non-purchasable card
 * with a description and an identity badge. getItemViewType maps the item type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder
 * class to fill it in. Try and buy taps reach a DrivierClickListener with the bound position,
 * which callers can turn back into an item with getDrivier.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

public class DrivierStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<StoreDrivier> drivierList;
    private DrivierClickListener drivierClickListener;

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; they are
     * separate from StoreDrivier's own type values.
     */
    private int normalType = 1;
    private int moreType = 2;
    private int noBuyType = 3;

    public DrivierStoreAdapter(Context context, List<StoreDrivier> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.drivierList = list;
    }

    private void bindDrivierHolder(DrivierHolder holder, final int position) {
        StoreDrivier drivier = drivierList.get(position);
        holder.drivierTime.setText(drivier.getValid_time());
        holder.drivierName.setText(drivier.getName());
        holder.drivierPrice.setText(drivier.getPrice() + "");
        // 体验开关
        if (drivier.getGrade() == 0) {
            // 隐藏“试用”按钮
            holder.tryDrivier.setVisibility(View.INVISIBLE);
        } else {
            // Both visibility states are set explicitly because holders are recycled. INVISIBLE in
            // the other branch keeps the button's space, so cards line up whether or not it shows.
            holder.tryDrivier.setVisibility(View.VISIBLE);
        }
        // setFlags replaces the paint's whole flag set with only the underline flag instead of
        // adding underline to the existing flags.
        holder.tryDrivier.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(drivier.getImage()), holder.driverImg);

        // 试用点击
        holder.tryDrivier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (drivierClickListener != null) {
                    // position is the index captured when this row was last bound, and it is what
                    // the listener receives.
                    drivierClickListener.onTryClick(position);
                }
            }
        });
        // 购买点击
        holder.drivierBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (drivierClickListener != null) {
                    drivierClickListener.onBuyClick(position);
                }
            }
        });
    }

    private void bindNoBuyHolder(DrivierNoBuyHolder holder, final int position) {
        StoreDrivier drivier = drivierList.get(position);
        holder.drivierTime.setText(drivier.getValid_time());
        holder.drivierName.setText(drivier.getName());
        // The description color comes from the item as hex digits without the leading '#', so for
        // example FF0000 becomes #FF0000; Color.parseColor throws IllegalArgumentException if the
        // result is not a recognized color.
        holder.drivierDesc.setTextColor(Color.parseColor("#" + drivier.getDesc_color()));
        holder.drivierDesc.setText(drivier.getDesc());

        holder.tryDrivier.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // 体验开关
        if (drivier.getGrade() == 0) {
            // 隐藏“试用”按钮
            holder.tryDrivier.setVisibility(View.INVISIBLE);
        } else {
            holder.tryDrivier.setVisibility(View.VISIBLE);
        }
        // Type 5 hides the whole time row with GONE, so its space collapses; every other type
        // shows it again.
        if (drivier.getType() == 5) {
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            holder.timeLayout.setVisibility(View.VISIBLE);
        }

        // 身份标识
        if (drivier.getType() == 1) {
            holder.drivierIdentity.setImageResource(R.mipmap.drivier_rank);
        } else if (drivier.getType() == 2) {
            holder.drivierIdentity.setImageResource(R.mipmap.drivier_activity);
        } else if (drivier.getType() == 4) {
            holder.drivierIdentity.setImageResource(R.mipmap.drivier_vip);
        } else if (drivier.getType() == 5) {
            holder.drivierIdentity.setImageResource(R.mipmap.lable_drivier_noble);
        } else {
            // 标识清空
            holder.drivierIdentity.setImageBitmap(null);
            // Both the bitmap and the drawable are cleared so that a recycled holder does not keep
            // a badge from its previous item; types 1, 2, 4 and 5 each get their own badge above.
            holder.drivierIdentity.setImageDrawable(null);
        }
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(drivier.getImage()), holder.driverImg);
        // 试用点击
        holder.tryDrivier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                if (drivierClickListener != null) {
                    drivierClickListener.onTryClick(position);
                }
            }
        });
    }

    /**
     * Holder for purchasable items, created for normalType and for any unrecognized view type.
     */
    class DrivierHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_item)
        CardView card_item;
        @BindView(R.id.validity_time)
        AppCompatTextView drivierTime;
        @BindView(R.id.drivier_img)
        AppCompatImageView driverImg;
        @BindView(R.id.drivier_name)
        AppCompatTextView drivierName;
        @BindView(R.id.drivier_price)
        AppCompatTextView drivierPrice;
        @BindView(R.id.drivier_buy)
        AppCompatTextView drivierBuy;
        @BindView(R.id.try_drivier)
        AppCompatTextView tryDrivier;

        public DrivierHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for items of types 1, 2, 4 and 5, which show a badge and a description instead of a
     * price and a buy button.
     */
    class DrivierNoBuyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_item)
        CardView card_item;
        @BindView(R.id.time_layout)
        LinearLayout timeLayout;
        @BindView(R.id.validity_time)
        AppCompatTextView drivierTime;
        @BindView(R.id.drivier_img)
        AppCompatImageView driverImg;
        @BindView(R.id.drivier_name)
        AppCompatTextView drivierName;
        @BindView(R.id.drivier_desc)
        AppCompatTextView drivierDesc;
        @BindView(R.id.try_drivier)
        AppCompatTextView tryDrivier;
        @BindView(R.id.drivier_identity)
        AppCompatImageView drivierIdentity;

        public DrivierNoBuyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type -1 items; nothing is bound into it, so it stays as inflated.
     */
    class MoreHolder extends RecyclerView.ViewHolder {

        public MoreHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder class already reflects getItemViewType's choice for this position, so each
        // cast matches the layout inflated in onCreateViewHolder, and MoreHolder falls through
        // both checks.
        if (holder instanceof DrivierHolder) {
            bindDrivierHolder((DrivierHolder) holder, position);
        } else if (holder instanceof DrivierNoBuyHolder) {
            bindNoBuyHolder((DrivierNoBuyHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == moreType) {
            View view = inflater.inflate(R.layout.drivier_more_item, parent, false);
            return new MoreHolder(view);
        } else if (viewType == noBuyType) {
            View view = inflater.inflate(R.layout.drivier_store_no_buy_item, parent, false);
            return new DrivierNoBuyHolder(view);
        } else {
            View view = inflater.inflate(R.layout.drivier_store_item, parent, false);
            return new DrivierHolder(view);
        }
    }

    public void addDrivierList(List<StoreDrivier> list) {
        // Appends to the same list object passed to the constructor or to setDrivierList, then
        // redraws every row.
        drivierList.addAll(list);
        notifyDataSetChanged();
    }

    public StoreDrivier getDrivier(int position) {
        // Returns null for a null or empty list; any non-empty list is indexed directly, so
        // position must be in range.
        if (drivierList != null && drivierList.size() > 0) {
            return drivierList.get(position);
        }
        return null;
    }

    public void removeDrivier(int pos) {
        // Removes from the list without notifying the adapter, so the caller must trigger a
        // refresh for the row to disappear; pos -1 is ignored.
        if (drivierList != null && drivierList.size() > 0 && pos != -1) {
            drivierList.remove(pos);
        }
    }

    public void setDrivierList(List<StoreDrivier> list) {
        // Adopts the caller's list object instead of copying it, so later addDrivierList and
        // removeDrivier calls change that same list.
        this.drivierList = list;
        notifyDataSetChanged();
    }

    public void setDrivierClickListener(DrivierClickListener drivierClickCallback) {
        this.drivierClickListener = drivierClickCallback;
    }

    @Override
    public int getItemCount() {
        return drivierList.size();
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the base adapter, so the adapter supplies no item ids of its own.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, type -1 gives moreType 2, type 0 gives normalType 1, and type 4 gives
        // noBuyType 3. A type such as 3, or an empty list where getDrivier returns null, falls
        // through to normalType. getDrivier is called again for each comparison and reads the same
        // item each time.
        if (getDrivier(position) != null) {
            if (getDrivier(position).getType() == -1) {
                return moreType;
            } else if (getDrivier(position).getType() == 0) {
                return normalType;
            } else if (getDrivier(position).getType() == 1 || getDrivier(position).getType() == 2 || getDrivier(position).getType() == 4|| getDrivier(position).getType() == 5) {
                return noBuyType;
            }
        }
        return normalType;
    }

    /**
     * Callbacks for the try and buy buttons; both receive the bound list index, and buy is wired
     * only on purchasable rows.
     */
    public interface DrivierClickListener {

        void onTryClick(int position);

        void onBuyClick(int position);
    }
}
