/*
 * Loads images from a URL, a resource id or a drawable into an ImageView through Glide, turning
 * each ImageParams into a placeholder, a tint and a chain of bitmap transformations. Each load
 * call first checks the hosting activity and sets or clears the view's color filter. It then
 * builds a Glide request with applyPlaceholder and buildRequestOptions. buildRequestOptions always
 * adds a scale step first and then at most one shape step, chosen from the circle, squircle,
 * border and corner settings. The nested GlideBorderTransformation crops and strokes the bitmap,
 * and its equals, hashCode and disk-key methods let Glide cache results per set of parameters.
 */
package com.vk.superapp.bridges.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.vk.core.extensions.colorLayer
import com.vk.core.ui.image.VKBaseImageController
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageController.ImageParams
import com.vk.core.ui.image.VKImageController.RoundingParams
import com.vk.core.ui.image.VKImageController.ScaleType
import com.vk.core.util.Screen
import com.vk.superapp.R
import com.vk.superapp.core.extensions.toActivitySafe

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects

public class GlideSuperappImageController(
    context: Context
) : VKBaseImageController<ImageView>(context) {

    /**
     * Creates a bare ImageView on the controller's context; the load methods draw into view.
     */
    override fun initImageView(): ImageView {
        return ImageView(context)
    }

    override fun load(url: String?, imageParams: ImageParams) {
        // Skips the request when the view's context resolves to an activity that is destroyed or
        // finishing. If toActivitySafe gives null, the load goes ahead, since null == true is
        // false.
        if (view.context.toActivitySafe()?.let { it.isDestroyed || it.isFinishing } == true) return

        // The tint is set on the view, not in the request. A null tintColor clears any filter left
        // from an earlier load into the same view, and SRC_ATOP recolors only pixels the image
        // already covers.
        view.colorFilter = imageParams.tintColor?.let {
            PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }
        // The placeholder goes on first, then the options, whose transformations run on the loaded
        // bitmap before it is set into the view.
        Glide.with(view)
            .load(url)
            .applyPlaceholder(imageParams)
            .apply(buildRequestOptions(imageParams))
            .into(view)
    }

    /**
     * Same sequence as the URL overload, with an Android resource id as the model.
     */
    override fun load(resId: Int, imageParams: ImageParams) {
        if (view.context.toActivitySafe()?.let { it.isDestroyed || it.isFinishing } == true) return

        view.colorFilter = imageParams.tintColor?.let {
            PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }

        Glide.with(view)
            .load(resId)
            .applyPlaceholder(imageParams)
            .apply(buildRequestOptions(imageParams))
            .into(view)
    }

    /**
     * Same sequence for a drawable model; a null drawable is handed to Glide as is.
     */
    override fun load(drawable: Drawable?, imageParams: ImageParams) {
        if (view.context.toActivitySafe()?.let { it.isDestroyed || it.isFinishing } == true) return

        view.colorFilter = imageParams.tintColor?.let {
            PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
        }

        Glide.with(view)
            .load(drawable)
            .applyPlaceholder(imageParams)
            .apply(buildRequestOptions(imageParams))
            .into(view)
    }

    /**
     * An explicit placeholder drawable wins over placeholderRes, and 0 in placeholderRes means
     * none. With no drawable the builder is returned unchanged, so neither a placeholder nor an
     * error image is set.
     */
    private fun RequestBuilder<Drawable>.applyPlaceholder(params: ImageParams): RequestBuilder<Drawable> {
        val placeholder = when {
            params.placeholder != null -> params.placeholder
            params.placeholderRes != 0 -> AppCompatResources.getDrawable(context, params.placeholderRes)
            else -> null
        }
        // Runs colorLayer with R.id.layer_icon and the tint on the chosen drawable; this is
        // skipped when either the tint or the drawable is null.
        params.placeholderLayerTint?.let { placeholder?.colorLayer(R.id.layer_icon, it) }
        // The same drawable is shown while loading and on error
        return if (placeholder != null) {
            this.placeholder(placeholder).error(placeholder)
        } else this
    }

    /**
     * Builds one MultiTransformation whose steps run in list order. Example: borderWidth 0, not a
     * circle, no squircle and all corners 0 gives only the scale step; the same settings with
     * topLeft 8 add a rounded-rect step with a zero-width transparent stroke.
     */
    private fun buildRequestOptions(params: ImageParams): RequestOptions {
        val options = ArrayList<Transformation<Bitmap>>(5)
        val scale: Transformation<Bitmap> = when (params.scaleType) {
            ScaleType.FIT_XY -> FitCenter()
            ScaleType.CENTER_INSIDE -> CenterInside()
            ScaleType.CENTER_CROP -> CenterCrop()
        }
        options.add(scale)

        // Rounding is converted to pixels even when a circle or squircle leaves it unused.
        val rounding = RoundingParamsPx.from(params.roundingParams)
        val squircleCurvature = params.squircleCurvature

        // A positive borderWidth picks a stroked variant. isCircle takes precedence over
        // squircleCurvature, which takes precedence over corner rounding.
        if (params.borderWidth > 0) {
            if (params.isCircle) {
                val transformation = GlideBorderTransformation.createForCircle(
                    borderWidth = params.borderWidth,
                    borderColor = params.borderColor
                )
                options.add(transformation)
            } else {
                if (squircleCurvature != null) {
                    options.add(
                        GlideSquircleTransformation(
                            squircleCurvature,
                            params.borderWidth,
                            params.borderColor,
                        )
                    )
                } else {
                    options.add(
                        GlideBorderTransformation.createForRect(
                            borderWidth = params.borderWidth,
                            borderColor = params.borderColor,
                            roundingParamsPx = rounding,
                        )
                    )
                }
            }
        } else {
            // Without a border, CircleCrop and the squircle step only crop. A rect step is added
            // only when some corner is nonzero.
            if (params.isCircle) {
                options.add(CircleCrop())
            } else {
                if (squircleCurvature != null) {
                    options.add(GlideSquircleTransformation(squircleCurvature))
                } else if (!rounding.isZero()) {
                    options.add(
                        GlideBorderTransformation.createForRect(
                            borderWidth = 0f,
                            borderColor = Color.TRANSPARENT,
                            roundingParamsPx = rounding,
                        )
                    )
                }
            }
        }

        return RequestOptions().transform(MultiTransformation(options))
    }

    /**
     * Wrapper for rounding params in px.
     */
    private data class RoundingParamsPx(
        @Px val topLeft: Float = 0f,
        @Px val topRight: Float = 0f,
        @Px val bottomRight: Float = 0f,
        @Px val bottomLeft: Float = 0f,
    ) {

        companion object {
            /**
             * The all-zero instance used for circles, where corner radii do not apply.
             */
            val empty: RoundingParamsPx = RoundingParamsPx()

            /**
             * Converts each corner through Screen.dpFloat so the transformations get pixel radii.
             */
            fun from(params: RoundingParams): RoundingParamsPx {
                return RoundingParamsPx(
                    topLeft = Screen.dpFloat(params.topLeft),
                    topRight = Screen.dpFloat(params.topRight),
                    bottomRight = Screen.dpFloat(params.bottomRight),
                    bottomLeft = Screen.dpFloat(params.bottomLeft),
                )
            }
        }

        /**
         * Path.addRoundRect takes an x and a y radius per corner, clockwise from top-left, so each
         * value is written twice, giving 8 entries.
         */
        fun toRadii() = floatArrayOf(
            topLeft,
            topLeft,
            topRight,
            topRight,
            bottomRight,
            bottomRight,
            bottomLeft,
            bottomLeft
        )

        /**
         * Uses exact float comparison; true only when every corner is 0, which skips rounding
         * work.
         */
        fun isZero(): Boolean {
            return topLeft == 0f && topRight == 0f && bottomRight == 0f && bottomLeft == 0f
        }
    }

    /**
     * A bitmap step that crops to a circle or a rounded rect and strokes its outline. Instances
     * are made only through createForCircle and createForRect.
     */
    private class GlideBorderTransformation private constructor(
        @Px private val borderWidth: Float,
        @ColorInt private val borderColor: Int,
        private val isCircle: Boolean,
        private val roundingParams: RoundingParamsPx
    ) : BitmapTransformation() {

        companion object {
            /**
             * Fixed identity bytes written first into the disk cache key, so this step's key
             * differs from those of other transformations.
             */
            private val ID_BYTES = "GlideBorderTransformation".toByteArray(Key.CHARSET)

            fun createForCircle(
                @Px borderWidth: Float,
                @ColorInt borderColor: Int
            ): GlideBorderTransformation {
                return GlideBorderTransformation(
                    borderWidth = borderWidth,
                    borderColor = borderColor,
                    isCircle = true,
                    roundingParams = RoundingParamsPx.empty
                )
            }

            fun createForRect(
                @Px borderWidth: Float,
                @ColorInt borderColor: Int,
                roundingParamsPx: RoundingParamsPx
            ): GlideBorderTransformation {
                return GlideBorderTransformation(
                    borderWidth = borderWidth,
                    borderColor = borderColor,
                    isCircle = false,
                    roundingParams = roundingParamsPx
                )
            }
        }

        /**
         * The stroke paint is built once per instance from the constructor values. Android draws a
         * strokeWidth of 0 as a hairline; the no-border path pairs it with Color.TRANSPARENT.
         */
        private val paint: Paint = Paint().apply {
            color = borderColor
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
            isDither = true
        }

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int,
        ): Bitmap {
            // A stroke is centered on its path, so insetting the path by half the width keeps the
            // whole border inside the bitmap.
            val halfStroke = borderWidth / 2

            return if (isCircle) {
                val transformed = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
                // Example: a 100x100 result with borderWidth 4 gives radius 50 and a circle of
                // radius 48, so the stroke covers 46 to 50 px from the center.
                val radius = Math.min(transformed.width, transformed.height) / 2f
                val canvas = Canvas(transformed)
                canvas.drawCircle(radius, radius, radius - halfStroke, paint)
                // Detaches the canvas from the bitmap that is returned.
                canvas.setBitmap(null)
                transformed
            } else {
                // With every corner at 0, the input bitmap is returned as is and no stroke is
                // drawn.
                if (!roundingParams.isZero()) {
                    val transformed = TransformationUtils.roundedCorners(
                        pool,
                        toTransform,
                        roundingParams.topLeft,
                        roundingParams.topRight,
                        roundingParams.bottomRight,
                        roundingParams.bottomLeft,
                    )
                    val canvas = Canvas(transformed)
                    val path = Path()
                    // The outline is inset by halfStroke on all sides and uses the same radii as
                    // the crop, so the stroke follows the rounded edge.
                    path.addRoundRect(
                        halfStroke,
                        halfStroke,
                        transformed.width - halfStroke,
                        transformed.height - halfStroke,
                        roundingParams.toRadii(),
                        Path.Direction.CW
                    )
                    canvas.drawPath(path, paint)
                    transformed
                } else {
                    toTransform
                }
            }
        }

        /**
         * Equality over all four parameters lets Glide treat requests with equal settings as the
         * same transformation for caching.
         */
        override fun equals(other: Any?): Boolean {
            if (other is GlideBorderTransformation) {
                return other.borderColor == borderColor &&
                        other.borderWidth == borderWidth &&
                        other.isCircle == isCircle &&
                        other.roundingParams == roundingParams
            }
            return false
        }

        /**
         * Mixes in the class name and the same fields as equals, so equal instances hash alike.
         */
        override fun hashCode(): Int {
            return Objects.hash(
                "GlideBorderTransformation",
                borderWidth,
                borderColor,
                isCircle,
                roundingParams,
            )
        }

        /**
         * Key bytes are 4 for the float width plus 4 each for the color, the circle flag and the
         * rounding hash, exactly the 16 allocated. Rounding enters only as its hash.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(ID_BYTES)
            messageDigest.update(
                ByteBuffer.allocate(16)
                    .putFloat(borderWidth)
                    .putInt(borderColor)
                    .putInt(if (isCircle) 1 else 0)
                    .putInt(roundingParams.hashCode())
                    .array()
            )
        }
    }
}
