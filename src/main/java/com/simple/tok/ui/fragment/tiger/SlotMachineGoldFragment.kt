/*
 * Runs the gold-currency page of a slot machine: it loads the page artwork, fills the reel view
 * with nine symbol bitmaps, and queries the asset info once the views are bound and the page is
 * visible. A spin starts in playing(), and the controller's reply reaches onSlotUpdated, which
 * starts the reels. When the reels stop, the listener posts message 4403, and the handler updates
 * the balance, the win text and the multiplier badge. The handler then tells the parent the spin
 * finished and loads the win animation, whose callbacks show and later hide animImg.
 * setFatherFragment must run before any spin callback, because slotMachineFragment is lateinit.
 */
package com.simple.tok.ui.fragment.tiger

import android.graphics.BitmapFactory
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.simple.tok.R
import com.simple.tok.base.BaseFragment
import com.simple.tok.bean.SlotMachineGift
import com.simple.tok.callback.game2.SlotMachineCallback
import com.simple.tok.controller.GameInviteController
import com.simple.tok.helper.LoadSvgaHelper
import com.simple.tok.helper.SVGAnimCallback
import com.simple.tok.ui.dialog.CommonDialog
import com.simple.tok.ui.fragment.SlotMachineFragment
import com.simple.tok.ui.view.tiger.SlotMachine
import com.simple.tok.utils.GlideImageUtils
import com.simple.tok.utils.ToastUtils
import io.rong.imlib.model.MessageContent
import java.util.concurrent.CopyOnWriteArrayList

