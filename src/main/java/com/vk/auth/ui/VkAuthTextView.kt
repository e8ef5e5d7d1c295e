package com.vk.auth.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The text view of the auth screens' buttons and links. */
class VkAuthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The text colors by state; null keeps the current ones. */
    fun setTextColorStateList(colors: ColorStateList?) {
        colors?.let { setTextColor(it) }
    }
}
