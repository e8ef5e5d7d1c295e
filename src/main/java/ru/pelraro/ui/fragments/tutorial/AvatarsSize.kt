/*
 * Pairs each avatar size with a dimension and a checkbox drawable, and resolves both against a
 * Context's resources in pixels.
 */
package ru.pelraro.ui.fragments.tutorial

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.fly.app.mail.R

enum class AvatarsSize(
    @DimenRes private val sizeRes: Int,
    @DrawableRes private val iconRes: Int
) {
    LARGE(R.dimen.mail_list_avatar_large, R.drawable.avatar_checkbox_large),
    SMALL(R.dimen.mail_list_avatar_small, R.drawable.avatar_checkbox_small);

    /**
     * Bounds use twice the integer radius, so a size of 41px gives radius 20 and a 40x40 square,
     * while even sizes match exactly.
     */
    fun getIcon(context: Context): Drawable =
            context.resources.getDrawable(iconRes, null).apply {
                getRadius(context).times(2).let { diameter ->
                    setBounds(0, 0, diameter, diameter)
                }
            }

    fun getRadius(context: Context) = getSize(context) / 2
    fun getSize(context: Context) = context.resources.getDimensionPixelSize(sizeRes)
}
