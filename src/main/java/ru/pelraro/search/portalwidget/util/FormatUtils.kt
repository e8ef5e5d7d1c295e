/*
 * Formats widget values for display. Temperatures get a narrowed gap after the first character and
 * a trailing degree mark. Currency amounts get locale grouping and two decimals.
 */
package ru.pelraro.search.portalwidget.util

import android.graphics.drawable.ShapeDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ScaleXSpan
import java.util.Locale

object FormatUtils {
    fun formatTemperature(temperature: String): CharSequence {
        val result = SpannableStringBuilder()

        // The first character is taken as the sign, so "+5" becomes "+ 5˚". An empty string throws
        // here.
        result.append(temperature.substring(0, 1)).append(" ")
        result.append(temperature.substring(1)).append("˚")
        val shapeDrawable = ShapeDrawable().apply {
            intrinsicWidth = 100
        }

        result.setSpan(
            // Halves the width of the space after the sign
            ScaleXSpan(0.5f), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return result
    }

    /**
     * Uses the default locale, so 1234.5 gives "1,234.50" under a US locale.
     */
    fun formatCurrency(currency: Double): String =
        String.format(Locale.getDefault(), "%1\$,.2f", currency)
}
