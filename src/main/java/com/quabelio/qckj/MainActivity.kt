/*
 * Opens BuildConfig.BASE_URL in the shared WebActivity screen.
 */
package com.quabelio.qckj

import com.common.BuildConfig
import com.common.web.WebActivity

// 主页：应用的 H5 页面
class MainActivity : WebActivity() {
    override fun url() = BuildConfig.BASE_URL
}
