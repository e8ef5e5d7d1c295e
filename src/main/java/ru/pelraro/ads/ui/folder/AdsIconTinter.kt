/*
 * Gives a banner's ad icon a dark-theme background: a colour for a CardView, or a drawable for a
 * FramedImageView. Both methods act only when the banner container's context is in dark theme, the
 * icon background option is on and coloured backgrounds are off. In every other case the icon
 * keeps whatever background it already had.
 */
package ru.pelraro.ads.ui.folder

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import com.google.android.material.color.MaterialColors
import kotlin.jvm.JvmStatic
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.DarkThemeUtils
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.imageloader.FramedImageView

internal object AdsIconTinter {

    @JvmStatic
    fun tintCardIcon(banner: BaseFolderBannerHolder, icon: CardView, config: AdConfiguration.DesignConfig) {
        val context = banner.adContainer.context
        if (DarkThemeUtils.isDarkTheme(context) && config.isAdsIconBackgroundEnabled && !config.isUseColoredBg) {
            // The colour comes from the adsIconBackgroundColor theme attribute, resolved against
            // the icon view.
            icon.setCardBackgroundColor(MaterialColors.getColor(icon, R.attr.adsIconBackgroundColor))
        }
    }

    @JvmStatic
    fun tintImageIcon(banner: BaseFolderBannerHolder, icon: FramedImageView, config: AdConfiguration.DesignConfig) {
        val context = banner.adContainer.context
        if (DarkThemeUtils.isDarkTheme(context) && config.isAdsIconBackgroundEnabled && !config.isUseColoredBg) {
            // The round drawable is used unless square icons are configured, in which case the
            // square variant replaces it.
            if (!config.isUseSquareIcon) {
                icon.background = AppCompatResources.getDrawable(context, R.drawable.ads_icon_background)
            } else {
                icon.background = AppCompatResources.getDrawable(context, R.drawable.ads_icon_background_square)
            }
        }
    }
}
