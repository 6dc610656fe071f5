/*
 * Callback base; close gets a type code and does nothing by default.
 */
package com.quabelio.qckj.ad.listener

open class SplashListener {
    open fun close(closeType: Int?) {}
}
