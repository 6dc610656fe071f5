/*
 * Hand-written binding for the splash layout: it inflates the layout and exposes the root and
 * rlSplash.
 */
package com.quabelio.qckj.databinding

import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quabelio.qckj.R

class ActivitySplashBinding private constructor(val root: RelativeLayout, val rlSplash: RelativeLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            // With no parent passed, the root's own layout_ attributes are not applied.
            val root = inflater.inflate(R.layout.activity_splash, null) as RelativeLayout
            return ActivitySplashBinding(root, root.findViewById(R.id.rlSplash))
        }
    }
}
