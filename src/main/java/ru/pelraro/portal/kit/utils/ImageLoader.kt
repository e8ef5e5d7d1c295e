/*
 * Contract for loading a GIF resource, given by id, into an ImageView.
 */
package ru.pelraro.portal.kit.utils

import android.widget.ImageView

interface ImageLoader {

    fun loadGif(gifRes: Int, target: ImageView)
}
