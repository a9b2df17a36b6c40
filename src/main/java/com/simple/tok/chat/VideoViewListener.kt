/*
 * Adapts the PLDroid player's five listener interfaces to a single PLVideoViewCallback. Each
 * callback also receives the ShortVideoHolder whose video view raised the event.
 * setPLVideoViewListener stores the holder and registers this object as every listener on
 * holder.videoView. Events are then forwarded only while holder is non-null.
 */
package com.simple.tok.chat

import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnImageCapturedListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.simple.tok.ui.adapter.ShortVideoAdapter

class VideoViewListener(callback: PLVideoViewCallback) : PLOnPreparedListener,
    PLOnInfoListener,
    PLOnCompletionListener,
    PLOnErrorListener,
    PLOnImageCapturedListener {

    /**
     * Replaced on each setPLVideoViewListener call, so events are forwarded with whichever holder
     * was bound last.
     */
    var holder: ShortVideoAdapter.ShortVideoHolder? = null

    var callback: PLVideoViewCallback = callback

    override fun onImageCaptured(data: ByteArray?) {
        if (holder != null) {
            callback.onImageCaptured(data, holder!!)
        }
    }

    override fun onCompletion() {
        if (holder != null) {
            callback.onCompletion(holder!!)
        }
    }

    override fun onPrepared(preparedTime: Int) {
        if (holder != null) {
            callback.onPrepared(preparedTime, holder!!)
        }
    }

    override fun onError(errorCode: Int): Boolean {
        if (holder != null) {
            callback.onPLVideoError(errorCode, holder!!)
        }
        // Returns false whether or not a holder was present to receive the error.
        return false
    }

    override fun onInfo(what: Int, extra: Int) {
        if (holder != null) {
            callback.onInfo(what, extra, holder!!)
        }
    }

    /**
     * Expects a non-null holder, because every registration after the assignment dereferences it
     * with !!.
     */
    fun setPLVideoViewListener(holder: ShortVideoAdapter.ShortVideoHolder?) {
        this.holder = holder
        this.holder!!.videoView.setOnErrorListener(this)
        this.holder!!.videoView.setOnPreparedListener(this)
        this.holder!!.videoView.setOnInfoListener(this)
        this.holder!!.videoView.setOnCompletionListener(this)
        this.holder!!.videoView.setOnImageCapturedListener(this)
    }

    /**
     * Mirrors the player listener methods, with the bound holder appended as the last parameter.
     */
    interface PLVideoViewCallback {
        fun onCompletion(holder: ShortVideoAdapter.ShortVideoHolder)
        fun onImageCaptured(byteArray: ByteArray?, holder: ShortVideoAdapter.ShortVideoHolder)
        fun onPLVideoError(errorCode: Int, holder: ShortVideoAdapter.ShortVideoHolder)
        fun onPrepared(prepareTime: Int, holder: ShortVideoAdapter.ShortVideoHolder)
        fun onInfo(what: Int, extra: Int, holder: ShortVideoAdapter.ShortVideoHolder)
    }
}
