/*
 * Connects the abandoned-cart presenter to the plate view. The presenter is built from the factory
 * during construction, with this delegate passed as both of its first two arguments, and the
 * delegate implements the presenter's View callbacks. showModel builds a new plate for each model
 * and hands it to viewOwner. The state callbacks forward to the current plate and do nothing when
 * there is none.
 */
package ru.pelraro.ui.fragments.mailbox.plates.abandonedCart

import androidx.fragment.app.FragmentActivity
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AbandonedCartViewDelegate", logLevel = Level.D)
class AbandonedCartViewDelegate(
    host: AbstractPlateDelegate.PlateOwner,
    viewOwner: AbstractPlateDelegate.PlateViewOwner,
    activity: FragmentActivity,
    placeOfShowing: PlaceOfShowing,
    presenterFactory: PaymentPlatesPresenterFactory
) : AbstractPlateDelegate(
    host,
    viewOwner,
    activity,
    placeOfShowing
),
    AbandonedCartViewPresenter.View {

    /**
     * This runs during construction and uses activity and placeOfShowing supplied through the base
     * class.
     */
    override val presenter: AbandonedCartViewPresenter = createPresenter(presenterFactory)

    private var view: AbandonedCartView? = null

    private fun createPresenter(presenterFactory: PaymentPlatesPresenterFactory) =
        presenterFactory.createAbandonedCartPresenter(
            this,
            this,
            activity.applicationContext,
            placeOfShowing
        )

    /**
     * Removes any previous plate and builds a new one. The model is set first, which renders it,
     * and the presenter is set before any click can occur; the plate is then passed to
     * viewOwner.detachPlate and kept.
     */
    override fun showModel(model: AbandonedCartViewModel) {
        removePlate()
        val plateView = AbandonedCartView(activity).also {
            it.model = model
            it.presenter = presenter
        }
        viewOwner.detachPlate(plateView)
        view = plateView
    }

    override fun isAvailable(): Boolean {
        // Without payments meta the plate is unavailable; otherwise both the base check and the
        // presenter must accept the meta.
        val mailPaymentsMeta = this.mailPaymentsMeta ?: return false
        return isPlateEnabled(mailPaymentsMeta) && presenter.isMetaSupported(mailPaymentsMeta)
    }

    override val plate: AbandonedCartView? get() = view

    /**
     * The ?: Unit makes the expression Unit when no plate exists yet.
     */
    override fun showAwaitingState() = view?.showAwaitingState() ?: Unit

    override fun showSuccessState(hasPaymentReceipt: Boolean) {
        view?.showSuccessState(hasPaymentReceipt) ?: Unit
    }

    override fun showActionState(actionView: PlatePaymentStatus.ActionView) {
        view?.showActionState(actionView) ?: Unit
    }
}
