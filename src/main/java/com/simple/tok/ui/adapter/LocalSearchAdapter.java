/*
 * Lists saved search strings; each row shows the string and a label chosen from its first
 * non-space character, where "9" picks the user text and "6" the clan text. Taps report the view
 * and the bind-time position to an optional listener. setSearches swaps in a new list and rebinds
 * all rows.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simple.tok.R;
import com.simple.tok.listener.OnChildActionListener;

import e.g.a.y.c_2;

import java.util.List;

/**
 * 本地搜索adapter
 */
public class LocalSearchAdapter extends RecyclerView.Adapter<LocalSearchAdapter.SearchViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnChildActionListener listener;
    /**
     * Must not be null, since getItemCount reads its size.
     */
    private List<String> searches;

    public LocalSearchAdapter(Context context, List<String> searchs) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        searches = searchs;
    }

    /**
     * Returns the stored string as held, without trimming.
     */
    public String getItem(int position) {
        return searches.get(position);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        String searchStr = searches.get(position);
        holder.userIdText.setText(searchStr);
        // Each entry needs at least one non-space character, since substring(0, 1) on an empty
        // trimmed string throws. Example: " 9123" trims to "9123" and gets the mishi_user_text
        // label, and "6001" gets mishi_clan_text. For any other first character the label is left
        // untouched.
        if(searchStr.trim().substring(0, 1).equals("9")) {
            holder.itemText.setText(context.getResources().getString(R.string.mishi_user_text));
        }else if(searchStr.trim().substring(0, 1).equals("6")) {
            holder.itemText.setText(context.getResources().getString(R.string.mishi_clan_text));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c_2.n(view);
                if (listener != null){
                    // The tapped item view is passed, not the holder's container.
                    listener.onChildClick(view,position);
                }
            }
        });
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_local_search, parent, false);
        return new SearchViewHolder(view);
    }

    public void setSearches(List<String> searchs) {
        searches = searchs;
        // A full rebind keeps the position captured by each click handler in step with the new
        // list.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnChildActionListener onItemClickListener) {
        listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    /**
     * Looks up the three views once per holder, so binding only sets their contents.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView userIdText;
        TextView itemText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_view);
            userIdText = itemView.findViewById(R.id.search_user_id);
            itemText = itemView.findViewById(R.id.search_item_text);
        }
    }
}
