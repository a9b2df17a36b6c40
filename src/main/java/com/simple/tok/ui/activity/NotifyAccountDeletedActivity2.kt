/*
 * Shows an account-removal notice with a title, a back arrow and an HTML-formatted message that
 * has the number 15 inserted into a string resource. Tapping the cancel-account button sends one
 * delete-account request through UserService. On success, it sets InfoDetail.writeOffDay to "15",
 * opens NotifyAccountDeletedActivity with showDialog set to true, and closes itself. On error, it
 * stays open and shows a toast only when the message is non-empty.
 */
package com.simple.tok.ui.activity

import android.content.Intent
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.simple.tok.R
import com.simple.tok.base.BaseActivity
import com.simple.tok.domain.InfoDetail
import com.simple.tok.retrofit.ResponseCallback
import com.simple.tok.retrofit.RetrofitClient
import com.simple.tok.retrofit.service.UserService
import com.simple.tok.utils.ToastUtils

import org.json.JSONException

class NotifyAccountDeletedActivity2 : BaseActivity() {
    @BindView(R.id.tv_title_bar)
    @JvmField
    public var tv_name_title_bar: TextView? = null

    @BindView(R.id.iv_back_title_bar)
    @JvmField
    public var iv_back: ImageView? = null

    @BindView(R.id.title_msg)
    @JvmField
    public var title_msg: TextView? = null

    override fun getRootView(): Int {
        return R.layout.activity_notify_account_deleted2
    }

    override fun init() {

    }

    override fun initData() {
        iv_back?.visibility = View.VISIBLE
        tv_name_title_bar?.setText(getString(R.string.remove_account_statement))
        val text = getString(R.string.remove_account_msg_d)
        val msg = String.format(text,15)
        title_msg?.text = Html.fromHtml(msg)
    }

    override fun dealBaseHanlderMsg(msg: Message?) {
    }

    override fun setListener() {
    }

    override fun updateUI() {
    }

    @OnClick(R.id.btn_cancel_account)
    public fun onClickCancel(view: View) {
        val callback = object : ResponseCallback() {
            override fun onError(code: String, errorMessage: String, jsonObject: String) {

                // An empty message shows nothing, and the screen stays open so the user can tap
                // again.
                if (!TextUtils.isEmpty(errorMessage)){
                    ToastUtils.getInstance().showShortToastText(errorMessage)
                }
            }

            @Throws(JSONException::class)
            override fun onSuccess(code: String, jsonObject: String) {
                Log.d(currentClassName, "deleteAccount ${jsonObject}")
                // This is set before startActivity, so the value is already in place when the next
                // activity is created.
                InfoDetail.writeOffDay="15"
                val intent = Intent(this@NotifyAccountDeletedActivity2,NotifyAccountDeletedActivity::class.java)
                intent.putExtra("showDialog",true)
                startActivity(intent)

                // Finishing after startActivity takes this screen off the back stack, so pressing
                // back on the next screen does not return here.
                finish()
            }

        }
        // Each tap enqueues its own request with a new callback, and the result arrives later
        // through onSuccess or onError.
        RetrofitClient.getInstance().retrofit.create(UserService::class.java).deleteAccount().enqueue(callback)
    }

    @OnClick(R.id.iv_back_title_bar)
    public fun onClickBack(view: View) {
        finish()
    }
}
