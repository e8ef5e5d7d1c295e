package ru.pelraro.ui

/**
 * Receives callbacks when a fade in or a fade out happens.
 */
interface FadeListener {
    fun onFadeIn()
    fun onFadeOut()
}
