/*
 * Passes the context straight to DjxSdk.init.
 */
package com.quabelio.qckj.djx

import android.content.Context
import com.djx.sdk.DjxSdk

// 短剧 SDK
object DjxManager {
    fun init(context: Context) = DjxSdk.init(context)
}
