/*
 * Supplies the clean master entry of the More tab, but only when the feature provider supports it.
 * Clicking the entry opens the settings URL through the navigator.
 */
package ru.pelraro.ui.moretab.holder

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.ui.moretab.MoreTabListItem
import ru.pelraro.ui.moretab.MoreTabListItemsFactory
import ru.pelraro.ui.moretab.MoreTabNavigator
import ru.pelraro.util.log.Log
import ru.pelraro.utils.analytics.SessionTracker

class CleanMasterHolder(
    private val factory: MoreTabListItemsFactory,
    private val featureSupportProvider: FeatureSupportProvider,
    private val analytics: MailAppAnalytics,
    private val navigator: MoreTabNavigator,
    private val sessionTracker: SessionTracker,
) : Holder {

    override fun create(): MoreTabListItem {
        // Fired when the item is built, before any click happens.
        analytics.moreTabCleanMasterShown()
        // On click: navigate first, then send analytics, then record the "CleanMaster" section
        // with the session tracker.
        return factory.createCleanmasterItem {
            log.i("Clean master clicked")
            navigator.openSettingsUrl()
            analytics.moreTabOnCleanMasterClicked()
            sessionTracker.onSectionOpened("CleanMaster")
        }
    }

    override fun isAvailable(): Boolean {
        return featureSupportProvider.isCleanMasterSupported()
    }

    companion object {
        private val log = Log.getLog(CleanMasterHolder::class.java)
    }
}
