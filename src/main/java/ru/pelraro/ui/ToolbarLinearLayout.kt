/*
 * A horizontal LinearLayout that gives one chosen child, found by the id read from its XML
 * attributes, a width cap while every other child goes to the base class unchanged. onMeasure
 * records the incoming width, then lets LinearLayout measure the children, which comes back
 * through the overridden measure hooks. Both hooks send the chosen child to measureSpecialChild,
 * which turns that recorded width into an AT_MOST limit. Attributes are read once during
 * construction.
 */
package ru.pelraro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import ru.pelraro.mailapp.R

class ToolbarLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null when the view is built without attributes; child.id is never null, so no child
     * then matches and all are measured normally.
     */
    @IdRes
    private var specialChildId: Int? = null
    /**
     * Pixels kept free after the chosen child, read from the second styled attribute, default 0.
     */
    private var endOffset: Int = 0
    /**
     * Size part of the latest width spec; it is 0 until the first onMeasure.
     */
    private var availableWidth: Int = 0

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
        // Set after the base constructor has read the XML, so any orientation given there is
        // overridden.
        orientation = HORIZONTAL
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        if (child.id != specialChildId) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
        } else {
            measureSpecialChild(child, parentHeightMeasureSpec)
        }
    }

    /**
     * LinearLayout measures its children through this hook; widthUsed and heightUsed are not
     * passed on here.
     */
    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        if (child.id != specialChildId) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
        } else {
            measureSpecialChild(child, parentHeightMeasureSpec)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Stored before super.onMeasure, so children measured in this pass see this pass's width.
        availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Limits the special child to this layout's width minus paddings and the end offset
    private fun measureSpecialChild(child: View, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        val childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                paddingTop + paddingBottom, lp.height)
        // Example: availableWidth 400, paddings 16 and 16, endOffset 48 gives an AT_MOST limit of
        // 320, so the child can be narrower but never wider.
        child.measure(MeasureSpec.makeMeasureSpec(availableWidth - paddingLeft - paddingRight - endOffset,
                MeasureSpec.AT_MOST), childHeightMeasureSpec)
    }

    private fun readAttributes(attrs: AttributeSet) {
        // Index 0 is read as a resource id and index 1 as a pixel offset, in the order of the
        // styleable's attributes; the array is recycled right after.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarLinearLayout, 0, 0)
        specialChildId = a.getResourceId(0, 0)
        endOffset = a.getDimensionPixelOffset(1, 0)
        a.recycle()
    }
}
