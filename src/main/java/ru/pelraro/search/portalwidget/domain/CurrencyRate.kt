/*
 * Holds one currency quote with its link, rate and signed change, plus an EMPTY placeholder with
 * zeroed numbers.
 */
package ru.pelraro.search.portalwidget.domain

data class CurrencyRate(
    val url: String,
    val rate: Double,
    val currency: String,
    val rateDiff: Double,
    val diffIsMinus: Boolean
) {
    companion object {
        val EMPTY = CurrencyRate(
            url = "",
            rate = 0.0,
            currency = "",
            rateDiff = 0.0,
            diffIsMinus = false
        )
    }
}
