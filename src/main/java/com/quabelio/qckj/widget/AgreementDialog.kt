/*
 * Builds a non-cancellable dialog with two protocol links and agree and decline buttons. builder()
 * must run before show(), because it sets the layout that the lookups need. Set the listener
 * before a tap, or the choice only closes the dialog.
 */
package com.quabelio.qckj.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.common.ext.RouterUtil
import com.common.ext.click
import com.quabelio.qckj.R

// 协议弹窗，不可取消
class AgreementDialog(private val activity: Activity) {
    private val dialog = Dialog(activity)
    private var onAgree: ((Boolean) -> Unit)? = null

    fun builder(): AgreementDialog {
        dialog.setContentView(R.layout.dialog_agreement)
        dialog.setCancelable(false)
        on(R.id.tvUser) { RouterUtil.skipProtocol(activity, 2) }
        on(R.id.tvPrivacy) { RouterUtil.skipProtocol(activity, 3) }
        on(R.id.btnAgree) { choose(true) }
        on(R.id.btnDisagree) { choose(false) }
        return this
    }

    private fun on(id: Int, action: () -> Unit) = dialog.findViewById<View>(id).click { action() }

    /**
     * Dismisses first, then reports; with no listener set, the choice is lost.
     */
    private fun choose(agree: Boolean) {
        dialog.dismiss()
        onAgree?.invoke(agree)
    }

    fun show() = dialog.show()

    fun setOnAgreeListener(listener: (Boolean) -> Unit) {
        onAgree = listener
    }
}
