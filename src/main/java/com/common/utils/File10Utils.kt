/*
 * Finds the app's documents folder and copies an assets folder tree onto disk, recursing into
 * subfolders.
 */
package com.common.utils

import android.content.Context
import android.os.Environment
import java.io.File

object File10Utils {
    /**
     * Falls back to internal files when external storage is unavailable; the trailing slash
     * matters because CopyAssets builds child folders as destDir plus name.
     */
    fun getDocDirPath(context: Context): String =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir).path + "/"

    // 复制 assets 目录树
    fun CopyAssets(context: Context, assetDir: String, destDir: String) {
        val names = context.assets.list(assetDir) ?: return
        File(destDir).mkdirs()
        for (name in names) {
            val path = "$assetDir/$name"
            // An entry with no children is copied as a file; anything else recurses.
            if (context.assets.list(path).isNullOrEmpty()) {
                context.assets.open(path).use { input -> File(destDir, name).outputStream().use { input.copyTo(it) } }
            } else {
                CopyAssets(context, path, "$destDir$name/")
            }
        }
    }
}
