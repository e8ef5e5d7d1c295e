/*
 * Builds one vertical settings block made of a header text, a switch row and a checkbox row,
 * stacked in that order. Callers fill it through bindTexts and the checked setters, and read the
 * row states back through the two isChecked properties. Each listener setter both stores the
 * callback and attaches it to its row. That stored copy lets reattachListeners put the callbacks
 * back after resetPreferences has called clearCheckedListener on both rows.
 */
package ru.pelraro.ui.fragments.settings.smartsort.kit

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.uikit.view.CheckboxPreferenceView
import ru.pelraro.uikit.view.SwitchPreferenceView

class MetaThreadBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built in a property initializer, which runs after the LinearLayout constructor, so resources
     * and context are already usable inside createHeaderView.
     */
    private val headerView = createHeaderView()
    private val switchPreference = SwitchPreferenceView(context)
    private val checkboxPreference = CheckboxPreferenceView(context)

    /**
     * Null until the matching setter is called; while null, reattachListeners leaves that row
     * without a listener.
     */
    private var switchListener: ((Boolean) -> Unit)? = null
    private var checkboxListener: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        addChildViews()
    }

    private fun createHeaderView(): TextView {
        // getDimension already returns pixels, which is why the size is applied with
        // COMPLEX_UNIT_PX below rather than being scaled a second time as sp.
        val textSize = resources.getDimension(R.dimen.metathread_settings_header_text_size)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        val headerView = TextView(context)
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        headerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        headerView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        return headerView
    }

    /**
     * The order of these calls is the on-screen order from top to bottom, since the layout is
     * vertical.
     */
    private fun addChildViews() {
        addView(headerView)
        addView(switchPreference)
        addView(checkboxPreference)
    }

    fun resetPreferences() {
        switchPreference.clearCheckedListener()
        checkboxPreference.clearCheckedListener()
    }

    /**
     * Only callbacks stored earlier by setSwitchListener or setCheckboxListener are restored, so
     * calling this before either setter does nothing.
     */
    fun reattachListeners() {
        switchListener?.let { switchPreference.setOnCheckedChangeListener(it) }
        checkboxListener?.let { checkboxPreference.setOnCheckedChangeListener(it) }
    }

    fun setCheckboxListener(listener: (Boolean) -> Unit) {
        checkboxListener = listener
        checkboxPreference.setOnCheckedChangeListener(listener)
    }

    /**
     * GONE also frees the row's space in the layout, so the block shrinks instead of leaving a
     * blank gap.
     */
    fun setCheckboxVisible(visible: Boolean) {
        checkboxPreference.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSwitchListener(listener: (Boolean) -> Unit) {
        switchListener = listener
        switchPreference.setOnCheckedChangeListener(listener)
    }

    /**
     * The switch row gets both a title and a summary, while the checkbox row gets only a title.
     */
    fun bindTexts(data: Texts) {
        headerView.text = data.headerText
        switchPreference.setTitle(data.switchTitleText)
        switchPreference.setSummary(data.switchSummaryText)
        checkboxPreference.setTitle(data.checkboxText)
    }

    val isCheckboxChecked: Boolean
        get() = checkboxPreference.isChecked()

    val isSwitchChecked: Boolean
        get() = switchPreference.isChecked()

    fun setCheckboxChecked(checked: Boolean) {
        checkboxPreference.setChecked(checked)
    }

    fun setSwitchChecked(checked: Boolean) {
        switchPreference.setChecked(checked)
    }

    /**
     * The four strings are positional, in the order header, switch title, switch summary, checkbox
     * label, and the factory builds them by position.
     */
    data class Texts(
        val headerText: String,
        val switchTitleText: String,
        val switchSummaryText: String,
        val checkboxText: String
    )
}
