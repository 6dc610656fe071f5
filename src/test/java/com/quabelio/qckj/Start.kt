/*
 * Launches whatever activity the manifest marks as launcher, as a device would. It then prints
 * that activity's class and the text of every TextView in its window and in the latest dialog.
 */
package com.quabelio.qckj

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

// Starts the app as the launcher does and prints what shows: mvn -B -ntp test -Dtest=Start
@RunWith(RobolectricTestRunner::class)
class Start {
    /**
     * Walks depth-first in child order; views that are neither groups nor TextViews add nothing.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // !! fails the run if the app declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        println("Showing: ${activity.javaClass.name}")
        listOfNotNull(activity.window, ShadowDialog.getLatestDialog()?.window).forEach { println(texts(it.decorView)) }
    }
}
