/*
 * Click helper for any View; the block receives the tapped view itself.
 */
package com.common.ext

import android.view.View

fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(this) }
