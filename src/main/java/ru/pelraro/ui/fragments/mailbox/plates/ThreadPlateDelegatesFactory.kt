/*
 * Builds plate delegates for plates shown inside a mail thread. Each payment plate delegate gets
 * PlaceOfShowing.INSIDE_THREAD, which maps to the INSIDE_THREAD configuration location. The
 * caller's owners, activity and presenter factory are passed through unchanged. Apart from that
 * place constant, the interface methods build delegates exactly as the read-mail factory does. The
 * factory also offers a statement statuses delegate that lies outside the shared interface, so
 * callers must hold this concrete type to reach it.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.plates.abandonedCart.AbandonedCartViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.fines.FinesViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment.MobilesPaymentViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.statementStatuses.StatementStatusesDelegate
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate
import ru.pelraro.util.asserter.Assertions

class ThreadPlateDelegatesFactory : PlateDelegatesFactory {

    override fun createMobilesPaymentDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        presenterFactory: PaymentPlatesPresenterFactory
    ): MobilesPaymentViewDelegate = MobilesPaymentViewDelegate(
        host, viewOwner,
        activity,
        PlaceOfShowing.INSIDE_THREAD,
        presenterFactory
    )

    /**
     * As in the read-mail factory, only the receipt delegate also receives an asserter built for
     * the activity context.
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
        PlaceOfShowing.INSIDE_THREAD,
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
        PlaceOfShowing.INSIDE_THREAD,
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
        PlaceOfShowing.INSIDE_THREAD,
        presenterFactory
    )

    override fun createMonetaDelegate(
        host: AbstractPlateDelegate.PlateOwner,
        viewOwner: AbstractPlateDelegate.PlateViewOwner,
        activity: FragmentActivity,
        categoryProvider: MonetaViewDelegate.MessageCategoryProvider,
        presenterFactory: PaymentPlatesPresenterFactory
    ): MonetaViewDelegate = MonetaViewDelegate(
        host, viewOwner,
        activity,
        PlaceOfShowing.INSIDE_THREAD,
        categoryProvider,
        presenterFactory
    )

    /**
     * Taxi delegates take only the fragment, so they carry no place of showing.
     */
    override fun createTaxiDelegate(fragment: MailViewFragment): TaxiDelegate = TaxiDelegate(fragment)

    /**
     * Not part of PlateDelegatesFactory. It takes a plain Activity plus configuration, analytics
     * and navigator instead of a presenter factory. The constructor expects the plate owner before
     * the activity, so the arguments are reordered from this method's parameter order.
     */
    fun createStatementStatusesDelegate(
        analytics: MailAppAnalytics,
        activity: Activity,
        plateOwner: AbstractPlateDelegate.PlateOwner,
        plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        configuration: Configuration,
        navigator: Navigator
    ): StatementStatusesDelegate = StatementStatusesDelegate(analytics, plateOwner, activity, plateViewOwner, configuration, navigator)
}
