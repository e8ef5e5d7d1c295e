/*
 * Starts loading the portal entry Lottie animation on construction, choosing the dark or light
 * asset from the theme setting. Loading is asynchronous. The result lands in darkComposition or
 * lightComposition through a listener, and the has properties report whether it has arrived yet. A
 * failure is only logged. Each instance loads at most one of the two assets.
 */
package ru.pelraro.ui.promosheet

import android.content.Context

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

import ru.pelraro.portal.PortalManager
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "PromoAnimationPreloader")
class PromoAnimationPreloader(context: Context, portalManager: PortalManager) {

    var darkComposition: LottieComposition? = null
        private set
    var lightComposition: LottieComposition? = null
        private set

    val hasDarkComposition: Boolean
        get() = darkComposition != null

    val hasLightComposition: Boolean
        get() = lightComposition != null

    init {
        // Nothing is loaded outside dev builds or when the portal is already loaded, so both
        // compositions stay null.
        if (BuildVariantHelper.isDevBuild() && !portalManager.isPortalLoaded) {
            // An explicit DARK or LIGHT setting decides on its own. Any other setting falls back
            // to the ui utility's isDarkThemeEnabled check.
            val isDark = when {
                DarkThemeUtils(context).getSetting() == DarkThemeUtils.DarkThemeSetting.DARK -> true
                DarkThemeUtils(context).getSetting() == DarkThemeUtils.DarkThemeSetting.LIGHT -> false
                else -> ru.pelraro.ui.utils.DarkThemeUtils.isDarkThemeEnabled(context)
            }

            // Lottie closes the stream itself once loading finishes
            context.assets.open(
                if (isDark) {
                    "portal_entry_anim_dark.json"
                } else {
                    "portal_entry_anim_light.json"
                }
            ).buffered(1024).let { inputStream ->
                LottieCompositionFactory.fromJsonInputStream(inputStream, null)
                    .addListener { isDark.storeComposition(this, it) }
                    .addFailureListener { it.onPreloadFailed() }
            }
        }
    }

    companion object {

        /**
         * The receiver picks the slot: true stores the composition in darkComposition, false in
         * lightComposition.
         */
        private fun Boolean.storeComposition(preloader: PromoAnimationPreloader, composition: LottieComposition) {
            if (this) {
                preloader.darkComposition = composition
            } else {
                preloader.lightComposition = composition
            }
        }

        private val log = Log.getLog(PromoAnimationPreloader::class.java)

        private fun Throwable.onPreloadFailed() {
            log.e("Failed to preload portal promo animation")
        }
    }
}
