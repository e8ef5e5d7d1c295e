/*
 * Styles a folder banner holder from the design configuration: shared background and close-button
 * rules, tinting of a card or rounded icon, optional square corners, and casing of the
 * call-to-action text.
 */
package ru.pelraro.ads.ui.folder

import android.view.View
import androidx.cardview.widget.CardView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.AppCompatRoundedImageView
import ru.pelraro.ads.ui.dpToPx
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import java.util.Locale

object NewBannerStylist {

    /**
     * Without a colored background the container loses its background and the item view loses its
     * top padding. The close icon is only ever shown here, never hidden.
     */
    private fun applyBaseStyle(config: AdConfiguration.DesignConfig, banner: BaseFolderBannerHolder) {
        if (!config.isUseColoredBg) {
            banner.itemView.run {
                banner.adContainer.background =  null
                setPadding(paddingLeft, 0, paddingRight, paddingBottom)
            }
        }

        if (config.isShowClose) {
            banner.closeIcon.visibility = View.VISIBLE
        }
    }

    fun styleCardIcon(banner: BaseFolderBannerHolder, icon: CardView, config: AdConfiguration.DesignConfig) {
        val context = banner.adContainer.context
        applyBaseStyle(config, banner)
        AdsIconTinter.tintCardIcon(banner, icon, config)

        if (config.isUseSquareIcon) {
            // Square icons get a 12 dp corner radius, converted to pixels for the current display.
            icon.radius = 12f.dpToPx(context).toFloat()
        }
    }

    fun styleRoundedIcon(
        banner: BaseFolderBannerHolder,
        icon: AppCompatRoundedImageView,
        config: AdConfiguration.DesignConfig
    ) {
        val context = banner.adContainer.context
        applyBaseStyle(config, banner)

        AdsIconTinter.tintImageIcon(banner, icon, config)

        if (config.isUseSquareIcon) {
            icon.setCornerRadius(12f.dpToPx(context).toFloat())
        }
    }

    /**
     * Lowercases the whole text, then title-cases the first character in the default locale, so
     * "BUY NOW" becomes "Buy now". Null stays null and an empty string stays empty.
     */
    fun capitalizeCta(cta: String?): String? {
        return cta
            ?.lowercase()
            ?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
    }
}
