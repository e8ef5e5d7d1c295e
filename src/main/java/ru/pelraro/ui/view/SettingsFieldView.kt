/*
 * Builds a horizontal settings row from an inflated layout holding a title and a subtitle. Both
 * texts are filled from XML attributes and hidden when blank. The text views are looked up before
 * the attribute setters run, because those setters write to them. The row background comes from
 * the theme attribute settingsItemBackground.
 */
package ru.pelraro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.pelraro.ui.R

class SettingsFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val subtitleView: TextView

    init {

        inflate(context, R.layout.settings_field_view, this)
        titleView = findViewById(R.id.settingsFieldView_title)
        subtitleView = findViewById(R.id.settingsFieldView_subtitle)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SettingsFieldView)
            setTitle(typedArray.getText(R.styleable.SettingsFieldView_title))
            setSubtitle(typedArray.getText(R.styleable.SettingsFieldView_subtitle))

            with(typedArray) {
                recycle()
            }
        }
        orientation = HORIZONTAL

        applyThemeBackground()
    }

    private fun applyThemeBackground() {
        val value = TypedValue()
        // With resolveRefs false, value.data holds the referenced resource id, which
        // setBackgroundResource expects.
        context.theme.resolveAttribute(R.attr.settingsItemBackground, value, false)
        setBackgroundResource(value.data)
    }

    fun setSubtitle(value: CharSequence?) {
        // Null, empty or whitespace-only text uses GONE, so the line takes no space in the row.
        subtitleView.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        subtitleView.text = value
    }

    fun setTitle(value: CharSequence?) {
        titleView.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        titleView.text = value
    }
}
