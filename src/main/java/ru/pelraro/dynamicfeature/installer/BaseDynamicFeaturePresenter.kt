/*
 * Turns the interactor's three channels into calls on the view, the navigator and the presenter's
 * own hooks. All subscriptions are made in init, which runs before any subclass properties are
 * initialized. Failures from session creation or from downloading both lead to retry(). View
 * states show, update or hide the progress dialog. Dismissing the dialog hands control back to the
 * interactor through startInstall().
 */
package ru.pelraro.dynamicfeature.installer

import com.google.android.play.core.splitinstall.SplitInstallSessionState

abstract class BaseDynamicFeaturePresenter<T : DynamicFeatureAccessor> constructor(
    protected val view: DynamicFeaturePresenter.View,
    protected val interactor: DynamicFeatureInteractor,
    open val provider: DynamicFeatureProvider<out T>,
    private val navigator: BaseNavigator
) : DynamicFeaturePresenter<T> {

    init {
        interactor.creatingEvents.observeValues { event ->
            when (event) {
                is DynamicFeatureInteractor.CreatingSessionEvent.Failed -> retry()
            }
        }
        interactor.downloadingEvents.observeValues { event ->
            when (event) {
                is DynamicFeatureInteractor.DownloadingSessionEvent.Installed -> onStart()
                is DynamicFeatureInteractor.DownloadingSessionEvent.Failed -> retry()
                is DynamicFeatureInteractor.DownloadingSessionEvent.Cancelled -> onCancelled(event.cancelledByUser)
                is DynamicFeatureInteractor.DownloadingSessionEvent.RequireUserConfirmation -> onUserConfirmationRequired(event.state)
            }
        }
        interactor.viewStates.observeValues { state ->
            when (state) {
                is DynamicFeatureInteractor.ViewState.Idle -> view.hideDialog()
                is DynamicFeatureInteractor.ViewState.PendingDownloading -> view.showDialog()
                is DynamicFeatureInteractor.ViewState.Downloading -> updateProgress(state.totalBytesToDownload, state.bytesDownloaded)
                is DynamicFeatureInteractor.ViewState.Downloaded -> cancel()
                is DynamicFeatureInteractor.ViewState.Installing -> onStop()
            }
        }
    }

    /**
     * Max is set before progress. For example, Downloading(bytesDownloaded = 512,
     * totalBytesToDownload = 2048) arrives here as (2048, 512), giving setMaxProgress(2048) and
     * then setProgress(512).
     */
    open fun updateProgress(maxValue: Long, downloadedValue: Long) {
        view.setMaxProgress(maxValue)
        view.setProgress(downloadedValue)
    }

    override fun onDialogDismissed() {
        interactor.startInstall()
    }

    /**
     * Receives Cancelled.cancelledByUser, which separates a cancel by the user from other
     * cancellations; each subclass decides what follows.
     */
    abstract fun onCancelled(isByUser: Boolean)

    /**
     * By default the Play Core session state goes unchanged to the navigator, which shows the
     * confirmation.
     */
    open fun onUserConfirmationRequired(sessionState: SplitInstallSessionState) {
        navigator.showUserConfirmation(sessionState)
    }
}
