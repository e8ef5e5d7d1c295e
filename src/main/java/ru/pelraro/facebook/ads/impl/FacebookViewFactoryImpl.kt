/*
 * Builds SDK objects for the requested ad pieces and returns them inside wrappers from impl.sdk
 * that implement the sdk-package interfaces. Interface objects coming in are turned back into SDK
 * objects with requireEntity. It throws IllegalArgumentException for any object that was not made
 * by those wrappers. The orientation enum maps one to one onto the SDK's own enum.
 */
package ru.pelraro.facebook.ads.impl

import android.content.Context
import android.view.View
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import ru.pelraro.facebook.ads.FacebookViewFactory
import ru.pelraro.facebook.ads.impl.sdk.AdOptionsViewWrapper
import ru.pelraro.facebook.ads.impl.sdk.NativeAdLayoutHolder
import ru.pelraro.facebook.ads.impl.sdk.NativeBannerAdWrapper
import ru.pelraro.facebook.ads.sdk.FbAdOptionsView
import ru.pelraro.facebook.ads.sdk.FbNativeAdBase
import ru.pelraro.facebook.ads.sdk.FbNativeAdLayoutHolder
import ru.pelraro.facebook.ads.sdk.FbNativeBannerAd

class FacebookViewFactoryImpl : FacebookViewFactory {
    override fun createAdOptionsView(
        context: Context,
        nativeAdBase: FbNativeAdBase?,
        nativeAdLayout: FbNativeAdLayoutHolder?,
        orientation: FbAdOptionsView.Orientation,
        iconSizeDp: Int
    ): FbAdOptionsView {
        // A null ad or layout stays null through the safe calls and reaches the SDK constructor as
        // null. A non-null one that is not a matching wrapper throws before the view is built.
        return AdOptionsViewWrapper(
            AdOptionsView(
                context,
                nativeAdBase?.requireEntity<NativeAdBase>(),
                nativeAdLayout?.requireEntity<NativeAdLayout>(),
                orientation.toAdOptionsOrientation(),
                iconSizeDp
            )
        )
    }

    override fun createNativeBannerAd(context: Context, placementId: String): FbNativeBannerAd {
        return NativeBannerAdWrapper(
            NativeBannerAd(
                context,
                placementId
            )
        )
    }

    override fun createNativeAdLayoutHolder(view: View): FbNativeAdLayoutHolder {
        // The cast throws ClassCastException when the view is not a NativeAdLayout, for example a
        // plain FrameLayout.
        return NativeAdLayoutHolder(view as NativeAdLayout)
    }

    /**
     * The when has no else branch, so adding an orientation constant stops compilation here until
     * that constant is mapped.
     */
    private fun FbAdOptionsView.Orientation.toAdOptionsOrientation(): AdOptionsView.Orientation {
        return when (this) {
            FbAdOptionsView.Orientation.HORIZONTAL -> AdOptionsView.Orientation.HORIZONTAL
            FbAdOptionsView.Orientation.VERTICAL -> AdOptionsView.Orientation.VERTICAL
        }
    }
}
