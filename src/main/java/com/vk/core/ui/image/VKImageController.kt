package com.vk.core.ui.image

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** Loads images into its view; the look (corners, border, placeholder) comes with each load. */
interface VKImageController<V : View> {

    val view: V

    fun load(model: String?, params: ImageParams)

    fun load(@DrawableRes resId: Int, imageParams: ImageParams)

    fun load(drawable: Drawable?, imageParams: ImageParams)

    /** Drops the image and any load in progress. */
    fun clear() = Unit

    enum class ScaleType { FIT_XY, CENTER_INSIDE, CENTER_CROP }

    /** Corner radii in dp. */
    data class RoundingParams(
        val topLeft: Float = 0f,
        val topRight: Float = 0f,
        val bottomRight: Float = 0f,
        val bottomLeft: Float = 0f
    ) {
        val isZero: Boolean
            get() = topLeft == 0f && topRight == 0f && bottomRight == 0f && bottomLeft == 0f

        companion object {
            fun all(radius: Float) = RoundingParams(radius, radius, radius, radius)
        }
    }

    /** How one image is shown; sizes are in dp unless named px. */
    data class ImageParams(
        val cornerRadius: Float = 0f,
        val cornersParams: RoundingParams? = null,
        val isCircle: Boolean = false,
        val placeholder: Drawable? = null,
        @DrawableRes val placeholderRes: Int = 0,
        @DrawableRes val placeholderLayerRes: Int? = null,
        @ColorInt val placeholderLayerTint: Int? = null,
        val scaleType: ScaleType = ScaleType.CENTER_CROP,
        @ColorInt val borderColor: Int = 0,
        val borderWidth: Float = 0f,
        @ColorInt val placeholderColorId: Int = 0,
        @ColorInt val tintColor: Int? = null,
        val squircleCurvature: Double? = null,
        @DrawableRes val placeholderId: Int = 0,
        val paintFilterBitmap: Boolean = false,
        val placeholderDrawable: Drawable? = null,
        val cornerBorderWidth: Float? = null,
        @ColorInt val cornerBorderColor: Int? = null,
        val frameWidth: Int? = null,
        @ColorInt val frameColor: Int? = null,
        val isCircular: Boolean = false,
        val showLoading: Boolean = false
    ) {
        /** Corner radii: the ones given, or the common radius on all four. */
        val roundingParams: RoundingParams
            get() = cornersParams ?: RoundingParams.all(cornerRadius)
    }
}
