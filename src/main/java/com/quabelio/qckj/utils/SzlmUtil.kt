/*
 * Passes the context straight to Main.init.
 */
package com.quabelio.qckj.utils

import android.content.Context
import cn.shuzilm.core.Main

// 数盟 SDK 初始化
object SzlmUtil {
    fun init(context: Context) = Main.init(context)
}
