/*
 * Shows a list of language regions and marks each one whose language matches the current language
 * in InfoDetail.lang. A tap on a row goes to the OnChildActionListener with the row position,
 * which the caller can turn into a LangRegion through getRegion. setRegions replaces the list and
 * redraws every row. Because the mark is worked out on each bind, that redraw also updates the
 * mark after the current language changes.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.LangRegion;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.OnChildActionListener;

import e.g.a.y.c_2;

import java.util.List;

public class LangRegionAdapter extends RecyclerView.Adapter<LangRegionAdapter.LangRegionViewHolder> {

    private LayoutInflater inflater;
    OnChildActionListener listener;
    private List<LangRegion> regions;
    private Context context;

    public LangRegionAdapter(Context context, List<LangRegion> regions,OnChildActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.regions = regions;
        this.listener = listener;
    }

    public LangRegion getRegion(int position) {
        return regions.get(position);
    }

    @Override
    public void onBindViewHolder(LangRegionViewHolder holder, final int position) {
        final LangRegion region = regions.get(position);
        holder.regionText.setText(region.getName());
        // The mark is hidden first because holders are recycled; without this, a row could keep
        // the mark of the region it showed before.
        holder.selectedMark.setVisibility(View.GONE);
        // With no current language set, no row is marked; otherwise every region whose lang equals
        // it is marked.
        if(!TextUtils.isEmpty(InfoDetail.lang)){
            if(region.getLang().equals(InfoDetail.lang)){
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                // With a null listener, taps have no effect.
                if (listener != null) {
                    listener.onChildClick(v, position);
                }
            }
        });
    }

    @Override
    public LangRegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lang_region_item, parent, false);
        return new LangRegionViewHolder(view);
    }

    public void setRegions(List<LangRegion> regions) {
        this.regions = regions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    class LangRegionViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private TextView regionText;
        private ImageView selectedMark;

        public LangRegionViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_view);
            regionText = (TextView) itemView.findViewById(R.id.region_text);
            selectedMark = (ImageView) itemView.findViewById(R.id.default_sel);
        }

    }
}
