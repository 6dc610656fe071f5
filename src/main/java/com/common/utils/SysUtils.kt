/*
 * Returns the version name fixed in BuildConfig at build time.
 */
package com.common.utils

import com.common.BuildConfig

object SysUtils {
    fun getAppVersion(): String = BuildConfig.appVersionName
}
