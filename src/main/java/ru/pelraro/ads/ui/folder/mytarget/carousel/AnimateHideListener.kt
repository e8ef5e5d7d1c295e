/*
 * Hides a view once an animation finishes, using INVISIBLE so the view keeps its layout space.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class AnimateHideListener(
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}
