/*
 * Shows the user's liked short videos in a three-column grid, loaded page by page through
 * ShortVideoPresenter. The presenter reports back through onVideoList and onVideoListFailed. The
 * first load waits until the views exist and the fragment is visible, and three flags make sure it
 * happens only once. After that, pull-to-refresh reloads page 0 and load-more asks for the next
 * page. Between init and onDestroyView the fragment listens to ShortVideoNotifier, so deletes and
 * like changes made elsewhere update the adapter directly.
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
import com.simple.tok.callback.shortvideo.ShortVideoListCallback
import com.simple.tok.callback.shortvideo.ShortVideoUICommunication
import com.simple.tok.controller.ShortVideoPresenter
import com.simple.tok.myinterface.OnRecyItemClickListener
import com.simple.tok.pullrefresh.PullToRefreshLayout
import com.simple.tok.room.ShortVideoNotifier
import com.simple.tok.ui.activity.VideoActivity
import com.simple.tok.ui.adapter.DetailsShortVideoAdapter
import com.simple.tok.utils.LogUtils

class MineLikeVideoFragment : BaseFragment(), PullToRefreshLayout.OnRefreshListener, ShortVideoListCallback, OnRecyItemClickListener, ShortVideoUICommunication {

    @BindView(R.id.root_view)
            lateinit var rootView: RelativeLayout

    @BindView(R.id.refresh_layout)
            lateinit var refreshLayout: PullToRefreshLayout

    @BindView(R.id.recycler_view)
            lateinit var recyclerView: RecyclerView

    @BindView(R.id.none_data_text)
            lateinit var noneDataText: AppCompatTextView

    @BindView(R.id.none_data_image)
            lateinit var noneDataImage: AppCompatImageView

    @BindView(R.id.none_data_layout)
            lateinit var noneDataLayout: RelativeLayout

    /**
     * This is set from setUserVisibleHint and, together with isInitView and isInitData, decides
     * when firstLoadData may start.
     */
    private var isVisibleToUser: Boolean = false
    private var isInitView: Boolean = false
    /**
     * Once true it is never reset here, so later visibility changes do not reload; fresh data
     * comes only through onRefresh.
     */
    private var isInitData: Boolean = false

    var controller: ShortVideoPresenter? = null
    var adapter: DetailsShortVideoAdapter? = null

    /**
     * The last page asked for by load-more, where 0 is the first page. It goes up before the
     * request and is rolled back in onVideoListFailed.
     */
    private var page: Int = 0

    override fun getRootView(): Int {
        return R.layout.common_recyclerview
    }

    override fun init() {
        controller = ShortVideoPresenter()
        // This is paired with removeListener in onDestroyView.
        ShortVideoNotifier.getInstance().addListener(this)
    }

    override fun initData(view: View?) {
        noneDataImage.setImageResource(R.mipmap.ic_not_like_short_video)
        // context!! throws if the fragment is not attached.
        noneDataText.text = context!!.getText(R.string.none_like_short_video_hint)

        adapter = DetailsShortVideoAdapter(context, this)
        // This is set before firstLoadData, so the load starts now if the fragment is already
        // visible; otherwise setUserVisibleHint starts it later.
        isInitView = true

        val layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        firstLoadData()
    }

    // Loads the first page only once, after the views exist and the page is visible.
    private fun firstLoadData() {
        if (isVisibleToUser && isInitView && !isInitData) {
            isInitData = true
            // The page 0 result reaches onVideoList, which replaces the adapter's contents.
            controller!!.loadVideos(0, this)
        }
    }

    override fun setListener() {
        refreshLayout.setOnRefreshListener(this)
    }

    override fun updateUI() {

    }

    override fun dealBaseFragmentHanlderMsg(msg: Message?) {

    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout?) {
        // Resetting this makes later load-more requests count from page 1 again.
        page = 0
        controller!!.loadVideos(0, this)
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout?) {
        // For example, after pages 0 and 1 have loaded, page becomes 2 and page 2 is requested; if
        // it fails, page goes back to 1.
        page++
        controller!!.loadVideos(page, this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The value is stored before firstLoadData so the check sees it. If this runs before
        // initData, isInitView is still false and the load waits.
        this.isVisibleToUser = isVisibleToUser
        firstLoadData()
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onShortVideoDelete(item: ShortVideo?) {
        if (adapter != null) {
            adapter!!.removeVideo(item)
        }
    }

    override fun onShortVideoChange(item: ShortVideo?) {
        LogUtils.log("ShortVideo", "MineLike")
        if (adapter != null) {
            // item!! throws on null. A liked video goes to updateVideo and hides the empty-state
            // layout, while an unliked one is removed from this list.
            if (item!!.isLike) {
                adapter!!.updateVideo(item)
                noneDataLayout.visibility = View.GONE
            } else {
                adapter!!.removeVideo(item)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ShortVideoNotifier.getInstance().removeListener(this)
    }

    override fun onItemLongClick(view: View?, position: Int) {

    }

    override fun onItemClick(view: View?, position: Int) {
        val video = adapter!!.getVideo(position)
        if (video != null) {
            VideoActivity.start(context,video.resourceId, true, video)
        } else {
            // With no video at this position, the grid is redrawn from the adapter's current data.
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onVideoListFailed(requestPage: Int, error: String?) {
        if (requestPage > 0) {
            // Page is rolled back only if no newer request changed it. For example, if page 3
            // fails while page is 3, page becomes 2. If a refresh has reset page to 0 meanwhile,
            // it stays 0.
            if (page == requestPage) page--
            refreshLayout.finishLoadMore(1)
        } else {
            refreshLayout.finishRefresh(1)
        }
    }

    override fun onVideoList(requestPage: Int, list: MutableList<ShortVideo>?) {
        // A page above 0 is appended and page 0 replaces the list. A null list leaves the adapter
        // unchanged but still ends the load-more or refresh.
        if (requestPage > 0) {
            refreshLayout.finishLoadMore(0)
            if (list != null) {
                adapter!!.addVideos(list)
            }
        } else {
            refreshLayout.finishRefresh(0)
            if (list != null) {
                adapter!!.setVideos(list)
            }
        }

        // This runs after either branch, so an empty first page shows the empty-state layout.
        if (adapter!!.itemCount > 0) {
            noneDataLayout.visibility = View.GONE
        } else {
            noneDataLayout.visibility = View.VISIBLE
        }
    }
}
