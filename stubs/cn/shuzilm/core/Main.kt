// Stand-in for the Shuzilm device-id SDK (not served here): once started, answers an id derived from
// this device's build and Android id.
package cn.shuzilm.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

object Main {
    private var started = false

    fun init(context: Context) {
        started = true
    }

    fun getOpenAnmsID(context: Context, listener: (String) -> Unit) {
        if (!started) return
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        listener(UUID.nameUUIDFromBytes("${Build.FINGERPRINT}/$androidId".toByteArray()).toString())
    }
}
