package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/** The text view of the auth screens' buttons and links. */
class VkAuthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The text colors by state, from a color (state list) resource. */
    fun setTextColorStateList(@ColorRes colorRes: Int) {
        ContextCompat.getColorStateList(context, colorRes)?.let { setTextColor(it) }
    }
}
