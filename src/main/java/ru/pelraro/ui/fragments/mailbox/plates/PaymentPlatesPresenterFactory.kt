/*
 * Declares one factory method per payment plate kind, each taking that plate's View and returning
 * its presenter. The interface extends GooglePayPresenterFactory, so one object builds both the
 * plate presenters and the Google Pay ones. The methods fall into two groups. Presenters for the
 * message screens also take an info provider, a Context and a PlaceOfShowing. Presenters for the
 * mails-list plates take only their view.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import ru.pelraro.googlepay.presenter.GooglePayPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.abandonedCart.AbandonedCartViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.fines.FinesViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesPlateWithMapPresenter
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments.PaymentsPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment.MobilesPaymentViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewPresenter

interface PaymentPlatesPresenterFactory : GooglePayPresenterFactory {
    /**
     * Message-screen presenter; placeOfShowing tells it where the plate is shown.
     */
    fun createFinesPresenter(view: FinesViewPresenter.View,
                             infoProvider: PlatePresenter.InfoProvider,
                             context: Context,
                             placeOfShowing: PlaceOfShowing): FinesViewPresenter

    /**
     * Mails-list plate presenter, built from the view alone.
     */
    fun createFinesPlatePresenter(view: FinesPlatePresenter.View): FinesPlatePresenter

    fun createAbandonedCartPresenter(view: AbandonedCartViewPresenter.View,
                                     infoProvider: PlatePresenter.InfoProvider,
                                     context: Context,
                                     placeOfShowing: PlaceOfShowing): AbandonedCartViewPresenter
    /**
     * Mails-list fines plate that also shows a map.
     */
    fun createFinesMapPresenter(view: FinesPlateWithMapPresenter.View): FinesPlateWithMapPresenter

    fun createMobilesPaymentPresenter(view: MobilesPaymentViewPresenter.View,
                                      infoProvider: PlatePresenter.InfoProvider,
                                      context: Context,
                                      placeOfShowing: PlaceOfShowing): MobilesPaymentViewPresenter

    fun createPaymentsPlatePresenter(view: PaymentsPlatePresenter.View): PaymentsPlatePresenter

    /**
     * Takes a ReceiptInfoProvider in place of the common PlatePresenter.InfoProvider.
     */
    fun createReceiptPresenter(view: ReceiptViewPresenter.View,
                               receiptInfoProvider: ReceiptViewPresenter.ReceiptInfoProvider,
                               context: Context,
                               placeOfShowing: PlaceOfShowing): ReceiptViewPresenter

    /**
     * The only method that also takes a CategoryProvider, next to the common info provider.
     */
    fun createMonetaPresenter(view: MonetaViewPresenter.View,
                              infoProvider: PlatePresenter.InfoProvider,
                              categoryProvider: MonetaViewPresenter.CategoryProvider,
                              context: Context,
                              placeOfShowing: PlaceOfShowing): MonetaViewPresenter
}
