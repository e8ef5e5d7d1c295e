/*
 * Animates a view out by fading it to zero alpha while scaling it to 1.3 times over 350 ms. It
 * marks the view invisible only once the animation has ended.
 */
package com.vk.superapp.browser.ui

import android.view.View

import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import com.vk.core.extensions.setInvisible

private class FadeOutHideAction(private val interpolator: FastOutLinearInInterpolator) : (View) -> Unit {

    fun animateOut(view: View) {
        view.animate()
            .alpha(0f)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .setDuration(350)
            .setInterpolator(interpolator)
            .withEndAction { hideView(view) }
            .start()
    }

    private fun hideView(view: View) {
        view.setInvisible()
    }

    override fun invoke(view: View) = animateOut(view)
}
