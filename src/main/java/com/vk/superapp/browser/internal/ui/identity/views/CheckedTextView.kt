package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet

/** A row of a choice list: its text with the theme's check mark when chosen. */
class CheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.widget.CheckedTextView(context, attrs) {

    init {
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorMultiple))
        checkMarkDrawable = a.getDrawable(0)
        a.recycle()
    }

    fun setText(text: String, isChecked: Boolean) {
        this.text = text
        this.isChecked = isChecked
    }
}
