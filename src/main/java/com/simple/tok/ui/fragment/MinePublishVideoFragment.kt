/*
 * Shows the current user's published short videos in a three-column grid, loaded page by page
 * through ShortVideoPresenter. Pull-to-refresh and load-more set the page and call loadUserVideos
 * with InfoDetail._id. The presenter answers through onVideoList or onVideoListFailed with a code:
 * a positive code appends to the grid or rolls back a page, and any other code replaces the grid
 * or ends the refresh. The first load waits until both setUserVisibleHint(true) and initViews have
 * run, in either order. ShortVideoNotifier forwards like and share events to this fragment between
 * initVariables and onDestroyView.
 */
package com.simple.tok.ui.fragment

import android.os.Message
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.simple.tok.R
import com.simple.tok.base.BaseFragment
import com.simple.tok.bean.ShortVideo
import com.simple.tok.callback.shortvideo.ShortVideoActionCallback
import com.simple.tok.callback.shortvideo.ShortVideoListCallback
import com.simple.tok.controller.ShortVideoPresenter
import com.simple.tok.domain.InfoDetail
import com.simple.tok.listener.OnChildActionListener
import com.simple.tok.pullrefresh.PullToRefreshLayout
import com.simple.tok.room.ShortVideoNotifier
import com.simple.tok.ui.activity.VideoActivity
import com.simple.tok.ui.adapter.DetailsShortVideoAdapter
import com.simple.tok.utils.LogUtils

/**
 * @Description 发布短视频FRAGMENT
 */
class MinePublishVideoFragment : BaseFragment(), PullToRefreshLayout.OnRefreshListener, ShortVideoListCallback,
    OnChildActionListener, ShortVideoActionCallback {

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: PullToRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.none_data_layout)
    lateinit var noneDataLayout: RelativeLayout

    @BindView(R.id.none_data_image)
    lateinit var noneDataImage: AppCompatImageView

    @BindView(R.id.none_data_text)
    lateinit var noneDataText: AppCompatTextView

    var controller: ShortVideoPresenter? = null
    var adapter: DetailsShortVideoAdapter? = null
    private var isVisibleToUser = false
    private var isInitView = false
    private var isInitData = false

    /**
     * Index of the last requested page: refresh resets it to 0 and each load-more adds one.
     */
    private var page = 0

    override fun initVariables() {
        //初始化presenter
        controller = ShortVideoPresenter()
        // Paired with removeListener in onDestroyView, so notifier events only reach this fragment
        // while that registration holds.
        ShortVideoNotifier.getInstance().addListener(this)
    }

    override fun initViews(view: View?) {
        noneDataImage.setImageResource(R.mipmap.ic_not_publish_short_video)
        noneDataText.text = context!!.getText(R.string.none_publish_short_video_hint)
        adapter = DetailsShortVideoAdapter(context, this)
        isInitView = true

        var manager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter

        firstLoadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ShortVideoNotifier.getInstance().removeListener(this)
    }

    /**
     * This can run before initViews, in which case firstLoadData does nothing until isInitView is
     * set and initViews calls it again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        firstLoadData()
        super.setUserVisibleHint(isVisibleToUser)
    }

    // Loads the first page once the fragment is both visible and laid out
    private fun firstLoadData() {
        if (isVisibleToUser && isInitView) {
            // Guards against a second first load when the visibility hint flips back to true.
            if (!isInitData) {
                isInitData = true
                controller!!.loadUserVideos(0, InfoDetail._id, this)
            }
        }
    }

    override fun initData() {
        refreshLayout.setOnRefreshListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recyclerview
    }

    override fun onItemClick(v: View?, pos: Int) {
        val video = adapter!!.getVideo(pos)
        if (video != null) {
            VideoActivity.start(context, video.getResourceId(), false, video)
        }
    }

    override fun onChildLongClick(v: View?, pos: Int) {

    }

    /**
     * Restarts paging at page 0, and onVideoList then replaces the grid contents instead of
     * appending.
     */
    override fun onRefresh(view: PullToRefreshLayout?) {
        page = 0
        controller!!.loadUserVideos(page, InfoDetail._id, this)
    }

    override fun onRefresh3() {

    }

    /**
     * After pages 0 and 1 have loaded, page becomes 2 and that page is requested.
     */
    override fun onLoadMore(view: PullToRefreshLayout?) {
        page += 1
        controller!!.loadUserVideos(page, InfoDetail._id, this)
    }

    override fun onMessage(msg: Message?) {

    }

    /**
     * A positive code is read as a failed load-more page: if it equals page, page steps back so
     * the next load-more retries it, e.g. page 2 failing with code 2 leaves page at 1. Any other
     * code finishes the refresh indicator instead.
     */
    override fun onVideoListFailed(code: Int, msg: String?) {
        if (code > 0) {
            if (code == page) page -= 1
            refreshLayout.loadMoreFinish(1)
        } else {
            refreshLayout.refreshFinish(1)
        }
    }

    /**
     * A null list still finishes the indicator but leaves the adapter unchanged.
     */
    override fun onVideoList(code: Int, videos: List<ShortVideo>?) {
        if (code > 0) {
            refreshLayout.loadMoreFinish(0)
            videos?.let {
                adapter!!.addVideos(it)
            }

        } else {
            refreshLayout.refreshFinish(0)
            videos?.let {
                adapter!!.setVideos(it)
            }
        }
        // Checked after every response, so a refresh that returns an empty list shows the
        // empty-state layout.
        if (adapter!!.itemCount > 0) {
            noneDataLayout.visibility = View.GONE
        } else {
            noneDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A share event removes the matching video from the grid.
     */
    override fun onVideoShare(video: ShortVideo?) {
        adapter?.removeVideo(video)
    }

    /**
     * Skipped while the grid is empty, so a like event arriving before any data has loaded is
     * ignored.
     */
    override fun onVideoLike(video: ShortVideo?) {
        LogUtils.debug("ShortVideo", "MinePublish")
        if (adapter != null) {
            if (adapter!!.getItemCount() > 0) {
                adapter!!.updateLikeState(video)
            }
        }
    }

}
