/*
 * Styles a text view as a settings group header. It applies the text appearance, centers the text
 * vertically, and sets a minimum height and top/bottom padding from dimension resources.
 */
package ru.pelraro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import ru.pelraro.ui.R

class SettingsGroupTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        TextViewCompat.setTextAppearance(this, R.style.SettingsGroupTitle)
        gravity = Gravity.CENTER_VERTICAL
        minHeight = resources.getDimensionPixelSize(R.dimen.settings_group_title_min_height)

        val paddingTop = resources.getDimensionPixelSize(R.dimen.settings_group_title_padding_top)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.settings_group_title_padding_bottom)
        // Only top and bottom are replaced; the existing left and right padding is kept.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
