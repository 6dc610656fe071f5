/*
 * Checks that NativeAdSdk shows nothing until AdInitUtils.init has started ads, counting listener
 * closes and container children. Before init, the test expects an immediate close with no view
 * added. After init, an empty posId is expected to neither add a view nor call close. A real posId
 * is expected to add the ad view at the requested width without closing it.
 */
package com.quabelio.qckj

import android.widget.FrameLayout
import android.widget.TextView
import com.quabelio.qckj.ad.NativeAdSdk
import com.quabelio.qckj.ad.listener.NativeAdListener
import com.quabelio.qckj.utils.AdInitUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdSdkTest {
    @Test
    fun loadsOnlyAfterAdStart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        var closed = 0
        val listener = object : NativeAdListener() {
            override fun close() { closed++ }
        }
        NativeAdSdk.getInstance(activity).loadAd(activity, "feed", container, 300, 200, listener = listener)
        assertEquals(1, closed)
        assertEquals(0, container.childCount)

        AdInitUtils.init(activity)
        NativeAdSdk.getInstance(activity).loadAd(activity, "", container, listener = listener)
        assertEquals(1, closed)
        assertEquals(0, container.childCount)

        NativeAdSdk.getInstance(activity).loadAd(activity, "feed", container, 300, 200, listener = listener)
        val ad = container.getChildAt(0) as TextView
        assertEquals("AD feed", ad.text)
        assertEquals(300, ad.layoutParams.width)
        assertEquals(1, closed)
    }
}
