/*
 * Splash screen that runs the startup sequence before MainActivity opens. The user must first
 * accept the agreement dialog, and declining closes the screen. After acceptance it starts the
 * SDKs and the ad splash, and it stores the deep-link id. The ad callback leads to
 * gotoMainActivity, and canJumpImmediately holds that jump back until the activity is resumed.
 * When BASE_URL points at localhost, the bundled web assets are copied once for each app version
 * before navigating.
 */
package com.quabelio.qckj

import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import cn.shuzilm.core.Main
import com.common.BuildConfig
import com.common.receiver.BatteryReceiver
import com.common.utils.File10Utils
import com.common.utils.HsUtils
import com.common.utils.LocalCommonInfo
import com.common.utils.LogUtil
import com.common.utils.SPUtils
import com.common.utils.StatusBarUtil
import com.common.utils.SysUtils
import com.quabelio.qckj.databinding.ActivitySplashBinding
import com.quabelio.qckj.utils.AdInitUtils
import com.quabelio.qckj.utils.SzlmUtil
import com.quabelio.qckj.widget.AgreementDialog
import java.io.File

class SplashActivity : AppCompatActivity() {

    var vb: ActivitySplashBinding? = null
    var batteryReceiver: BatteryReceiver? = null
    var isLoadRes = false // 是否正在加载 res
    /**
     * Set true in onResume and false in onPause. If the ad callback arrives while the screen is
     * paused, gotoMainActivity only sets the flag, and the next onResume then makes the jump.
     */
    private var canJumpImmediately = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(vb!!.root)
        StatusBarUtil.immersive(this)
        // 若不是根任务 activity，且由 Launcher 启动，则直接结束
        if (!isTaskRoot) {
            // A second launcher start into a task that already exists is closed, so the user goes
            // back to the running task instead of restarting the splash.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        // 注册电量广播
        batteryReceiver = BatteryReceiver()
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // The accepted state is saved, so the dialog is shown only until the user agrees once.
        if (!LocalCommonInfo.isAgreement()) {
            AgreementDialog(this).builder().apply {
                show()
                setOnAgreeListener {
                    if (it) {
                        LocalCommonInfo.setAgreement(it)
                        reqPermissions()
                    } else {
                        finish()
                    }
                }
            }
        } else {
            reqPermissions()
        }
    }

    private fun reqPermissions() {
        SzlmUtil.init(this)
        // The OAID arrives asynchronously and is saved under KEY_OAID, possibly after the later
        // init steps have run.
        Main.getOpenAnmsID(this) {
            LogUtil.d("oaid  ==== $it")
            SPUtils.putString("KEY_OAID", it)
        }
        initAd()
        initHuoshan()
        getIntentParams()
    }

    private fun initHuoshan() {
        LogUtil.e("initHuoshan")
        HsUtils.init()
    }


    private fun initAd() {
        // The ad splash is shown in rlSplash, and its completion callback is the normal route to
        // MainActivity.
        AdInitUtils.init(this, vb!!.rlSplash) {
            gotoMainActivity()
        }
    }

    private fun getIntentParams() {
        LogUtil.e("getIntentParams")
        if (intent != null && intent.data != null) {
            val uri = intent.data
            val scheme = uri!!.scheme
            val host = uri.host
            val id = uri.getQueryParameter("id")
            LogUtil.d("$scheme://$host>>>>>>>>>>>>")
            // A missing or empty id leaves any previously stored KEY_OTHER_APP_PARAM unchanged.
            if (id == null || id.isEmpty()) return
            LogUtil.d("id>>>>>>>>>>>>$id")
            SPUtils.putString("KEY_OTHER_APP_PARAM", id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销电量广播接收器
        batteryReceiver?.run { unregisterReceiver(this) }
    }

    // 监听物理返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the splash from being left before navigation.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The first resume only arms the flag. A later resume navigates if a callback was deferred
        // while the screen was paused.
        if (canJumpImmediately) {
            gotoMainActivity()
        }
        canJumpImmediately = true
    }

    override fun onPause() {
        super.onPause()
        canJumpImmediately = false
    }

    private fun gotoMainActivity() {
        if (canJumpImmediately) {
            // Stops a second call from starting another copy while one is already running.
            if (isLoadRes) return
            // A localhost base URL means web pages are served from the copied local assets, so
            // they must exist first.
            if (BuildConfig.BASE_URL.contains("localhost")) {
                loadRes()
                return
            }
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            canJumpImmediately = true
        }
    }


    private fun loadRes() {
        val loadedVersion = SPUtils.getString("KEY_RES_LOADED_VERSION")
        // Skips the copy when the saved version matches the current app version, for example when
        // both are the same version string.
        if (!TextUtils.isEmpty(loadedVersion) && loadedVersion == SysUtils.getAppVersion()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        isLoadRes = true
        val dialog =
            ProgressDialog(this)
        dialog.setMessage("资源加载中，请稍后...")
        dialog.show()
        Thread {
            LogUtil.e("CopyAssets Start")
            val file = File(File10Utils.getDocDirPath(this), "web")
            // Removes the old copy first so files dropped from the assets do not remain.
            if (file.exists()) {
                file.deleteRecursively()
            }
            File10Utils.CopyAssets(
                this,
                "web",
                File10Utils.getDocDirPath(this) + "web/"
            )
            LogUtil.e("CopyAssets End")
            isLoadRes = false
            // The version is recorded only after the copy finishes, so an interrupted copy is
            // repeated on the next launch.
            SPUtils.putString("KEY_RES_LOADED_VERSION", SysUtils.getAppVersion())
            // Dismissing the dialog and starting the activity must happen on the UI thread, not on
            // the copy thread.
            runOnUiThread {
                dialog.dismiss()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }.start()
    }

}
