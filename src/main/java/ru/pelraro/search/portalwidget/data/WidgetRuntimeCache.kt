/*
 * Keeps the last weather and currency values in memory, each with the time it was set. A getter
 * returns null once more than an hour has passed since the matching setter ran.
 */
package ru.pelraro.search.portalwidget.data

import ru.pelraro.search.portalwidget.domain.CurrencyRates
import ru.pelraro.search.portalwidget.domain.WeatherData
import java.util.concurrent.TimeUnit

internal class WidgetRuntimeCache {
    /**
     * Zero means never set: against the current epoch time the gap far exceeds the TTL, so getters
     * return null until the first set.
     */
    private var weatherUpdateTime = 0L
    private var currencyUpdateTime = 0L

    private var weatherData : WeatherData? = null
    private var currencyRates : CurrencyRates? = null

    /**
     * Setting null still refreshes the timestamp, and the getter returns null either way.
     */
    fun setCurrencyRates(value: CurrencyRates?) {
        currencyRates = value
        currencyUpdateTime = System.currentTimeMillis()
    }

    fun setWeatherData(value: WeatherData?) {
        weatherData = value
        weatherUpdateTime = System.currentTimeMillis()
    }

    private fun isExpired(lastUpdateTime : Long) : Boolean {
        // The check is strictly greater: a value set exactly 3,600,000 ms ago is still returned,
        // and one millisecond later it counts as expired.
        return System.currentTimeMillis() - lastUpdateTime > cacheTtlMillis
    }

    fun getCurrencyRates(): CurrencyRates? {
        return if (isExpired(currencyUpdateTime)) {
            null
        } else {
            currencyRates
        }
    }

    fun getWeatherData(): WeatherData? {
        return if (isExpired(weatherUpdateTime)) {
            null
        } else {
            weatherData
        }
    }

    companion object {
        private val cacheTtlMillis = TimeUnit.HOURS.toMillis(1)
    }
}
