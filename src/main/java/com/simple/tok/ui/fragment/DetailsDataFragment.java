/*
 * Shows a user's profile data, read from a UserDetail: an album grid, text for height, weight and
 * job, and four free-text fields. initVariables takes the first detail from the hosting
 * NewPersonalDetailsActivity. initViews builds the album grid, fills the text through setupInfo,
 * and replays any detail that setUserData stored before the views existed. Tapping an album item
 * opens AlbumDetailActivity with the whole album list and the tapped position.
 */
package com.simple.tok.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Album;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.listener.ImageLoadListener;
import com.simple.tok.ui.activity.AlbumDetailActivity;
import com.simple.tok.ui.activity.NewPersonalDetailsActivity;
import com.simple.tok.ui.adapter.GalleryAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailsDataFragment extends BaseFragment {
    NewPersonalDetailsActivity detailsActivity;
    @BindView(R.id.data_album)
    RecyclerView dataAlbum;
    @BindView(R.id.user_details_stature)
    TextView userDetailsStature;
    @BindView(R.id.user_details_weight)
    TextView userDetailsWeight;
    @BindView(R.id.user_details_work)
    TextView userDetailsWork;
    @BindView(R.id.liked_data_way)
    TextView likedDataWay;
    @BindView(R.id.like_advantage_field)
    TextView likeAdvantageField;
    @BindView(R.id.advantage_field)
    TextView advantageField;
    @BindView(R.id.interests)
    TextView interests;

    private Context context;
    private UserDetail userDetail;
    private GalleryAdapter albumAdapter;

    /*数据未先准备好 */
    private boolean viewReady = false;
    /**
     * Raised when setUserData arrives before initViews. onDestroyView clears this flag and
     * viewReady, so a recreated view starts from scratch.
     */
    private boolean pendingData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_data;
    }

    @Override
    protected void initVariables() {
        detailsActivity = (NewPersonalDetailsActivity) getActivity();
        userDetail = detailsActivity.getUserDetail();
    }

    @Override
    protected void initViews(View view) {
        viewReady = true;
        context = view.getContext();
        // GalleryAdapter receives userDetail.album directly, so a missing detail, or a detail
        // whose album is null, is replaced by a blank detail with an empty album list.
        if (userDetail == null || userDetail.album == null) {
            userDetail = new UserDetail();
            userDetail.album = new ArrayList<>();
        }

        GridLayoutManager manager = new GridLayoutManager(context, 4);
        dataAlbum.setLayoutManager(manager);
        albumAdapter = new GalleryAdapter(context, userDetail.album, 1);
        dataAlbum.setAdapter(albumAdapter);
        albumAdapter.setOnItemSelectedListener(new ImageLoadListener() {
            @Override
            public void onImageLoaded(Drawable drawable, int position) {
                List<Album> alist = userDetail.album;
                Intent intent = new Intent(context, AlbumDetailActivity.class);
                intent.putExtra("currentPosition", position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("albumList", (Serializable) alist);
                intent.putExtras(bundle);
                ContextCompat.startActivity(context, intent, null);

            }
        });
        setupInfo();
        if (pendingData) {
            setUserData(userDetail);
        }

    }

    @Override
    protected void onRefresh3() {

    }

    /**
     * Writes the detail into the text views. Height and weight show the unknown string when they
     * are empty or equal to "-1": for example, weight "-1" shows unknown and weight "60" shows
     * "60". Job falls back to unknown only when it is empty. The last four fields are set exactly
     * as stored.
     */
    private void setupInfo() {
        if (userDetail == null || userDetail.album == null) {
            userDetail = new UserDetail();
            userDetail.album = new ArrayList<>();
        }
        if (TextUtils.isEmpty(userDetail.weight) || userDetail.weight.equals("-1")) {
            userDetailsWeight.setText(R.string.unknown);
        } else {
            userDetailsWeight.setText(userDetail.weight);
        }
        if (!TextUtils.isEmpty(userDetail.job)) {
            userDetailsWork.setText(userDetail.job);
        } else {
            userDetailsWork.setText(R.string.unknown);
        }
        if (TextUtils.isEmpty(userDetail.height) || userDetail.height.equals("-1")) {
            userDetailsStature.setText(R.string.unknown);
        } else {
            userDetailsStature.setText(userDetail.height);
        }
        likedDataWay.setText(userDetail.date_way);
        likeAdvantageField.setText(userDetail.request);
        advantageField.setText(userDetail.expertise);
        interests.setText(userDetail.chat);
    }

    /**
     * Once the views exist, a new detail is applied only when it has a non-empty album and the
     * adapter exists. Otherwise the text fields stay unchanged too. Before the views exist, the
     * detail is stored and marked pending, and a null album becomes an empty list, so the check in
     * initViews keeps the stored detail.
     */
    public void setUserData(UserDetail userData) {
        if (viewReady) {
            if (userData != null) {
                if (userData.album != null && userData.album.size() > 0) {
                    if (this.albumAdapter != null) {
                        userDetail = userData;
                        albumAdapter.setAlbums(userData.album);
                        setupInfo();
                    }


                }
            }

        } else {
            pendingData = true;
            userDetail = userData;
            if (userDetail.album == null) {
                userDetail.album = new ArrayList<>();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing both flags sends a setUserData call made before the next initViews to the
        // pending path instead of to views that no longer exist.
        viewReady = false;
        pendingData = false;
        super.onDestroyView();
    }

    @Override
    public void onMessage(Message msg) {
    }


    @Override
    protected void initData() {

    }
}
