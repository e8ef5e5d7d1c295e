/*
 * A Glide bitmap transformation that clips the source image to a squircle centred on its shorter
 * side. When both border width and color are set, it also strokes a slightly shrunk copy of that
 * contour. The output is a new bitmap of the requested size; the pool is not used. equals,
 * hashCode and updateDiskCacheKey all combine the same three constructor values, so Glide's memory
 * and disk caches treat transformations with equal settings as the same key.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.vk.core.shape.buildFullSquirclePath
import com.vk.core.util.lazyUnsafe
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import kotlin.math.min

/**
 * Crops an image to the squircle from [com.vk.core.shape], then optionally strokes the contour.
 *
 * @property squircleCurvature Corner curvature.
 * @property borderWidth Pixel width of the optional stroke. 0 = no border.
 * @property borderColor Stroke color. 0 = no border.
 */
public class GlideSquircleTransformation(
    private val squircleCurvature: Double,
    private val borderWidth: Float = 0f,
    @ColorInt private val borderColor: Int = Color.TRANSPARENT
) : BitmapTransformation() {

    /**
     * Built once, on first use in transform. A border width of 0 or a transparent color yields
     * null, which disables the stroke.
     */
    private val strokePaint: Paint? by lazyUnsafe {
        if (borderWidth != 0f && borderColor != Color.TRANSPARENT) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth
            }
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean = other is GlideSquircleTransformation &&
        other.squircleCurvature == squircleCurvature &&
        other.borderWidth == borderWidth &&
        other.borderColor == borderColor

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val outputBitmap: Bitmap = Bitmap.createBitmap(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val path: Path = Path()
        val matrix: Matrix = Matrix()
        val canvas: Canvas = Canvas(outputBitmap)

        // Half the shorter side, so the squircle fits the smaller dimension: a 300x200 source
        // gives radius 100.
        val radius: Int = min(toTransform.width, toTransform.height) / 2
        path.buildFullSquirclePath(radius, squircleCurvature)
        // The path spans one diameter starting at the origin, and this shift centres it. For
        // 300x200 the shift is (50, 0).
        matrix.postTranslate(toTransform.width / 2f - radius, toTransform.height / 2f - radius)
        path.transform(matrix)
        // Clipping before drawing keeps only the pixels inside the squircle; the rest of the new
        // bitmap stays unpainted.
        canvas.clipPath(path)
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        val paint: Paint? = strokePaint
        if (paint != null) {
            val diameter: Int = radius * 2
            // A stroke is centred on its path, so the contour shrinks by the full border width to
            // keep the stroke's outer half within the original edge. For a diameter of 200 and a
            // width of 4, the scale is 0.98.
            val scale: Float = (diameter - borderWidth) / diameter
            // setScale replaces the earlier translation, and scaling about the bitmap centre keeps
            // the already centred path centred.
            matrix.setScale(scale, scale, toTransform.width / 2f, toTransform.height / 2f)
            path.transform(matrix)
            canvas.drawPath(path, paint)
        }

        return outputBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest): Unit = with(messageDigest) {
        // The class-name prefix keeps this key apart from other transformations with similar
        // numeric bytes.
        update(ID_BYTES)
        // Float.BYTES also covers borderColor, because an Int takes the same four bytes.
        update(
            ByteBuffer.allocate(java.lang.Double.BYTES + 2 * java.lang.Float.BYTES)
                .putDouble(squircleCurvature)
                .putFloat(borderWidth)
                .putInt(borderColor)
                .array()
        )
    }

    /**
     * The class name is included, matching the type check in equals.
     */
    override fun hashCode(): Int = Objects.hash(
        GlideSquircleTransformation::class.simpleName,
        squircleCurvature,
        borderWidth,
        borderColor,
    )

    private companion object {
        private val ID = GlideSquircleTransformation::class.simpleName
        // Key.CHARSET is the charset Glide expects for key bytes.
        private val ID_BYTES = ID!!.toByteArray(Key.CHARSET)
    }
}
