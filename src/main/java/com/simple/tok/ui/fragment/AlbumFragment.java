/*
 * Works out whose album to show from the arguments, then asks the user presenter for that user's
 * details and shows the album in a four-column grid. Each detail callback (plain, result or stats)
 * ends in onUserDetail, which stops the refresh spinner and hands the album to the adapter. A tile
 * opens the viewer with its position and the current album list.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.Album;
import com.simple.tok.bean.UserDetail;
import com.simple.tok.callback.UserDetailCallback;
import com.simple.tok.controller.UserPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.ui.activity.AlbumDetailActivity;
import com.simple.tok.ui.adapter.GalleryAdapter;
import com.simple.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's album (argument "user_id", else my own) as a grid; a pull down reloads it and a tile
 * opens the viewer at that picture.
 */
public class AlbumFragment extends BaseFragment implements UserDetailCallback {

    @BindView(R.id.srl_album)
    SwipeRefreshLayout srl_album;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;

    private String userId;
    private GalleryAdapter adapter;
    private List<Album> albums = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initVariables() {
        // Missing arguments and a missing user_id both fall back to the signed-in user's id.
        userId = getArguments() == null ? null : getArguments().getString("user_id");
        if (userId == null) userId = InfoDetail._id;
    }

    @Override
    protected void initViews(View rootView) {
        rv_album.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GalleryAdapter(getContext(), albums, 1);
        // Reads the albums field at click time, so the viewer gets the list from the latest load.
        adapter.setOnItemSelectedListener((drawable, position) -> AlbumDetailActivity.start(getContext(), position, albums));
        rv_album.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A pull reruns the same load; the detail or error callback stops the spinner.
        srl_album.setOnRefreshListener(this::loadAlbum);
        loadAlbum();
    }

    private void loadAlbum() {
        new UserPresenter().loadUserDetail(userId, this);
    }

    @Override
    public void onUserDetail(UserDetail detail) {
        srl_album.setRefreshing(false);
        // A missing album becomes an empty list, so the adapter and later tile clicks get a list,
        // never null.
        albums = detail.album == null ? new ArrayList<>() : detail.album;
        adapter.setAlbums(albums);
    }

    @Override
    public void onUserResult(int code, String message, UserDetail detail, boolean... flags) {
        // Result answers that carry a detail are handled like a plain detail; a null detail is
        // ignored.
        if (detail != null) onUserDetail(detail);
    }

    @Override
    public void onUserStats(UserDetail detail, int age, double distance, String gender, Object object) {
        // Stats answers are treated the same way: only their detail is used, and age, distance,
        // gender and the extra object are not.
        if (detail != null) onUserDetail(detail);
    }

    @Override
    public void onUserError(String message) {
        srl_album.setRefreshing(false);
        ToastUtils.getInstance().showShortToastText(message);
    }
}
