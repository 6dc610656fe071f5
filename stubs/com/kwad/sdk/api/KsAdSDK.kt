// Stand-in for the Kuaishou ad SDK (not served here): keeps only whether it is initialised and started.
package com.kwad.sdk.api

import android.content.Context

object KsAdSDK {
    private var inited = false
    var started = false
        private set

    fun init(context: Context, config: SdkConfig) {
        inited = true
    }

    fun start() {
        started = true
    }

    fun haseInit() = inited
}
