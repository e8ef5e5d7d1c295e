/*
 * Requested target size in pixels, used to choose a decode sample size.
 */
package ru.pelraro.ui.attachmentsgallery

import java.io.Serializable

data class ImageSize(val width: Int, val height: Int) : Serializable
