/*
 * Builds TextDrawable letter headers with a text color, text size, Roboto Medium typeface and box
 * size that are read from resources once, at construction. Each createDrawable call then pairs the
 * letter with a newly made Paint, so no two drawables share a Paint.
 */
package ru.pelraro.ui.addressbook.header

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.view.TextDrawable
import ru.pelraro.uikit.utils.TypeFaceUtil
import ru.pelraro.uikit.view.FontTextView
import ru.pelraro.uikit.view.Fonts

class LetterDrawableFactoryImpl(context: Context) : LetterDrawableFactory {
    private val textColor: Int = ContextCompat.getColor(context, R.color.text)
    private val textSize: Int = context.resources.getDimensionPixelSize(R.dimen.letter_text_size)
    private val typeface: Typeface = loadTypeface(Fonts.FONT_ROBOTO_MEDIUM, context)
    private val width: Int = context.resources.getDimensionPixelSize(R.dimen.letter_width)
    private val height: Int = context.resources.getDimensionPixelSize(R.dimen.letter_height)

    private fun createPaint(): Paint = Paint().apply {
        color = textColor
        // The qualified reference is needed because, inside apply, a bare textSize names Paint's
        // own property. The pixel size is converted to float because Paint takes a float.
        textSize = this@LetterDrawableFactoryImpl.textSize.toFloat()
        typeface = this@LetterDrawableFactoryImpl.typeface
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.LEFT
    }

    private fun loadTypeface(fonts: Fonts, context: Context): Typeface =
        TypeFaceUtil.getTypeface(context, "fonts/" + FontTextView.fontFileName(fonts))

    override fun createDrawable(letter: String): TextDrawable = TextDrawable(letter, createPaint()).apply {
        // The bounds start at the origin, so whoever draws the drawable must translate the canvas
        // to place it. LetterHeaderDecoration does this.
        setBounds(0, 0, width, height)
    }
}
