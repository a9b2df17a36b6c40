/*
 * Lists MyDrivier entries in a RecyclerView with one row layout. Each row shows a name, an image
 * and an expiry line, marks the entry in use, and offers an outfit button and a buy button. Taps
 * on those buttons go to a DrivierClickListener with the row's bound position. The list is held by
 * reference: addDrivers appends into it and setDrivers swaps it, and both redraw every row.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.MyDrivier;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ViewUtils;

import tracking.hook.view.click.ClickTracker;

import java.util.List;

public class MyDrivierAdapter extends RecyclerView.Adapter<MyDrivierAdapter.MyDrivierHolder>{

    private Context context;
    private List<MyDrivier> drivers;
    private LayoutInflater inflater;
    private DrivierClickListener clickListener;

    public MyDrivierAdapter(Context context, List<MyDrivier> drivierList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.drivers = drivierList;
    }

    /**
     * Appends into the list object given to the constructor or setDrivers, so the caller's list
     * grows too, and that list must support addAll.
     */
    public void addDrivers(List<MyDrivier> drivierList) {
        drivers.addAll(drivierList);

        notifyDataSetChanged();
    }

    public MyDrivier getDrivier(int position) {
        return drivers.get(position);
    }



    @Override
    public void onBindViewHolder(MyDrivierHolder holder, final int position) {
        MyDrivier drivier = drivers.get(position);


        // The expiry text is the date from TimeUtil.formatSlashDate followed by the expire string;
        // it is set even when the line is hidden below.
        holder.drivierTime.setText(TimeUtil.formatSlashDate(drivier.getExpire_time())
                + ViewUtils.getString2(R.string.expire));
        holder.drivierName.setText(drivier.getName());

        // Entries of type 5 hide the expiry line and all other types show it. Both branches are
        // needed because rows are recycled.
        if(drivier.getType() == 5){
            holder.drivierTime.setVisibility(View.GONE);
        }else{
            holder.drivierTime.setVisibility(View.VISIBLE);
        }

        // For the entry in use the marker shows and the button reads now_outfit; otherwise the
        // marker is removed with GONE and the button reads outfit.
        if(drivier.isIs_drive()){
            holder.isdrivier.setVisibility(View.VISIBLE);
            holder.outFitBtn.setText(R.string.now_outfit);
        }else{
            holder.outFitBtn.setText(R.string.outfit);
            holder.isdrivier.setVisibility(View.GONE);
        }


        // The stored image path becomes a full URL through ApiUrls.buildImageWebpUrl before
        // loading.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(drivier.getImage()), holder.driverImg);

        // Every bind replaces the recycled row's listeners. Each one captures the position at bind
        // time and checks clickListener at click time.
        holder.outFitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (clickListener != null) {
                    clickListener.onOutfitClick(position);
                }
            }
        });

        holder.drivierBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (clickListener != null) {
                    clickListener.onBuyClick(position);
                }
            }
        });
        
    }

    @Override
    public MyDrivierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_drivier_item, parent, false);


        return new MyDrivierHolder(view);
    }

    public void setDrivers(List<MyDrivier> drivierList) {
        this.drivers = drivierList;
        notifyDataSetChanged();
    }

    public void setClickListener(DrivierClickListener drivierClickCallback) {
        this.clickListener = drivierClickCallback;
    }


    /**
     * drivers must be non-null, since size is called without a check.
     */
    @Override
    public int getItemCount() {
        return drivers.size();
    }

    /**
     * Delegates to RecyclerView.Adapter, which returns NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class MyDrivierHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        CardView cardView;
        @BindView(R.id.drivier_buy)
        TextView drivierBuy;
        @BindView(R.id.drivier_time)
        TextView drivierTime;
        @BindView(R.id.drivier_name)
        TextView drivierName;
        @BindView(R.id.drivier_img)
        ImageView driverImg;
        @BindView(R.id.outfit_btn)
        TextView outFitBtn;
        @BindView(R.id.is_drivier)
        ImageView isdrivier;

        public MyDrivierHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks get the position a row had when bound; getDrivier turns it back into the
     * entry.
     */
    public interface  DrivierClickListener {
        void onOutfitClick(int position);
        void onBuyClick(int position);
    }
}
