/*
 * Pairs a decoded bitmap with the orientation value kept alongside it.
 */
package ru.pelraro.ui.attachmentsgallery

import android.graphics.Bitmap

data class BitmapInfo(val bitmap: Bitmap, val orientation: Int)
