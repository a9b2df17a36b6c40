/*
 * Feeds a RecyclerView that lists a user's vehicles and ends with one extra button row. The
 * constructor and setUserDetail append a placeholder MyDrivier named "give" to the shared
 * vehicleList. getItemViewType maps that name to the button type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills either a vehicle row or the button. A tap on the
 * button is handed to the GiveClickListener given at construction.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.MyDrivier;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.utils.GlideImageUtils;
import com.simple.tok.utils.TimeUtil;
import com.simple.tok.utils.ViewUtils;

import event.tracking.auto.click.ClickTracker;

import java.util.ArrayList;

public class DetailsDrivierAdapter extends RecyclerView.Adapter {
    private Context context;
    private UserDetail userDetail;
    private LayoutInflater inflater;
    /**
     * View type codes: 1 marks a vehicle row and 2 the button row. onCreateViewHolder treats any
     * code other than 1 as the button row.
     */
    private int drivierViewType = 1;
    private int giveViewType = 2;
    private GiveClickListener giveClickListener;

    public DetailsDrivierAdapter(Context context, UserDetail userDetail,GiveClickListener giveClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.userDetail = userDetail;
        giveClickListener = giveClick;
        // The list belongs to the passed UserDetail, so the placeholder appended below changes the
        // caller's object as well.
        if (null == userDetail.vehicleList) {
            userDetail.vehicleList = new ArrayList<>();
        }
        // trailing placeholder item that shows the give/buy button
        MyDrivier myDrivier=new MyDrivier();
        myDrivier.setName("give");
        this.userDetail.vehicleList.add(myDrivier);
    }

    /**
     * Returns null only when no UserDetail or list is set; getItemViewType then falls back to the
     * vehicle row type.
     */
    private MyDrivier getVehicle(int position) {
        if (userDetail != null && userDetail.vehicleList != null) {
            return userDetail.vehicleList.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof DatailsDrivierHolder) {
            MyDrivier myDrivier = userDetail.vehicleList.get(position);
            DatailsDrivierHolder holder = (DatailsDrivierHolder) viewholder;
            // The expiry text is the formatted date followed by the expire string resource.
            holder.drivierTime.setText(TimeUtil.formatSlashDate(myDrivier.getExpire_time()) + ViewUtils.getString2(R.string.expire));
            holder.drivierName.setText(myDrivier.getName());
            // The drive badge is set in both branches, because a recycled holder may still show
            // the previous row's state.
            if (myDrivier.isIs_drive()) {
                holder.isDrivier.setVisibility(View.VISIBLE);
            } else {
                holder.isDrivier.setVisibility(View.GONE);
            }
            GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(myDrivier.getImage()), holder.drivierImg);
        }else  if(viewholder instanceof GiveHolder){
              // With an empty or missing _id the button keeps the image from its layout. When _id
              // equals InfoDetail._id the buy icon is shown; any other id gets the give icon.
              if(userDetail!=null && !TextUtils.isEmpty(userDetail._id)){
                if(userDetail._id.equals(InfoDetail._id)){
                    ((GiveHolder) viewholder).giveBtn.setImageResource(R.mipmap.detail_buy_icon);
                }else{
                    ((GiveHolder) viewholder).giveBtn.setImageResource(R.mipmap.detail_give_icon);
                }
              }
            ((GiveHolder)viewholder).giveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is recorded with ClickTracker before the listener runs, and the
                    // listener is skipped when none was given.
                    ClickTracker.trackViewClick(v);
                    if(giveClickListener!=null){
                        giveClickListener.onGiveClick();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==drivierViewType) {
            View view = inflater.inflate(R.layout.item_details_drivier, parent, false);
            return new DatailsDrivierHolder(view);
        }else{
            View view = inflater.inflate(R.layout.item_details_give_drivier, parent, false);
            return new GiveHolder(view);
        }
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
        // Each call appends one more placeholder to the list it is given. For example, two
        // vehicles give a size of 3, with the button at position 2.
        if (null == userDetail.vehicleList) {
            userDetail.vehicleList = new ArrayList<>();
        }
        MyDrivier myDrivier=new MyDrivier();
        myDrivier.setName("give");
        this.userDetail.vehicleList.add(myDrivier);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list is replaced with an empty one, so the count is 0 rather than a crash. After
        // the constructor the list always holds at least the placeholder.
        if (null == userDetail.vehicleList) {
            userDetail.vehicleList = new ArrayList<>();
        }
        return userDetail.vehicleList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if(getVehicle(position)!=null){
            // The button row is found by name alone: any item whose name is "give" becomes the
            // button type.
            if(getVehicle(position).getName().equals("give")){
                return giveViewType;
            }else{
                return drivierViewType;
            }
        }
        return drivierViewType;
    }

    class DatailsDrivierHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.is_drivier)
        ImageView isDrivier;
        @BindView(R.id.drivier_img)
        ImageView drivierImg;
        @BindView(R.id.drivier_name)
        TextView drivierName;
        @BindView(R.id.drivier_time)
        TextView drivierTime;



        public DatailsDrivierHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class GiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buy_or_give)
        ImageView giveBtn;
        public GiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the button row; the adapter calls it only from the button's click handler.
     */
    public interface GiveClickListener{
        void onGiveClick();
    }
}