class SlotMachineGoldFragment : BaseFragment(), SlotMachineCallback, LoadSvgaHelper.LoadSVGACallback,
    SVGAnimCallback.SVGACallBack {

    @BindView(R.id.anim_img)
    lateinit var animImg: SVGAImageView
    /**
     * Set to true once initData has bound the views; together with isInit it gates firstLoadData.
     */
    var isLoadData: Boolean = false
    lateinit var slotMachineFragment: SlotMachineFragment
    /**
     * Mirrors the latest visibility hint, so it turns false again when the page is hidden.
     */
    var isInit: Boolean = false
    /**
     * Used as a flag that the asset query has been sent; it is never reset, so the query runs at
     * most once for each instance.
     */
    var isVisibleToUser: Boolean = false

    @BindView(R.id.content_bg)
    lateinit var contentBg: AppCompatImageView

    @BindView(R.id.cost_text)
    lateinit var costText: AppCompatTextView

    @BindView(R.id.slot_machine)
    lateinit var slotMachineView: SlotMachine

    @BindView(R.id.result_text)
    lateinit var resultText: AppCompatTextView

    @BindView(R.id.double_times_img)
    lateinit var doubleTimesImg: AppCompatImageView

    @BindView(R.id.double_times_text)
    lateinit var doubleTimesText: AppCompatTextView

    @BindView(R.id.light_img)
    lateinit var lightImg: AppCompatImageView

    /**
     * Built in init with this fragment as the listener, so onFinished hides the animation view
     * when playback ends.
     */
    lateinit var svgaAnimCallback:SVGAnimCallback

    /**
     * Kept so onDestroyView can cancel the endless rotation.
     */
    private var rotationAnimator: com.nineoldandroids.animation.ObjectAnimator? = null

    override fun init() {
        svgaAnimCallback=SVGAnimCallback(null,this)
    }

    override fun initData(view: View?) {
        isLoadData = true
        GlideImageUtils.loadAsset(context, "tiger/bg_content_gold.png", contentBg)
        GlideImageUtils.loadAssetPreferArgb(context, "tiger/light_gold.gif", lightImg)
        val gifts = CopyOnWriteArrayList<SlotMachineGift>()
        // Symbols 1 to 7 are looked up by name; for example, i = 3 resolves the mipmap
        // slot_machine_gold_3.
        for (i in 1..7) {
            val imgId =
                resources.getIdentifier("slot_machine_gold_" + i, "mipmap", context?.packageName)
            gifts.add(SlotMachineGift(i, BitmapFactory.decodeResource(resources, imgId)))
        }
        // Symbols 0 and 8 use fixed images added after the loop, so the list order is 1..7, 0, 8.
        gifts.add(SlotMachineGift(0, BitmapFactory.decodeResource(resources, R.mipmap.slot_machine_0)))
        gifts.add(SlotMachineGift(8, BitmapFactory.decodeResource(resources, R.mipmap.slot_machine_8)))
        slotMachineView.setData(gifts)
        slotMachineView.setSlotMachineListener(object : SlotMachine.SlotMachineListener {
            override fun onReelStop(index: Int): Boolean {
                return true
            }

            override fun onSpinEnd(result: com.simple.tok.bean.SlotMachine?, result1: Int, result2: Int, result3: Int) {
                // The result is posted through the base fragment's handler, and 4403 must match
                // the check in dealBaseFragmentHanlderMsg; the three int results are not
                // forwarded.
                val message = Message()
                message.what = 4403
                message.obj = result
                sendMessage(message)

            }

        })
        // Going 0 to 359 rather than 360 avoids drawing the same angle twice at each restart; 500
        // ms per turn gives two turns a second.
        val animator =
            com.nineoldandroids.animation.ObjectAnimator.ofFloat(doubleTimesImg, "rotation", 0f, 359f)
        animator.setRepeatCount(Animation.INFINITE)
        // repeat from the start
        animator.setRepeatMode(1)
        animator.setDuration(500L)
        animator.setInterpolator(LinearInterpolator())
        animator.start()
        rotationAnimator = animator
        firstLoadData()
    }

    override fun onDestroyView() {
        // Cancelled before the views are released, since the animator repeats without end.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onDestroyView()
    }

    // queries the asset info once, after the views are ready and the page is visible
    private fun firstLoadData() {
        // Whichever of initData and setUserVisibleHint runs second satisfies both flags and sends
        // the query.
        if (isInit && isLoadData) {
            if (!isVisibleToUser) {
                isVisibleToUser = true
                GameInviteController.getInstance().queryAsset(0, this)
            }
        }
    }

    override fun getRootView(): Int {
        return R.layout.fragment_slot_machine_gold
    }

    override fun setListener() {
    }

    override fun updateUI() {
    }

    override fun onStarLoadingSVGA() {
        animImg.visibility=View.VISIBLE
    }

    override fun onLoadSVGASuccess(
        drawable: SVGADrawable?,
        content: MessageContent?
    ) {
        animImg.setImageDrawable(drawable)
        animImg.setCallback(svgaAnimCallback)
        animImg.h()
    }

    override fun onLoadSVGAFail(content: MessageContent?) {
        animImg.visibility=View.GONE
    }
    override fun onFinished(content: MessageContent?) {
        animImg.visibility=View.GONE
    }
    override fun onSlotLoaded(machine: com.simple.tok.bean.SlotMachine?) {
        // Throws if the controller passes null.
        costText.text = machine!!.cost
        // A positive multiplier shows the badge, count and light; otherwise INVISIBLE hides them
        // while keeping their layout space.
        if (machine.doubleTimes>0) {
            doubleTimesImg.visibility = View.VISIBLE
            doubleTimesText.visibility = View.VISIBLE
            doubleTimesText.text = machine.doubleTimes.toString()
            lightImg.visibility=View.VISIBLE
        }else{
            doubleTimesImg.visibility = View.INVISIBLE
            doubleTimesText.visibility = View.INVISIBLE
            lightImg.visibility=View.INVISIBLE
        }
    }

    override fun onSlotUpdated(machine: com.simple.tok.bean.SlotMachine?) {
        // The reel view spins to these results and calls onSpinEnd when it stops.
        slotMachineView.startSpin(machine!!, machine.results)
    }

    override fun onSlotError(message: String?) {
        ToastUtils.getInstance().showShortToastText(message)
    }

    override fun onSlotSpinFailed(code: String?, message: String?) {
        // Kotlin's nullable equals returns false for a null code, so only "2002" opens the balance
        // dialog.
        if (code.equals("2002")) {
            CommonDialog(context).showBalanceInsufficientDialog()
        }
        // The parent is told about every failure, and the message is always toasted.
        slotMachineFragment.onSpinError()
        ToastUtils.getInstance().showShortToastText(message)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isInit follows the visibility hint, but firstLoadData still queries only once.
        isInit = isVisibleToUser
        firstLoadData()
    }

    fun setFatherFragment(slotMachineFragment: SlotMachineFragment) {
        this.slotMachineFragment = slotMachineFragment
    }

    fun playing() {
        // Requests a spin; the outcome comes back through onSlotUpdated or onSlotSpinFailed.
        GameInviteController.getInstance().queryAssetRecord(0, this)
    }

    override fun dealBaseFragmentHanlderMsg(message: Message?) {
        // A null message throws here; other message codes are ignored.
        if (message!!.what == 4403) {
            val result = message.obj as com.simple.tok.bean.SlotMachine
            //金币资产回调
            slotMachineFragment.updateBalance(result.goldBalance, result.diamondBalance)
            //中奖结果-金币
            if (TextUtils.isEmpty(result.resultGold) || result.resultGold == "0") {
                // An empty or "0" gold result clears the text instead of showing a zero win.
                resultText.text = ""
            } else {
                resultText.text = result.resultGold
            }
            if (result.doubleTimes >0) {
                doubleTimesImg.visibility = View.VISIBLE
                doubleTimesText.visibility = View.VISIBLE
                doubleTimesText.text = result.doubleTimes.toString()
                lightImg.visibility=View.VISIBLE
            }else{
                doubleTimesImg.visibility = View.INVISIBLE
                doubleTimesText.visibility = View.INVISIBLE
                lightImg.visibility=View.INVISIBLE
            }
            // The parent is told the spin finished only after the page is updated, and then the
            // win animation is loaded; onStarLoadingSVGA shows animImg, and a failed load hides
            // it.
            slotMachineFragment.onSpinFinished()
            LoadSvgaHelper.getInstance(context!!).loadSvgaAsset("tiger/slot_machine_anim.svga", this)
        }
    }
}
