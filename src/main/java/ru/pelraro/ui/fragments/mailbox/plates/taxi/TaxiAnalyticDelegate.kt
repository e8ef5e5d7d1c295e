/*
 * Callbacks for reporting taxi plate interactions and impressions to analytics.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

interface TaxiAnalyticDelegate {
    fun trackMapOpened()
    fun trackMarketOpened()
    fun trackTaxiRequested()
    fun trackButtonShown()
    fun trackPlateShown()
}
