package ru.pelraro.search.portalwidget.data

import org.json.JSONObject
import ru.pelraro.search.portalwidget.domain.CurrencyRate
import ru.pelraro.search.portalwidget.domain.CurrencyRates
import ru.pelraro.search.portalwidget.domain.WeatherData

/**
 * Reads the informers from the service; a missing currency leaves its rate empty.
 */
class WidgetRemoteDataSource(private val api: WidgetApi) {

    fun fetchWeather(): WeatherData = WidgetJson.weather(api.getWeather())

    fun fetchCurrencyRates(): CurrencyRates = WidgetJson.currencyRates(api.getCurrencyRates())
}

/** The informers' JSON form, shared by the service answers and the stored copies. */
internal object WidgetJson {

    fun weather(json: JSONObject) = WeatherData(
        degrees = json.optString("degrees"),
        city = json.optString("city"),
        image = json.optString("image"),
        url = json.optString("url"),
        description = json.optString("description")
    )

    fun toJson(data: WeatherData): JSONObject = JSONObject()
        .put("degrees", data.degrees)
        .put("city", data.city)
        .put("image", data.image)
        .put("url", data.url)
        .put("description", data.description)

    fun currencyRates(json: JSONObject) = CurrencyRates(
        usd = json.optJSONObject("usd")?.let(::rate) ?: CurrencyRate.EMPTY,
        eur = json.optJSONObject("eur")?.let(::rate) ?: CurrencyRate.EMPTY
    )

    fun toJson(rates: CurrencyRates): JSONObject = JSONObject()
        .put("usd", toJson(rates.usd))
        .put("eur", toJson(rates.eur))

    private fun rate(json: JSONObject) = CurrencyRate(
        url = json.optString("url"),
        rate = json.optDouble("rate", 0.0),
        currency = json.optString("currency"),
        rateDiff = json.optDouble("rate_diff", 0.0),
        diffIsMinus = json.optBoolean("diff_is_minus")
    )

    private fun toJson(rate: CurrencyRate): JSONObject = JSONObject()
        .put("url", rate.url)
        .put("rate", rate.rate)
        .put("currency", rate.currency)
        .put("rate_diff", rate.rateDiff)
        .put("diff_is_minus", rate.diffIsMinus)
}
