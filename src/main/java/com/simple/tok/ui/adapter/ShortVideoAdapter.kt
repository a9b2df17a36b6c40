/*
 * Shows a vertical feed of short videos in a RecyclerView, binding each ShortVideo to a looping
 * PLVideoView with its cover, avatar, name, like count and a deleted overlay. Callers feed and
 * edit the backing list through add, update, mark-deleted and remove methods, each followed by the
 * matching RecyclerView notification. Taps on an item go through a Handler that tells a single tap
 * from a double tap. A single tap reaches OnRecyItemClickListener after a delay, and a double tap
 * or a tap on the like icon goes to ViewVisibilityListener.
 */
package com.simple.tok.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.widget.PLVideoView
import com.simple.tok.R
import com.simple.tok.bean.ShortVideo
import com.simple.tok.callback.shortvideo.VideoPlayCallback
import com.simple.tok.image.ApiUrls
import com.simple.tok.listener.ViewVisibilityListener
import com.simple.tok.myinterface.OnRecyItemClickListener
import com.simple.tok.ui.activity.NewPersonalDetailsActivity
import com.simple.tok.ui.view.CircleImageView
import com.simple.tok.ui.view.LoadingImage
import com.simple.tok.utils.GlideImageUtils
import com.simple.tok.utils.ViewUtils
import tracking.auto.view.click.ClickTracker
import java.lang.ref.WeakReference

