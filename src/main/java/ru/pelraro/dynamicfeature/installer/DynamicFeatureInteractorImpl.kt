/*
 * Drives one Play Core split-install session for a single feature module and reports it through
 * three channels: session-creation failures, download outcome events and view states. startInstall
 * sets the view to pending, registers a state listener with the SplitInstallManager and asks the
 * provider to create a session, whose id arrives later through CreatingSessionListener. The state
 * listener drops updates for other modules or other session ids, maps each status to a view state
 * or an outcome event, and calls resetSession on FAILED, UNKNOWN, INSTALLED and CANCELED.
 * sessionId, stateListener and pendingAction are shared by all of these paths, and a cancel
 * requested before the id arrives is stored and replayed once it does.
 */
package ru.pelraro.dynamicfeature.installer

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

internal class DynamicFeatureInteractorImpl<T : DynamicFeatureAccessor>(
    private val installManager: SplitInstallManager,
    dynamicFeatureProvider: DynamicFeatureProvider<out T>
) : Interactor(), DynamicFeatureInteractor {

    private val featureProvider = dynamicFeatureProvider as DynamicFeatureProvider<T>
    private val creatingSessionChannel = dataChannel<DynamicFeatureInteractor.CreatingSessionEvent>()
    private val downloadingSessionChannel = dataChannel<DynamicFeatureInteractor.DownloadingSessionEvent>()
    private val viewStateChannel = stateChannel<DynamicFeatureInteractor.ViewState>()
    /**
     * Null until createSession succeeds and again after a reset or cancel; while it is null, every
     * state update is ignored.
     */
    private var sessionId: Int? = null
    /**
     * A non-null listener marks an install as started, which is how startInstall and
     * cancelDownload tell an active install from an idle one.
     */
    private var stateListener: SplitInstallStateUpdatedListener? = null
    // Set when a cancel is requested before the install session id is known
    private var pendingAction: CancellingPendingAction? = null

    /**
     * Clearing the field matters as much as unregistering, because startInstall only begins a new
     * install when stateListener is null.
     */
    private fun unregisterStateListener() {
        stateListener?.also {
            installManager.unregisterListener(it)
        }
        stateListener = null
    }

    /**
     * After this runs, the interactor is back in the state startInstall expects: no id, no
     * listener and an Idle view.
     */
    private fun resetSession() {
        sessionId = null
        unregisterStateListener()
        viewStates.setValue(DynamicFeatureInteractor.ViewState.Idle)
    }

    override fun startInstall() {
        // Repeated calls while an install is running do nothing, so a second session is never
        // requested on top of the first.
        if (stateListener == null) {
            viewStates.setValue(DynamicFeatureInteractor.ViewState.PendingDownloading)
            SplitInstallStateUpdatedListenerImpl().also {
                stateListener = it
                installManager.registerListener(it)
            }
            CreatingSessionListener().let {
                featureProvider.createSession(it, it)
            }
        }
    }

    override fun cancelDownload() {
        // Cancel has three cases: an id is known, so the install is cancelled now; an install
        // started but has no id yet, so the cancel is deferred; or nothing is running, so nothing
        // happens.
        val currentSessionId = sessionId
        if (currentSessionId == null) {
            if (stateListener != null) {
                // Replayed by CreatingSessionListener.onSuccess, which by then has stored the id,
                // so cancelDownload takes the else branch.
                pendingAction = CancellingPendingAction()
            }
        } else {
            pendingAction = null
            unregisterStateListener()
            installManager.cancelInstall(currentSessionId)
            sessionId = null
            // true marks a cancel asked for through this method, while a CANCELED status reported
            // by Play Core emits Cancelled(false).
            downloadingEvents.setValue(DynamicFeatureInteractor.DownloadingSessionEvent.Cancelled(true))
            viewStates.setValue(DynamicFeatureInteractor.ViewState.Idle)
        }
    }

    override val downloadingEvents: DataChannel<DynamicFeatureInteractor.DownloadingSessionEvent>
        get() = downloadingSessionChannel

    override val creatingEvents: DataChannel<DynamicFeatureInteractor.CreatingSessionEvent>
        get() = creatingSessionChannel

    override val viewStates: DataChannel<DynamicFeatureInteractor.ViewState>
        get() = viewStateChannel

    override fun onDestroy() {
        // Only the listener is released; any running session is left as it is.
        unregisterStateListener()
    }

    inner class SplitInstallStateUpdatedListenerImpl : SplitInstallStateUpdatedListener {

        override fun onStateUpdate(stateRaw: SplitInstallSessionState) {
            // Updates for every module reach this listener, so only those naming the provider's
            // module are handled.
            if (stateRaw.moduleNames().contains(featureProvider.moduleName)) {
                val eventSessionId = stateRaw.sessionId()
                val currentSessionId = sessionId
                // Updates that arrive before the id is stored, or belong to an earlier session,
                // fall through here unhandled.
                if (currentSessionId != null && eventSessionId == currentSessionId) {
                    when (stateRaw.status()) {
                        SplitInstallSessionStatus.UNKNOWN,
                        SplitInstallSessionStatus.FAILED -> {
                            resetSession()
                            downloadingEvents.setValue(DynamicFeatureInteractor.DownloadingSessionEvent.Failed)
                        }
                        SplitInstallSessionStatus.INSTALLED -> {
                            // The provider receives these three callbacks in this order on every
                            // successful install.
                            featureProvider.onInstallStarted()
                            featureProvider.onFeatureUnloaded()
                            featureProvider.onFeatureReady()
                            // Because the reset runs before the event is emitted, a receiver of
                            // Installed already sees stateListener as null and can start a new
                            // install.
                            resetSession()
                            downloadingEvents.setValue(DynamicFeatureInteractor.DownloadingSessionEvent.Installed)
                        }
                        SplitInstallSessionStatus.PENDING -> {
                            viewStates.setValue(DynamicFeatureInteractor.ViewState.PendingDownloading)
                        }
                        SplitInstallSessionStatus.DOWNLOADING -> {
                            viewStates.setValue(DynamicFeatureInteractor.ViewState.Downloading(
                                bytesDownloaded = stateRaw.bytesDownloaded(),
                                totalBytesToDownload = stateRaw.totalBytesToDownload()
                            ))
                        }
                        SplitInstallSessionStatus.INSTALLING -> {
                            viewStates.setValue(DynamicFeatureInteractor.ViewState.Installing)
                        }
                        SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                            // The raw session state is passed on unchanged, and the view state is
                            // left as it was.
                            downloadingEvents.setValue(DynamicFeatureInteractor.DownloadingSessionEvent.RequireUserConfirmation(
                                state = stateRaw
                            ))
                        }
                        SplitInstallSessionStatus.DOWNLOADED -> {
                            viewStates.setValue(DynamicFeatureInteractor.ViewState.Downloaded)
                        }
                        SplitInstallSessionStatus.CANCELED -> {
                            resetSession()
                            downloadingEvents.setValue(DynamicFeatureInteractor.DownloadingSessionEvent.Cancelled(false))
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    inner class CreatingSessionListener :
        OnSuccessListener<Int>, OnFailureListener {

        override fun onSuccess(newSessionId: Int?) {
            // If newSessionId is null, a pending cancel runs cancelDownload while stateListener is
            // still set, so it is stored again and not carried out.
            sessionId = newSessionId
            pendingAction?.run()
        }

        /**
         * The session is reset after a failure, so a later call can start a new install.
         */
        override fun onFailure(error: Exception?) {
            // With no session created, a stored cancel has nothing left to act on.
            pendingAction = null
            resetSession()
            creatingEvents.setValue(DynamicFeatureInteractor.CreatingSessionEvent.Failed(
                exception = error
            ))
        }
    }

    /**
     * Wraps a deferred cancelDownload call so onSuccess can run it once the session id is known.
     */
    inner class CancellingPendingAction {

        fun run() {
            cancelDownload()
        }
    }

}
