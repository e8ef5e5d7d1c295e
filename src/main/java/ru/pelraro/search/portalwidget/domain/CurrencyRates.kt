/*
 * Pairs the usd and eur quotes into one value.
 */
package ru.pelraro.search.portalwidget.domain

data class CurrencyRates(val usd: CurrencyRate, val eur: CurrencyRate)
