/*
 * Shows a list of album entries in a ViewPager, one AlbumItemView per page, starting at a given
 * index and keeping a "current/total" label in step as the user swipes. The list and start index
 * travel in the intent that start builds; init reads them back, initData builds the pager, and
 * initListeners keeps the label updated. Each page's view is created when the pager asks for it
 * and removed when it leaves the pager's window.
 */
package com.simple.tok.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.simple.tok.R;
import com.simple.tok.base.BaseActivity;
import com.simple.tok.bean.Album;
import com.simple.tok.ui.view.AlbumItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen album viewer: one page per picture or video, opened at the tapped one. Tapping a
 * picture closes the viewer.
 */
public class AlbumDetailActivity extends BaseActivity {

    private List<Album> albums;
    private int currentPosition;
    private ViewPager viewPager;
    private TextView indexText;

    public static void start(Context context, int position, List<Album> albums) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("currentPosition", position);
        // The cast needs a list that is Serializable at run time, such as ArrayList; any other
        // list makes it throw ClassCastException.
        intent.putExtra("albumList", (Serializable) albums);
        ContextCompat.startActivity(context, intent, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init() {
        albums = (List<Album>) getIntent().getSerializableExtra("albumList");
        // A missing extra gives an empty list, so the pager shows no pages instead of failing on
        // null.
        if (albums == null) albums = new ArrayList<>();
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
    }

    @Override
    protected void initData() {
        viewPager = findViewById(R.id.vp_album_detail);
        indexText = findViewById(R.id.tv_index_album_detail);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return albums.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object a page is keyed by is the view itself, so identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                AlbumItemView itemView = new AlbumItemView(container.getContext());
                itemView.setData(albums.get(position));
                // Any tap on the picture closes the whole viewer, not just the page.
                itemView.setOnPicClickListener(() -> supportFinishAfterTransition());
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(currentPosition);
        showIndex(currentPosition);
    }

    private void showIndex(int position) {
        // Positions are zero-based, so the label adds one: the third of five shows "3/5".
        indexText.setText((position + 1) + "/" + albums.size());
    }

    @Override
    protected void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }
}
