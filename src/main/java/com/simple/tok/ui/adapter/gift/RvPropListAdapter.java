/*
 * Lists store props in a RecyclerView with two row kinds. An entry named more gets its own layout
 * and stays unbound, while the others show valid time, name, price and image. A tap on a prop row
 * stores its index, reports it through PropClickListener and redraws all rows so only that row
 * carries the shade. setProps, addProps and clearSelection change the data or the selection, and
 * each redraws every row.
 */
package com.simple.tok.ui.adapter.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.StoreDrivier;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.utils.GlideImageUtils;

import java.util.List;

public class RvPropListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<StoreDrivier> props;
    private PropClickListener listener;
    private Context context;

    /**
     * Row kind codes shared by getItemViewType and onCreateViewHolder.
     */
    private int propViewType = 1;
    private int moreViewType = 2;
    private int selectedPosition = -1; // No item selected by default

    public RvPropListAdapter(Context context, List<StoreDrivier> props, PropClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.props = props;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PropHolder) {
            StoreDrivier store = props.get(position);
            PropHolder propHolder = ((PropHolder) holder);
            propHolder.prop_time.setText(store.getValid_time());
            propHolder.prop_name.setText(store.getName());
            // The price is joined to an empty string so setText receives text.
            propHolder.prop_price.setText(store.getPrice() + "");
            // Highlight the image if this position is selected
            if (selectedPosition == position) {
                propHolder.prop_img.setBackgroundResource(R.mipmap.shade);
            } else {
                propHolder.prop_img.setBackgroundColor(Color.parseColor("#00000000"));
            }
            GlideImageUtils.loadImage(context, ApiUrls.buildImageWebpUrl(store.getImage()), propHolder.prop_img);
            propHolder.item_prop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    e.g.a.y.c_2.n(v);
                    // Nothing happens without a listener or when the tapped row is already
                    // selected. Example: with row 1 selected, tapping 3 sets the index to 3,
                    // passes 3 to the listener, and the full redraw shades row 3 and clears row 1.
                    if (listener != null && selectedPosition != position) {
                        selectedPosition = position; // Update selected position
                        listener.onPropSelected(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the prop code gets the more layout with a holder that binds nothing.
        if (viewType == propViewType) {
            View view = inflater.inflate(R.layout.item_prop_list, parent, false);
            return new PropHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_prop_more_list, parent, false);
            return new PropMoreHolder(view);
        }
    }

    /**
     * Appends into the list held now, possibly the caller's own list, and leaves the selected
     * index as it is.
     */
    public void addProps(List<StoreDrivier> props) {
        this.props.addAll(props);
        notifyDataSetChanged();
    }

    /**
     * Null comes back only for a null or empty list; other indexes go straight to List.get.
     */
    public StoreDrivier getProp(int position) {
        if (props != null && props.size() > 0) {
            return props.get(position);
        }
        return null;
    }

    /**
     * Replaces the list reference without resetting selectedPosition, so the same index stays
     * shaded.
     */
    public void setProps(List<StoreDrivier> props) {
        this.props = props;
        notifyDataSetChanged();
    }

    // Clear selection
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    class PropHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_prop)
        RelativeLayout item_prop;

        @BindView(R.id.prop_time)
        TextView prop_time;

        @BindView(R.id.prop_img)
        ImageView prop_img;

        @BindView(R.id.prop_name)
        TextView prop_name;

        @BindView(R.id.prop_price)
        TextView prop_price;

        public PropHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PropMoreHolder extends RecyclerView.ViewHolder {
        public PropMoreHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list this falls to the prop kind; otherwise only the exact name more picks
        // the more layout.
        if (getProp(position) != null) {
            if (getProp(position).getName().equals("more")) {
                return moreViewType;
            } else {
                return propViewType;
            }
        }
        return propViewType;
    }

    @Override
    public int getItemCount() {
        return props.size();
    }

    /**
     * Receives the index of a newly tapped prop row; repeat taps on the selected row do not reach
     * it.
     */
    public interface PropClickListener {
        public void onPropSelected(int item);
    }
}
