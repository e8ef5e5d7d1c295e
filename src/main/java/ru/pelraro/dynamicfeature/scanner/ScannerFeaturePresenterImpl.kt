/*
 * Opens the payments scanner, first starting the module install when the provider reports it
 * unavailable. A request made while installing is kept as a pending request that holds the
 * activity weakly. onStart shows the installed toast, hides the dialog and replays that request
 * once through the navigator. Failures and cancellations only show toasts, log analytics and
 * adjust the dialog. The base presenter receives the view, interactor, provider and navigator from
 * the constructor arguments.
 */
package ru.pelraro.dynamicfeature.scanner

import android.app.Activity
import com.fly.app.mail.R
import java.lang.ref.WeakReference
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.dynamicfeature.installer.BaseDynamicFeaturePresenter
import ru.pelraro.dynamicfeature.installer.DynamicFeaturePresenter
import ru.pelraro.dynamicfeature.installer.DynamicFeatureProvider
import ru.pelraro.interactor.InteractorFactory

class ScannerFeaturePresenterImpl(interactorFactory: InteractorFactory,
                                  view: DynamicFeaturePresenter.View,
                                  provider: DynamicFeatureProvider<out ScannerFeatureAccessor>,
                                  private val analytics: MailAppAnalytics,
                                  navigator: ScannerNavigator) :
        BaseDynamicFeaturePresenter<ScannerFeatureAccessor>(view,
                interactorFactory.getDynamicFeatureInteractor(),
                provider,
                navigator), ScannerFeaturePresenter {

    /**
     * Set only when an install is started; read and cleared in onStart.
     */
    private var pendingRequest: OpenRequest? = null

    /**
     * Kept with its ScannerNavigator type so openScanner can be called on it.
     */
    private val navigator2 = navigator

    override fun onStart() {
        view.showToast(R.string.scanner_feature_installed)
        view.hideDialog()
        // The request is cleared once used, so a later onStart does not open the scanner again.
        pendingRequest?.also {
            pendingRequest = null
            // If the activity has been collected meanwhile, nothing is opened; the request was
            // already cleared above, so it is simply dropped.
            val activity = it.activity.get() ?: return@also
            navigator2.openScanner(activity, it.requestCode, it.helpUrl)
        }
    }

    override fun requestOpenScanner(activity: Activity, requestCode: Int, helpUrl: String?) {
        // Analytics records the click as "open" or "download" depending on whether the module is
        // already available.
        if (provider.isAvailable()) {
            analytics.onOpenPaymentsScannerClicked("open")
            navigator2.openScanner(activity, requestCode, helpUrl)
        } else {
            analytics.onOpenPaymentsScannerClicked("download")
            // The weak reference keeps a pending install from holding on to a finished activity; a
            // second request before onStart replaces the first.
            pendingRequest = OpenRequest(WeakReference(activity), requestCode, helpUrl)
            interactor.startInstall()
        }
    }

    /**
     * Called on every failed session start or download. The install is not started again here, as
     * a new failure would call this again without end; the user starts it again by opening the
     * scanner.
     */
    override fun retry() {
        view.showToast(R.string.scanner_feature_installing_error)
        view.hideDialog()
    }

    /**
     * Both kinds of cancellation log their source and show the cancelled toast; only a system
     * cancellation hides the dialog here.
     */
    override fun onCancelled(isByUser: Boolean) {
        if (isByUser) {
            analytics.onPaymentsScannerInstallationCancelled("user")
        } else {
            analytics.onPaymentsScannerInstallationCancelled("system")
            view.hideDialog()
        }
        view.showToast(R.string.scanner_feature_installing_canceled)
    }

    override fun onStop() {
        view.setDialogMessage(R.string.scanner_feature_getting_ready_message)
    }

    override fun cancel() {
        view.setMaxProgress(0L)
    }

    private class OpenRequest(val activity: WeakReference<Activity>, val requestCode: Int, val helpUrl: String?)

    companion object
}
