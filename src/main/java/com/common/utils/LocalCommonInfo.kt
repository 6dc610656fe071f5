/*
 * Stores the agreement choice as "true" or "false" text; unset reads as not agreed.
 */
package com.common.utils

object LocalCommonInfo {
    private const val KEY_AGREEMENT = "KEY_AGREEMENT"

    fun isAgreement() = SPUtils.getString(KEY_AGREEMENT) == "true"

    fun setAgreement(agree: Boolean) = SPUtils.putString(KEY_AGREEMENT, agree.toString())
}
