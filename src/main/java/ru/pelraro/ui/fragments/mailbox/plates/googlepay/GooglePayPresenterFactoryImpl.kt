/*
 * Creates the presenters for the mailbox payment plates and gives each one the collaborators this
 * factory received in its constructor. Each create call returns a new presenter, and the only
 * state the factory keeps is those injected dependencies. The view-style presenters (Moneta,
 * receipt, fines, mobile payment, abandoned cart) receive the caller's view, providers, context
 * and place of showing. The three mails-list presenters instead get a fresh ClosePlateDelegate
 * built from the data manager, the configuration current at creation time, and analytics. The
 * helper, navigator and interactor factory are passed to every presenter except the one made by
 * createPresenter.
 */
package ru.pelraro.ui.fragments.mailbox.plates.googlepay

import android.content.Context
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.googlepay.interactor.GooglePayInteractorFactory
import ru.pelraro.googlepay.presenter.GooglePayPresenter
import ru.pelraro.googlepay.presenter.GooglePayPresenterImpl
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.PlaceOfShowing
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.abandonedCart.AbandonedCartViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.abandonedCart.AbandonedCartViewPresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.fines.FinesViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.fines.FinesViewPresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.ClosePlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesPlatePresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesPlateWithMapPresenter
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesPlateWithMapPresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments.PaymentsPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments.PaymentsPlatePresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment.MobilesPaymentViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment.MobilesPaymentViewPresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewPresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewPresenterImpl

/**
 * Every presenter built here shares the same GooglePayHelper, PlatesNavigator and
 * InteractorFactory instances, so any state those objects keep is shared across all plates created
 * by one factory.
 */
class GooglePayPresenterFactoryImpl(
    private val interactorFactory: InteractorFactory,
    private val googlePayInteractorFactory: GooglePayInteractorFactory,
    private val analytics: MailAppAnalytics,
    private val dataManager: DataManager,
    private val configurationRepository: ConfigurationRepository,
    private val platesNavigator: PlatesNavigator,
    private val googlePayHelper: GooglePayHelper
) : PaymentPlatesPresenterFactory {

    /**
     * This is the only presenter that receives googlePayInteractorFactory, and it gets neither the
     * helper nor the navigator.
     */
    override fun createPresenter(view: GooglePayPresenter.View): GooglePayPresenter {
        return GooglePayPresenterImpl(view, googlePayInteractorFactory)
    }

    /**
     * The Moneta presenter differs from the other view presenters only by the extra
     * categoryProvider, which is passed right after infoProvider.
     */
    override fun createMonetaPresenter(
        view: MonetaViewPresenter.View,
        infoProvider: PlatePresenter.InfoProvider,
        categoryProvider: MonetaViewPresenter.CategoryProvider,
        context: Context,
        placeOfShowing: PlaceOfShowing
    ) : MonetaViewPresenter {
        // The constructor arguments are positional, so their order here must match
        // MonetaViewPresenterImpl exactly.
        return MonetaViewPresenterImpl(
            view, infoProvider, categoryProvider, googlePayHelper, context, placeOfShowing,
            interactorFactory, platesNavigator )
    }

    /**
     * This presenter takes a receipt-specific info provider instead of
     * PlatePresenter.InfoProvider.
     */
    override fun createReceiptPresenter(
        view: ReceiptViewPresenter.View,
        receiptInfoProvider: ReceiptViewPresenter.ReceiptInfoProvider,
        context: Context,
        placeOfShowing: PlaceOfShowing
    ) : ReceiptViewPresenter {
        return ReceiptViewPresenterImpl(
            view, receiptInfoProvider, googlePayHelper, context, placeOfShowing,
            interactorFactory, platesNavigator )
    }

    /**
     * This has the same argument shape as the mobile payment and abandoned cart presenters, only
     * the Impl class differs.
     */
    override fun createFinesPresenter(
        view: FinesViewPresenter.View,
        infoProvider: PlatePresenter.InfoProvider,
        context: Context,
        placeOfShowing: PlaceOfShowing
    ): FinesViewPresenter {
        return FinesViewPresenterImpl(
            view, infoProvider, googlePayHelper, context, placeOfShowing,
            interactorFactory, platesNavigator )
    }

    override fun createMobilesPaymentPresenter(
        view: MobilesPaymentViewPresenter.View,
        infoProvider: PlatePresenter.InfoProvider,
        context: Context,
        placeOfShowing: PlaceOfShowing
    ): MobilesPaymentViewPresenter {
        return MobilesPaymentViewPresenterImpl(
            view, infoProvider, googlePayHelper, context, placeOfShowing,
            interactorFactory, platesNavigator )
    }

    override fun createAbandonedCartPresenter(
        view: AbandonedCartViewPresenter.View,
        infoProvider: PlatePresenter.InfoProvider,
        context: Context,
        placeOfShowing: PlaceOfShowing
    ): AbandonedCartViewPresenter {
        return AbandonedCartViewPresenterImpl(
            view, infoProvider, googlePayHelper, context, placeOfShowing,
            interactorFactory, platesNavigator )
    }

    override fun createPaymentsPlatePresenter(view: PaymentsPlatePresenter.View): PaymentsPlatePresenter {
        // orEmpty passes an empty string when no sync token exists yet, and the token is read once
        // here, so a later sync does not change the delegate this presenter holds.
        val closePlateDelegate = ClosePlateDelegate(dataManager.applicationContext, dataManager.lastSyncToken.orEmpty())
        // The configuration property is read at the moment of creation, and the presenter gets
        // whatever value it returns then.
        return PaymentsPlatePresenterImpl(
            view,
            dataManager,
            closePlateDelegate,
            configurationRepository.configuration,
            analytics,
            googlePayHelper,
            platesNavigator,
            interactorFactory
        )
    }

    override fun createFinesPlatePresenter(view: FinesPlatePresenter.View): FinesPlatePresenter {
        // This is the same delegate setup as the payments plate, and each presenter gets its own
        // ClosePlateDelegate instance.
        val closePlateDelegate = ClosePlateDelegate(dataManager.applicationContext, dataManager.lastSyncToken.orEmpty())
        return FinesPlatePresenterImpl(
            view,
            dataManager,
            closePlateDelegate,
            configurationRepository.configuration,
            analytics,
            googlePayHelper,
            platesNavigator,
            interactorFactory
        )
    }

    override fun createFinesMapPresenter(view: FinesPlateWithMapPresenter.View): FinesPlateWithMapPresenter {
        // The arguments are identical to the payments and fines plates, so a change to one of
        // these three presenters' constructors usually has to be made to all three.
        val closePlateDelegate = ClosePlateDelegate(dataManager.applicationContext, dataManager.lastSyncToken.orEmpty())
        return FinesPlateWithMapPresenterImpl(
            view,
            dataManager,
            closePlateDelegate,
            configurationRepository.configuration,
            analytics,
            googlePayHelper,
            platesNavigator,
            interactorFactory
        )
    }
}
