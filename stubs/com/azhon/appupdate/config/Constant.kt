// Stand-in for AppUpdate's Constant (not served here): set by DownloadManager.download().
package com.azhon.appupdate.config

object Constant {
    var APK_PATH = ""
    var AUTHORITIES: String? = null
}