class ShortVideoAdapter(
    context: Context,
    callback: VideoPlayCallback?,
    listener: OnRecyItemClickListener?,
    btnListener: ViewVisibilityListener?
) : RecyclerView.Adapter<ShortVideoAdapter.ShortVideoHolder>() {

    var inflate: LayoutInflater = LayoutInflater.from(context)
    /**
     * Every member dereferences this list with !!, so it must be non-null whenever the adapter is
     * queried or bound.
     */
    var list: MutableList<ShortVideo>? = mutableListOf()

    /**
     * Double-tap state: 0 means no tap is pending, and 1 means a first tap has been seen and its
     * single-tap message is still queued. resetParam returns it to 0.
     */
    private var itemClickCount = 0
    private var avOption: AVOptions = AVOptions()
    var mContext: Context = context

    var listener: OnRecyItemClickListener? = listener
    var callback: VideoPlayCallback? = callback
    /**
     * Created in init so that every click listener can post to it.
     */
    private var handler: ShortVideoHandler? = null
    var btnListener: ViewVisibilityListener? = btnListener

    companion object {
        /**
         * Message codes shared by the click listener and ShortVideoHandler. Only their
         * distinctness matters.
         */
        private const val ITEM_CLICK_CODE = 0x1423
        private const val DELAYE_CLICK_CODE = 0x1424
    }

    init {
        avOption.m("log-level", 0)

        // The handler gets this adapter before any holder is bound, so it is never null when a
        // click runs.
        handler = ShortVideoHandler(this)
    }

    /**
     * 追加数据
     * @param list 追加的视频列表
     */
    fun addData(list: List<ShortVideo>?) {
        this.list!!.addAll(list!!)
        // With 10 old items and 5 new ones, itemCount is 15 and the call gets 10 and 5.
        notifyItemRangeInserted(itemCount - list.size, list.size) // 只刷新新添加的那部分数据
    }


    fun getItem(position: Int): ShortVideo = list!![position]
    // 修改所有相同id的视频项
    fun updateAllItem(item: ShortVideo, currentPosition: Int) {
        val changedPositions = arrayOfNulls<Int?>(itemCount)

        // 修改所有相同id的视频项
        for (i in 0 until list!!.size) {
            // The row at currentPosition is skipped, so the caller is expected to have updated
            // that row already.
            if ((i != currentPosition && list!![i].videoId.equals(item.videoId, ignoreCase = false))) {
                list!![i] = item
                changedPositions[i] = i
                continue
            } else {
                changedPositions[i] = -1
            }

            if (i == list!!.size - 1) {
                break
            }
        }

        // 只刷新有变化的项
        for (i in 0 until changedPositions.size) {
            if (changedPositions[i] != -1) {
                notifyItemChanged(changedPositions[i]!!)
            }

            if (i == changedPositions.size - 1) {
                break
            }
        }
    }

    /**
     * Replaces the row without notifying, so the view shows the old data until it is rebound.
     */
    fun updateItem(position: Int, item: ShortVideo) {
        list!![position] = item
    }

    /**
     * Swaps in the caller's list object itself and redraws everything.
     */
    fun updateData(list: MutableList<ShortVideo>?) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Flags every row whose videoId matches item as deleted, so onBindViewHolder shows the destroy
     * overlay for those rows.
     */
    fun checkVideoIsDel(item: ShortVideo) {
        val changedPositions = arrayOfNulls<Int?>(itemCount)

        // 将相同id的视频标记为已删除
        for (i in 0 until list!!.size) {
            if ((list!![i].videoId.equals(item.videoId, ignoreCase = false))) {
                list!![i].isDel = true
                changedPositions[i] = i
            } else {
                changedPositions[i] = -1
            }

            if (i == list!!.size - 1) {
                break
            }
        }

        // 只刷新有变化的项
        for (i in changedPositions.indices) {
            if (changedPositions[i] != -1) {
                notifyItemRangeChanged(changedPositions[i]!!, itemCount)
            }

            if (i == changedPositions.size - 1) {
                break
            }
        }
    }

    /**
     * Returns the first index whose videoId matches item, or -1 when none matches, in which case
     * nothing is removed or notified.
     */
    fun removeItem(item: ShortVideo): Int {
        var position: Int = -1

        for (i in 0 until list!!.size) {
            if ((list!![i].videoId.equals(item.videoId, ignoreCase = false))) {
                position = i
                break
            }

            if (i == list!!.size - 1) {
                break
            }
        }

        if (position != -1) {
            list!!.remove(item)
            notifyItemRemoved(position)
        }

        return position
    }

    /**
     * The caller must pass the index item currently holds, because only that position is notified
     * as removed.
     */
    fun removeItem(index: Int, item: ShortVideo) {
        list!!.remove(item)
        notifyItemRemoved(index)
    }

    /**
     * The no-argument Handler posts to the looper of the thread that builds the adapter. The
     * WeakReference keeps queued messages from holding the adapter, and messages that arrive after
     * the adapter has been collected are ignored.
     */
    class ShortVideoHandler(adapter: ShortVideoAdapter?) : Handler() {
        var weakReference: WeakReference<ShortVideoAdapter>? = null

        init {
            weakReference = WeakReference(adapter!!)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val adapter: ShortVideoAdapter? = weakReference?.get()

            when (msg.what) {
                ITEM_CLICK_CODE -> {
                    // Marks that a first tap was seen. This happens only when the queued message
                    // runs, not when the tap itself occurs.
                    adapter?.let { it.itemClickCount = 1 }
                }

                DELAYE_CLICK_CODE -> {
                    if (adapter != null) {
                        // Runs when no second tap cancelled this message within the delay, so it
                        // clears the state and reports a single tap with the view and position
                        // captured at tap time.
                        adapter.resetParam()
                        if (adapter.listener != null) {
                            val view = msg.obj as View
                            val position = msg.arg1
                            adapter.listener?.onItemClick(view, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the double-tap state and drops both pending messages. When called on a second tap,
     * this cancels the queued single-tap callback.
     */
    fun resetParam() {
        itemClickCount = 0

        handler!!.removeMessages(ITEM_CLICK_CODE)
        handler!!.removeMessages(DELAYE_CLICK_CODE)
    }

    class ShortVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cover_img)
        lateinit var coverImg: AppCompatImageView

        @BindView(R.id.short_video_play_img)
        lateinit var playImg: AppCompatImageView

        @BindView(R.id.user_image)
        lateinit var userImage: CircleImageView

        @BindView(R.id.video_view)
        lateinit var videoView: PLVideoView

        @BindView(R.id.user_name)
        lateinit var userNameText: AppCompatTextView

        @BindView(R.id.progress_bar)
        lateinit var progressBar: ProgressBar

        @BindView(R.id.loading_view)
        lateinit var loadingView: LoadingImage

        @BindView(R.id.like_img)
        lateinit var likeImage: AppCompatImageView

        @BindView(R.id.like_count_text)
        lateinit var likeCountText: AppCompatTextView

        @BindView(R.id.destroy_layout)
        lateinit var destroyLayout: RelativeLayout

        @BindView(R.id.destroy_img)
        lateinit var destroyImg: AppCompatImageView

        init {
            // Fills the @BindView fields from itemView. It must run before any field is read in
            // onBindViewHolder.
            ButterKnife.bind(this, itemView)
        }
    }

    override fun getItemCount() = list!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortVideoHolder {
        val view = inflate.inflate(R.layout.item_short_video, parent, false)
        return ShortVideoHolder(view)
    }

    override fun onBindViewHolder(holder: ShortVideoHolder, position: Int) {
        // Item, URLs and position are captured by the click lambdas below, so each listener acts
        // on the data bound at this point.
        val item = this.list!![position]
        val imgUrl = ApiUrls.buildVideoFrameUrl(item.resourceId)
        val videoUrl = ApiUrls.buildVideoUrl(item.resourceId)

        holder.likeCountText.text = ViewUtils.formatGoldDisplay(item.likesCount)
        // 设置喜欢初始图标
        if (item.isLike) {
            holder.likeImage.setImageResource(R.mipmap.ic_like_video)
        } else {
            holder.likeImage.setImageResource(R.mipmap.ic_not_like_video)
        }

        // The loading view and cover are attached before the path and options are set on the
        // player.
        holder.videoView.setBufferingIndicator(holder.loadingView)
        holder.videoView.setCoverView(holder.coverImg)
        holder.videoView.p(videoUrl)
        holder.videoView.q(videoUrl)
        holder.videoView.setDisplayAspectRatio(1)
        holder.videoView.setAVOptions(avOption)

        holder.userNameText.text = "@${item.nickName}"

        // 设置循环播放、用户头像、视频封面点位图以及点位占位图
        holder.videoView.setLooping(true)
        GlideImageUtils.loadUrlCircle(mContext, ApiUrls.buildImageWebpUrl(item.avatar), holder.userImage)
        GlideImageUtils.loadUrlWithPlaceholder(mContext, imgUrl, R.mipmap.placeholder_short_video, holder.coverImg)
        GlideImageUtils.loadResource(mContext, R.mipmap.bg_placeholder_video_destory, holder.destroyImg)

        // 显示已删除信息
        if (item.isDel) {
            holder.destroyLayout.visibility = View.VISIBLE
        } else {
            holder.destroyLayout.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            ClickTracker.trackClick(it)
            when (itemClickCount) {
            // 第一次点击
                0 -> {
                    handler!!.sendEmptyMessage(ITEM_CLICK_CODE)

                    val msg = Message()
                    msg.obj = it
                    msg.arg1 = position
                    msg.what = DELAYE_CLICK_CODE
                    handler!!.sendMessageDelayed(msg, 200)
                }
            // 第二次点击
                1 -> {
                    resetParam()
                    if (!item.isDel) {
                        if (item.isLike) return@setOnClickListener

                        if (listener != null && btnListener != null) {
                            btnListener!!.onButtonClick(0, position, holder.likeImage, holder.likeCountText)
                        }
                    }
                }
            // 非常规点击处理
                else -> resetParam()
            }
        }

        // 头像区域点击事件
        holder.userImage.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            NewPersonalDetailsActivity.start2(mContext, item.userId)
        }

        // 点赞按钮处理
        holder.likeImage.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            if (item.isDel) return@setOnClickListener

            if (btnListener != null) {
                btnListener!!.onButtonClick(0, position, view, holder.likeCountText)
            }

        }
    }
}
