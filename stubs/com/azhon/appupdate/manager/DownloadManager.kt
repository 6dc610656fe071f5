// Stand-in for AppUpdate's DownloadManager (not served here): downloads apkUrl over HTTP on a background
// thread into the app's cache folder, reporting progress on the main thread.
package com.azhon.appupdate.manager

import android.app.Activity
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import java.io.File
import java.net.URL

class DownloadManager private constructor(private val builder: Builder) {

    class Builder(val activity: Activity) {
        var apkUrl = ""
        var apkName = ""
        var listener: OnDownloadListenerAdapter? = null

        fun apkUrl(url: String) = apply { apkUrl = url }

        fun apkName(name: String) = apply { apkName = name }

        fun onDownloadListener(listener: OnDownloadListenerAdapter) = apply { this.listener = listener }

        /**
         * The icon is ignored here, while AppUpdate uses it for its download notification, which
         * this stub never posts.
         */
        fun smallIcon(icon: Int) = this

        fun build() = DownloadManager(this)
    }

    fun download() = with(builder) {
        val apk = File(activity.cacheDir, apkName)
        Constant.APK_PATH = apk.path
        Constant.AUTHORITIES = "${activity.packageName}.fileProvider"
        Thread {
            val connection = URL(apkUrl).openConnection()
            val max = connection.contentLength
            var done = 0
            connection.getInputStream().use { input ->
                apk.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        val progress = done
                        activity.runOnUiThread { listener?.downloading(max, progress) }
                    }
                }
            }
        }.start()
    }
}
