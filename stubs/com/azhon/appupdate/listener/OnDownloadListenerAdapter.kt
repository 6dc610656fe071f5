// Stand-in for AppUpdate's download listener (not served here).
package com.azhon.appupdate.listener

open class OnDownloadListenerAdapter {
    open fun downloading(max: Int, progress: Int) {}
}
