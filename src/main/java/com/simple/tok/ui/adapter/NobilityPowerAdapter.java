/*
 * Shows one row per NobilityPower, each with its name and an icon. A power is treated as owned
 * when its id appears in the privileges list of the Nobility passed in. Owned rows load the active
 * icon and report taps to the listener set with setPowerClickListener; other rows keep the
 * inactive icon and are made unclickable. getPower and getNobility let callers read the same data
 * the rows were bound from.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Nobility;
import com.simple.tok.bean.NobilityPower;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.utils.GlideImageUtils;
import e.g.a.y.c_2;

import java.util.List;

public class NobilityPowerAdapter extends RecyclerView.Adapter<NobilityPowerAdapter.PowerHolder> {
    private Context context;
    private LayoutInflater inflater;
    private Nobility nobility;
    private List<NobilityPower> powers;

    private OnChildActionListener powerClickListener;

    /**
     * The nobility and list are stored as given, so later changes to them show only after the
     * adapter is notified.
     */
    public NobilityPowerAdapter(Context context, Nobility nobility, List<NobilityPower> powers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.nobility = nobility;
        this.powers = powers;
    }

    @Override
    public void onBindViewHolder(@NonNull PowerHolder holder, int position) {
        // Every row starts as inactive and unclickable. Because holders are recycled, a row that
        // last showed an owned power would otherwise keep its click listener.
        NobilityPower power = powers.get(position);
        List<String> privileges = nobility.getPrivileges();
        holder.nobilityPowerTv.setText(power.getName());
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(power.getIcon_inactive()), holder.nobilityPowerImg);
        holder.itemView.setOnClickListener(null);
        holder.itemView.setClickable(false);
        if (privileges != null && privileges.size() > 0) {
            // Compares each privilege id with the power id using String equals, and does not stop
            // at the first match. A duplicate id just repeats the icon load and listener.
            for (int i = 0, size = privileges.size(); i < size; i++) {
                if (privileges.get(i).equals(power.get_id())) {
                    GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageWebpUrl(power.getIcon_active()), holder.nobilityPowerImg);
                    // Setting a listener makes the row clickable again, undoing the reset above
                    // for owned powers only.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            c_2.n(v);
                            // With no listener set, taps on owned rows do nothing. A tap is
                            // reported through onChildLongClick with the position captured at bind
                            // time.
                            if (powerClickListener != null) {
                                powerClickListener.onChildLongClick(v, position);
                            }
                        }
                    });
                }
            }
        }
    }

    @NonNull
    @Override
    public PowerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_nobility_power, parent, false);
        return new PowerHolder(view);
    }

    @Override
    public int getItemCount() {
        return powers.size();
    }

    /**
     * Indexes the same list used for binding, so an out-of-range position throws.
     */
    public NobilityPower getPower(int position) {
        return powers.get(position);
    }

    public Nobility getNobility() {
        return nobility;
    }

    public void setPowerClickListener(OnChildActionListener powerClickListener) {
        this.powerClickListener = powerClickListener;
    }

    /**
     * Both fields are filled by ButterKnife.bind from the item_nobility_power layout when the
     * holder is created.
     */
    class PowerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nobility_power_img)
        AppCompatImageView nobilityPowerImg;
        @BindView(R.id.nobility_power_tv)
        AppCompatTextView nobilityPowerTv;

        public PowerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
