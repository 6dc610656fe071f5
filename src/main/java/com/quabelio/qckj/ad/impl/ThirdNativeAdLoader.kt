/*
 * Contract for a native ad loader: it loads an ad into a sized container, or pre-caches one ad for
 * rule requests and one for no-rule requests, and it observes a lifecycle.
 */
package com.quabelio.qckj.ad.impl

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import com.quabelio.qckj.ad.listener.NativeAdListener

interface ThirdNativeAdLoader : LifecycleObserver {
    fun loadAd(
        context: Activity, posId: String, container: ViewGroup, width: Int, height: Int,
        isUserRule: Boolean?, listener: NativeAdListener?
    )

    fun cacheAd(activity: Activity)

    fun cacheNoRuleAd(activity: Activity)
}
