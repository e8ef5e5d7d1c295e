/*
 * Builds a calendar logo by inflating its layout into itself, putting the logo drawable into the
 * image child and keeping the date text child. The date text's size then follows the view height
 * on every size change.
 */
package ru.pelraro.ui.view.calendarlogo

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import ru.pelraro.ui.R

class CalendarLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val dateText: TextView

    init {
        // Because attachToRoot is true, the layout's children are added to this view, and the
        // returned view is this view.
        val view = LayoutInflater.from(context).inflate(R.layout.calendar_logo_view, this, true)
        dateText = view.findViewById(R.id.calendar_date_text)
        view.findViewById<ImageView>(R.id.calendar_logo_image).setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.calendar_logo))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The text size is set in pixels at 32% of the new height, so a 100 px tall view gets 32
        // px text.
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 0.32f)
    }
}
