/*
 * Holds an SDK native ad image behind FbNativeAdBase.Image. The image is lateinit, so unwrap
 * throws UninitializedPropertyAccessException if it is called before the image is assigned.
 */
package ru.pelraro.facebook.ads.impl.sdk

import com.facebook.ads.NativeAdBase
import ru.pelraro.facebook.ads.impl.FbEntityWrapper
import ru.pelraro.facebook.ads.sdk.FbNativeAdBase

internal class ImageWrapper : FbNativeAdBase.Image, FbEntityWrapper<NativeAdBase.Image> {

    private lateinit var image: NativeAdBase.Image

    override fun unwrap(): NativeAdBase.Image {
        return image
    }
}
