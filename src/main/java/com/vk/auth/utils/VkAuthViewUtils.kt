/*
 * Helpers for auth screen images and fonts. One draws an icon into a larger bitmap with a soft
 * shadow, rounded corners and a thin border. Another resolves a typeface from a styled attribute,
 * and a third builds circular avatar image params. The bordered icon and the avatar params use the
 * same border color attribute and 0.5 dp width.
 */
package com.vk.auth.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.vk.auth.common.R
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.image.VKImageController
import com.vk.palette.VkThemeHelperBase

object VkAuthViewUtils {

    /**
     * Получаем иконку с тенью и рамкой
     */
    @JvmStatic
    fun getBorderedShadowedIcon(context: Context, icon: Bitmap): Bitmap {
        val sourceWidth = icon.width.toFloat()
        val sourceHeight = icon.height.toFloat()
        val shadowRadius = AuthUtils.dp(12f).toFloat()
        val radius = AuthUtils.dp(12f).toFloat()
        // The bitmap grows by the shadow radius on every side so the blur is not cut off; if
        // dp(12f) is 36 px, a 100 x 100 icon gives 172 x 172.
        val bitmapWithShadow = Bitmap.createBitmap(
            (sourceWidth + shadowRadius * 2).toInt(),
            (sourceHeight + shadowRadius * 2).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmapWithShadow)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // рисуем тень
        paint.setShadowLayer(
            shadowRadius,
            0f,
            0f,
            ContextCompat.getColor(context, R.color.vk_black_alpha8)
        )
        canvas.drawRoundRect(
            shadowRadius,
            shadowRadius,
            sourceWidth + shadowRadius,
            sourceHeight + shadowRadius,
            radius,
            radius,
            paint
        )
        // убираем тень
        paint.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        // Redraws the same shape with the shadow off, so the later SRC_IN pass has a solid rounded
        // rect to clip against.
        canvas.drawRoundRect(
            shadowRadius,
            shadowRadius,
            sourceWidth + shadowRadius,
            sourceHeight + shadowRadius,
            radius,
            radius,
            paint
        )

        // рисуем аватарку
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // SRC_IN keeps icon pixels only where something is already drawn, and at the same alpha,
        // so the icon's square corners outside the rounded rect fade into the faint shadow.
        canvas.drawBitmap(icon, shadowRadius, shadowRadius, paint)

        // рисуем border
        paint.style = Paint.Style.STROKE
        // The border is stroked on the same bounds and corner radius, so its half-dp line
        // straddles the icon's edge.
        paint.color = VkThemeHelperBase.resolveColor(context, R.attr.vk_image_border)
        paint.strokeWidth = AuthUtils.dp(0.5f).toFloat()
        canvas.drawRoundRect(
            shadowRadius,
            shadowRadius,
            sourceWidth + shadowRadius,
            sourceHeight + shadowRadius,
            radius,
            radius,
            paint
        )
        return bitmapWithShadow
    }

    /**
     * Tries the attribute as a font resource first, where -1 means no resource id and any
     * exception counts as a failure. It then falls back to the attribute's string as a family
     * name, and returns null when neither is present.
     */
    fun getFont(context: Context, ta: TypedArray, index: Int): Typeface? {
        val fontId = ta.getResourceId(index, -1)
        val fontFromRes = try {
            ResourcesCompat.getFont(context, fontId)
        } catch (e: Exception) {
            null
        }
        return fontFromRes ?: ta.getString(index)?.let {
            Typeface.create(it, Typeface.NORMAL)
        }
    }

    fun createAvatarImageParams(
        context: Context,
        @DrawableRes placeholderRes: Int = R.drawable.vk_user_placeholder_icon_64,
        @ColorInt placeholderLayerTint: Int? = context.resolveColor(R.attr.vk_placeholder_icon_foreground_secondary)
    ): VKImageController.ImageParams {
        // The avatar is always circular with a half-dp frame. The placeholder tint defaults to a
        // theme attribute, and a caller can pass null to leave the placeholder untinted.
        return VKImageController.ImageParams(
            placeholderLayerRes = placeholderRes,
            placeholderLayerTint = placeholderLayerTint,
            frameWidth = AuthUtils.dp(0.5f),
            frameColor = VkThemeHelperBase.resolveColor(context, R.attr.vk_image_border),
            isCircular = true
        )
    }

}
