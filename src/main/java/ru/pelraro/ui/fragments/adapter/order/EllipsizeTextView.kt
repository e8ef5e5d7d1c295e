/*
 * A two-line TextView that shortens its text through SecondLineEllipsizer and measures candidate
 * strings with its own paint. The full string is kept in sourceText and ellipsized again during
 * layout whenever the view's width changes.
 */
package ru.pelraro.ui.fragments.adapter.order

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ru.pelraro.utils.SecondLineEllipsizer

@SuppressLint("AppCompatCustomView")
class EllipsizeTextView @JvmOverloads constructor(
    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0,

    defStyleRes: Int = 0
) : TextView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
), SecondLineEllipsizer.TextMeasurer {

    init {
        maxLines = 2
    }

    private val ellipsizer = SecondLineEllipsizer(0.5f, 0.2f, this /* measurer */)

    /**
     * Holds the unshortened text so each width change starts from the full string, not from an
     * earlier shortened result.
     */
    private var sourceText = ""

    fun setSourceText(text: String) {
        setText(text)
        sourceText = text
    }

    /**
     * Width of the last ellipsize pass; because it starts at zero, the first layout with a real
     * width runs the pass.
     */
    private var lastWidth = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val width = right - left

        if (lastWidth != width) {
            text = ellipsizer.ellipsize(width, sourceText)

            lastWidth = width
        }
    }

    companion object {}

    override fun measure(text: String): Float {
        return paint.measureText(text)
    }
}
