/*
 * Fills the USD and EUR rows of a widget's RemoteViews, setting for each rate a trend drawable,
 * the formatted rate, the currency title and a click intent built from the rate's url. Nothing is
 * pushed here; the caller's RemoteViews must be sent on afterwards.
 */
package ru.pelraro.search.portalwidget.widget.ui

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.IdRes
import ru.pelraro.search.portalwidget.R
import ru.pelraro.search.portalwidget.domain.CurrencyRate
import ru.pelraro.search.portalwidget.domain.CurrencyRates
import ru.pelraro.search.portalwidget.util.FormatUtils
import ru.pelraro.search.portalwidget.util.WidgetIntentHelper
import ru.pelraro.search.portalwidget.util.setOnClickPendingIntentSafely
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "WidgetCurrencyViewUpdateHelper")
internal class WidgetCurrencyViewUpdateHelper(private val context: Context) {

    /**
     * Groups one row's three view ids in constructor order: clickable layout, title text, rate
     * text.
     */
    enum class CurrencyViewIds(
        @IdRes val layoutId: Int,
        @IdRes val titleId: Int,
        @IdRes val rateId: Int
    ) {
        EUR(R.id.d, R.id.f, R.id.e),
        USD(R.id.z, R.id.B, R.id.A);
    }

    private fun updateCurrencyRow(
        data: CurrencyRate,
        currencyViewIds: CurrencyViewIds,
        remoteViews: RemoteViews
    ) {
        // For example, diffIsMinus false picks drawable e, and true picks f.
        val drawableEnd = if (!data.diffIsMinus) {
            R.drawable.e
        } else {
            R.drawable.f
        }
        // Zeros for start, top and bottom leave the title with only the end drawable.
        remoteViews.setTextViewCompoundDrawables(currencyViewIds.titleId, 0, 0, drawableEnd, 0)
        remoteViews.setTextViewText(currencyViewIds.rateId, FormatUtils.formatCurrency(data.rate))
        remoteViews.setTextViewText(currencyViewIds.titleId, data.currency)
        // isUsd follows which row is being filled, not data.currency, so the row choice alone
        // decides the flag passed to the intent helper.
        val isUsd = currencyViewIds == CurrencyViewIds.USD
        val pendingIntent = WidgetIntentHelper.createCurrencyPendingIntent(context, data.url, isUsd)

        remoteViews.setOnClickPendingIntentSafely(currencyViewIds.layoutId, pendingIntent) {
            log.e("Pending intent is null. Url : ${data.url} , isUsd : $isUsd")
        }
    }

    /**
     * Each row writes only its own ids, so the USD and EUR calls do not affect each other.
     */
    fun updateCurrencyRates(currencyRates: CurrencyRates, remoteViews: RemoteViews) {
        updateCurrencyRow(currencyRates.usd, CurrencyViewIds.USD, remoteViews)
        updateCurrencyRow(currencyRates.eur, CurrencyViewIds.EUR, remoteViews)
    }

    companion object {
        private val log = Log.getLog(WidgetCurrencyViewUpdateHelper::class.java)
    }

}
