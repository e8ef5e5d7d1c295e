package ru.pelraro.search.portalwidget.data

import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.search.portalwidget.domain.CurrencyRates
import ru.pelraro.search.portalwidget.domain.WeatherData

/**
 * The widget's cache: fresh values in memory for an hour, and the last values in preferences so a
 * new process can draw the widget before the first load.
 */
class WidgetLocalDataSource internal constructor(
    private val preferences: SharedPreferences,
    private val runtimeCache: WidgetRuntimeCache
) {

    fun getCachedWeatherData(): WeatherData? = runtimeCache.getWeatherData()

    fun getCachedCurrencyRates(): CurrencyRates? = runtimeCache.getCurrencyRates()

    fun loadWeatherData(): WeatherData? = read(KEY_WEATHER)?.let(WidgetJson::weather)

    fun loadCurrencyRates(): CurrencyRates? = read(KEY_CURRENCY)?.let(WidgetJson::currencyRates)

    fun saveWeatherData(data: WeatherData) {
        runtimeCache.setWeatherData(data)
        preferences.edit().putString(KEY_WEATHER, WidgetJson.toJson(data).toString()).apply()
    }

    fun saveCurrencyRates(rates: CurrencyRates) {
        runtimeCache.setCurrencyRates(rates)
        preferences.edit().putString(KEY_CURRENCY, WidgetJson.toJson(rates).toString()).apply()
    }

    private fun read(key: String): JSONObject? = try {
        preferences.getString(key, null)?.let(::JSONObject)
    } catch (e: JSONException) {
        null
    }

    private companion object {
        const val KEY_WEATHER = "portal_widget_weather"
        const val KEY_CURRENCY = "portal_widget_currency"
    }
}
