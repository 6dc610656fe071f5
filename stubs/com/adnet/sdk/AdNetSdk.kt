// Stand-in for the ad network SDK (not served here): fetches no ads. A loaded ad is a plain view naming
// its posId, and a tap on it closes it.
package com.adnet.sdk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object AdNetSdk {
    var started = false
        private set

    fun init(context: Context, appId: String, callback: (Boolean) -> Unit) {
        started = true
        callback(true)
    }

    fun load(context: Context, posId: String): View? = if (!started || posId.isEmpty()) null else
        TextView(context).apply { text = "AD $posId" }

    fun show(ad: View, container: ViewGroup, width: Int, height: Int, onClose: () -> Unit) {
        container.removeAllViews()
        container.addView(ad, ViewGroup.LayoutParams(width, height))
        ad.setOnClickListener {
            container.removeView(ad)
            onClose()
        }
    }
}
