/*
 * Logcat helpers under one tag; ad errors use that tag plus "-ad".
 */
package com.common.utils

import android.util.Log

object LogUtil {
    private const val TAG = "qckj"

    fun d(msg: String) = Log.d(TAG, msg)

    fun e(msg: String) = Log.e(TAG, msg)

    fun ae(msg: String) = Log.e("$TAG-ad", msg)
}
