/*
 * Runs third-party ad SDK setup once, then hands control back through a callback. When ThirdAdSdk
 * already reports success, the callback runs at once on the caller's thread. Otherwise the
 * callback runs later on the UI thread, after ThirdAdSdk.init completes and DjxManager and KsAdSDK
 * are set up. With a container it runs only after the splash ad closes; without one it runs right
 * away.
 */
package com.quabelio.qckj.utils

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.common.utils.LogUtil
import com.quabelio.qckj.ad.ThirdAdSdk
import com.quabelio.qckj.ad.listener.SplashListener
import com.quabelio.qckj.djx.DjxManager
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

/**
 * 广告初始化
 */
object AdInitUtils {

    fun init(context: Activity, splashContainer: ViewGroup? = null, callback: (() -> Unit)? = null) {
        if (ThirdAdSdk.isInitSuccess()) {
            callback?.invoke()
            return
        }
        LogUtil.e("initAd")
        initAd(context, splashContainer, callback)
    }

    private fun initAd(context: Activity, splashContainer: ViewGroup?, callback: (() -> Unit)?) {
        //初始化SDK
        ThirdAdSdk.init(context, "") {
            context.runOnUiThread {
                DjxManager.init(context)
                LogUtil.e("KsAdSDK>>>>>>>>>>>>>>>>>" + KsAdSDK.haseInit())
                // This guard avoids initializing KsAdSDK twice, for example after an earlier call.
                // start follows init directly.
                if (!KsAdSDK.haseInit()) {
                    KsAdSDK.init(context, SdkConfig.Builder().build()).apply { KsAdSDK.start() }
                }
                // Showing a splash casts context to AppCompatActivity, so a plain Activity throws
                // here.
                splashContainer?.let {
                    //开屏广告
                    ThirdAdSdk.startSplash(
                        context as AppCompatActivity,
                        "",
                        it,
                        object : SplashListener() {
                            // The callback waits until the splash closes.
                            override fun close(closeType: Int?) {
                                super.close(closeType)
                                LogUtil.d("SplashActivity  close")
                                callback?.invoke()
                            }
                        })
                } ?: run {
                    // With no container, the callback runs immediately after SDK setup.
                    LogUtil.e("userCode 登录成功后，初始化SDK Success>>")
                    callback?.invoke()
                }
            }
        }
    }


}
