package com.vk.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.vk.core.util.Screen

/** The line under a screen's app bar; [setSeparatorAllowed] turns it off where the content draws its own. */
class AppBarShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var separatorAllowed = true
    private val paint = Paint().apply { color = SEPARATOR_COLOR }

    fun setSeparatorAllowed(allowed: Boolean) {
        separatorAllowed = allowed
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (separatorAllowed) canvas.drawRect(0f, height - Screen.dpFloat(0.5f), width.toFloat(), height.toFloat(), paint)
    }

    private companion object {
        const val SEPARATOR_COLOR = 0x1F000000
    }
}
