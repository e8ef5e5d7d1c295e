/*
 * A clickable settings row made of a title and a checkbox, inflated from a layout into this frame.
 * Every constructor ends in the three-argument one, which inflates the children, applies the XML
 * title and checked state, then makes the whole row toggle the checkbox on click. Reading, setting
 * and listening all go through the checkbox, so a listener also fires when setChecked or toggle
 * change the state.
 */
package ru.pelraro.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.pelraro.ui.R

class CheckboxPreferenceView : FrameLayout {
    private lateinit var title: TextView
    private lateinit var checkBox: CheckBox

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(attrs)
    }

    /**
     * A blank or missing title attribute keeps the text the layout gives the title view; the
     * checked state defaults to false, and the typed array is recycled once both are read.
     */
    private fun readAttributes(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CheckboxPreferenceView, 0, 0)
        val titleText = ta.getString(R.styleable.CheckboxPreferenceView_title)
        if (!titleText.isNullOrBlank()) {
            title.text = titleText
        }
        checkBox.isChecked = ta.getBoolean(R.styleable.CheckboxPreferenceView_checked, false)
        ta.recycle()
    }

    private fun initViews(attrs: AttributeSet?) {
        val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)!!
        // Inflating with attachToRoot true returns this view itself, so the click listener below
        // covers the whole row; the views must be found before readAttributes writes into them.
        val rootView = inflater.inflate(R.layout.checkbox_preference_view, this, true)
        title = rootView.findViewById(R.id.title)
        checkBox = rootView.findViewById(R.id.checkbox)
        if (attrs != null) {
            readAttributes(attrs)
        }
        rootView.setOnClickListener {
            toggle()
        }
    }

    fun clearCheckedListener() = checkBox.setOnCheckedChangeListener(null)

    fun isChecked() = checkBox.isChecked

    fun setChecked(isChecked: Boolean) = checkBox.setChecked(isChecked)

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) =
        checkBox.setOnCheckedChangeListener { _, isChecked -> listener.invoke(isChecked) }

    fun setTitle(text: String) = title.setText(text)

    fun toggle() = checkBox.toggle()

    // All touches go to this view, so a click anywhere toggles the checkbox
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true
}
