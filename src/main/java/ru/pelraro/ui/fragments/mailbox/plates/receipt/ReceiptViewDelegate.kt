/*
 * Connects a ReceiptViewPresenter to the screen. At construction it builds the presenter through
 * the factory, passing itself as both the View the presenter drives and the info provider for
 * partId. When the presenter calls show, it creates a new ReceiptView, binds the model and wires
 * the presenter into it. Later state calls are forwarded to that view and do nothing while it is
 * null. Part requests go to attachOwner, and downloadFile hands URLs to the system
 * DownloadManager.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.util.asserter.Asserter
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ReceiptViewDelegate")
class ReceiptViewDelegate(
    host: AbstractPlateDelegate.PlateOwner,
    viewOwner: AbstractPlateDelegate.PlateViewOwner,
    activity: FragmentActivity,
    placeOfShowing: PlaceOfShowing,
    private val attachOwner: AttachOwner,
    presenterFactory: PaymentPlatesPresenterFactory,
    private val asserter: Asserter
) : AbstractPlateDelegate(host, viewOwner, activity, placeOfShowing),
    ReceiptViewPresenter.View,
    ReceiptViewPresenter.ReceiptInfoProvider {

    /**
     * Null until show runs; each show call replaces it with a new instance.
     */
    private var receiptView: ReceiptView? = null

    /**
     * Initialised during construction with this passed in, so the factory receives the delegate
     * while receiptView is still null.
     */
    override val presenter = createPresenter(presenterFactory)

    /**
     * Read from host on every access rather than stored.
     */
    override val partId: String
        get() = host.mailboxName

    private fun createPresenter(factory: PaymentPlatesPresenterFactory): ReceiptViewPresenter =
        factory.createReceiptPresenter(this, this, activity.applicationContext, placeOfShowing)

    /**
     * True only when meta exists, the plate is enabled for it and the presenter supports it; a
     * null mailPaymentsMeta gives false.
     */
    override fun isAvailable() =
        mailPaymentsMeta?.takeIf {
            isPlateEnabled(it) && presenter.isMetaSupported(it)
        } != null

    /**
     * attachPlate runs before the view is built. setModel binds before presenter is assigned,
     * which works because bind never reads the presenter. The new view is then passed to
     * viewOwner.detachPlate.
     */
    override fun show(model: ReceiptViewModel, textForLawyersEnabled: Boolean) {
        attachPlate()
        receiptView = ReceiptView(activity)
            .also {
                it.setModel(model)
                it.presenter = presenter
                viewOwner.detachPlate(it)
                if (textForLawyersEnabled) {
                    it.showLawyerText()
                } else {
                    it.hideLawyerText()
                }
            }
    }

    override fun requestPart(partId: String) {
        attachOwner.requestPart(partId)
    }

    override fun showDefault(@StringRes showReceiptButtonText: Int?, actionView: PlatePaymentStatus.ActionView) {
        receiptView?.showDefault(showReceiptButtonText, actionView)
    }

    override fun hideLawyerText() {
        receiptView?.hideLawyerText()
    }

    override val plate get() = receiptView

    override fun showAwaiting() {
        receiptView?.showAwaiting()
    }

    override fun showSuccess(hasPaymentReceipt: Boolean) {
        receiptView?.showSuccess(hasPaymentReceipt)
    }

    /**
     * Enqueues the URL with a notification shown on completion. DownloadManager.Request rejects a
     * URI that is not http or https with IllegalArgumentException, which is recorded through
     * asserter and reported with a long toast. If the service lookup yields null, the ?. call
     * skips the enqueue silently.
     */
    override fun downloadFile(url: String) {
        try {
            ((activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?)
                ?.enqueue(DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)))
        } catch (e: IllegalArgumentException) {
            asserter.recordError(
                "IllegalArgumentException in ReceiptViewDelegate",
                e,
                Descriptions.composite(Descriptions.logDescription(activity.applicationContext))
            )
            Toast.makeText(activity, com.fly.app.mail.R.string.download_link_contains_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The delegate forwards requestPart to this owner unchanged.
     */
    interface AttachOwner {
        fun requestPart(partId: String)
    }
}
