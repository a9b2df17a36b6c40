/*
 * Runs one slot machine page. It builds the reel symbols from image resources, asks
 * GameInviteController for the machine's info once the page is both visible and set up, and shows
 * the cost and the double-times badge. playing() starts a record query, and onSlotUpdated hands
 * the results to the SlotMachine view. When a spin ends, the view posts a message to this
 * fragment's handler. The handler updates balances, the result text and the badge, tells the
 * parent fragment the spin is finished, then loads an SVGA animation whose callbacks show and hide
 * animImg. setFatherFragment must run before any spin ends or fails.
 */
package com.simple.tok.ui.fragment.tiger

import android.graphics.BitmapFactory
import android.os.Message
import android.text.TextUtils
import android.view.View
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

class SlotMachineJewelFragment : BaseFragment(), SlotMachineCallback, LoadSvgaHelper.LoadSVGACallback,
        SVGAnimCallback.SVGACallBack {

    @BindView(R.id.slot_machine)
    lateinit var slotMachineView: SlotMachine
    @BindView(R.id.content_bg)
    lateinit var contentBg: AppCompatImageView
    @BindView(R.id.light_img)
    lateinit var lightImg: AppCompatImageView
    @BindView(R.id.double_times_img)
    lateinit var doubleTimesImg: AppCompatImageView
    @BindView(R.id.double_times_text)
    lateinit var doubleTimesText: AppCompatTextView
    @BindView(R.id.result_text)
    lateinit var resultText: AppCompatTextView
    @BindView(R.id.cost_text)
    lateinit var costText: AppCompatTextView
    @BindView(R.id.anim_img)
    lateinit var animImg: SVGAImageView

    /**
     * Set in initData. Together with isVisibleToUser it gates loadDataIfReady, so whichever of
     * setUserVisibleHint and initData runs second triggers the query.
     */
    var isInit: Boolean = false
    /**
     * Never reset in the shown code, so the info query runs at most once per fragment instance.
     */
    var isLoadData: Boolean = false
    /**
     * Lateinit: onSlotSpinFailed or the handler would throw UninitializedPropertyAccessException
     * if setFatherFragment had not been called.
     */
    lateinit var slotMachineFragment: SlotMachineFragment

    var isVisibleToUser: Boolean = false

    /**
     * Created in init; onLoadSVGASuccess attaches it, and it routes the animation end to
     * onFinished.
     */
    lateinit var svgaAnimCallback: SVGAnimCallback

    /**
     * Kept so onDestroyView, or a repeated initData, can cancel the running rotation instead of
     * leaving it driving an old view.
     */
    private var badgeAnimator: com.nineoldandroids.animation.ObjectAnimator? = null

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        loadDataIfReady()
    }

    override fun setListener() {

    }

    // Queries the machine info only once, after the page is both visible and set up.
    private fun loadDataIfReady() {
        if (isVisibleToUser && isInit) {
            if (!isLoadData) {
                isLoadData = true

                GameInviteController.getInstance().queryAsset(2, this)
            }
        }
    }

    override fun onSlotLoaded(slotMachine: com.simple.tok.bean.SlotMachine?) {
        // The !! throws NullPointerException if the callback delivers null.
        costText.setText(slotMachine!!.cost)
        // For example, a double-times value of 3 shows the badge, the text "3" and the light. A
        // value of 0 hides all three with INVISIBLE, which keeps their layout space.
        if (slotMachine.getDoubleTimes() > 0) {
            doubleTimesImg.visibility = View.VISIBLE
            doubleTimesText.visibility = View.VISIBLE
            doubleTimesText.text = slotMachine.getDoubleTimes().toString()
            lightImg.visibility = View.VISIBLE
        } else {
            doubleTimesImg.visibility = View.INVISIBLE
            doubleTimesText.visibility = View.INVISIBLE
            lightImg.visibility = View.INVISIBLE
        }
    }

    override fun onSlotUpdated(slotMachine: com.simple.tok.bean.SlotMachine?) {
        // The view animates the reels to these results and later reports back through onSpinEnd.
        slotMachineView.showResult(slotMachine!!, slotMachine.results)
    }

    override fun onSlotError(errorMsg: String?) {
        ToastUtils.getInstance().showShortToastText(errorMsg)
    }

    override fun onSlotSpinFailed(errorCode: String?, errorMsg: String?) {
        // The nullable equals is false for a null code. Only "2002" opens the balance dialog, but
        // every spin error still reaches onSpinError and the toast.
        if (errorCode.equals("2002")) {
            CommonDialog(context).showBalanceInsufficientDialog()
        }
        slotMachineFragment.onSpinError()
        ToastUtils.getInstance().showShortToastText(errorMsg)
    }

    override fun getRootView(): Int {
        return R.layout.fragment_slot_machine_jewel
    }

    override fun init() {
        svgaAnimCallback = SVGAnimCallback(null, this)
    }

    override fun initData(view: View?) {
        isInit = true
        GlideImageUtils.loadAsset(context, "tiger/bg_content_jewel.png", contentBg)
        GlideImageUtils.loadAssetPreferArgb(context, "tiger/light_jewel.gif", lightImg)

        // Holds nine symbols: ids 1 to 7 come from slot_machine_jewel_1 to slot_machine_jewel_7,
        // looked up by name, and ids 0 and 8 come from fixed resources.
        val list = CopyOnWriteArrayList<SlotMachineGift>()
        for (index in 1..7) {
            val id = resources.getIdentifier("slot_machine_jewel_$index",
                    "mipmap",
                    context?.packageName)
            list.add(SlotMachineGift(index,
                    BitmapFactory.decodeResource(resources, id)))
        }
        list.add(SlotMachineGift(0,
                BitmapFactory.decodeResource(resources, R.mipmap.slot_machine_0)))
        list.add(SlotMachineGift(8,
                BitmapFactory.decodeResource(resources, R.mipmap.slot_machine_8)))
        slotMachineView.setData(list)
        slotMachineView.setSlotMachineListener(object : SlotMachine.SlotMachineListener {
            override fun onSpinEnd(slotMachine: com.simple.tok.bean.SlotMachine?, result1: Int, result2: Int, result3: Int) {
                // Hand the finished spin over to the fragment's handler.
                val message = Message()
                // This value must match the branch in dealBaseFragmentHanlderMsg; changing only
                // one leaves finished spins unhandled.
                message.what = 4403
                message.obj = slotMachine
                sendMessage(message)
            }

            override fun onReelStop(index: Int): Boolean {
                return true
            }
        })

        // Endless rotation of the double-times badge, restarting each turn.
        badgeAnimator?.cancel()
        // The range 0 to 359 means the restart from 0 does not repeat the 360 frame. Each turn
        // takes 500 ms.
        val animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(doubleTimesImg, "rotation", 0f, 359f)
        animator.setRepeatCount(-1)
        animator.setRepeatMode(1)
        animator.setDuration(500)
        animator.setInterpolator(LinearInterpolator())
        animator.start()
        badgeAnimator = animator

        loadDataIfReady()
    }

    override fun updateUI() {
    }

    override fun onDestroyView() {
        // Stops and drops the endless animator along with the view it rotates.
        badgeAnimator?.cancel()
        badgeAnimator = null
        super.onDestroyView()
    }

    override fun onStarLoadingSVGA() {
        // Shown when loading starts; onLoadSVGASuccess plays it, and onFinished or onLoadSVGAFail
        // hides it again.
        animImg.visibility = View.VISIBLE
    }

    override fun onLoadSVGASuccess(drawable: SVGADrawable?,
            content: MessageContent?) {
        animImg.setImageDrawable(drawable)
        animImg.setCallback(svgaAnimCallback)
        animImg.h()
    }

    override fun onFinished(content: MessageContent?) {
        animImg.visibility = View.GONE
    }

    override fun onLoadSVGAFail(content: MessageContent?) {
        animImg.visibility = View.GONE
    }

    override fun dealBaseFragmentHanlderMsg(msg: Message?) {
        when (msg!!.what) {
            4403 -> {
                // The cast assumes the object set in onSpinEnd. A message with the same what but
                // another object type would throw ClassCastException.
                val slotMachine = msg.obj as com.simple.tok.bean.SlotMachine
                slotMachineFragment.updateBalance(slotMachine.goldBalance,
                        slotMachine.diamondBalance)
                // For example, "120" is shown as it is, while "0", an empty string or null clears
                // the text.
                if (!TextUtils.isEmpty(slotMachine.resultGold) && slotMachine.resultGold != "0") {
                    resultText.text = slotMachine.resultGold
                } else {
                    resultText.text = ""
                }
                if (slotMachine.getDoubleTimes() > 0) {
                    doubleTimesImg.visibility = View.VISIBLE
                    doubleTimesText.visibility = View.VISIBLE
                    doubleTimesText.text = slotMachine.getDoubleTimes().toString()
                    lightImg.visibility = View.VISIBLE
                } else {
                    lightImg.visibility = View.INVISIBLE
                    doubleTimesImg.visibility = View.INVISIBLE
                    doubleTimesText.visibility = View.INVISIBLE
                }
                // Balances, the result and the badge are updated before the parent is told the
                // spin finished. The win animation is then loaded after every finished spin.
                slotMachineFragment.onSpinFinished()
                // The context!! throws if the fragment is detached when the message is handled.
                LoadSvgaHelper.getInstance(context!!)
                        .loadSvgaAsset("tiger/slot_machine_jewel_anim.svga",
                                this)
            }
        }
    }

    fun playing() {
        // Its results come back through this fragment's SlotMachineCallback methods.
        GameInviteController.getInstance()
                .queryAssetRecord(2, this)
    }

    fun setFatherFragment(slotMachineFragment: SlotMachineFragment) {
        this.slotMachineFragment = slotMachineFragment
    }
}
