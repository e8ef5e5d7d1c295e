/*
 * Connects the mobile top-up plate to the plate host. It creates the presenter through the factory
 * at construction time and passes itself in as the presenter's View. It reports availability from
 * the inherited payments meta. Each time the presenter pushes a model, it builds a new
 * MobilesPaymentView and hands it to the view owner.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment

import androidx.fragment.app.FragmentActivity
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MobilesPaymentViewDelegate")
class MobilesPaymentViewDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        placeOfShowing: PlaceOfShowing,
        presenterFactory: PaymentPlatesPresenterFactory
) : AbstractPlateDelegate(host, viewOwner, activity, placeOfShowing), MobilesPaymentViewPresenter.View {

    /**
     * Holds the most recently built plate view and stays null until the first showModel call.
     */
    private var view: MobilesPaymentView? = null
    override val plate: MobilesPaymentView? get() = view
    override val presenter: MobilesPaymentViewPresenter = createPresenter(presenterFactory)

    private fun createPresenter(factory: PaymentPlatesPresenterFactory): MobilesPaymentViewPresenter {
        return factory.createMobilesPaymentPresenter(this, this, activity.applicationContext, placeOfShowing)
    }

    override fun isAvailable(): Boolean {
        // A missing meta counts as unavailable. Otherwise the plate must be enabled for the meta
        // and the presenter must also accept it.
        return mailPaymentsMeta?.run { isPlateEnabled(this) && presenter.isMetaSupported(this) } ?: false
    }

    override fun showModel(model: MobilesPaymentViewModel) {
        // attachPlate runs before the view exists, and viewOwner only receives the view after it
        // is fully configured.
        attachPlate()
        // A new view is created on every call, so each model replaces the previously stored plate
        // view.
        val plateView = MobilesPaymentView(activity)
                .apply {
                    setModel(model)
                    // Rendering in setModel never calls the presenter, so assigning it after
                    // setModel is enough for the click handlers.
                    this.presenter = this@MobilesPaymentViewDelegate.presenter
                }
        viewOwner.detachPlate(plateView)
        view = plateView
    }
}
