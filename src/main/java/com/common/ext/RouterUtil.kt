/*
 * Starts WebActivity with a "url" extra picked by the numeric agreement type. Types 2 and 3 build
 * hosted page links carrying the company name and email, type 3 switches to a bundled privacy.html
 * asset when it exists, and type 4 uses a fixed contract page.
 */
package com.common.ext

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.common.BuildConfig
import com.common.utils.AssetUtils
import com.common.web.WebActivity

object RouterUtil {

    // 跳转到协议
    fun skipProtocol(context: Context, type: Int) {
        val intent = Intent(context, WebActivity::class.java)
        var name = "Example Co."
        if (TextUtils.isEmpty(name)) {
            name = "Sample Co."
        }
        // Falls back to a fixed contact address when the build config value is empty.
        var eMail = BuildConfig.email
        if (TextUtils.isEmpty(eMail)) {
            eMail = "contact@mail.example"
        }
        var url = ""
        // Any type other than 2, 3 or 4 leaves url empty, and WebActivity is still started with
        // that empty string.
        when (type) {
            2 -> url =
                "https://h5.example/dabao/#/?type=1&hideBar=false&appName=趣届闲米&companyName=${name}&email=${eMail}"

            3 -> {
                url =
                    "https://h5.example/dabao/#/?type=2&hideBar=false&appName=趣届闲米&companyName=${name}&email=${eMail}"
                if (AssetUtils.isFileExistsInAssets(context, "privacy.html")) {
                    url = "file:///android_asset/privacy.html"
                }
            }

            4 -> url =
                "https://wap.cmpassport.com/resources/html/contract.html"
        }
        intent.putExtra("url", url)
        context.startActivity(intent)
    }


}
