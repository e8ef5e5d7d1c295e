/*
 * Bundles weather and currency rates into one value for the widget.
 */
package ru.pelraro.search.portalwidget.domain

data class WidgetData(val weatherData: WeatherData, val currencyRates: CurrencyRates)
