/*
 * Extends the folder banner model with the underlying NativeAd and its advertiser, media content
 * and images. AGE names the extras key that GoogleAd reads.
 */
package ru.pelraro.ads.ui.folder.google

import android.net.Uri
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import ru.pelraro.ads.ui.folder.BannersAdapter

interface InteractedGoogleAd : BannersAdapter.FolderBannerModel {

    override val icon: Uri?

    val advertiser3: String?

    val nativeAd: NativeAd

    val mediaContent2: MediaContent?

    val images2: List<NativeAd.Image>?

    companion object {

        const val AGE = "age"
    }
}
