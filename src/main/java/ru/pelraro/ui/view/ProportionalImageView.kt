/*
 * Sizes an image view so its height follows a width-to-height ratio given in XML as "int:int".
 * Within a pixel tolerance, the height may instead follow the drawable's own aspect ratio. The
 * two-argument constructor reads the attributes, setting proportion and tolerance, and onMeasure
 * then uses both on each layout pass. The one-argument constructor keeps 1:1 and zero tolerance.
 * With zero tolerance the height always equals the configured-ratio height.
 */
package ru.pelraro.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.pelraro.ui.R
import java.util.UnknownFormatConversionException

class ProportionalImageView : AppCompatImageView {

    private var proportion: Proportion = Proportion.getDefaultProportion()
    /**
     * Maximum pixel deviation from the configured-ratio height.
     */
    private var tolerance: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let { attributeSet ->
            val typrdArray = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ProportionalImageView,
                0,
                0
            )
            parseProportion(typrdArray.getString(R.styleable.ProportionalImageView_proportion))
            tolerance = typrdArray.getDimensionPixelSize(R.styleable.ProportionalImageView_maxDeviation, 0)
            typrdArray.recycle()
        }
    }

    /**
     * A null or empty string leaves the current proportion. "16:9" gives Proportion(16, 9). "16"
     * or "16:9:1" throws, and a non-numeric part makes toInt throw.
     */
    private fun parseProportion(proportion: String?) {
        if (!TextUtils.isEmpty(proportion)) {
            val nominatorAndDenominator = proportion!!.split(":")
                .toTypedArray()
            if (nominatorAndDenominator.size != 2) {
                throw UnknownFormatConversionException("Proportion must be in the following format -> int:int")
            }
            this.proportion =
                Proportion(nominatorAndDenominator[0].toInt(), nominatorAndDenominator[1].toInt())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        // Integer math with multiply before divide: a width of 320 at 16:9 gives 320 * 9 / 16 =
        // 180.
        var heightSize =
            widthSize * proportion.denominator / proportion.nominator

        drawable?.let {
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                // With no width constraint the drawable's bounds stand in, and heightSize is
                // recomputed from that width.
                widthSize = it.bounds.width()
                heightSize = widthSize * proportion.denominator / proportion.nominator
            }

            val intrinsicHeight = it.intrinsicHeight
            val intrinsicWidth = it.intrinsicWidth
            if (intrinsicHeight > 0 && intrinsicWidth > 0) {
                // Follow the drawable's aspect ratio, but move away from the configured
                // proportion by at most the tolerance.
                val picSizeHeight = intrinsicHeight * widthSize / intrinsicWidth
                // Example: with tolerance 10, a 400x300 drawable and width 320, picSizeHeight is
                // 300 * 320 / 400 = 240. That makes delta 60, so the height is capped at 180 + 10
                // = 190.
                val delta = picSizeHeight - heightSize
                heightSize = when {
                    delta > tolerance -> heightSize + tolerance
                    -delta > tolerance -> heightSize - tolerance
                    else -> picSizeHeight
                }
            }
        }
        // heightMeasureSpec is never read, so the parent's height constraint does not limit the
        // result.
        setMeasuredDimension(widthSize, heightSize)
    }
}
