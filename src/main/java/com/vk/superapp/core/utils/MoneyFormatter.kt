/*
 * Formats money amounts with a chosen decimal separator and thin-space (U+2009) grouping in
 * threes. The Int and Double format overloads treat the amount as hundredths and divide it by 100.
 * formatInteger keeps whole units, and the currency overload appends a thin space and the currency
 * text. Every path ends in formatDecimal, which formats through DecimalFormat and pads a single
 * fraction digit to two.
 */
package com.vk.superapp.core.utils

import android.annotation.SuppressLint
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object MoneyFormatter {

    fun format(amount: Int, decimalSeparator: Char = ','): String =
        format(amount.toDouble(), decimalSeparator)

    fun format(amount: Double, decimalSeparator: Char = ','): String {
        val divisor = BigDecimal(100)
        // Division by 100 always terminates, so no rounding mode is needed; 12345 becomes 123.45.
        val amountWithoutFraction = BigDecimal(amount).divide(divisor)

        return formatDecimal(amountWithoutFraction, decimalSeparator)
    }

    fun formatInteger(amount: Int, decimalSeparator: Char = ','): String {
        val amountWithoutFraction = BigDecimal(amount)

        return formatDecimal(amountWithoutFraction, decimalSeparator)
    }

    /**
     *  Format: 100 ₽
     */
    fun format(amount: Int, currency: String, decimalSeparator: Char = ','): String =
        format(amount, decimalSeparator) + '\u2009' + currency

    @SuppressLint("ConstantLocale")
    private fun formatDecimal(decimal: BigDecimal, decimalSeparator: Char): String {
        // The symbols come from the default locale, and only the two separators are replaced.
        val decimalFormatSymbol = DecimalFormatSymbols.getInstance()
        decimalFormatSymbol.decimalSeparator = decimalSeparator
        decimalFormatSymbol.groupingSeparator = '\u2009'
        return DecimalFormat().apply {
            groupingSize = 3
            isGroupingUsed = true
            decimalFormatSymbols = decimalFormatSymbol
        }
            .format(decimal.toDouble())
            .let { originalAmountFormat ->
                when (decimalSeparator in originalAmountFormat) {
                    // Pads a lone fraction digit, so 123450 formats as "1 234,5" and then becomes
                    // "1 234,50". Whole results such as 100 have no separator and stay unchanged.
                    true -> {
                        val integralPart = originalAmountFormat.substringBefore(decimalSeparator)
                        val decimalPart = originalAmountFormat.substringAfter(decimalSeparator)

                        "$integralPart$decimalSeparator${
                            if (decimalPart.length == 1)
                                decimalPart.plus("0")
                            else decimalPart
                        }"
                    }

                    false -> originalAmountFormat
                }
            }
    }
}
