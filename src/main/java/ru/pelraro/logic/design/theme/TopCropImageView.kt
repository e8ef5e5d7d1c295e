/*
 * Scales a drawable to fill the whole view and pins it to the top edge, so overflow is cut off at
 * the bottom or evenly from both sides. The matrix is recomputed from the padded view size and the
 * drawable's intrinsic size both before a new frame is applied and after layout.
 */
package ru.pelraro.logic.design.theme

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Without the MATRIX scale type the image view ignores the matrix built in
        // updateImageMatrix.
        scaleType = ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateImageMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // This runs before super updates width and height, so it still uses the old size; onLayout
        // recomputes with the new one.
        updateImageMatrix()
        return super.setFrame(l, t, r, b)
    }

    private fun updateImageMatrix() {
        drawable?.let { drawable ->
            val matrix: Matrix = imageMatrix
            val viewWidth = width - paddingLeft - paddingRight
            val viewHeight = height - paddingTop - paddingBottom

            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight

            val widthRatio = viewWidth / drawableWidth.toFloat()
            val heightRatio = viewHeight / drawableHeight.toFloat()
            val verticalImageMode = widthRatio > heightRatio

            // The larger ratio makes the image cover both sides. Example: for a 1080x1920 view and
            // a 1000x1000 drawable, the ratios are 1.08 and 1.92, so the scale is 1.92 and the
            // drawable becomes 1920 wide, giving translateX (1080 - 1920) / 2 = -420.
            var scale = heightRatio
            if (verticalImageMode) {
                scale = widthRatio
            }

            matrix.setScale(scale, scale)
            val postDrawableWidth = drawableWidth * scale

            val translateX = computeTranslateX(
                viewWidth = viewWidth,
                postDrawableWidth = postDrawableWidth,
                verticalImageMode = verticalImageMode
            )

            matrix.postTranslate(
                translateX, 0f
            )

            imageMatrix = matrix
        }
    }

    private fun computeTranslateX(
        viewWidth: Int,
        postDrawableWidth: Float,
        verticalImageMode: Boolean
    ) = if (!verticalImageMode) {
        (viewWidth - postDrawableWidth) / 2f
    } else {
        0f
    }
}
