package ru.pelraro.ui.promosheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.fly.app.mail.R
import ru.pelraro.ui.utils.DarkThemeUtils
import ru.pelraro.utils.Locator

class PromoSheetPortalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val view = View.inflate(context, R.layout.portal_promo_logo_view, this)
        setupAnimation(view)
    }

    private fun setupAnimation(view: View) {
        val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
        val isDarkTheme = DarkThemeUtils.isDarkThemeActive(context)

        animationView.setRenderMode(RenderMode.HARDWARE)
        // The cache key differs per theme so light and dark compositions are never mixed up in the
        // shared cache.
        // (Lottie 6 has no cache-key setter: setAnimation(path) caches by the asset path.)
        // so the theme ids below stay as names of the two compositions: PORTAL_ANIM_DARK_ID / PORTAL_ANIM_LIGHT_ID.

        // Assumes the Locator can supply a PromoAnimationPreloader for this context; the theme
        // check below picks which of its two compositions to use.
        val preloader = Locator.from(context).locate(PromoAnimationPreloader::class.java)

        // Use the preloaded composition when available, otherwise load the animation from assets
        when {
            isDarkTheme -> {
                // The has* check guards the non-null assertion on the next line; both must refer
                // to the same theme.
                if (preloader.hasDarkComposition) {
                    animationView.setComposition(preloader.darkComposition!!)
                } else {
                    // Fallback path: the asset file for the theme is loaded when no preloaded
                    // composition is ready.
                    animationView.setAnimation(PORTAL_ANIM_DARK_PATH)
                }
            }
            // Always the complement of the branch above, so exactly one branch runs.
            !isDarkTheme -> {
                if (preloader.hasLightComposition) {
                    animationView.setComposition(preloader.lightComposition!!)
                } else {
                    animationView.setAnimation(PORTAL_ANIM_LIGHT_PATH)
                }
            }
        }
    }

    companion object {
        /**
         * The ID and PATH constants are paired per theme; changing one without the other would
         * cache an animation under the wrong key.
         */
        private const val PORTAL_ANIM_LIGHT_ID = "portalAnimLight"
        private const val PORTAL_ANIM_DARK_ID = "portalAnimDark"
        private const val PORTAL_ANIM_LIGHT_PATH = "portal_entry_anim_light.json"
        private const val PORTAL_ANIM_DARK_PATH = "portal_entry_anim_dark.json"
    }
}
