/*
 * A button that switches between two typeface and text-style pairs when marked highlighted, and
 * exposes that mark as a drawable state so selectors can style it. Attributes read at construction
 * give both typefaces, both styles and the starting mark; setHighlighted swaps the typeface and
 * asks for the drawable state to be rebuilt, which runs onCreateDrawableState.
 */
package ru.pelraro.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button
import ru.pelraro.uikit.R
import ru.pelraro.uikit.utils.TypeFaceUtil

@SuppressLint("AppCompatCustomView")
open class HighlightedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : Button(context, attrs, defStyle) {

    private var highlighted = false
    private var highlightedTypeface: Typeface? = null
    private var highlightedStyle = 0
    private var defaultTypeface: Typeface? = null
    private var defaultStyle = 0

    init {
        readAttributes(context, attrs)
    }

    /**
     * A font id of -1 means the attribute was absent; the null result lets setTypeface fall back
     * to a default typeface for the chosen style.
     */
    private fun loadTypeface(font: Int): Typeface? {
        return if (font != -1) {
            TypeFaceUtil.getTypeface(context, "fonts/" + FontTextView.fontFileNameById(font))
        } else {
            null
        }
    }

    open fun readAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HighlightedTextView)
        val mss = context.obtainStyledAttributes(attrs, R.styleable.FontView)

        highlightedTypeface = loadTypeface(ta.getInt(R.styleable.HighlightedTextView_highlightedFont, -1))
        defaultTypeface = loadTypeface(ta.getInt(R.styleable.HighlightedTextView_defaultFont, -1))
        mss.recycle()
        highlightedStyle = ta.getInt(R.styleable.HighlightedTextView_highlightedTextStyle, 0)
        defaultStyle = ta.getInt(R.styleable.HighlightedTextView_defaultTextStyle, 0)
        // Since highlighted starts false, a false attribute changes nothing, so the default
        // typeface is applied here first.
        applyTypeface(highlighted)
        // Going through setHighlighted means a true attribute also refreshes the drawable state.
        setHighlighted(ta.getBoolean(R.styleable.HighlightedTextView_isHighlighted, false))

        ta.recycle()
    }

    /**
     * Does nothing when the mark is unchanged, so repeated calls skip the typeface reset and state
     * refresh.
     */
    fun setHighlighted(hightlight: Boolean) {
        if (highlighted != hightlight) {
            highlighted = hightlight
            applyTypeface(hightlight)
            refreshDrawableState()
        }
    }

    protected fun applyTypeface(highlight: Boolean) {
        if (highlight) {
            setTypeface(highlightedTypeface, highlightedStyle)
        } else {
            setTypeface(defaultTypeface, defaultStyle)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_highlighted can be merged into the array without
        // overflowing it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (highlighted) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_highlighted))
        }
        return drawableState
    }
}
