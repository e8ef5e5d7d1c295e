package com.vk.core.ui.themes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A slot in a layout that the real view (e.g. an image controller's) is put into at run time. */
class VKPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** False once the slot has left the layout (its view replaced it or it was removed). */
    val isAlive: Boolean
        get() = parent != null

    /** Shows the view in this slot, in place of whatever was there; false if the view is null. */
    fun replaceWith(view: View?): Boolean {
        view ?: return false
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return true
    }
}
