// Stand-in for SmartProgressBar (not served here): a horizontal progress bar set by percent.
package com.fphoenixcorneae.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SmartProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {
    fun setProgress(percent: Float) {
        progress = percent.toInt()
    }
}
