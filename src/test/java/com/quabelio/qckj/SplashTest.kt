/*
 * Drives SplashActivity under Robolectric through first launch, agreement, decline, protocol
 * links, deep links, pausing and the battery receiver. Each test starts from cleared preferences,
 * so a plain launch is a first launch that shows the agreement dialog, while launchAgreed stores
 * agreement before onCreate. The helpers read the latest dialog and consume started intents one at
 * a time. shownUrl launches the started web screen and reads the url its WebView loaded.
 */
package com.quabelio.qckj

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.common.BuildConfig
import com.common.ext.RouterUtil
import com.common.receiver.BatteryReceiver
import com.common.utils.LocalCommonInfo
import com.common.utils.SPUtils
import com.common.web.WebActivity
import com.djx.sdk.DjxSdk
import com.huoshan.sdk.HuoshanSdk
import com.kwad.sdk.api.KsAdSDK
import com.quabelio.qckj.ad.ThirdAdSdk
import org.junit.Assert.*
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Name order: the first test sees the app's SDKs not yet started in this JVM.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SplashTest {
    /**
     * clear(true) commits at once, so every splash below reads an empty store.
     */
    @Before
    fun firstLaunch() = com.blankj.utilcode.util.SPUtils.getInstance().clear(true)

    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(SplashActivity::class.java, intent)

    /**
     * Agreement is saved after the controller is built but before setup runs onCreate, so the
     * splash sees a returning user.
     */
    private fun launchAgreed() = launch().also { LocalCommonInfo.setAgreement(true) }

    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Pops the next started intent and gives its class name, or null when none was started.
     */
    private fun started(splash: Activity) = shadowOf(splash).nextStartedActivity?.component?.className

    private fun shownUrl(splash: Activity, activity: Class<out WebActivity>): String {
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(activity.name, intent.component?.className)
        val web = Robolectric.buildActivity(activity, intent).setup().get()
        // Relies on WebActivity setting the WebView as the only content view.
        return shadowOf(web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
    }

    @Test
    fun acceptStartsSdksAndOpensMain() {
        val splash = launch().setup().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("", SPUtils.getString("KEY_OAID"))
        assertFalse(ThirdAdSdk.isInitSuccess() || KsAdSDK.haseInit() || DjxSdk.started || HuoshanSdk.started)
        click(R.id.btnAgree)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(LocalCommonInfo.isAgreement())
        // Accepting both stores a device id and starts all four SDKs before MainActivity opens.
        assertNotEquals("", SPUtils.getString("KEY_OAID"))
        assertTrue(ThirdAdSdk.isInitSuccess() && KsAdSDK.started && DjxSdk.started && HuoshanSdk.started)
        assertEquals(BuildConfig.BASE_URL, shownUrl(splash, MainActivity::class.java))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun declineFinishesSplash() {
        val splash = launch().setup().get()
        click(R.id.btnDisagree)
        assertTrue(splash.isFinishing)
        assertNull(started(splash))
    }

    @Test
    fun protocolsOpenWebActivity() {
        val splash = launch().setup().get()
        click(R.id.tvUser)
        // Each shownUrl consumes one started intent, so each click's page is checked in turn.
        assertTrue(shownUrl(splash, WebActivity::class.java).contains("?type=1&"))
        click(R.id.tvPrivacy)
        assertTrue(shownUrl(splash, WebActivity::class.java).contains("?type=2&"))
        // Codes 4 and 5 are called directly: 4 opens a fixed contract page, and 5 is expected to
        // load an empty url.
        RouterUtil.skipProtocol(splash, 4)
        assertEquals("https://wap.cmpassport.com/resources/html/contract.html", shownUrl(splash, WebActivity::class.java))
        RouterUtil.skipProtocol(splash, 5)
        assertEquals("", shownUrl(splash, WebActivity::class.java))
    }

    @Test
    fun laterLaunchesOpenMain() = repeat(2) {
        val splash = launchAgreed().setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun linkIdIsStored() {
        LocalCommonInfo.setAgreement(true)
        // Preferences are not cleared between rounds, and the second link has no id, so the test
        // expects it to leave the earlier abc in place.
        for (link in listOf("qckj://open?id=abc", "qckj://open")) {
            launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            assertEquals("abc", SPUtils.getString("KEY_OTHER_APP_PARAM"))
        }
    }

    @Test
    fun pausedSplashOpensMainOnResume() {
        // Only create and start run, so the splash is not yet resumed.
        val controller = launchAgreed().create().start()
        val splash = controller.get()
        // Back is consumed and opens nothing while paused; MainActivity starts once resume is
        // reached.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertNull(started(splash))
        controller.resume()
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun batteryReceiverLivesWithSplash() {
        val controller = launchAgreed().setup()
        val app = RuntimeEnvironment.getApplication()
        fun registered() = shadowOf(app).registeredReceivers.any { it.broadcastReceiver is BatteryReceiver }
        assertTrue(registered())
        // Level 30 of scale 60 is expected to store 3000/60 = 50.
        app.sendBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 60)
        )
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("50", SPUtils.getString("KEY_BATTERY"))
        // Destroying the splash must also unregister the receiver.
        controller.destroy()
        assertFalse(registered())
    }
}
