/*
 * Implements the set-up step by passing the given context to AudienceNetworkAds.initialize, the
 * Audience Network SDK's start call.
 */
package ru.pelraro.facebook.ads.impl

import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import ru.pelraro.facebook.ads.FacebookSetUpper

class FacebookSetUpperImpl : FacebookSetUpper {
    override fun setUp(appContext: Context) {
        AudienceNetworkAds.initialize(appContext)
    }

}
