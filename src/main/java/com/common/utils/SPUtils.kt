/*
 * String-only wrapper over blankj SPUtils' default store; a missing key reads as empty.
 */
package com.common.utils

object SPUtils {
    fun putString(key: String, value: String) = com.blankj.utilcode.util.SPUtils.getInstance().put(key, value)

    fun getString(key: String): String = com.blankj.utilcode.util.SPUtils.getInstance().getString(key)
}
