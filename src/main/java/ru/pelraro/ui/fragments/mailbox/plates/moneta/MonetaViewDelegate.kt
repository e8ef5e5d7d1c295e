/*
 * Connects a MonetaView plate to its presenter for a mail item, building the presenter through the
 * factory while acting as the presenter's view and category provider. The presenter drives the
 * display through showViewModel, which creates and binds a new plate, and through the status
 * methods, which forward to the most recent plate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import androidx.fragment.app.FragmentActivity

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MonetaViewDelegate")
class MonetaViewDelegate(host: AbstractPlateDelegate.PlateOwner,
                         viewOwner: AbstractPlateDelegate.PlateViewOwner,
                         activity: FragmentActivity,
                         placeOfShowing: PlaceOfShowing,
                         private val categoryProvider: MessageCategoryProvider,
                         presenterFactory: PaymentPlatesPresenterFactory
) : AbstractPlateDelegate(host, viewOwner, activity, placeOfShowing), MonetaViewPresenter.View, MonetaViewPresenter.CategoryProvider {

    private var monetaView: MonetaView? = null
    override val presenter: MonetaViewPresenter = createPresenter(presenterFactory)

    private fun createPresenter(presenterFactory: PaymentPlatesPresenterFactory): MonetaViewPresenter {
        return presenterFactory.createMonetaPresenter(this, this, this, activity.applicationContext, placeOfShowing)
    }

    /**
     * Unavailable without payment meta; otherwise both the plate setting and the presenter must
     * accept the meta.
     */
    override fun isAvailable(): Boolean {
        val meta: MailPaymentsMeta = mailPaymentsMeta ?: return false
        return isPlateEnabled(meta) && presenter.isMetaSupported(meta)
    }

    /**
     * Each call builds a fresh view. The presenter is assigned after binding, which binding allows
     * because only the click handlers use it.
     */
    override fun showViewModel(model: MonetaViewModel) {
        attachPlate()
        val view = MonetaView(activity)
        view.setModel(model)
        view.presenter = presenter
        viewOwner.detachPlate(view)
        monetaView = view
    }

    override fun getCategory(): MailItemTransactionCategory? {
        return categoryProvider.getTransactionCategory()
    }

    override val plate: MonetaView? get() {
        return monetaView
    }

    /**
     * Status calls made before any showViewModel do nothing, since no plate exists yet.
     */
    override fun showAwaitingStatus() {
        monetaView?.showAwaitingState()
    }

    override fun showPaymentReceiptButton(hasPaymentReceipt: Boolean) {
        monetaView?.showSuccessState(hasPaymentReceipt)
    }

    override fun showActionView(actionView: PlatePaymentStatus.ActionView) {
        monetaView?.showActionView(actionView)
    }

    /**
     * Supplies the transaction category that the presenter requests through getCategory; it may
     * return null.
     */
    interface MessageCategoryProvider {
        fun getTransactionCategory(): MailItemTransactionCategory?
    }

}
