/*
 * Shows today's day of the month as its text, read once when the view is created; nothing in this
 * class updates it afterwards.
 */
package ru.pelraro.ui.view.calendarlogo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Calendar

class CalendarLogoTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    init {
        text = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
    }
}
