// Stand-in for the Kuaishou ad SDK's configuration (not served here).
package com.kwad.sdk.api

class SdkConfig {
    class Builder {
        fun build() = SdkConfig()
    }
}
