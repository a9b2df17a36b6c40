/*
 * Reads the user from the arguments, asks the short video presenter for that user's first page of
 * videos, and shows them in a three-column grid. The adapter reports taps back through
 * OnChildActionListener, and both short and long taps play the tapped video in the video screen.
 */
package com.simple.tok.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.simple.tok.R;
import com.simple.tok.base.BaseFragment;
import com.simple.tok.bean.ShortVideo;
import com.simple.tok.callback.shortvideo.ShortVideoListCallback;
import com.simple.tok.controller.ShortVideoPresenter;
import com.simple.tok.domain.InfoDetail;
import com.simple.tok.listener.OnChildActionListener;
import com.simple.tok.ui.activity.VideoActivity;
import com.simple.tok.ui.adapter.DetailsShortVideoAdapter;
import com.simple.tok.utils.ToastUtils;

import java.util.List;

/**
 * The short videos a user posted (argument "user_id", else my own) as a grid on their profile; a
 * tile plays its video.
 */
public class DetailsShortVideoFragment extends BaseFragment implements ShortVideoListCallback, OnChildActionListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler;

    private DetailsShortVideoAdapter adapter;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details_short_video;
    }

    @Override
    protected void initVariables() {
        // Missing arguments or a missing user_id fall back to the signed-in user.
        userId = getArguments() == null ? null : getArguments().getString("user_id");
        if (userId == null) userId = InfoDetail._id;
    }

    @Override
    protected void initViews(View rootView) {
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DetailsShortVideoAdapter(getContext(), this);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only page 0 is requested; no later pages are loaded here.
        new ShortVideoPresenter().loadUserVideos(0, userId, this);
    }

    @Override
    public void onVideoListFailed(int requestPage, String message) {
        ToastUtils.getInstance().showShortToastText(message);
    }

    @Override
    public void onVideoList(int requestPage, List<ShortVideo> data) {
        // A null page is ignored and the grid keeps what it shows; requestPage is not checked.
        if (data != null) adapter.setVideos(data);
    }

    private void play(int position) {
        // If the adapter returns null for this position, nothing is started.
        ShortVideo video = adapter.getVideo(position);
        if (video != null) VideoActivity.start(getContext(), video.getResourceId(), false, video);
    }

    @Override
    public void onChildClick(View view, int position) {
        play(position);
    }

    @Override
    public void onChildLongClick(View childView, int position) {
        // A long press plays the video too, just like a tap.
        play(position);
    }
}
