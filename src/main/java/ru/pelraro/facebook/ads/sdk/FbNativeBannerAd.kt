/*
 * Native banner ad that binds a view, an icon and optional clickable views for interaction.
 */
package ru.pelraro.facebook.ads.sdk

import android.view.View
import android.widget.ImageView

interface FbNativeBannerAd : FbNativeAdBase {
    fun registerViewForInteraction(view: View, iconView: ImageView, clickableViews: List<View>?)
}
