/*
 * Builds the widget's weather and currency data from a local cache and a remote source, and reads
 * mail accounts through a callback on the PortalWidget singleton. loadCachedWidgetData reads only
 * local data and returns null unless both weather and currencies are found. loadInformersData runs
 * the two lookups at the same time on the IO dispatcher. Each lookup tries the cache first, falls
 * back to the remote fetch, and saves what it fetched back to the local source.
 */
package ru.pelraro.search.portalwidget.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.search.portalwidget.PortalWidgetMailAccountData
import ru.pelraro.search.portalwidget.domain.WidgetData
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Отвечает за хранение и получение данных для виджета.
 *
 * @property remoteDataSource удалённый источник данных
 * @property localDataSource локальный источник данных (кэш)
 */
@LogConfig(logLevel = Level.D, logTag = "WidgetRepository")
class WidgetRepository(
    private val remoteDataSource: WidgetRemoteDataSource,
    private val localDataSource: WidgetLocalDataSource
) {

    fun loadCachedWidgetData(): WidgetData? {
        // Each value tries the cached getter first and calls the load method only when that
        // returns null.
        val weatherData = localDataSource.getCachedWeatherData() ?: localDataSource.loadWeatherData()
        val currencies = localDataSource.getCachedCurrencyRates() ?: localDataSource.loadCurrencyRates()
        log.d("loadCachedWidgetData weather: $weatherData currencies: $currencies")
        // Both parts are required: weather present with currencies null yields null, never partial
        // data.
        return if (weatherData != null && currencies != null) {
            WidgetData(weatherData, currencies)
        } else {
            null
        }
    }

    fun getAccounts(): List<PortalWidgetMailAccountData> {
        // When mailCallback is unset, the safe call gives null, so a warning is logged and an
        // empty list is returned.
        val accounts = PortalWidget.instance.mailCallback?.getAccounts()
        if (accounts != null) {
            log.d("Getting accounts OK, size = ${accounts.size}")
            return accounts
        }
        log.w("Null has been returned!")
        return emptyList()
    }

    /**
     * Загружает данные для информеров.
     * Значения берутся из кэша, если он еще не инвалидирован.
     */
    suspend fun loadInformersData(): WidgetData {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                // Both async blocks start before either is awaited, so the two fetches run in
                // parallel. A failure in either one propagates through coroutineScope and cancels
                // the other.
                val weatherDeferred = async {
                    // Fetched data is saved before it is returned, so later calls within the cache
                    // lifetime skip the remote source.
                    localDataSource.getCachedWeatherData()
                        ?: remoteDataSource.fetchWeather().also { data ->
                            localDataSource.saveWeatherData(data)
                        }
                }

                val currenciesDeferred = async {
                    localDataSource.getCachedCurrencyRates()
                        ?: remoteDataSource.fetchCurrencyRates().also { data ->
                            localDataSource.saveCurrencyRates(data)
                        }
                }

                WidgetData(weatherDeferred.await(), currenciesDeferred.await())
            }
        }
    }

    companion object {
        private val log = Log.getLog(WidgetRepository::class.java)
    }
}
