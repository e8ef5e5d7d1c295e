/*
 * Declares one creation method per plate kind, so a screen can build all its plate delegates
 * without choosing the place of showing itself; each implementation fixes that place. Five of the
 * methods share the same inputs: plate owner, view owner, activity and presenter factory. Two of
 * those five add a collaborator of their own, and the taxi method takes none of the shared inputs.
 * A caller holding only this interface gets the same set of delegates from either implementation,
 * differing only in where they report being shown.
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

/**
 * This is a factory for creating plate delegates.
 *
 * For implementations see also:
 * [ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory]
 * [ru.pelraro.ui.fragments.mailbox.plates.ThreadPlateDelegatesFactory]
 */
interface PlateDelegatesFactory {

    fun createMobilesPaymentDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        presenterFactory: PaymentPlatesPresenterFactory
    ): MobilesPaymentViewDelegate

    /**
     * Receipt delegates also need an attach owner, which the implementations pass through
     * unchanged.
     */
    fun createReceiptDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        attachOwner: ReceiptViewDelegate.AttachOwner,
        presenterFactory: PaymentPlatesPresenterFactory
    ): ReceiptViewDelegate

    fun createFinesDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        presenterFactory: PaymentPlatesPresenterFactory
    ): FinesViewDelegate

    fun createAbandonedCartDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        presenterFactory: PaymentPlatesPresenterFactory
    ): AbandonedCartViewDelegate

    /**
     * Moneta delegates also need a message category provider, forwarded as given.
     */
    fun createMonetaDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        categoryProvider: MonetaViewDelegate.MessageCategoryProvider,
        presenterFactory: PaymentPlatesPresenterFactory
    ): MonetaViewDelegate

    /**
     * Taxi differs from the rest: it is built from the mail view fragment alone, with no owners,
     * activity or presenter factory.
     */
    fun createTaxiDelegate(fragment: MailViewFragment): TaxiDelegate
}
