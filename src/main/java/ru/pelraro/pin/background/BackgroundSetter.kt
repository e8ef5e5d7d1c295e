/*
 * Contract for anything that puts a background onto a given ImageView.
 */
package ru.pelraro.pin.background

import android.widget.ImageView

interface BackgroundSetter {
    fun applyBackground(backgroundView: ImageView)
}
