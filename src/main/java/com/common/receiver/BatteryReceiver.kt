/*
 * Saves battery charge as a whole-percent string under KEY_BATTERY on each battery broadcast.
 */
package com.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.common.utils.SPUtils

class BatteryReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Integer division truncates: level 30 of scale 60 gives 3000/60, stored as "50".
        SPUtils.putString("KEY_BATTERY", (level * 100 / scale).toString())
    }
}
