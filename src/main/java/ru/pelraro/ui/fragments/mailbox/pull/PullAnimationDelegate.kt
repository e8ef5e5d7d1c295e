/*
 * Receives pull progress clamped to 0..1, and a reset on finger release.
 */
package ru.pelraro.ui.fragments.mailbox.pull

interface PullAnimationDelegate {
    fun onPullProgress(progress : Float)
    fun onPullReset()
}
