/*
 * Callback base whose close() does nothing unless overridden.
 */
package com.quabelio.qckj.ad.listener

open class NativeAdListener {
    open fun close() {}
}
