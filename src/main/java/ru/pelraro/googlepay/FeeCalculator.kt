/*
 * Computes a percentage fee with a minimum floor on a decimal amount and returns the fee and total
 * as strings with two decimals.
 */
package ru.pelraro.googlepay

import java.math.BigDecimal

object FeeCalculator {

    @JvmStatic
    @JvmOverloads
    @Throws(NumberFormatException::class)
    fun calculateFee(
        amount: String,
        feePercentage: String,
        minFeeAmount: String
    ): Result {

        val originalAmount = BigDecimal(amount)

        // Fee is amount × percentage / 100, raised to minFeeAmount if lower: 50 at 1.5 gives 0.75,
        // and a floor of 1 makes it 1.
        val feeAmount = originalAmount.multiply(BigDecimal(feePercentage))
            .divide(BigDecimal("100"))
            .max(BigDecimal(minFeeAmount))

        val totalPrice = originalAmount.add(feeAmount)

        return Result(
            feeAmount = roundToCents(feeAmount).toPlainString(),
            totalPrice = roundToCents(totalPrice).toPlainString()
        )
    }

    private fun roundToCents(value: BigDecimal): BigDecimal {
        // ROUND_UP rounds away from zero at the second decimal, so 0.751 becomes 0.76.
        return value.setScale(2, BigDecimal.ROUND_UP)
    }

    class Result(val feeAmount: String, val totalPrice: String)
}
