/*
 * Shows a notice that the account is scheduled for deletion, filling in the nickname, invite code,
 * avatar and a day count from InfoDetail. When the launch intent carries "showDialog" true, it
 * also opens a dialog. The cancel button asks for confirmation first. Confirming sends the
 * cancelDeleteAccount request, and a success clears InfoDetail.writeOffDay and closes the screen.
 * A failure only shows the server's message, and the screen stays open.
 */
package com.simple.tok.ui.activity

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
import com.simple.tok.image.ApiUrls
import com.simple.tok.retrofit.RetrofitClient
import com.simple.tok.retrofit.ResponseCallback
import com.simple.tok.retrofit.service.UserService
import com.simple.tok.ui.dialog.AccountDeletedDialog
import com.simple.tok.ui.dialog.AlertDialog2
import com.simple.tok.ui.view.CircleImageView
import com.simple.tok.utils.GlideImageUtils
import com.simple.tok.utils.ToastUtils
import org.json.JSONException

class NotifyAccountDeletedActivity : BaseActivity() {
    @BindView(R.id.iv_back_title_bar)
    @JvmField
    var iv_back: ImageView? = null

    @BindView(R.id.tv_name_title_bar)
    @JvmField
    var tv_name_title_bar: TextView? = null

    @BindView(R.id.head_image)
    @JvmField
    var head_image: CircleImageView? = null

    @BindView(R.id.user_name)
    @JvmField
    var user_name: TextView? = null

    @BindView(R.id.user_id)
    @JvmField
    var user_id: TextView? = null

    @BindView(R.id.dialog_alert_content)
    @JvmField
    var contentView: TextView? = null
    override fun initListeners() {}
    override fun getLayoutId(): Int =
        R.layout.activity_notify_account_deleted

    override fun initData() {
        iv_back?.visibility = View.VISIBLE
        var content = getString(R.string.alert_account_will_delete)
        // The day count fills the resource's format placeholder, and the result is then parsed as
        // HTML so that markup in the resource renders.
        content = String.format(content, InfoDetail.writeOffDay)
        contentView?.text = Html.fromHtml(content)
        tv_name_title_bar?.text = InfoDetail.nick_name
        user_name?.text = InfoDetail.nick_name
        // The label resource text is prefixed to the invite code.
        user_id?.text = getString(R.string.user_id_text) + InfoDetail.invite_code
        GlideImageUtils.loadUrlCircle(
            this,
            ApiUrls.buildImageWebpUrl(InfoDetail.avatar),
            head_image
        )
        // Without the extra, the default false skips the dialog.
        val showDialog = intent.getBooleanExtra("showDialog", false)
        if (showDialog) {
            // The dialog's callback runs onRemoveSuccess, which has an empty body.
            AccountDeletedDialog(this, getString(R.string.remove_account_success)) { onRemoveSuccess() }.show()
        }
    }

    @OnClick(R.id.iv_back_title_bar)
    fun onClickBack(view: View) {
        finish()
    }

    override fun onRefresh2() {}
    override fun init() {}
    override fun onMessage(message: Message?) {}

    @OnClick(R.id.btn_cancel)
    fun onClickCancel(view: View) {
        // The confirm action passes this activity explicitly, because the companion helper has no
        // instance of its own.
        AlertDialog2(
            this,
            getString(R.string.alert_cancel_remove_account),
            { cancelAccountDeletion(this@NotifyAccountDeletedActivity) }).show()
    }

    companion object {
        private fun onRemoveSuccess() {
        }

        // Asks the server to cancel the pending deletion and closes the screen once it succeeds.
        private fun cancelAccountDeletion(activity: NotifyAccountDeletedActivity) {
            RetrofitClient.getInstance().getRetrofit().create(UserService::class.java)
                .cancelDeleteAccount()
                .enqueue(object : ResponseCallback() {
                    override fun onError(code: String, errorMessage: String, jsonObject: String) {
                        // An empty message produces no toast, so the failure passes silently.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            ToastUtils.getInstance().showShortToastText(errorMessage)
                        }
                    }

                    @Throws(JSONException::class)
                    override fun onSuccess(code: String, jsonObject: String) {
                        Log.d(
                            activity.TAG,
                            "cancelDeleteAccount $jsonObject"
                        )
                        // Clearing writeOffDay removes the pending-deletion day count from the
                        // shared InfoDetail state before the screen closes.
                        InfoDetail.writeOffDay = null
                        activity.finish()
                    }
                })
        }
    }
}
