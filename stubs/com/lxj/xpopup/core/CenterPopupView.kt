// Stand-in for XPopup's CenterPopupView (not served here): show() lays the popup's layout centred over a dimmed
// activity, then calls onCreate(); dismiss() takes it away.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : FrameLayout(context) {
    val activity get() = context as Activity

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    fun show(): CenterPopupView {
        setBackgroundColor(0x80000000.toInt())
        val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        (content.layoutParams as LayoutParams).gravity = Gravity.CENTER
        addView(content)
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams(-1, -1))
        onCreate()
        return this
    }

    /**
     * Removes the popup at once, while XPopup plays its dismiss animation first and removes it
     * afterwards.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
