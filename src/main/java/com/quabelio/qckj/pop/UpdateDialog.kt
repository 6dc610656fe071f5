/*
 * Shows a centered update popup filled from an UpdateBean, and hides the cancel button when the
 * force flag is "1". Pressing update does one of two things. For an APK link it downloads through
 * DownloadManager and shows progress in the bar. For any other link it opens a browser. When the
 * listener sees progress reach max, it relabels the button. That label then switches the same
 * click handler from downloading to installing the file at Constant.APK_PATH.
 */
package com.quabelio.qckj.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.util.ApkUtil
import com.common.ext.click
import com.quabelio.qckj.R
import com.quabelio.qckj.bean.UpdateBean
import com.fphoenixcorneae.progressbar.SmartProgressBar
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

class UpdateDialog(context: Context, val bean: UpdateBean) :
    CenterPopupView(context) {
    private var mProgressView: SmartProgressBar? = null
    /**
     * Lazy delays the build until the first download. By then listenerAdapter, declared below, has
     * been initialized. An eager initializer would read it before its own initializer ran. A
     * missing downUrl becomes an empty string.
     */
    private val mDownloadManager: DownloadManager by lazy {
        DownloadManager.Builder(activity).apkUrl(bean.andior?.downUrl ?: "")
            .apkName("趣届闲米.apk")
            .onDownloadListener(listenerAdapter)
            .smallIcon(R.mipmap.logo)
            .build()
    }

    override fun getImplLayoutId() = R.layout.dialog_update_version

    private val listenerAdapter: OnDownloadListenerAdapter =
        object : OnDownloadListenerAdapter() {
            override fun downloading(max: Int, progress: Int) {
                try {
                    // Converts to a percentage: max 200 and progress 50 give 25f.
                    mProgressView?.setProgress(progress.toFloat() / max * 100)
                    // Progress equal to max marks completion, and the new label is what the click
                    // handler compares against.
                    if (max == progress) {
                        findViewById<TextView>(R.id.btnUpdate).text = "安装"
                    }
                } catch (e: Throwable) {
                }
            }
        }


    override fun onCreate() {
        super.onCreate()
        try {
            mProgressView = findViewById(R.id.progressView)
            findViewById<TextView>(R.id.tv2).text = bean.andior?.key.toString()
            findViewById<TextView>(R.id.tvContent).text = bean.update?.updatetext.toString()
            // Only the exact value "1" hides cancel. Null or any other value leaves it visible.
            findViewById<View>(R.id.btnCancel).visibility = if (bean.andior?.isForceUpdate == "1") View.GONE else View.VISIBLE
            findViewById<View>(R.id.btnCancel).click {
                dismiss()
            }
        } catch (e: Throwable) {

        }
        // This is registered outside the try above, so the update button is wired even if that
        // setup throws.
        findViewById<TextView>(R.id.btnUpdate).click {
            try {
                // The progress area is shown on every press, including the browser path.
                findViewById<View>(R.id.layoutProgress).visibility = View.VISIBLE
                if (it.text == "安装") {
                    ApkUtil.installApk(context, Constant.AUTHORITIES!!, File(Constant.APK_PATH))
                } else {
                    // A null or empty URL does nothing beyond revealing the progress area.
                    if (!TextUtils.isEmpty(bean.andior?.downUrl)) {
                        // The suffix picks the path: "x/app.apk" downloads in-app, while any other
                        // URL opens externally and keeps the dialog open when forced.
                        if (bean.andior?.downUrl!!.endsWith(".apk")) {
                            mDownloadManager.download()
                        } else {
                            openUrlInBrowser(bean.andior?.downUrl!!)
                            if (bean.andior?.isForceUpdate != "1") {
                                dismiss()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {

            }

        }
    }

    private fun openUrlInBrowser(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Starts only if some activity can handle the URI. Otherwise nothing happens.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }


}
