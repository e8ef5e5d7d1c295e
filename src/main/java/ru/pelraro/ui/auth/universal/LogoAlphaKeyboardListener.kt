/*
 * Shows and hides the logo as the keyboard appears and disappears. When the keyboard shows, a gone
 * logo is made visible as its animation starts and fades to full opacity over 400 ms. When the
 * keyboard hides, the logo is made gone and transparent, but only if the back button's top is at
 * or below the logo's top.
 */
package ru.pelraro.ui.auth.universal

import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.pelraro.utils.KeyboardVisibilityHelper

internal class LogoAlphaKeyboardListener(
    private val backButton: ImageView?,
    private val logoIcon: ImageView?
) : KeyboardVisibilityHelper.KeyboardVisibilityListener {
    override fun onKeyboardShown() {
        // Animates only a gone logo, so repeated shown events don't restart the fade.
        logoIcon?.takeIf { it.isGone }?.animate()?.apply {
            interpolator = LinearInterpolator()
            duration = 400L
            alpha(1F)
            startDelay = 0L
            withStartAction {
                showLogo()
            }
            start()
        }
    }

    override fun onKeyboardHidden() {
        if (backButton != null && logoIcon != null && backButton.top >= logoIcon.top) {
            logoIcon.isGone = true
            // Resetting alpha to 0 lets the next fade start from transparent.
            logoIcon.alpha = 0F
        }
    }

    private fun showLogo() {
        logoIcon?.isVisible = true
    }
}
