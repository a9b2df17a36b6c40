/*
 * Shows countries in a RecyclerView, one row with a flag image and name per Country, and reports
 * the tapped position to the OnChildActionListener given at construction. The list is held by
 * reference. setCountries swaps it and redraws all rows, and getCountry reads from it by index.
 */
package com.simple.tok.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.simple.tok.R;
import com.simple.tok.bean.Country;
import com.simple.tok.image.ApiUrls;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.utils.GlideImageUtils;

import e.g.a.y.c_2;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryHolder> {

    private Context context;
    private List<Country> countries;
    private OnChildActionListener itemClickListener;
    /**
     * Created once from the context so each onCreateViewHolder call reuses it.
     */
    private LayoutInflater inflater;

    public CountryAdapter(Context context, List<Country> countrys, OnChildActionListener itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.countries = countrys;
        this.itemClickListener = itemClickListener;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
        this.notifyDataSetChanged();
    }

    /**
     * There is no range check, so an out-of-range index throws IndexOutOfBoundsException.
     */
    public Country getCountry(int postion) {
        return countries.get(postion);
    }

    @Override
    @NonNull
    public CountryAdapter.CountryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_country, viewGroup, false);
        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryAdapter.CountryHolder holder, final int position) {
        Country c = countries.get(position);
        // The flag path is turned into a full image URL before loading.
        GlideImageUtils.loadUrlDefault(context, ApiUrls.buildImageRawUrl(c.getFlag()), holder.countryFlagImg);
        holder.countryNameText.setText(c.getCountry_name());
        // holder.itemView resolves to the holder's own field bound to item_view, not the
        // ViewHolder root, so the click listener sits on that LinearLayout.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c_2.n(v);
                if (itemClickListener != null) {
                    // position is the index at bind time; setCountries rebinds every row, so it
                    // matches the current list.
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // countries must be non-null, since there is no null guard here.
        return countries.size();
    }

    class CountryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_view)
        LinearLayout itemView;
        @BindView(R.id.country_flag_img)
        AppCompatImageView countryFlagImg;
        @BindView(R.id.country_name_text)
        AppCompatTextView countryNameText;

        public CountryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
