/*
 * Builds plate delegates for the mail reading screen. Every payment plate delegate is constructed
 * with PlaceOfShowing.READ_MAIL, which the enum maps to the MAIL_READ configuration location. The
 * caller's owners, activity and presenter factory are passed straight through to the delegate
 * constructors. The factory has no fields, so its results depend only on the arguments. Taxi
 * delegates ignore the place entirely and are built from the fragment alone.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import androidx.fragment.app.FragmentActivity
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.plates.abandonedCart.AbandonedCartViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.fines.FinesViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment.MobilesPaymentViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate
import ru.pelraro.util.asserter.Assertions

class ReadMailPlateDelegatesFactory : PlateDelegatesFactory {

    /**
     * Arguments go in the order host, view owner, activity, place, presenter factory, matching the
     * delegate constructor.
     */
    override fun createMobilesPaymentDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        presenterFactory: PaymentPlatesPresenterFactory
    ): MobilesPaymentViewDelegate = MobilesPaymentViewDelegate(
        host, viewOwner,
        activity,
        PlaceOfShowing.READ_MAIL,
        presenterFactory
    )

    /**
     * Of the delegates built here, only the receipt one also gets an asserter, created for the
     * activity context via Assertions.forContext.
     */
    override fun createReceiptDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        attachOwner: ReceiptViewDelegate.AttachOwner,
        presenterFactory: PaymentPlatesPresenterFactory
    ): ReceiptViewDelegate = ReceiptViewDelegate(
        host, viewOwner,
        activity,
        PlaceOfShowing.READ_MAIL,
        attachOwner,
        presenterFactory,
        Assertions.forContext(activity)
    )

    override fun createFinesDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        presenterFactory: PaymentPlatesPresenterFactory
    ): FinesViewDelegate = FinesViewDelegate(
        host, viewOwner,
        activity,
        PlaceOfShowing.READ_MAIL,
        presenterFactory
    )

    override fun createAbandonedCartDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        presenterFactory: PaymentPlatesPresenterFactory
    ): AbandonedCartViewDelegate = AbandonedCartViewDelegate(
        host, viewOwner,
        activity,
        PlaceOfShowing.READ_MAIL,
        presenterFactory
    )

    /**
     * The category provider sits between the place of showing and the presenter factory in the
     * constructor call.
     */
    override fun createMonetaDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        categoryProvider: MonetaViewDelegate.MessageCategoryProvider,
        presenterFactory: PaymentPlatesPresenterFactory
    ): MonetaViewDelegate = MonetaViewDelegate(
        host, viewOwner,
        activity,
        PlaceOfShowing.READ_MAIL,
        categoryProvider,
        presenterFactory
    )

    /**
     * Identical to the thread factory's version; no place of showing reaches the taxi delegate.
     */
    override fun createTaxiDelegate(fragment: MailViewFragment): TaxiDelegate = TaxiDelegate(fragment)

}
