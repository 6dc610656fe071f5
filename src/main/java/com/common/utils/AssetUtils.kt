/*
 * Reports whether name is a top-level assets entry; a null listing gives false.
 */
package com.common.utils

import android.content.Context

object AssetUtils {
    fun isFileExistsInAssets(context: Context, name: String) = context.assets.list("")?.contains(name) == true
}
