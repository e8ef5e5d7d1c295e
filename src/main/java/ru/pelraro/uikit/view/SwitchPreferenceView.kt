/*
 * A settings row with a title, a summary and a switch, where the summary text and visibility
 * follow the switch state. The three-argument constructor inflates the layout, reads the XML
 * attributes and makes the whole row toggle the switch; each method here that changes the state or
 * the summaries then calls updateSummary so the text matches.
 */
package ru.pelraro.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import ru.pelraro.ui.R

class SwitchPreferenceView : FrameLayout {
    private lateinit var title: TextView
    private lateinit var summary: TextView
    private lateinit var switch: SwitchCompat
    /**
     * Summaries for each state; a blank one hides the summary view while the switch is in that
     * state.
     */
    private var summaryOn = ""
    private var summaryOff = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(attrs)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchPreferenceView, 0, 0)
        val titleText = ta.getString(R.styleable.SwitchPreferenceView_title)
        if (!titleText.isNullOrBlank()) {
            title.text = titleText
        }
        // A common summary overrides the separate on/off summaries
        val summaryText = ta.getString(R.styleable.SwitchPreferenceView_summary)
        // For example summary "Sync" with summaryOn "On" shows "Sync" in both states; with no
        // summary, a missing summaryOn becomes empty and hides the summary view when checked.
        if (summaryText.isNullOrBlank()) {
            summaryOn = ta.getString(R.styleable.SwitchPreferenceView_summaryOn) ?: ""
            summaryOff = ta.getString(R.styleable.SwitchPreferenceView_summaryOff) ?: ""
        } else {
            summaryOn = summaryText
            summaryOff = summaryText
        }
        switch.isChecked = ta.getBoolean(R.styleable.SwitchPreferenceView_checked, false)
        // Setting isChecked alone does not touch the summary, so it is refreshed here.
        updateSummary()
        ta.recycle()
    }

    private fun initViews(attrs: AttributeSet?) {
        val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)!!
        val rootView = inflater.inflate(R.layout.switch_preference_view, this, true)
        title = rootView.findViewById(R.id.title)
        summary = rootView.findViewById(R.id.summary)
        switch = rootView.findViewById(R.id.switcher)
        if (attrs != null) {
            readAttributes(attrs)
        }
        rootView.setOnClickListener {
            toggle()
        }
    }

    private fun updateSummary() {
        if (switch.isChecked) {
            summary.visibility = if (summaryOn.isBlank()) GONE else VISIBLE
            summary.text = summaryOn
        } else {
            summary.visibility = if (summaryOff.isBlank()) GONE else VISIBLE
            summary.text = summaryOff
        }
    }

    fun setChecked(isChecked: Boolean) {
        switch.isChecked = isChecked
        updateSummary()
    }

    fun setSummary(text: String) {
        summaryOn = text
        summaryOff = text
        updateSummary()
    }

    fun toggle() {
        switch.toggle()
        updateSummary()
    }

    fun isChecked() = switch.isChecked

    /**
     * Enables or disables the children and whether the row is clickable; with clicks off, a tap
     * that reaches this view through onInterceptTouchEvent no longer runs the toggle listener.
     */
    override fun setEnabled(enabled: Boolean) {
        title.isEnabled = enabled
        summary.isEnabled = enabled
        switch.isEnabled = enabled
        isClickable = enabled
    }

    fun clearCheckedListener() = switch.setOnCheckedChangeListener(null)

    /**
     * The listener gets only the new state; it runs inside the switch change, so during setChecked
     * or toggle it fires before updateSummary updates the summary.
     */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) =
        switch.setOnCheckedChangeListener { _, isChecked -> listener.invoke(isChecked) }

    fun setTitle(text: String) = title.setText(text)

    // All touches go to this view, so a click anywhere toggles the switch
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true
}
