/*
 * Loads native ads into a container, first taking an ad kept by cacheAd or cacheNoRuleAd, else
 * loading one for posId. isUserRule true picks the rule slot; false or null picks the no-rule
 * slot. ON_DESTROY empties both slots.
 */
package com.quabelio.qckj.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.adnet.sdk.AdNetSdk
import com.common.BuildConfig
import com.quabelio.qckj.ad.impl.ThirdNativeAdLoader
import com.quabelio.qckj.ad.listener.NativeAdListener

// 信息流广告，由 NativeAdSdk 按类名反射创建
class NativeAdLoader : ThirdNativeAdLoader, LifecycleEventObserver {
    private var ruleAd: View? = null
    private var noRuleAd: View? = null

    override fun loadAd(
        context: Activity, posId: String, container: ViewGroup, width: Int, height: Int,
        isUserRule: Boolean?, listener: NativeAdListener?
    ) {
        // also returns the cached view and then clears the slot, so a cached ad is shown at most
        // once.
        val cached = if (isUserRule == true) ruleAd.also { ruleAd = null } else noRuleAd.also { noRuleAd = null }
        // With neither a cached nor a loaded ad, close() runs at once and nothing is added.
        val ad = cached ?: AdNetSdk.load(context, posId) ?: return run { listener?.close() }
        AdNetSdk.show(ad, container, width, height) { listener?.close() }
    }

    /**
     * Both caches load BuildConfig.adNative, whatever posId a later loadAd passes.
     */
    override fun cacheAd(activity: Activity) {
        ruleAd = AdNetSdk.load(activity, BuildConfig.adNative)
    }

    override fun cacheNoRuleAd(activity: Activity) {
        noRuleAd = AdNetSdk.load(activity, BuildConfig.adNative)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            ruleAd = null
            noRuleAd = null
        }
    }
}
