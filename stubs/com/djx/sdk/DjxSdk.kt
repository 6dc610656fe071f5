// Stand-in for the short-drama SDK (not served here): keeps only whether it is started.
package com.djx.sdk

import android.content.Context

object DjxSdk {
    var started = false
        private set

    fun init(context: Context) {
        started = true
    }
}
