/*
 * Shows one JavaScript-enabled WebView as the whole screen and loads url(), which subclasses
 * override; by default it is the "url" intent extra.
 */
package com.common.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

open class WebActivity : AppCompatActivity() {

    open fun url() = intent.getStringExtra("url") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView.
            webViewClient = WebViewClient()
            loadUrl(url())
        })
    }
}
