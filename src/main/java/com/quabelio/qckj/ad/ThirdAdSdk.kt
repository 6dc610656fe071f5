/*
 * Wraps the ad SDK: init records success and then runs the caller's callback; startSplash shows a
 * splash ad or reports a close at once.
 */
package com.quabelio.qckj.ad

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.adnet.sdk.AdNetSdk
import com.common.BuildConfig
import com.common.utils.LogUtil
import com.quabelio.qckj.ad.listener.SplashListener

object ThirdAdSdk {
    private var initSuccess = false

    fun isInitSuccess() = initSuccess

    fun init(context: Context, userCode: String, callback: () -> Unit) {
        AdNetSdk.init(context, BuildConfig.adAppId) {
            LogUtil.ae("广告 SDK 初始化 $it userCode=$userCode")
            // Set before callback runs, so the callback already sees the result.
            initSuccess = it
            callback()
        }
    }

    // 没有广告时立即关闭
    fun startSplash(activity: AppCompatActivity, posId: String, container: ViewGroup, listener: SplashListener) {
        // close(0) means nothing loaded; close(1) below means a shown ad was closed.
        val ad = AdNetSdk.load(activity, posId) ?: return listener.close(0)
        AdNetSdk.show(ad, container, -1, -1) { listener.close(1) }
    }
}
