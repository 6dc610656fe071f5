// Stand-in for the Huoshan SDK (not served here): keeps only whether it is started.
package com.huoshan.sdk

object HuoshanSdk {
    var started = false
        private set

    fun init(appId: String, license: String) {
        started = true
    }
}
