/*
 * Builds a horizontal settings row with a title, a subtitle and a switch, and a click anywhere on
 * the row toggles the switch. The views are looked up right after inflation, before the attribute
 * setters use them. Blank texts hide their view. The background comes from the theme's
 * settingsItemBackground attribute.
 */
package ru.pelraro.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import ru.pelraro.ui.R

class SettingsSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val switchView: SwitchCompat

    init {

        inflate(context, R.layout.settings_switch_view, this)
        titleView = findViewById(R.id.settingsSwitchView_title)
        subtitleView = findViewById(R.id.settingsSwitchView_subtitle)
        switchView = findViewById(R.id.settingsSwitchView_switch)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SettingsSwitchView)
            setTitle(typedArray.getText(R.styleable.SettingsSwitchView_title))
            setSubtitle(typedArray.getText(R.styleable.SettingsSwitchView_subtitle))

            with(typedArray) {
                recycle()
            }
        }
        orientation = HORIZONTAL

        applyThemeBackground()
        // A click on the row flips the switch's checked state. Any checked-change listener set on
        // the switch therefore fires as well.
        setOnClickListener {
            toggleSwitch(this)
        }
    }

    private fun applyThemeBackground() {
        val value = TypedValue()
        // resolveRefs is false, so value.data is the resource id passed to setBackgroundResource.
        context.theme.resolveAttribute(R.attr.settingsItemBackground, value, false)
        setBackgroundResource(value.data)
    }

    /**
     * Always called with this from the row's click listener.
     */
    private fun toggleSwitch(settingsSwitchView: SettingsSwitchView) {
        settingsSwitchView.switchView.toggle()
    }

    fun setSubtitle(value: CharSequence?) {
        subtitleView.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        subtitleView.text = value
    }

    fun setTitle(value: CharSequence?) {
        titleView.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        titleView.text = value
    }
}
