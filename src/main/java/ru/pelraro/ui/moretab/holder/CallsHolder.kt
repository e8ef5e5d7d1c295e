/*
 * Supplies the calls entry of the More tab, but only when the feature provider says calls are
 * supported.
 */
package ru.pelraro.ui.moretab.holder

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.ui.moretab.MoreTabListItem
import ru.pelraro.ui.moretab.MoreTabListItemsFactory
import ru.pelraro.ui.moretab.MoreTabNavigator
import ru.pelraro.util.log.Log
import ru.pelraro.utils.analytics.SessionTracker

class CallsHolder(
    private val factory: MoreTabListItemsFactory,
    private val featureSupportProvider: FeatureSupportProvider,
    private val analytics: MailAppAnalytics,
    private val navigator: MoreTabNavigator,
    private val sessionTracker: SessionTracker,
) : Holder {

    override fun create(): MoreTabListItem {
        // Counted as shown when the item is built, not when it reaches the screen.
        analytics.moreTabCallsShown()
        // On click, calls are opened first, then the click and the "Calls" section opening are
        // recorded.
        return factory.createCallsItem {
            log.i("Calls clicked")
            navigator.openCalls()
            analytics.moreTabOnCallsClicked()
            sessionTracker.onSectionOpened("Calls")
        }
    }

    override fun isAvailable(): Boolean {
        return featureSupportProvider.isCallsSupported()
    }

    companion object {
        private val log = Log.getLog(CallsHolder::class.java)
    }
}
