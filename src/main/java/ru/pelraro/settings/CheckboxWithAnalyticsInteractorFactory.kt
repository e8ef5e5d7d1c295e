/*
 * Builds checkbox interactors whose toggle first logs a settings click to the app analytics and
 * then forwards the state string to the action given to this factory. Each interactor is requested
 * through the inherited obtainer, keyed by its class and preference key.
 */
package ru.pelraro.settings

import androidx.fragment.app.Fragment

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.settings.items.checkbox.CheckboxInteractor

class CheckboxWithAnalyticsInteractorFactory(fragment: Fragment, private val analyticsAction: (String) -> Unit) : ItemsInteractorFactoryImpl(fragment) {
    val analytics: MailAppAnalytics = MailAppDependencies.analytics(fragment.context)

    override fun createCheckboxItemInteractor(prefKey: String, defaultValue: Boolean): CheckboxInteractor =
        interactorObtainer.obtainKeyed(CheckboxWithAnalyticsInteractor::class.java, prefKey) {
            CheckboxWithAnalyticsInteractor(sharedPreferences, prefKey, defaultValue) { state ->
                analytics.clickSettingsItemAction(false, prefKey)
                analyticsAction(state)
            }
        }
}
