/*
 * Connects the fines plate to its presenter. The delegate builds the presenter once from the
 * factory and passes itself for both of the first two arguments. isAvailable needs payment
 * metadata, a plate enabled for this location or by that metadata, and a presenter that supports
 * the metadata. showModel creates a new FinesView on every call, gives it the presenter before
 * binding, and stores it, and the later state calls act only on that stored view.
 */
package ru.pelraro.ui.fragments.mailbox.plates.fines

import androidx.fragment.app.FragmentActivity

import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "FinesViewDelegate")
class FinesViewDelegate(
    host: AbstractPlateDelegate.PlateOwner,
    viewOwner: AbstractPlateDelegate.PlateViewOwner,
    activity: FragmentActivity,
    placeOfShowing: PlaceOfShowing,
    presenterFactory: PaymentPlatesPresenterFactory
) : AbstractPlateDelegate(host, viewOwner, activity, placeOfShowing),
    FinesViewPresenter.View {

    private var view: FinesView? = null

    override val presenter: FinesViewPresenter = createPresenter(presenterFactory)

    private fun createPresenter(presenterFactory: PaymentPlatesPresenterFactory): FinesViewPresenter {
        return presenterFactory.createFinesPresenter(
            this,
            this,
            activity.applicationContext,
            placeOfShowing
        )
    }

    private fun isPlateAvailable(meta: MailPaymentsMeta): Boolean {
        val plateLocation = placeOfShowing.toPlateLocation()
        // Either the configuration switch for this location or the metadata check is enough; only
        // when both are false is the plate unavailable.
        return configuration.redesignPaymentPlates.isPlateEnabled(plateLocation) || isPlateEnabled(meta)
    }

    @Override
    public override fun isAvailable(): Boolean {
        // Without metadata the result is false, and the presenter is not consulted.
        val currentMeta = mailPaymentsMeta ?: return false
        return isPlateAvailable(currentMeta) && presenter.isMetaSupported(currentMeta)
    }

    override fun showModel(model: FinesViewModel) {
        attachPlate()
        val newView = FinesView(activity)
        // The presenter is assigned before setModel, so the view's click handlers never read an
        // unassigned lateinit.
        newView.presenter = presenter
        newView.setModel(model)
        viewOwner.detachPlate(newView)
        view = newView
    }

    override val plate: FinesView? get() {
        return view
    }

    /**
     * This and the two methods below do nothing until showModel has stored a view.
     */
    override fun hideFines() {
        view?.showAwaitingStatus()
    }

    override fun showPaymentState(hasPaymentReceipt: Boolean, paidWithDiscount: Boolean) {
        view?.showSuccessStatus(hasPaymentReceipt, paidWithDiscount)
    }

    override fun showPhotosAction(showPhotosEnabled: Boolean, actionView: PlatePaymentStatus.ActionView) {
        view?.showDefaultStatus(showPhotosEnabled, actionView)
    }

}
