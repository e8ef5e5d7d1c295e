/*
 * The contract for one promo: a suspending show check whose result may be null, dismissal, and
 * creation of its sheet.
 */
package ru.pelraro.ui.promosheet

interface PromoSheetProvider {
    suspend fun shouldShow(): Boolean?
    fun dismiss()
    fun createSheet(): PromoSheet
}
