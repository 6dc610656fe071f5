/*
 * Starts HuoshanSdk with the app id and license from BuildConfig.
 */
package com.common.utils

import com.common.BuildConfig
import com.huoshan.sdk.HuoshanSdk

/**
 * 火山 SDK 初始化
 */
object HsUtils {
    fun init() = HuoshanSdk.init(BuildConfig.hsAppId, BuildConfig.hsLicense)
}
