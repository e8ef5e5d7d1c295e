/*
 * Wraps a loaded NativeAd as a folder banner model. Headline, body and call-to-action text are
 * copied once at construction, with missing values turned into empty strings. The other fields are
 * read from the ad on each access.
 */
package ru.pelraro.ads.ui.folder.google

import android.net.Uri
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd

class GoogleAd(override val nativeAd: NativeAd) : InteractedGoogleAd {
    override val title: String = nativeAd.headline ?: ""
    override val description: String = nativeAd.body ?: ""
    private val ctaText: String = nativeAd.callToAction ?: ""

    private val age: String? = nativeAd.extras.getString(InteractedGoogleAd.AGE, "")
    private var label: String? = null

    override val domain: String?
        get() = label

    override val iconUrl: String?
        get() = age

    override val advertiser: String
        get() = ctaText

    /**
     * Falls back to the first image's URI when the ad has no icon, and is null when neither
     * exists.
     */
    override val icon: Uri?
        get() = nativeAd.icon?.uri
                ?: images2?.firstOrNull()?.uri

    override val callToAction: String? get() = images2?.firstOrNull()?.uri?.toString()

    override val advertiser3: String? get() = nativeAd.advertiser

    override val mediaContent2: MediaContent? get() = nativeAd.mediaContent

    override val images2: List<NativeAd.Image>? get() = nativeAd.images

}
