/*
 * List adapter that shows SortedCountry rows and treats their sectionLetter as sections, so a
 * letter header appears only above the first row of each section. getView asks
 * getSectionForPosition for the row's letter and getPositionForSection for where that letter first
 * appears. The header is visible only when both positions match. setItems swaps the list and asks
 * the list view to redraw.
 */
package com.simple.tok.utils.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.simple.tok.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 将字母分组
 */
public class CountryAdapter2 extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<SortedCountry> items;

    public CountryAdapter2(Context mContext, List<SortedCountry> items) {
        this.context = mContext;
        
        // A null list becomes an empty one, so getCount and the lookups never see null.
        if (items == null) {
        	this.items = new ArrayList<SortedCountry>();
        } else {
            this.items = items;
        }
    }
    
    LayoutInflater inflater;
    
    public void setItems(List<SortedCountry> items) {
    	if (items == null) {
        	this.items = new ArrayList<SortedCountry>();
        } else {
            this.items = items;
        }
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
		// '*' is mapped to the top of the list without scanning.
		if (section == '*') {
			return 0;
		} else {
	        // Linear scan that returns the first row whose uppercased letter equals section, or -1
	        // when no row has it; every sectionLetter must be non-empty.
	        for (int i = 0; i < getCount(); i++) {
	        	//一定要大写
	            char sortKey = items.get(i).sectionLetter.toUpperCase(Locale.CHINESE).charAt(0);
	            
	            if (sortKey == section) {
	                return i;
	            }
	        }
		}

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
    	// Returns the character code of the letter as stored, without uppercasing, e.g. "A" gives
    	// 65.
    	return items.get(position).sectionLetter.charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View viewHolder = null;
    	CountryViewHolder holder = null;
    	
    	SortedCountry country = items.get(position);
    	
    	// Only new rows inflate the layout and cache their three TextViews in a holder; recycled
    	// rows reuse the holder kept in their tag.
    	if (convertView == null) {
    		holder = new CountryViewHolder();
    		
    		viewHolder = LayoutInflater.from(context).inflate(R.layout.coogame_country_item, null);
    		holder.catalogView = (TextView) viewHolder.findViewById(R.id.country_catalog);
    		holder.nameView = (TextView) viewHolder.findViewById(R.id.country_name);
    		holder.numberView = (TextView) viewHolder.findViewById(R.id.country_number);
    		
    		viewHolder.setTag(holder);
		} else {
			viewHolder = convertView;
			holder = (CountryViewHolder) convertView.getTag();
		}

        // With rows A, A, B, row 1 has section 'A', whose first position is 0, so its header is
        // hidden; row 2 is the first 'B' and shows it.
        int section = getSectionForPosition(position);
        //每个目录显示一次
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(country.sectionLetter);
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        
        holder.nameView.setText(items.get(position).countryName);
        holder.numberView.setText(items.get(position).countryNumber);

        return viewHolder;
    }
    
    public static class CountryViewHolder {
    	public TextView catalogView;
        public TextView nameView;
        public TextView numberView;
    }
}
