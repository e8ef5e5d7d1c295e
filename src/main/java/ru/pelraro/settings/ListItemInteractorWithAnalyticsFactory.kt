/*
 * Builds list item interactors tied to the app analytics, requested through the inherited obtainer
 * by class and preference key. Resetting an interactor logs a settings click, and saving a value
 * logs which value was chosen.
 */
package ru.pelraro.settings

import androidx.fragment.app.Fragment

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.settings.items.ItemsInteractorFactoryImpl
import ru.pelraro.settings.items.list.ListItemInteractor

class ListItemInteractorWithAnalyticsFactory(fragment: Fragment) : ItemsInteractorFactoryImpl(fragment) {

    val analytics: MailAppAnalytics = MailAppDependencies.analytics(fragment.context)

    override fun createListItemInteractor(prefKey: String, defaultValue: String): ListItemInteractor =
        interactorObtainer.obtainKeyed(ListItemInteractorWithAnalytics::class.java, prefKey) {
            // The chosen-value event joins the key and the value with an underscore, so key theme
            // and value dark give theme_dark.
            ListItemInteractorWithAnalytics(sharedPreferences, prefKey, defaultValue, {
                analytics.clickSettingsItemAction(false, prefKey)
            }, { item ->
                analytics.settingsItemWasChosen("${prefKey}_$item")
            })
        }

}
