/*
 * Declares one creation method per promo kind, each returning a PromoSheetProvider. Only the email
 * binder provider needs a CoroutineScope, which the caller passes in, so the provider runs in a
 * scope the caller controls.
 */
package ru.pelraro.ui.promosheet

import kotlinx.coroutines.CoroutineScope

interface PromoSheetProviderFactory {
    fun createMarusiaProvider(): PromoSheetProvider
    fun createOmicronProvider(): PromoSheetProvider
    fun createNpcProvider(): PromoSheetProvider
    fun createSecurityCheckupProvider(): PromoSheetProvider
    fun createCsatFeedbackProvider(): PromoSheetProvider
    fun createBackgroundPermissionProvider(): PromoSheetProvider
    fun createMetaThreadsProvider(): PromoSheetProvider
    fun createEmailBinderProvider(coroutineScope: CoroutineScope): PromoSheetProvider
    fun createCalendarWidgetProvider(): PromoSheetProvider
    fun createMultiAccProvider(): PromoSheetProvider
    fun createKasperskyProvider(): PromoSheetProvider
}
