/*
 * Shared entry point for native ads. It loads a ThirdNativeAdLoader implementation by reflection
 * and registers it as a lifecycle observer of the activity it was created with. loadAd and the
 * cache methods pass work to that loader only after ThirdAdSdk reports a successful init. loadAd
 * closes the listener when it cannot load an ad.
 */
package com.quabelio.qckj.ad

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.common.utils.LogUtil
import com.quabelio.qckj.ad.impl.ThirdNativeAdLoader
import com.quabelio.qckj.ad.listener.NativeAdListener
import com.quabelio.qckj.ad.utils.ClassUtils

class NativeAdSdk private constructor(activity: FragmentActivity) {

    private var mLoader: ThirdNativeAdLoader? = null

    init {
        try {
            // If the class is missing or cannot be created, the error is swallowed and mLoader
            // stays null. loadAd then closes the listener, and the cache calls do nothing.
            val clazz = Class.forName("com.quabelio.qckj.ads.NativeAdLoader")
            mLoader = ClassUtils.newInstance(clazz) as ThirdNativeAdLoader
            mLoader?.run {
                activity.lifecycle.addObserver(this)
            }
        } catch (ignore: Throwable) {
        }
    }

    fun loadAd(
        context: Activity,
        posId: String? = null,
        container: ViewGroup,
        width: Int = ScreenUtils.getScreenWidth(),
        height: Int = -1,
        isUserRule: Boolean? = true,
        listener: NativeAdListener? = null
    ) {
        // An empty posId returns without notifying the listener.
        if (TextUtils.isEmpty(posId)) {
            return
        }
        if (!ThirdAdSdk.isInitSuccess()) {
            LogUtil.ae("初始化失败")
            listener?.close()
            return
        }
        mLoader?.run {
            LogUtil.ae("加载 nativeAd>>$posId")
            // The loader is always called on the UI thread of the given activity.
            context.runOnUiThread {
                loadAd(context, posId!!, container, width, height, isUserRule, listener)
            }
        } ?: run {
            LogUtil.ae("nativeAd 创建失败>>>>> mLoader is null")
            listener?.close()
        }
    }

    fun cacheAd(activity: Activity) {
        if (!ThirdAdSdk.isInitSuccess()) {
            return
        }
        mLoader?.run {
            cacheAd(activity)
        }
    }

    fun cacheNoRuleAd(activity: Activity) {
        if (!ThirdAdSdk.isInitSuccess()) {
            return
        }
        mLoader?.run {
            cacheNoRuleAd(activity)
        }
    }


    companion object {
        private var mNativeAdSdk: NativeAdSdk? = null
        /**
         * The first activity passed in creates the instance and owns the loader's lifecycle
         * observer. Activities passed in later calls are ignored.
         */
        fun getInstance(activity: FragmentActivity): NativeAdSdk {
            if (mNativeAdSdk == null) {
                mNativeAdSdk = NativeAdSdk(activity)
            }
            return mNativeAdSdk!!
        }
    }

}
