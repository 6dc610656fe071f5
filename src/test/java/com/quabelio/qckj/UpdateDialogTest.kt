/*
 * Exercises UpdateDialog with UpdateBean data: the text it shows, cancel and force mode, an APK
 * download from a local HTTP server through to the install intent, and a non-APK url handed to a
 * browser. A forced update passes isForceUpdate "1", which hides cancel and keeps the dialog after
 * the browser opens.
 */
package com.quabelio.qckj

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.azhon.appupdate.config.Constant
import com.quabelio.qckj.bean.UpdateBean
import com.quabelio.qckj.pop.UpdateDialog
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * key is expected as the version text, and force goes in as isForceUpdate.
     */
    private fun show(downUrl: String?, force: String? = null) =
        UpdateDialog(activity, UpdateBean(UpdateBean.Andior(downUrl, "v2.0.0", force), UpdateBean.Update("修复已知问题")))
            .apply { show() }

    private fun UpdateDialog.view(id: Int) = findViewById<TextView>(id)

    @Test
    fun showsBeanAndCancels() {
        val dialog = show("")
        assertEquals("v2.0.0", dialog.view(R.id.tv2).text)
        assertEquals("修复已知问题", dialog.view(R.id.tvContent).text)
        dialog.view(R.id.btnCancel).performClick()
        // Cancel takes the popup out of the window, so its parent becomes null.
        assertNull(dialog.parent)
        assertEquals(View.GONE, show("", "1").view(R.id.btnCancel).visibility)
    }

    @Test
    fun downloadsApkThenInstalls() {
        // Byte values cycle 0..127 then -128..-1, so a shifted or truncated copy fails the
        // compare.
        val apk = ByteArray(50_000) { it.toByte() }
        // Port 0 lets the system pick a free loopback port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The declared length becomes Content-Length, which the download reads as its max.
        server.createContext("/app.apk") { it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { out -> out.write(apk) } }
        server.start()
        val dialog = show("http://127.0.0.1:${server.address.port}/app.apk")
        val button = dialog.view(R.id.btnUpdate)
        button.performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layoutProgress).visibility)
        // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper so posted
        // progress callbacks run, until the button shows the install label.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (button.text == "安装") break
            Thread.sleep(50)
        }
        assertEquals("安装", button.text)
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progressView).progress)
        // APK_PATH is set by the download, so the saved file must match the served bytes exactly.
        assertArrayEquals(apk, File(Constant.APK_PATH).readBytes())
        // The second click, now on the install label, hands the saved file to the installer.
        button.performClick()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install uri must end with the saved APK's file name.
        assertEquals(File(Constant.APK_PATH).name, install.data?.lastPathSegment)
        server.stop(0)
    }

    @Test
    fun otherUrlOpensBrowser() {
        val browser = ComponentName("org.browser", "org.browser.Main")
        // Registers an activity for https VIEW intents so the browser intent resolves.
        val packages = shadowOf(activity.packageManager)
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(
            browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val dialog = show("https://h5.example/update")
        dialog.view(R.id.btnUpdate).performClick()
        assertEquals("https://h5.example/update", shadowOf(activity).nextStartedActivity.dataString)
        // A normal update dismisses once the browser opens; the forced one below stays.
        assertNull(dialog.parent)
        val forced = show("https://h5.example/update", "1")
        forced.view(R.id.btnUpdate).performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(forced.parent)
        // An empty url must start nothing.
        show("").view(R.id.btnUpdate).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
