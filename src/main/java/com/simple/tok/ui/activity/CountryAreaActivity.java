/*
 * Shows a searchable, sorted list of countries, each with its number, and hands the tapped entry
 * back to the activity that launched it. onCreate calls initView, bindListeners and loadCountries
 * in that order. initView creates the shared countryList, the helpers and the adapter that the
 * listeners read. loadCountries then fills and sorts that list. Typing filters the list through
 * CountrySearcher, and tapping a row ends the screen with the chosen name and number as result
 * extras.
 */
package com.simple.tok.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.simple.tok.R;
import com.simple.tok.utils.LogUtils;
import com.simple.tok.utils.country.CountryAdapter2;
import com.simple.tok.utils.country.CountrySearcher;
import com.simple.tok.utils.country.CountrySortComparator;
import com.simple.tok.utils.country.PinyinHelper;
import com.simple.tok.utils.country.SortedCountry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryAreaActivity extends AppCompatActivity {

    private TextView titleTextView;
    private ImageView backButton;
    private TextInputEditText searchInput;
    private ImageView clearSearchButton;
    private ListView countryListView;
    /**
     * Full sorted list owned by this activity. The adapter shows either this list or a search
     * result built from it, never a copy edited in place.
     */
    private List<SortedCountry> countryList;
    private CountrySortComparator comparator;
    private CountrySearcher searchHelper;
    private PinyinHelper pinyinHelper;
    private CountryAdapter2 adapter;
    String logTag = "CountryActivity";

    /**
     * The result code is 1129, not RESULT_OK, so the caller must compare against 1129 before
     * reading the countryName and countryNumber extras.
     */
    private void finishWithCountry(String countryName, String countryNumber) {
        Intent intent = new Intent();
        intent.putExtra("countryName", countryName);
        intent.putExtra("countryNumber", countryNumber);
        this.setResult(1129, intent);
        supportFinishAfterTransition();
    }

    private void loadCountries() {
        String[] countryEntries = this.getResources().getStringArray(R.array.country_code_list);
        Log.i("tag", "countrylist-->" + countryEntries.length);
        for (String entry : countryEntries) {
            // Each entry must hold a name and a number joined by '*'. The backslashes make '*'
            // literal for the regex split, so "A*1" gives parts ["A", "1"].
            String[] parts = entry.split("\\*");

            // 国家名
            String countryName = parts[0];
            // 国家码
            String countryNumber = parts[1];
            LogUtils.log( "tag", "countryName-->" + countryName + "--coumrtyNumber-->" + countryNumber);

            // 获取国家名的排序键
            String sortKey = pinyinHelper.getSortKey(countryName);
            LogUtils.log( "tag", "counteysorkey-->" + sortKey);
            SortedCountry sortedCountry = new SortedCountry(countryName, countryNumber, sortKey);
            String sortLetter = searchHelper.getLetterFromSortKey(sortKey);
            LogUtils.log( "tag", "sortLetter-->" + sortLetter);
            // When no letter can be taken from the sort key, the letter is taken from the raw
            // country name instead.
            if (sortLetter == null) {
                sortLetter = searchHelper.getLetterFromSortKey(countryName);
            }

            sortedCountry.sectionLetter = sortLetter;
            countryList.add(sortedCountry);
        }

        // Sorting runs once after every entry is added, so each section letter's entries end up
        // together before the adapter gets the list.
        Collections.sort(countryList, comparator);
        adapter.setItems(countryList);
        Log.e(logTag, "changdu" + countryList.size());
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e.g.a.y.c_2.n(view);
                CountryAreaActivity.this.supportFinishAfterTransition();
            }
        });
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e.g.a.y.c_2.n(v);
                // Setting empty text fires afterTextChanged, which already hides this button and
                // gives the adapter the full list. The steps below then sort it and set it once
                // more.
                searchInput.setText("");
                Collections.sort(countryList, comparator);
                adapter.setItems(countryList);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit: an empty field hides the clear button and shows the full
                // list, and any other text shows the button and a filtered list.
                String text = searchInput.getText().toString();

                if (text.equals("")) {
                    clearSearchButton.setVisibility(View.INVISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }

                if (text.length() > 0) {
                    // The cast requires searchCountries to return an ArrayList. The result is a
                    // new list handed to the adapter, while countryList stays whole.
                    ArrayList<SortedCountry> searchCountryList = (ArrayList) searchHelper.searchCountries(text, countryList);
                    adapter.setItems(searchCountryList);
                } else {
                    adapter.setItems(countryList);
                }
                // Jumps back to the first row after each change, so the top match is on screen
                // rather than an old scroll position.
                countryListView.setSelection(0);
            }
        });

        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                e.g.a.y.c_2.v(adapterView, view, position, id);
                String text = searchInput.getText().toString();
                String countryName;
                String countryNumber;

                // The position refers to the list the adapter is showing. With text in the field
                // the search is run again on the same text and list, so that position indexes the
                // same filtered list. This relies on searchCountries giving the same order for the
                // same input.
                if (text.length() > 0) {
                    ArrayList<SortedCountry> searchCountryList = (ArrayList) searchHelper.searchCountries(text, countryList);
                    countryName = searchCountryList.get(position).countryName;
                    countryNumber = searchCountryList.get(position).countryNumber;

                } else {
                    countryName = countryList.get(position).countryName;
                    countryNumber = countryList.get(position).countryNumber;
                }
                finishWithCountry(countryName, countryNumber);
            }
        });
    }

    private void initView(){
        this.backButton = this.findViewById(R.id.iv_back_title_bar);
        this.titleTextView = this.findViewById(R.id.tv_title_bar);
        this.searchInput = this.findViewById(R.id.country_et_search);
        this.countryListView = this.findViewById(R.id.country_lv_list);
        this.clearSearchButton = this.findViewById(R.id.country_iv_cleartext);
        this.backButton.setVisibility(View.VISIBLE);
        this.titleTextView.setText(R.string.choose_country_or_area);
        // The list starts empty here, so this sort changes nothing. The adapter is built around
        // this same list object, which loadCountries fills later.
        this.countryList = new ArrayList();
        this.comparator = new CountrySortComparator();
        this.searchHelper = new CountrySearcher();
        this.pinyinHelper = new PinyinHelper();
        Collections.sort(this.countryList, this.comparator);
        CountryAdapter2 countryAdapter = new CountryAdapter2(this, this.countryList);
        this.adapter = countryAdapter;
        this.countryListView.setAdapter(countryAdapter);
    }

    public static void launchCountryPicker(Activity activity) {
        Intent intent = new Intent(activity, CountryAreaActivity.class);
        // Request code 1130 with no options bundle. The answer arrives in the caller's
        // onActivityResult with result code 1129.
        ActivityCompat.startActivityForResult(activity, intent, 1130, (Bundle)null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.coogame_country);
        // initView must run first: bindListeners and loadCountries use the views, helpers and
        // adapter that it creates.
        this.initView();
        this.bindListeners();
        this.loadCountries();
    }
}
