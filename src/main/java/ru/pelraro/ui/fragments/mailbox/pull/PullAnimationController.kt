/*
 * Accepts the delegate that receives pull progress and reset calls.
 */
package ru.pelraro.ui.fragments.mailbox.pull

interface PullAnimationController {
    fun setAnimationDelegate(animationDelegate: PullAnimationDelegate)
}
