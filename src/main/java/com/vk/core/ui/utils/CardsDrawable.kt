package com.vk.core.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.vk.core.util.Screen

/** Card backgrounds with 8 dp top corners (the bottom is cropped square). */
object CardsDrawable {

    private fun card(color: Int): Drawable {
        val r = Screen.dpFloat(8f)
        return GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
        }
    }

    @JvmStatic
    fun getCard8CroppedDrawable(context: Context): Drawable = card(Color.WHITE)

    @JvmStatic
    fun getCard8CroppedDrawableDark(context: Context): Drawable = card(Color.rgb(0x19, 0x19, 0x1A))
}
