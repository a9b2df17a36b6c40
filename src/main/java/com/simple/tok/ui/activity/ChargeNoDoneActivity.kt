/*
 * Lists the purchases that the purchase cache holds for the user InfoDetail._id as failed
 * recharges, and reacts to server result codes for them. init builds the PayModel, the cache
 * handle and the adapter. initData reads the cache and the adapter, so init has to run first or
 * the lateinit access throws. onChargeGift removes and consumes purchases depending on the code,
 * then derives the empty or filled layout from the adapter's item count, the same way initData
 * derives it from the loaded list.
 */
package com.simple.tok.ui.activity

import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.simple.tok.R
import com.simple.tok.base.BaseActivity
import com.simple.tok.bean.FirstChargeGift
import com.simple.tok.cache.PurchaseCache
import com.simple.tok.charge.FirstChargeCallback
import com.simple.tok.domain.InfoDetail
import com.simple.tok.listener.OnItemActionListener
import com.simple.tok.model.impl.PayModel
import com.simple.tok.ui.adapter.ChargeNoDoneAdapter
import com.simple.tok.utils.LogUtils
import com.simple.tok.utils.ToastUtils
import com.simple.tok.utils.billing.Purchase2
import io.rong.imkit.RongIM

/**
 * RECHARGE FAIL BILL
 *
 */
class ChargeNoDoneActivity : BaseActivity(), OnItemActionListener, FirstChargeCallback {
    @BindView(R.id.title_bar_text)
    lateinit var titleText: AppCompatTextView

    @BindView(R.id.iv_left_img)
    lateinit var ivBackImg: AppCompatImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.hint_view)
    lateinit var hintView: AppCompatTextView
    /**
     * These three are created in init, not bound from the layout.
     */
    lateinit var payModel: PayModel
    lateinit var googleManage: PurchaseCache
    lateinit var adapter: ChargeNoDoneAdapter

    @BindView(R.id.no_content_view)
    lateinit var noContentView: LinearLayout

    /**
     * The hint and the list go INVISIBLE rather than GONE, so they keep their layout space while
     * the no-content view shows.
     */
    private fun updateEmptyState(hasContent: Boolean) {
        if (hasContent) {
            noContentView.visibility = View.GONE
            hintView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
        } else {
            noContentView.visibility = View.VISIBLE
            hintView.visibility = View.INVISIBLE
            recyclerView.visibility = View.INVISIBLE
        }
    }


    override fun initData() {
        setStatusBarPadding(findViewById(R.id.rel_title_bar),this)
        ivBackImg.visibility = View.VISIBLE
        ivBackImg.setImageResource(R.mipmap.ic_gray_return)
        titleText.setText(R.string.recharge_fail_bill)
        // The list is keyed by InfoDetail._id, while onChargeGift consumes under RongIM's current
        // user id.
        val list: List<Purchase2> = googleManage.getPurchases(InfoDetail._id)
        // The adapter is attached before the branch, so the RecyclerView has it even when the list
        // starts empty.
        recyclerView.setAdapter(adapter);
        // An empty list shows the no-content view and leaves the adapter without purchases; a
        // non-empty one is handed to the adapter first.
        if (list.isEmpty() || list.size <= 0) {
            updateEmptyState(false);
        } else {
            adapter.setPurchases(list)
            updateEmptyState(true);
        }
    }

    override fun initListeners() {
        ivBackImg.setOnClickListener { v -> finishOnBack(this@ChargeNoDoneActivity, v) }
    }

    override fun onMessage(message: Message?) {}

    override fun onRefresh2() {}

    override fun onItemSwipe(view: View?, position: Int) {
    }

    override fun getLayoutId(): Int =
        R.layout.activity_charge_no_done

    override fun init() {
        payModel = PayModel()
        googleManage = PurchaseCache.getInstance(this)
        adapter = ChargeNoDoneAdapter(this, this)
    }

    override fun onItemLongClick(view: View?, position: Int) {
        showLoadingCancelable("", false)
        val purchase2 = adapter.getPurchase(position)
        val orderId: String = purchase2.sku
        orderId.contains("vip")
    }

    override fun onChargeGift(code: String?, error: String?, basePurchase: Purchase2?) {
        LogUtils.log("ChargeNoDoneActivity", "code=" + code)
        LogUtils.log("ChargeNoDoneActivity", "error=" + error)
        // This id is the key that consumePurchase receives, together with the purchase's orderId.
        val userId = RongIM.getInstance().getCurrentUserId()
        // Codes 202, 3004, 3006, 3012 and 3013 pass the purchase to adapter.removePurchase and
        // consume it by orderId for the current user. Code 3005 only shows a toast and leaves the
        // purchase untouched. Any other code changes nothing here.
        when (code!!) {
            "202" -> {
                adapter.removePurchase(basePurchase)
                // The purchase must be non-null for the removing codes, because this !! throws
                // after removePurchase has already been called.
                PurchaseCache.instance.consumePurchase(userId, basePurchase!!.orderId)
                ToastUtils.getInstance().showShortToastResId(R.string.please_not_repeat_submit)
            }

            "3004" -> {
                adapter.removePurchase(basePurchase)
                PurchaseCache.instance.consumePurchase(userId, basePurchase!!.orderId)
                ToastUtils.getInstance().showShortToastResId(R.string.order_no_exist)
            }

            "3005" -> {
                ToastUtils.getInstance().showShortToastResId(R.string.order_exception)
            }

            "3006", "3012", "3013" -> {
                adapter.removePurchase(basePurchase)
                PurchaseCache.instance.consumePurchase(userId, basePurchase!!.orderId)
                ToastUtils.getInstance().showShortToastResId(R.string.order_exception)
            }
        }
        // Loading is dismissed for every code, including unmatched ones.
        dismissLoading()
        // The layout is recomputed after any removal. For example, with one row and code 3004, the
        // row is removed, itemCount is 0, and the no-content view appears.
        if (adapter.itemCount <= 0) {
            updateEmptyState(false);
        } else {
            updateEmptyState(true);
        }
    }

    override fun onChargeList(
        basePurchase: Purchase2?,
        firstChargeGifts: List<FirstChargeGift>?
    ) {
        TODO("Not yet implemented")
    }

    override fun onChargeError(msg: String?) {
    }

    override fun onChargeResult(code: String?, error: String?) {
        TODO("Not yet implemented")
    }

    companion object {
        private fun finishOnBack(activity: ChargeNoDoneActivity, view: View) {
            e.g.a.y.c_2.n(view);
            // This finishes the activity, running a shared-element return transition if one was
            // set up.
            activity.supportFinishAfterTransition();
        }
    }
}
