/*
 * Shows magic statuses as round cover images; tapping one shows the status in a shared
 * MagicStatusPopup anchored on the row's container layout. The popup is made once in the
 * constructor and reused for every tap. Each click handler keeps the status object read at bind
 * time.
 */
package com.simple.tok.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.bean.MagicStatus;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.ui.popupWindow.MagicStatusPopup;
import com.simple.tok.ui.view.CircleImageView;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.List;

/**
 * 魔法状态adapter
 */
public class MagicStatusAdapter extends RecyclerView.Adapter<MagicStatusAdapter.MagicStatusViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MagicStatus> statuses;
    /**
     * One popup serves all rows, so showing a status reuses the same window.
     */
    private MagicStatusPopup popupWindow;

    public MagicStatusAdapter(Activity activity, List<MagicStatus> statuses) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.statuses = statuses;
        popupWindow = new MagicStatusPopup(activity);
    }

    private void showPopup(View view, MagicStatus magicStatus){
        popupWindow.showStatus(view, magicStatus);
    }

    @Override
    public void onBindViewHolder(final MagicStatusViewHolder holder, int position) {
        // Captured by the listener, so a tap shows the status this holder was bound to even if the
        // list changes before the next bind.
        final MagicStatus status = statuses.get(position);
        GlideImageUtils.loadUrlCircle(activity, ApiUrls.buildImageWebpUrl(status.getCover()), holder.statusImage);
        holder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                // Anchored on the row's whole container instead of the tapped image.
                showPopup(holder.container, status);
            }
        });
    }

    @Override
    public MagicStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_magic_status, parent, false);
        return new MagicStatusViewHolder(view);
    }

    public void setStatuses(List<MagicStatus> statuses) {
        // Replaces the list by reference and rebinds every row; a null list makes getItemCount
        // throw.
        this.statuses = statuses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its index changes.
        return position;
    }

    /**
     * Holds the row's container, used as the popup anchor, and the cover image.
     */
    class MagicStatusViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        CircleImageView statusImage;

        public MagicStatusViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_view);
            statusImage = itemView.findViewById(R.id.status_img);
        }
    }
}
