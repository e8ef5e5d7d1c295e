/*
 * Drives the Marusia settings section and its open action. On creation it publishes whether the
 * section should be shown, then listens for mailbox context changes and republishes visibility on
 * each one. The listener is added in onCreate and removed in onDestroy, so the two must be called
 * as a pair. openMarusia only emits a Unit on openChannel; observers handle the actual launch.
 */
package ru.pelraro.marusia

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.portal.PortalManager

class MarusiaInteractorImpl(private val dataManager: DataManager,
                            private val portalManager: PortalManager) : Interactor(),
        MarusiaInteractor, DataManager.ContextChangedListener {

    override val progressChannel = stateChannel<Boolean>()

    override val openChannel = dataChannel<Unit>()

    override val errorChannel = dataChannel<Unit>()

    override val sectionStateChannel = stateChannel<MarusiaInteractor.SectionState>()

    /**
     * Both checks must pass: the feature flag for the current mailbox context, and the portal's
     * dual-mode check for the Marusia service.
     */
    private fun isFeatureEnabled(): Boolean =
            dataManager.currentContext.isFeatureEnabled(MailFeature.marusia, dataManager.applicationContext) &&
            portalManager.serviceModeResolver.isServiceInDualMode(DualModeService.MARUSIA)

    private fun updateSectionVisibility() {
        if (isFeatureEnabled()) sectionStateChannel.setValue(MarusiaInteractor.SectionState.ShowSection)
        else sectionStateChannel.setValue(MarusiaInteractor.SectionState.HideSection)
    }

    override fun onCreate() {
        super.onCreate()
        // Visibility is published before the listener is added, so observers get an initial state
        // even if no context change ever arrives.
        updateSectionVisibility()
        dataManager.addContextListener(this)
    }

    override fun onDestroy() {
        // Unregistering here stops the data manager from calling back into a destroyed interactor.
        dataManager.removeContextListener(this)
        super.onDestroy()
    }

    private fun emitOpen() {
        openChannel.setValue(Unit)
    }

    override fun onContextChanged(context: MailboxContext?) {
        updateSectionVisibility()
    }

    override fun openMarusia() = emitOpen()
}
